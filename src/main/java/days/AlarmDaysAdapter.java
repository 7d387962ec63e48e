/*
 * Lists duration options for the snooze picker, one row per LabelOption. Each row's text comes
 * from the option's own label, and its taps go to a MoreButtonClickListener built from the holder
 * and the option.
 */
package days;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rendavo.clock.R;

import java.util.ArrayList;

import app.alarm2.MoreButtonClickListener;
import model.LabelOption;
import snooze.SnoozeAdapter;

/**
 * Rows of the snooze picker; the current value gets its own view type and shows selected.
 */
public class AlarmDaysAdapter extends RecyclerView.Adapter<AlarmDaysAdapter.DayViewHolder> {
    public ArrayList<LabelOption> items;
    public SnoozeAdapter.Listener listener;
    public Context context;

    public AlarmDaysAdapter(Context context, ArrayList<LabelOption> items, SnoozeAdapter.Listener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The selected option gets its own view type, so a holder made for it is never recycled
        // into an unselected row, nor the other way round.
        return items.get(position).selected ? 1 : 0;
    }

    @Override
    public DayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_snooze, parent, false);
        // The selected state is set once, at inflation. Bind never resets it, which relies on the
        // split view types above.
        view.setSelected(viewType == 1);
        return new DayViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DayViewHolder holder, int position) {
        LabelOption item = items.get(position);
        holder.label.setText(item.getLabel(context));
        holder.itemView.setOnClickListener(new MoreButtonClickListener(holder, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class DayViewHolder extends RecyclerView.ViewHolder {
        public TextView label;

        public DayViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.textView6);
        }

        /**
         * Lets code that holds only a row reach the adapter that made it.
         */
        public AlarmDaysAdapter getAdapter() {
            return AlarmDaysAdapter.this;
        }
    }
}
