/*
 * Adapter for the ringtone rows. setItems replaces the list and the selected position together and
 * redraws. The selected row is chosen by comparing each tone's stored position, not its adapter
 * index. Each row's click goes to MultiClickListener with its holder and tone. close stops tones
 * that are still sounding.
 */
package ringtone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rendavo.clock.R;

import java.util.ArrayList;

import app.dialog.MultiClickListener;
import holder.FragmentHolder;

/**
 * The ringtone picker's rows; the chosen tone shows selected.
 */
public class MainDialogHost extends RecyclerView.Adapter<MainDialogHost.MainHolder> {
    public Context context;
    public FragmentHolder fragmentHolder;
    public ArrayList<RingtoneInfo> items = new ArrayList<>();
    /**
     * Compared with each item's stored position rather than its index in the list, so -1 selects
     * the "none" row.
     */
    public int selectedPosition;

    public MainDialogHost(Context context, FragmentHolder fragmentHolder) {
        this.context = context;
        this.fragmentHolder = fragmentHolder;
    }

    /**
     * Keeps the given list reference rather than copying it, then redraws every row.
     */
    public void setItems(ArrayList<RingtoneInfo> items, int selectedPosition) {
        this.items = items;
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * Stops any tone that is still sounding before the list goes away.
     */
    public void close() {
        for (RingtoneInfo item : items) {
            if (item.ringtone != null) {
                item.ringtone.stop();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Selection travels as the view type, so selected and unselected rows never share a
        // recycled holder.
        return items.get(position).position == selectedPosition ? 1 : 0;
    }

    @Override
    public MainHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_snooze, parent, false);
        // The selected state is set only here, once per holder; onBindViewHolder never changes it.
        view.setSelected(viewType == 1);
        return new MainHolder(view);
    }

    @Override
    public void onBindViewHolder(MainHolder holder, int position) {
        RingtoneInfo item = items.get(position);
        // A row with no ringtone is the "none" entry and shows the none label instead of a title.
        holder.label.setText(item.ringtone == null ? context.getString(R.string.none) : item.ringtone.getTitle(context));
        holder.itemView.setOnClickListener(new MultiClickListener(holder, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class MainHolder extends RecyclerView.ViewHolder {
        public final MainDialogHost host = MainDialogHost.this;
        public TextView label;

        public MainHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.textView6);
        }
    }
}
