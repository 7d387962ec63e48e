/*
 * Shows alarms in a RecyclerView, one row each with title, time, repeat days, an enable switch and
 * a more button. getItemViewType marks enabled alarms with checkedViewType, so new rows start in
 * the right selected state. Each bind attaches new per-row listeners: AlarmCheckedListener for the
 * switch, MoreButtonClickListener for the menu and DispatchClickListener for the row. These
 * listeners reach back through the holder's adapter to its listener and context.
 */
package app.alarm2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.TimeFormatter;
import androidx.recyclerview.widget.RecyclerView;

import alarm.AlarmEntity;
import alarm.AlarmViewModel;

import com.rendavo.clock.R;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.List;

public class AlarmListAdapter extends RecyclerView.Adapter<AlarmListAdapter.AlarmViewHolder> {

    /**
     * Starts empty; every adapter method indexes it directly by position.
     */
    public List<AlarmEntity> alarms;
    public Context context;

    public OnAlarmActionListener listener;

    /**
     * The view model argument is not stored.
     */
    public AlarmListAdapter(Context context, AlarmViewModel viewModel, OnAlarmActionListener listener) {
        super();
        this.context = context;
        this.alarms = new ArrayList<>();
        this.listener = listener;
    }

    @Override
    public AlarmViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        View view = inflater.inflate(R.layout.item_alarm_list, parent, false);
        // A view created for the checked view type starts selected and switched on;
        // onBindViewHolder sets both again for the alarm it shows.
        boolean enabled = viewType == checkedViewType;
        view.setSelected(enabled);
        ((SwitchCompat) view.findViewById(R.id.switch_enable)).setChecked(enabled);
        return new AlarmViewHolder(view);
    }

    /**
     * Value getItemViewType returns for enabled alarms, with 0 for disabled ones;
     * onCreateViewHolder compares against it to set a new row's initial state.
     */
    public int checkedViewType = 1;

    @Override
    public int getItemViewType(int position) {
        AlarmEntity alarm = this.alarms.get(position);
        return alarm.enable ? checkedViewType : 0;
    }

    @Override
    public int getItemCount() {
        return this.alarms.size();
    }

    @Override
    public void onBindViewHolder(AlarmViewHolder holder, int position) {
        AlarmEntity alarm = this.alarms.get(position);
        holder.nameText.setText(alarm.title);
        holder.timeText.setText(TimeFormatter.formatTime(alarm.hour, alarm.minute));
        // Alarms that are not recurring get an empty days line.
        holder.daysText.setText(formatRepeatDays(this.context, alarm));
        // The switch listener is set after the views are filled in and is replaced on every bind,
        // so a recycled holder never acts on an old alarm; the old one is dropped before the switch
        // shows this alarm's state.
        holder.enableSwitch.setOnCheckedChangeListener(null);
        holder.enableSwitch.setChecked(alarm.enable);
        holder.itemView.setSelected(alarm.enable);
        holder.enableSwitch.setOnCheckedChangeListener(new AlarmCheckedListener(holder, alarm));
        holder.moreButton.setOnClickListener(new MoreButtonClickListener(holder, alarm));
        holder.itemView.setOnClickListener(new DispatchClickListener(holder, alarm));
    }

    public interface OnAlarmActionListener {
    }

    public class AlarmViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView timeText;
        public TextView daysText;
        public SwitchCompat enableSwitch;
        public ImageView moreButton;

        public AlarmViewHolder(View view) {
            super(view);
            this.nameText = view.findViewById(R.id.txt_name);
            this.timeText = view.findViewById(R.id.txt_overall_time);
            this.daysText = view.findViewById(R.id.txt_alarm_days);
            this.enableSwitch = view.findViewById(R.id.switch_enable);
            this.moreButton = view.findViewById(R.id.img_more);
        }

        /**
         * Gives per-row listeners a path back to the enclosing adapter, its listener and its
         * context.
         */
        public AlarmListAdapter getAdapter() {
            return AlarmListAdapter.this;
        }
    }

    /**
     * Returns an empty string for a non-recurring alarm and the every-day string when seven days
     * repeat. Otherwise it joins the short weekday names with comma and space in list order: days
     * [2, 4] give Mon, Wed in an English locale.
     */
    private static String formatRepeatDays(Context context, AlarmEntity alarm) {
        if (!alarm.recurring) {
            return "";
        }
        ArrayList<Integer> repeatDays = alarm.getRepeatDays();
        // Only the size is checked, not which days are present.
        if (repeatDays.size() == 7) {
            return context.getString(R.string.every_day);
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < repeatDays.size(); i++) {
            int day = repeatDays.get(i);
            // getShortWeekdays is indexed 1 for Sunday through 7 for Saturday, and index 0 holds
            // an empty string, so day values must lie in 1 to 7; a larger value throws
            // ArrayIndexOutOfBoundsException.
            String dayName = new DateFormatSymbols().getShortWeekdays()[day];
            // Adds a separator before every name but the first.
            if (sb.length() != 0) {
                sb.append(", ");
            }
            sb.append(dayName);
        }
        return sb.toString();
    }

}
