/*
 * Builds the ringtone picker. The view is inflated over a transparent window, the list gets an
 * empty adapter, and a task on the database executor fills it later. The position passed to the
 * constructor goes to that task along with the rows.
 */
package ringtone;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendavo.clock.R;
import com.rendavo.clock.model.alarm.AlarmDatabase;

import app.alarm2.AlarmClickListener;
import app.fragment.BaseDialogFragment;
import holder.FragmentHolder;

/**
 * Ringtone picker: "none" and the device's tones, loaded off the main thread by RingtoneAdapter. A
 * row is handled by MultiClickListener, a tap outside by AlarmClickListener.
 */
public class AlarmRingtoneDialog extends BaseDialogFragment {
    public interface RingtoneCallback {
        void onRingtoneSelected(RingtoneInfo ringtone);
    }

    /**
     * The stored position when no ringtone is chosen.
     */
    public static final int NO_RINGTONE = -1;

    /**
     * The stored ringtone's position. NO_RINGTONE (-1) matches the "none" row, which the loader
     * always adds first.
     */
    public int position;
    public RingtoneCallback listener;
    public RecyclerView recyclerView;
    public MainDialogHost adapter;

    public AlarmRingtoneDialog(int position, RingtoneCallback listener) {
        this.position = position;
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.dialog_ringtone, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.root).setOnClickListener(new AlarmClickListener(this));
        recyclerView = view.findViewById(R.id.rcv_ringtone);
        // The adapter starts empty, so the list shows no rows until the background load posts its
        // result.
        adapter = new MainDialogHost(requireContext(), new FragmentHolder(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // The loader posts its result through this dialog's recyclerView field, so that field must
        // be set above before this task is queued.
        AlarmDatabase.IO_EXECUTOR.execute(new RingtoneAdapter(this, position));
    }
}
