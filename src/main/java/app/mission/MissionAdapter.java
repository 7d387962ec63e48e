/*
 * Shows a list of Mission rows, each with a title string chosen from the mission id and an
 * optional icon. The row whose missionValue is not -1 gets its own view type, and only views
 * inflated for that type start out selected. Each bound row gets a DispatchClickListener built
 * from its holder and model.
 */
package app.mission;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.alarm2.DispatchClickListener;

import com.rendavo.clock.R;

import java.util.ArrayList;

public class MissionAdapter extends RecyclerView.Adapter<MissionAdapter.MissionViewHolder> {
    public ItemClickListener listener;
    public ArrayList<Mission> missions;
    public Context context;
    /**
     * Must differ from 0, or the other rows would share this type and be inflated as selected too.
     */
    public int selectedViewType = 1;

    public class MissionViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView icon;

        public MissionViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.textView6);
            icon = itemView.findViewById(R.id.imageView2);
        }

        public MissionAdapter getAdapter() {
            return MissionAdapter.this;
        }
    }

    public MissionAdapter(Context context, ArrayList<Mission> missions,
                          ItemClickListener listener) {
        this.context = context;
        this.missions = missions;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the mission matching the dialog's mission code gets selectedViewType; every other
        // row gets type 0.
        return missions.get(position).missionValue != -1 ? selectedViewType : 0;
    }

    @Override
    public MissionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mission, parent, false);
        // Selection is set only when a view is inflated. This holds because RecyclerView reuses a
        // holder only for rows of the same view type.
        view.setSelected(viewType == selectedViewType);
        return new MissionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MissionViewHolder holder, final int position) {
        Mission model = missions.get(position);
        holder.title.setText(context.getString(modeToString(model.id)));

        // Clearing the drawable for icon 0 stops a reused holder from still showing another row's
        // icon.
        if (model.iconRes == 0) {
            holder.icon.setImageDrawable(null);
        } else {
            holder.icon.setImageDrawable(context.getDrawable(model.iconRes));
        }

        holder.itemView.setOnClickListener(new DispatchClickListener(holder, model));
    }

    private static int modeToString(String mode) {
        return switch (mode) {
            case "shake" -> R.string.shake;
            case "math" -> R.string.math;
            case "memory_number" -> R.string.memory_number;
            // The off row has an empty id, so it reaches this branch and gets R.string.off. Any
            // unknown id gets the same string.
            default -> "memory_game".equals(mode) ? R.string.memory_game : R.string.off;
        };
    }

    @Override
    public int getItemCount() {
        return missions.size();
    }

    public interface ItemClickListener {
    }
}
