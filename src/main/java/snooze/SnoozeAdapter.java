/*
 * RecyclerView adapter that shows LabelOption rows in the item_snooze layout. A row's view type is
 * selectedType when its option is selected and 0 otherwise. Views created for selectedType are
 * marked selected, and RecyclerView reuses holders only within a view type, so the selected
 * styling never moves to a plain row. Binding sets the label text and attaches a
 * MultiClickListener holding the holder and item.
 */
package snooze;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rendavo.clock.R;

import app.dialog.MultiClickListener;

import model.LabelOption;

import java.util.ArrayList;

public class SnoozeAdapter extends RecyclerView.Adapter {

    /**
     * Must differ from 0, the plain-row type, or selected and plain rows would share one holder
     * pool.
     */
    public int selectedType = 1;
    public ArrayList<LabelOption> items;
    public Listener listener;
    public Context context;

    public interface Listener {

    }

    public SnoozeAdapter(Context context, ArrayList<LabelOption> items, Listener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        if (items.get(position).selected) {
            return selectedType;
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_snooze, parent, false);
        // Selection is set only here and never reset in onBindViewHolder, which relies on holders
        // staying within their view type.
        if (viewType == selectedType) {
            view.setSelected(true);
        }
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        LabelOption item = items.get(position);
        viewHolder.label.setText(item.getLabel(context));
        // A new listener is attached on each bind so it refers to the item now at this position.
        viewHolder.itemView.setOnClickListener(new MultiClickListener(viewHolder, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView label;

        public ItemViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.textView6);
        }

        /**
         * Gives code that holds only the holder a way back to the adapter and its items.
         */
        public SnoozeAdapter getAdapter() {
            return SnoozeAdapter.this;
        }
    }
}
