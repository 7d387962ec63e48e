/*
 * Opens a popup menu anchored on the row's moreButton, using the adapter's context, with a single
 * Delete entry of id 1. Its clicks go to a DeleteMenuItemListener for the alarm bound to this
 * holder. A new menu and a new listener are built on each click.
 */
package app.sleep;

import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import app.alarm.AlarmItem;

import com.rendavo.clock.R;

import java.util.Objects;

public class MoreMenuClickListener implements View.OnClickListener {

    public final SleepAlarmAdapter.AlarmViewHolder holder;
    public final AlarmItem alarm;

    public MoreMenuClickListener(SleepAlarmAdapter.AlarmViewHolder holder, AlarmItem alarm) {
        this.holder = holder;
        this.alarm = alarm;
    }

    @Override
    public void onClick(View view) {
        SleepAlarmAdapter adapter = this.holder.getAdapter();
        AlarmItem alarm = this.alarm;
        ImageView more = this.holder.moreButton;
        Objects.requireNonNull(adapter);
        PopupMenu popupMenu = new PopupMenu(adapter.context, more);
        // The id 1 here is what DeleteMenuItemListener tests for, so changing one means changing
        // the other.
        popupMenu.getMenu().add(0, 1, 0, R.string.delete);
        popupMenu.setOnMenuItemClickListener(new DeleteMenuItemListener(adapter, alarm));
        popupMenu.show();
    }
}
