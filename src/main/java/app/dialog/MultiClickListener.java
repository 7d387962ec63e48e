/*
 * Routes clicks for six unrelated screens through one class. Each constructor stores a target and
 * a payload and fixes kind at a value from 0 to 5, and onClick casts both fields back according to
 * kind. Kinds 0 to 2 set difficulty 1 on a math, memory game or memory number screen and refresh
 * it with the payload view. Kind 3 delivers a chosen ringtone and closes its dialog, kind 4
 * handles a rating submission, and kind 5 applies a snooze lead-time option to the sleep settings.
 * The casts only work because each constructor pairs its kind with matching target and payload
 * types.
 */
package app.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.fragment.BaseDialogFragment;
import holder.FragmentHolder;
import memorynumber.MemoryNumberChallengeFragment;
import ringtone.RingtoneInfo;
import app.dialog2.MemoryGameDialog;
import model.LabelOption;
import app.memorygame.PrefsStore;
import rate.RateDialogFragment;
import ringtone.AlarmRingtoneDialog;
import ringtone.MainDialogHost;
import app.sleep.RingtonePickListener;
import app.sleep.SleepTimeDialog;
import snooze.SnoozeAdapter;
import snooze.SnoozeDialog;

import com.rendavo.clock.R;

import java.util.Objects;

public final class MultiClickListener implements View.OnClickListener {
    public final Object target;
    public final Object payload;
    /**
     * Picks the branch in onClick. The default branch handles kind 5 and would also catch any
     * other value.
     */
    public final int kind;

    public MultiClickListener(DifficultyDialogFragment target, View payload) {
        this.kind = 0;
        this.target = target;
        this.payload = payload;
    }

    public MultiClickListener(MemoryGameDialog target, View payload) {
        this.kind = 1;
        this.target = target;
        this.payload = payload;
    }

    public MultiClickListener(MemoryNumberChallengeFragment target, View payload) {
        this.kind = 2;
        this.target = target;
        this.payload = payload;
    }

    public MultiClickListener(MainDialogHost.MainHolder target, RingtoneInfo payload) {
        this.kind = 3;
        this.target = target;
        this.payload = payload;
    }

    public MultiClickListener(RateDialogFragment target, RatingBar payload) {
        this.kind = 4;
        this.target = target;
        this.payload = payload;
    }

    public MultiClickListener(SnoozeAdapter.ItemViewHolder target, LabelOption payload) {
        this.kind = 5;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                DifficultyDialogFragment f = (DifficultyDialogFragment) target;
                View view = (View) payload;
                f.difficulty = 1;
                f.updateDifficulty(view);
                break;
            }
            case 1: {
                MemoryGameDialog f = (MemoryGameDialog) target;
                View view = (View) payload;
                f.difficulty = 1;
                f.restoreSelection(view);
                break;
            }
            case 2: {
                MemoryNumberChallengeFragment f = (MemoryNumberChallengeFragment) target;
                View view = (View) payload;
                f.difficulty = 1;
                f.updateDifficulty(view);
                break;
            }
            case 3: {
                MainDialogHost.MainHolder holder = (MainDialogHost.MainHolder) target;
                RingtoneInfo ringtone = (RingtoneInfo) payload;
                // Closes the host, then finds the ringtone dialog through the host's
                // FragmentHolder screen, passes the ringtone to that dialog's listener, and
                // dismisses it.
                holder.host.close();
                AlarmRingtoneDialog alarmRingtoneDialog = (AlarmRingtoneDialog) ((FragmentHolder) holder.host.fragmentHolder).screen;
                alarmRingtoneDialog.listener.onRingtoneSelected(ringtone);
                alarmRingtoneDialog.dismiss();
                break;
            }
            case 4: {
                Fragment f = (RateDialogFragment) target;
                RatingBar rate = (RatingBar) payload;
                Objects.requireNonNull(f);
                // A rating of 0 means nothing was chosen: the user only gets a toast, the dialog
                // stays open and the preference is untouched.
                if (rate.getRating() == 0.0f) {
                    Toast.makeText(f.requireContext(), f.getString(R.string.please_give_5_star), Toast.LENGTH_SHORT).show();
                } else {
                    // Any non-zero rating clears OPEN_RATE_ME.
                    PrefsStore.putPref("OPEN_RATE_ME", Boolean.FALSE);
                    // Only ratings above 4, such as 4.5 or 5, open the store page; 4 or lower only
                    // shows a thanks toast.
                    if (rate.getRating() > 4.0f) {
                        Context context = f.requireContext();
                        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                        Intent openMarket = new Intent(Intent.ACTION_VIEW, uri);
                        // NO_HISTORY keeps the store activity out of the back stack, and
                        // NEW_DOCUMENT together with MULTIPLE_TASK opens it as a separate task.
                        openMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        try {
                            context.startActivity(openMarket);
                        } catch (ActivityNotFoundException e) {
                            // When no app handles the market scheme, the listener opens the web
                            // store page instead.
                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
                        }
                    } else {
                        Toast.makeText(f.requireContext(), f.getString(R.string.thanks_for_your_feed_back), Toast.LENGTH_LONG).show();
                    }

                    // Dismisses whatever fragment is registered under RateDialogFragment.TAG in
                    // the parent manager. The null check covers the case where none is found.
                    BaseDialogFragment baseDialogFragment = (RateDialogFragment) f.getParentFragmentManager().findFragmentByTag(RateDialogFragment.TAG);
                    if (baseDialogFragment != null) {
                        baseDialogFragment.dismiss();
                    }
                }
                break;
            }
            default: {
                SnoozeAdapter.ItemViewHolder holder = (SnoozeAdapter.ItemViewHolder) target;
                LabelOption labelOption = (LabelOption) payload;
                // The adapter's listener is a FragmentHolder whose screen is the snooze dialog.
                // That dialog's callback carries the sleep settings screen that gets updated.
                SnoozeDialog dialog = (SnoozeDialog) ((FragmentHolder) holder.getAdapter().listener).screen;
                RingtonePickListener listener = (RingtonePickListener) dialog.callback;
                SleepTimeDialog fragment = listener.fragment;
                fragment.reminderBeforeText.setText(labelOption.getLabel(fragment.requireContext()));
                // The option's label is shown and its value is stored as the reminder lead time
                // before the snooze dialog closes.
                listener.fragment.sleepSettings.sleepReminderLeadTime = labelOption.value;
                dialog.dismiss();
                break;
            }
        }
    }
}
