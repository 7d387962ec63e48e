/*
 * Shows a dialog listing five missions: an off choice, then shake, math, memory_number and
 * memory_game. Each is built from the mission code and the two values passed to the constructor.
 * onViewCreated fills the list and gives it to a MissionAdapter under a vertical
 * LinearLayoutManager. The window gets a transparent background in onCreateView and full width
 * with content height in onStart. Taps on the root view go to an ActionClickListener that holds
 * this dialog, while taps on the main view are consumed there.
 */
package app.mission;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.alarm2.ActionClickListener;
import app.fragment.BaseDialogFragment;

import com.rendavo.clock.R;

import java.util.ArrayList;

public class MissionDialog extends BaseDialogFragment {
    public RecyclerView recyclerView;
    public MissionListener listener;
    public String missionCode;
    public int missionValue;
    public int missionValue2;
    public static final String TAG = MissionDialog.class.getSimpleName();
    public ArrayList<Mission> missions;

    /**
     * Finds the dialog by TAG, so it works only for a dialog shown under that tag. It does nothing
     * when no such fragment exists.
     */
    public static void dismissDialog(FragmentManager fragmentManager) {
        MissionDialog dialog = (MissionDialog) fragmentManager.findFragmentByTag(TAG);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public interface MissionListener {
        void onMissionSelected(Mission mission);
    }

    /**
     * The list's listener; a picked row reaches this dialog's listener through it.
     */
    public class MissionItemListener implements MissionAdapter.ItemClickListener {
        public MissionDialog getMissionDialog() {
            return MissionDialog.this;
        }
    }

    public MissionDialog(String missionCode, int missionValue, int missionValue2, MissionListener listener) {
        this.missionCode = missionCode;
        this.missionValue = missionValue;
        this.missionValue2 = missionValue2;
        this.listener = listener;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // requireDialog() throws if this fragment is not shown as a dialog. The transparent
        // drawable means the window paints nothing behind the inflated layout.
        requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_mission, container, false);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            // This runs after super.onStart(), when the dialog window exists. It stretches the
            // window to full width and sizes its height to the content.
            getDialog().getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.rcv_mission);

        missions = new ArrayList<>();
        // The first row has an empty id and icon 0, so it is the "off" choice; because the mission
        // code is compared against each id, an empty code marks it as the current one.
        missions.add(new Mission("", 0, missionCode, missionValue, missionValue2));
        // Example: with code "math" and missionValue -1, the math row gets missionValue 1 and
        // every other row gets -1, so the adapter selects only that row.
        missions.add(new Mission("shake", R.drawable.ic_shake, missionCode, missionValue, missionValue2));
        missions.add(new Mission("math", R.drawable.ic_math, missionCode, missionValue, missionValue2));
        missions.add(
                new Mission("memory_number", R.drawable.ic_memory_number, missionCode, missionValue, missionValue2));
        missions.add(new Mission("memory_game", R.drawable.ic_memory_game, missionCode, missionValue, missionValue2));

        MissionAdapter adapter =
                new MissionAdapter(
                        getContext(),
                        missions,
                        new MissionItemListener());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        view.findViewById(R.id.root).setOnClickListener(new ActionClickListener(this));
        // The shared no-op listener takes taps inside the content so they do not fire the root's
        // listener.
        view.findViewById(R.id.main).setOnClickListener(EmptyClickListener.NO_OP);
    }
}
