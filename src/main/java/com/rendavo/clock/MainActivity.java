/*
 * Main screen holding a three-page ViewPager2 (alarm, stopwatch, timer) together with three tab
 * views and a floating add button. onCreate builds the pager and tab listeners, then registers the
 * activity-result launcher and checks the overlay permission. selectTab keeps tab selection,
 * add-button visibility and the pager page in step. setAddButtonVisibility records the wanted
 * visibility, and page 0 reapplies it. The first back press can show a rate dialog instead of
 * leaving.
 */
package com.rendavo.clock;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.alarm2.AlarmFragment;
import app.stopwatch.StopwatchFragment;

import holder.FragmentHolder;

import main.ButtonClickListener;
import main.OverlayDialogCallback;
import main.PageCallback;
import main.TabClickListener;

import overlay.OverlayPermissionDialog;

import app.memorygame.PrefsStore;

import rate.RateDialogFragment;

import java.lang.reflect.Method;

import timer.TimerFragment;

public class MainActivity extends AppCompatActivity {
    public static final int DEFAULT_TAB = 0;
    /**
     * Set to false the first time a back press opens the rate dialog, so later back presses in
     * this activity instance go to normal handling.
     */
    public boolean rateMeEnabled = true;
    public OverlayPermissionDialog overlayDialog;

    public ViewPager2 pager;
    public MainPagerAdapter pagerAdapter;
    public ImageView addButton;

    /**
     * Last visibility passed to setAddButtonVisibility. selectTab reapplies it for tab 0, while
     * tabs 1 and 2 always hide the button.
     */
    public int addButtonVisibility;

    public ActivityResultLauncher<Intent> launcher;

    @Override
    public void onBackPressed() {
        // getPref falls back to true, so a missing OPEN_RATE_ME preference still allows the
        // dialog.
        if (rateMeEnabled && (Boolean) PrefsStore.getPref("OPEN_RATE_ME", true)) {
            // Handle open rate me first
            rateMeEnabled = false;
            FragmentManager fm = getSupportFragmentManager();
            if ((Boolean) PrefsStore.getPref("OPEN_RATE_ME", true)) {
                new RateDialogFragment().show(fm, RateDialogFragment.class.getSimpleName());
            }
        } else {
            // With the dialog already shown, or turned off by the preference, the back press goes
            // to the dispatcher's default handling.
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        pager = findViewById(R.id.viewPager);

        addButton = findViewById(R.id.img_add_alarm);
        // Starts hidden and also stores GONE, so returning to tab 0 keeps it hidden until
        // something calls setAddButtonVisibility again.
        setAddButtonVisibility(View.GONE);

        // The tab views start with one selected, matching pager page 0.
        findViewById(R.id.one).setSelected(true);
        findViewById(R.id.two).setSelected(false);
        findViewById(R.id.three).setSelected(false);

        pagerAdapter = new MainPagerAdapter(this);
        // After a rotation or process death the pager gets back the pages it made before instead of
        // calling createFragment, so the alarm page is taken from them.
        for (Fragment page : getSupportFragmentManager().getFragments()) {
            if (page instanceof AlarmFragment) {
                pagerAdapter.alarmFragment = (AlarmFragment) page;
            }
        }
        pager.setAdapter(pagerAdapter);
        pager.registerOnPageChangeCallback(new PageCallback(this));
        findViewById(R.id.one).setOnClickListener(new TabClickListener(this, 0));
        findViewById(R.id.two).setOnClickListener(new ButtonClickListener(this, 0));
        findViewById(R.id.three).setOnClickListener(new TabClickListener(this, 1));

        addButton.setOnClickListener(new ButtonClickListener(this, 1));

        // Register the activity result launcher while the lifecycle is not yet started
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        FragmentHolder callback = new FragmentHolder(this);
        // Registering at or after STARTED is rejected, so this must stay in onCreate.
        launcher = registerForActivityResult(contract, callback);

        // Passing false makes any permission dialog shown at start-up cancelable.
        requestOverlayPermission(false);
    }

    /**
     * Acts only on Android 10 (Q) and later. If the overlay permission is missing it shows
     * OverlayPermissionDialog. When required is true, the dialog cannot be dismissed and is told
     * so through its required field.
     */
    public void requestOverlayPermission(boolean required) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            boolean hasFloatingPermission = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    hasFloatingPermission = Settings.canDrawOverlays(MainActivity.this);
                } catch (NoSuchMethodError e) {
                    try {
                        AppOpsManager appOps = (AppOpsManager) getSystemService(APP_OPS_SERVICE);
                        Class<AppOpsManager> appOpsClass = AppOpsManager.class;
                        Method method = appOpsClass.getMethod("checkOp", int.class, int.class, String.class);
                        int mode = (Integer) method.invoke(appOps, 24, Binder.getCallingUid(), getApplicationContext().getPackageName());
                        hasFloatingPermission = mode == AppOpsManager.MODE_ALLOWED;
                    } catch (Exception ex) {
                    }
                }
            }
            // No permission, request it
            if (!hasFloatingPermission) {
                overlayDialog = new OverlayPermissionDialog();
                // setCancelable(false) blocks dismissal by back press or an outside tap.
                overlayDialog.setCancelable(!required);
                overlayDialog.required = required;
                overlayDialog.callback = new OverlayDialogCallback(this);
                overlayDialog.show(getSupportFragmentManager(), OverlayPermissionDialog.class.getSimpleName());
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Clears all three tab views, selects the one for tab and sets the add button before moving
     * the pager. A tab outside 0–2 leaves every tab view unselected and the button as it was.
     */
    public void selectTab(int tab) {
        findViewById(R.id.one).setSelected(false);
        findViewById(R.id.two).setSelected(false);
        findViewById(R.id.three).setSelected(false);
        switch (tab) {
            case 2: {
                findViewById(R.id.three).setSelected(true);
                addButton.setVisibility(View.GONE);
                break;
            }
            case 1: {
                findViewById(R.id.two).setSelected(true);
                addButton.setVisibility(View.GONE);
                break;
            }
            case 0: {
                findViewById(R.id.one).setSelected(true);
                // Only page 0 may show the button, and it uses the remembered value rather than
                // forcing VISIBLE.
                addButton.setVisibility(addButtonVisibility);
                break;
            }
        }
        pager.setCurrentItem(tab);
    }

    /**
     * Applies the visibility at once, even off tab 0, and saves it so selectTab can restore it.
     */
    public void setAddButtonVisibility(int visibility) {
        addButton.setVisibility(visibility);
        addButtonVisibility = visibility;
    }

    /**
     * Maps position 0 to alarm and 1 to stopwatch; every other position, including 2, gets the
     * timer.
     */
    public class MainPagerAdapter extends FragmentStateAdapter {
        /**
         * Null until page 0 is created or onCreate finds a restored AlarmFragment.
         */
        public AlarmFragment alarmFragment;

        public MainPagerAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @Override
        public int getItemCount() {
            return 3;
        }

        @Override
        public Fragment createFragment(int position) {
            switch (position) {
                case 0:
                    // Kept so that the floating add button can open the alarm editor.
                    alarmFragment = new AlarmFragment();
                    return alarmFragment;
                case 1:
                    return new StopwatchFragment();
                default:
                    return new TimerFragment();
            }
        }
    }


}
