/*
 * Builds the snooze choices as a vertical list and highlights the row equal to the stored value.
 * It keeps the caller's DaysPickCallback for whoever handles a picked row. A tap on the root view
 * goes to AlarmClickListener.
 */
package days;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendavo.clock.R;

import java.util.ArrayList;

import app.alarm2.AlarmClickListener;
import app.fragment.BaseDialogFragment;
import holder.FragmentHolder;
import model.LabelOption;

/**
 * Snooze picker: off, or 5 to 30 minutes. A row is handled by MoreButtonClickListener, a tap
 * outside by AlarmClickListener.
 */
public class AlarmDaysDialog extends BaseDialogFragment {
    public interface DaysPickCallback {
        void onSnoozeSelected(LabelOption option);
    }

    /**
     * The stored snooze when there is none.
     */
    public static final int NO_SNOOZE = -1;

    public long snooze;
    public DaysPickCallback callback;
    public RecyclerView recyclerView;

    public AlarmDaysDialog(long snooze, DaysPickCallback callback) {
        this.snooze = snooze;
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A transparent window lets the inflated layout draw its own background instead of the
        // dialog's default one.
        requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.dialog_snooze, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.root).setOnClickListener(new AlarmClickListener(this));
        recyclerView = view.findViewById(R.id.rcv_snooze);
        ArrayList<LabelOption> list = new ArrayList<>();
        // An option is selected only if its value equals snooze exactly. A stored -1 highlights
        // this first row, which formatDuration labels Off, and a value outside this list
        // highlights no row.
        list.add(new LabelOption(NO_SNOOZE, snooze));
        // Values are in milliseconds: 300000 is 5 minutes (5 × 60000), up to 1800000 for 30
        // minutes.
        list.add(new LabelOption(300000L, snooze));
        list.add(new LabelOption(600000L, snooze));
        list.add(new LabelOption(900000L, snooze));
        list.add(new LabelOption(1200000L, snooze));
        list.add(new LabelOption(1800000L, snooze));
        // FragmentHolder wraps this dialog as the adapter's listener, so row handling can reach
        // the dialog.
        recyclerView.setAdapter(new AlarmDaysAdapter(getActivity(), list, new FragmentHolder(this)));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    }
}
