/*
 * Sleep-reminder dialog listing eight fixed lead times, from none up to one hour, in a vertical
 * RecyclerView through SnoozeAdapter. Each option is a LabelOption built from its own value and
 * the current sleepReminderLeadTime. onCreateView makes the window background transparent, and
 * onResume stretches the window to full width. A tap on the root view goes to AlarmClickListener.
 */
package snooze;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.alarm2.AlarmClickListener;

import com.rendavo.clock.R;

import app.fragment.BaseDialogFragment;

import holder.FragmentHolder;

import model.LabelOption;

import java.util.ArrayList;

/**
 * Dialog offering the sleep reminder's lead times; sleepReminderLeadTime is the one now set.
 */
public class SnoozeDialog extends BaseDialogFragment {
    public interface Callback {

    }

    /**
     * Lead time of zero milliseconds, shown as the first option.
     */
    public static final int NO_DELAY = 0;

    /**
     * In milliseconds, like the option values it is passed alongside.
     */
    public long sleepReminderLeadTime;

    public Callback callback;

    public RecyclerView recyclerView;

    public SnoozeDialog(long sleepReminderLeadTime, Callback callback) {
        this.sleepReminderLeadTime = sleepReminderLeadTime;
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireDialog works here because DialogFragment builds its dialog before onCreateView.
        // The transparent background lets the layout's own shape show.
        requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.dialog_sleep_reminder, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getDialog() != null) {
            // Full width and content height are reapplied on each resume; getDialog is null when
            // the fragment is not shown as a dialog.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        View root = view.findViewById(R.id.root);
        root.setOnClickListener(new AlarmClickListener(this));

        recyclerView = view.findViewById(R.id.rcv_ringtone);

        ArrayList<LabelOption> list = new ArrayList<>();
        list.add(new LabelOption(NO_DELAY, sleepReminderLeadTime));
        // Values in milliseconds: 300000 is 5 min, 600000 is 10, 900000 is 15, 1200000 is 20,
        // 1800000 is 30, 2400000 is 40 and 3600000 is 60.
        list.add(new LabelOption(300000L, sleepReminderLeadTime));
        list.add(new LabelOption(600000L, sleepReminderLeadTime));
        list.add(new LabelOption(900000L, sleepReminderLeadTime));
        list.add(new LabelOption(1200000L, sleepReminderLeadTime));
        list.add(new LabelOption(1800000L, sleepReminderLeadTime));
        list.add(new LabelOption(2400000L, sleepReminderLeadTime));
        list.add(new LabelOption(3600000L, sleepReminderLeadTime));

        // A FragmentHolder wrapping this dialog serves as the adapter's Listener.
        SnoozeAdapter adapter = new SnoozeAdapter(getActivity(), list, new FragmentHolder(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    }

}
