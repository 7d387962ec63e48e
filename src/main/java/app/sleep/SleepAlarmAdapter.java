/*
 * RecyclerView adapter for sleep alarm rows, read from the alarms list, which starts empty in the
 * constructor and is read again on every call. Each row shows the sleep and wakeup times from
 * TimeFormatter and the repeat days. Each row also gets a more-menu listener and a row click
 * listener tied to its AlarmItem. getItemViewType marks rows that have at least one repeat day,
 * and onCreateViewHolder turns that type into the selected state of the inflated row.
 */
package app.sleep;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.TimeFormatter;
import androidx.recyclerview.widget.RecyclerView;

import app.alarm.AlarmItem;
import app.alarm.SleepViewModel;
import app.alarm2.DispatchClickListener;

import com.rendavo.clock.R;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.List;

public class SleepAlarmAdapter extends RecyclerView.Adapter {

    /**
     * View type for rows with any repeat day; 0 marks rows with none. RecyclerView reuses holders
     * only within the same view type, so the selected state set at inflation stays correct.
     */
    public int selectedViewType = 1;
    public Context context;
    public List<AlarmItem> alarms;
    public ItemActionListener listener;

    public SleepAlarmAdapter(Context context,
                        SleepViewModel viewModel,
                        ItemActionListener listener) {
        this.context = context;
        this.alarms = new ArrayList<>();
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: an alarm with only saturday set returns selectedViewType (1 by default), while
        // one with all seven flags false returns 0.
        AlarmItem model = alarms.get(position);
        return (model.monday
                || model.tuesday
                || model.wednesday
                || model.thursday
                || model.friday
                || model.saturday
                || model.sunday) ? selectedViewType : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AlarmViewHolder currentHolder = (AlarmViewHolder) holder;
        AlarmItem current = this.alarms.get(position);
        currentHolder.timeText.setText(TimeFormatter.formatTime(current.sleepHour, current.sleepMinute)
                + " - " + TimeFormatter.formatTime(current.wakeupHour, current.wakeupMinute));
        TextView daysText = currentHolder.daysText;
        Context holderContext = currentHolder.getAdapter().context;
        ArrayList<Integer> repeatDays = current.getRepeatDays();
        String daysString;
        // Exactly seven repeat days show the every_day string. Any other count, including zero, is
        // joined by name, so zero days gives an empty string.
        if (repeatDays.size() == 7) {
            daysString = holderContext.getString(R.string.every_day);
        } else {
            // Join the short weekday names of the repeat days with ", "
            StringBuilder builder = new StringBuilder();
            for (int index = 0; index < repeatDays.size(); index++) {
                // getShortWeekdays is indexed by Calendar day constants, so repeatDays must hold
                // those values. Example: [2, 4] yields "Mon, Wed" in an English locale.
                String dayName = new DateFormatSymbols().getShortWeekdays()[repeatDays.get(index).intValue()];
                if (builder.length() != 0) {
                    builder.append(", ");
                }
                builder.append(dayName);
            }
            daysString = builder.toString();
        }
        daysText.setText(daysString);
        // Both listeners are replaced on every bind, so a recycled holder always acts on the alarm
        // at its current position.
        currentHolder.moreButton.setOnClickListener(new MoreMenuClickListener(currentHolder, current));
        currentHolder.itemView.setOnClickListener(new DispatchClickListener(currentHolder, current));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View alarmLayout = LayoutInflater.from(context).inflate(R.layout.item_sleep_list, parent, false);
        alarmLayout.setSelected(viewType == selectedViewType);
        return new AlarmViewHolder(alarmLayout);
    }

    public class AlarmViewHolder extends RecyclerView.ViewHolder {

        public TextView timeText;
        public TextView daysText;
        public ImageView moreButton;

        public AlarmViewHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.txt_overall_time);
            daysText = itemView.findViewById(R.id.txt_alarm_days);
            moreButton = itemView.findViewById(R.id.img_more);
        }

        // The adapter this holder belongs to.
        public SleepAlarmAdapter getAdapter() {
            return SleepAlarmAdapter.this;
        }
    }

    @Override
    public int getItemCount() {
        return alarms.size();
    }

    /**
     * Has no methods; DeleteMenuItemListener casts the stored listener to AlarmCallback to reach
     * the fragment.
     */
    public interface ItemActionListener { }
}
