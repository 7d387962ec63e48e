/*
 * Robolectric tests of MainActivity's top level. They cover tab buttons and pager swipes kept in
 * step, the add button shown only on the first page and opening a draft alarm in the editor (also
 * after recreation), the overlay-permission prompt in its optional and required forms, and the
 * rate prompt shown on the first back press. Most tests start from Screens.launch, call
 * Screens.settle after each action before asserting, and end with Screens.reset.
 */
package com.rendavo.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.alarm.editor.AlarmEditorDialog;
import app.memorygame.PrefsStore;
import overlay.OverlayPermissionDialog;
import rate.RateDialogFragment;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @After
    public void tearDown() throws Exception {
        Screens.reset();
    }

    @Test
    public void tabsAndSwipesSelectTheSamePageAndTheAddButtonShowsOnlyOnTheAlarmTab() throws Exception {
        MainActivity activity = (MainActivity) Screens.launch();
        ViewPager2 pager = activity.findViewById(R.id.viewPager);
        // Forced visible first, so the GONE checks below show that moving off the first page hid
        // it.
        activity.setAddButtonVisibility(View.VISIBLE);

        // Tapping the second tab must move the pager to index 1 and move the selected state from
        // the first tab to it.
        activity.findViewById(R.id.two).performClick();
        Screens.settle();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(activity.findViewById(R.id.two).isSelected());
        assertFalse(activity.findViewById(R.id.one).isSelected());
        assertEquals(View.GONE, activity.addButton.getVisibility());

        // Setting the pager directly acts as a swipe; the third tab must become selected, so the
        // tabs follow page changes and not only their own taps.
        pager.setCurrentItem(2);
        Screens.settle();
        assertTrue(activity.findViewById(R.id.three).isSelected());
        assertFalse(activity.findViewById(R.id.two).isSelected());
        assertEquals(View.GONE, activity.addButton.getVisibility());

        // Back on page 0 the add button returns to VISIBLE; this is the only page where it shows.
        activity.findViewById(R.id.one).performClick();
        Screens.settle();
        assertEquals(0, pager.getCurrentItem());
        assertTrue(activity.findViewById(R.id.one).isSelected());
        assertEquals(View.VISIBLE, activity.addButton.getVisibility());

        activity.findViewById(R.id.three).performClick();
        Screens.settle();
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void theFloatingAddButtonOpensTheEditorForANewAlarm() throws Exception {
        MainActivity activity = (MainActivity) Screens.launch();
        activity.setAddButtonVisibility(View.VISIBLE);
        activity.addButton.performClick();
        Screens.settle();
        // The editor is looked up in the alarm fragment's child fragment manager under
        // AlarmEditorDialog.TAG, so it belongs to that fragment and not to the activity.
        AlarmEditorDialog editor = (AlarmEditorDialog) activity.pagerAdapter.alarmFragment.getChildFragmentManager().findFragmentByTag(AlarmEditorDialog.TAG);
        assertNotNull(editor);
        // A new alarm is expected to come in as a draft.
        assertTrue(editor.alarm.isDraft);
    }

    @Test
    public void afterTheScreenIsMadeAnewTheFloatingAddButtonStillOpensTheEditor() throws Exception {
        // Built with a controller instead of Screens.launch so the activity can be recreated; the
        // click after recreate checks that the add button is wired to the new alarm fragment.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.recreate();
        Screens.settle();
        MainActivity activity = controller.get();
        activity.setAddButtonVisibility(View.VISIBLE);
        activity.addButton.performClick();
        Screens.settle();
        assertNotNull(AlarmsTest.editor(activity.pagerAdapter.alarmFragment));
    }

    @Test
    public void confirmingTheOverlayPromptOpensTheSettingsAndTheResultComesBack() throws Exception {
        MainActivity activity = (MainActivity) Screens.launch();
        // Launch alone shows the overlay prompt; in this default form it can be cancelled.
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertTrue(activity.overlayDialog.isCancelable());

        prompt.getButton(Dialog.BUTTON_POSITIVE).performClick();
        Screens.settle();
        // The positive button must start the system overlay-permission screen for a result, with
        // this app's package URI as data.
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertEquals(Uri.parse("package:" + activity.getPackageName()), settings.getData());
        // Returning RESULT_OK with no data must leave the activity running.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null);
        Screens.settle();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aRequiredOverlayPromptCannotBeCancelledOrPutOff() throws Exception {
        MainActivity activity = (MainActivity) Screens.launch();
        // Passing true opens the prompt in its required form: not cancelable and with its negative
        // button hidden, so the user cannot put it off.
        activity.requestOverlayPermission(true);
        Screens.settle();
        OverlayPermissionDialog prompt = activity.overlayDialog;
        assertFalse(prompt.isCancelable());
        assertTrue(prompt.required);
        AlertDialog dialog = (AlertDialog) prompt.getDialog();
        assertEquals(View.GONE, dialog.getButton(Dialog.BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void theFirstBackAsksForARatingAndFiveStarsOpenTheStore() throws Exception {
        MainActivity activity = (MainActivity) Screens.launch();
        // The first back press opens the rate prompt instead of closing the screen.
        activity.onBackPressed();
        Screens.settle();
        RateDialogFragment rate = (RateDialogFragment) activity.getSupportFragmentManager().findFragmentByTag(RateDialogFragment.TAG);
        View view = rate.getView();

        // Submitting with no stars set only shows the ask-for-five-stars toast; the prompt stays
        // added and OPEN_RATE_ME stays true.
        view.findViewById(R.id.txt_submit).performClick();
        Screens.settle();
        assertEquals(activity.getString(R.string.please_give_5_star), ShadowToast.getTextOfLatestToast());
        assertTrue(rate.isAdded());
        assertTrue((Boolean) PrefsStore.getPref("OPEN_RATE_ME", true));

        ((RatingBar) view.findViewById(R.id.rating_bar)).setRating(5);
        // Five stars open the store page for this package, clear OPEN_RATE_ME and remove the
        // prompt.
        view.findViewById(R.id.txt_submit).performClick();
        Screens.settle();
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse((Boolean) PrefsStore.getPref("OPEN_RATE_ME", true));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(RateDialogFragment.TAG));

        // With OPEN_RATE_ME false, the next back press finishes the activity directly.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAStoreAppFiveStarsOpenTheWebPage() throws Exception {
        MainActivity activity = (MainActivity) Screens.launch();
        String web = "http://play.google.com/store/apps/details?id=" + activity.getPackageName();
        // With activity checks on, an intent that no registered activity resolves cannot be
        // started, so the store link fails. Only the web URL, registered for a browser below, can
        // open, and the test expects five stars to fall back to it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        activity.onBackPressed();
        Screens.settle();
        View view = activity.getSupportFragmentManager().findFragmentByTag(RateDialogFragment.TAG).getView();
        ((RatingBar) view.findViewById(R.id.rating_bar)).setRating(5);
        view.findViewById(R.id.txt_submit).performClick();
        Screens.settle();
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void fewerStarsThankAndCloseShutsThePrompt() throws Exception {
        MainActivity activity = (MainActivity) Screens.launch();
        activity.onBackPressed();
        Screens.settle();
        View view = activity.getSupportFragmentManager().findFragmentByTag(RateDialogFragment.TAG).getView();
        ((RatingBar) view.findViewById(R.id.rating_bar)).setRating(3);
        // Fewer than five stars give the thanks toast, start nothing and clear OPEN_RATE_ME, so
        // the next back press closes the screen.
        view.findViewById(R.id.txt_submit).performClick();
        Screens.settle();
        assertEquals(activity.getString(R.string.thanks_for_your_feed_back), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse((Boolean) PrefsStore.getPref("OPEN_RATE_ME", true));

        activity.onBackPressed();
        Screens.settle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeDismissesTheRatePromptAndKeepsAskingNextTime() throws Exception {
        MainActivity activity = (MainActivity) Screens.launch();
        activity.onBackPressed();
        Screens.settle();
        // Close removes the prompt but leaves OPEN_RATE_ME true, so the prompt is offered again
        // next time.
        activity.getSupportFragmentManager().findFragmentByTag(RateDialogFragment.TAG).getView().findViewById(R.id.txt_close).performClick();
        Screens.settle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(RateDialogFragment.TAG));
        assertTrue((Boolean) PrefsStore.getPref("OPEN_RATE_ME", true));
    }
}
