package app.stopwatch;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.TimeFormatter;
import androidx.recyclerview.widget.RecyclerView;

import com.rendavo.clock.R;

import java.util.ArrayList;

import app.laps.Lap;

public class LapAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<Lap> laps;
    public int selectedTypeOffset = 1;
    public int activeTypeOffset = 2;
    /**
     * Must stay above selectedTypeOffset + activeTypeOffset (3), so "last item" sums never collide
     * with plain types. Types range 0–3 and 10–13.
     */
    public int lastItemTypeOffset = 10; // added to the view type of the last item

    public interface LapListener {
    }

    /**
     * Provide a reference to the views for each data item
     * Complex data items may need more than one view per item, and
     * provide access to all the views for a data item in a view holder
     */
    public class LapViewHolder extends RecyclerView.ViewHolder {
        public TextView lapView, lapTimeView, overallTimeView;

        public LapViewHolder(View v) {
            super(v);
            lapView = v.findViewById(R.id.txt_lap);
            lapTimeView = v.findViewById(R.id.txt_lap_time);
            overallTimeView = v.findViewById(R.id.txt_overall_time);
        }
    }

    public LapAdapter(Context c, LapListener listener) {
        context = c;
        laps = new ArrayList<>();
    }

    /**
     * Sums independent offsets into one type, so rows differing in last/selected/activated state
     * never share a recycled holder.
     */
    @Override
    public int getItemViewType(int position) {
        int offset = 0;
        if (position == laps.size() - 1)
            offset += lastItemTypeOffset;
        if (laps.get(position).selected)
            offset += selectedTypeOffset;
        if (laps.get(position).activated)
            offset += activeTypeOffset;

        return offset;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                   int viewType) {
        // create a new view
        View v = LayoutInflater
                .from(context)
                .inflate(R.layout.item_stop_watch, parent, false);

        // The last-item offset is taken off first; a type of 3 or 13 (selected and activated)
        // gets both marks.
        int state = viewType % lastItemTypeOffset;
        if (state == selectedTypeOffset || state == selectedTypeOffset + activeTypeOffset) {
            v.setSelected(true);
            highlightBoldLabels(v);
        }

        if (state == activeTypeOffset || state == selectedTypeOffset + activeTypeOffset) {
            v.setActivated(true);
            highlightBoldLabels(v);
        }

        // Every type of 10 or more is the last row, which is drawn without a background.
        if (viewType >= lastItemTypeOffset) {
            v.setBackground(null);
        }

        return new LapViewHolder(v);
    }

    // Make the lap number, lap time and overall time labels bold
    public final void highlightBoldLabels(View v) {
        ((TextView) v.findViewById(R.id.txt_lap)).setTypeface(Typeface.DEFAULT_BOLD);
        ((TextView) v.findViewById(R.id.txt_lap_time)).setTypeface(Typeface.DEFAULT_BOLD);
        ((TextView) v.findViewById(R.id.txt_overall_time)).setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        LapViewHolder lvh = (LapViewHolder) holder;
        // Only text is bound here; selection, activation and background are fixed when the holder
        // is created from its view type.
        Lap lap = laps.get(position);
        lvh.lapView.setText(lap.label);
        lvh.lapTimeView.setText(TimeFormatter.formatStopwatch(lap.lapTime));
        lvh.overallTimeView.setText(TimeFormatter.formatStopwatch(lap.overallTime));
    }

    @Override
    public int getItemCount() {
        return laps.size();
    }
}
