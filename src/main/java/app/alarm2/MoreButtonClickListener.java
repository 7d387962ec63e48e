/*
 * Handles a second group of clicks with the same type-code dispatch. An alarm row's more button
 * opens a popup with a single delete entry, id 1, handled by AlarmMenuItemListener. The three
 * difficulty screens are set to level 2 and refreshed from the argument view. A day row passes its
 * LabelOption to the days dialog's callback as a snooze choice and closes that dialog.
 */
package app.alarm2;

import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import holder.FragmentHolder;
import days.AlarmDaysAdapter.DayViewHolder;
import days.AlarmDaysDialog;
import model.LabelOption;
import alarm.AlarmEntity;
import app.dialog.DifficultyDialogFragment;
import app.dialog2.MemoryGameDialog;
import memorynumber.MemoryNumberChallengeFragment;

import com.rendavo.clock.R;

public final class MoreButtonClickListener implements View.OnClickListener {
    public final Object target;
    public final Object argument;
    /**
     * Values 0 to 3 have their own cases; any other value, here 4, takes the default day-row
     * branch.
     */
    public final int type;

    public MoreButtonClickListener(AlarmListAdapter.AlarmViewHolder alarmViewHolder, AlarmEntity alarmEntity) {
        type = 0;
        target = alarmViewHolder;
        argument = alarmEntity;
    }

    public MoreButtonClickListener(DifficultyDialogFragment fragment, View view) {
        type = 1;
        target = fragment;
        argument = view;
    }

    public MoreButtonClickListener(MemoryGameDialog dialog, View view) {
        type = 2;
        target = dialog;
        argument = view;
    }

    public MoreButtonClickListener(MemoryNumberChallengeFragment fragment, View view) {
        type = 3;
        target = fragment;
        argument = view;
    }

    public MoreButtonClickListener(DayViewHolder dayViewHolder, LabelOption option) {
        type = 4;
        target = dayViewHolder;
        argument = option;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                AlarmListAdapter.AlarmViewHolder holder = (AlarmListAdapter.AlarmViewHolder) target;
                AlarmEntity alarm = (AlarmEntity) argument;
                AlarmListAdapter adapter = holder.getAdapter();
                ImageView anchor = holder.moreButton;
                PopupMenu menu = new PopupMenu(adapter.context, anchor);
                // AlarmMenuItemListener acts only on item id 1, so this id and that check must
                // change together.
                menu.getMenu().add(Menu.NONE, 1, Menu.NONE, R.string.delete);
                menu.setOnMenuItemClickListener(new AlarmMenuItemListener(adapter, alarm));
                menu.show();
                break;
            }
            case 1: {
                DifficultyDialogFragment fragment = (DifficultyDialogFragment) target;
                fragment.difficulty = 2;
                fragment.updateDifficulty((View) argument);
                break;
            }
            case 2: {
                MemoryGameDialog dialog = (MemoryGameDialog) target;
                dialog.difficulty = 2;
                dialog.restoreSelection((View) argument);
                break;
            }
            case 3: {
                MemoryNumberChallengeFragment fragment = (MemoryNumberChallengeFragment) target;
                fragment.difficulty = 2;
                fragment.updateDifficulty((View) argument);
                break;
            }
            default: {
                DayViewHolder holder = (DayViewHolder) target;
                LabelOption option = (LabelOption) argument;
                // Reaches the dialog through the day adapter's listener, cast to FragmentHolder;
                // its screen must be an AlarmDaysDialog or the cast throws.
                AlarmDaysDialog dialog = (AlarmDaysDialog) ((FragmentHolder) holder.getAdapter().listener).screen;
                // The callback gets the option before the dialog is dismissed.
                dialog.callback.onSnoozeSelected(option);
                dialog.dismiss();
                break;
            }
        }
    }
}
