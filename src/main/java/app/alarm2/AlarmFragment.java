package app.alarm2;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import alarm.AlarmViewModel;
import app.alarm.SleepViewModel;
import observer.AlarmObserver;
import observer.SleepObserver;
import app.sleep.SleepAlarmAdapter;

import com.rendavo.clock.R;
import com.rendavo.clock.customview.CircleProgressView;

import androidx.lifecycle.ViewModelProvider;

public class AlarmFragment extends Fragment {

    public View fragmentView;
    public RecyclerView alarmList, sleepList;
    public AlarmListAdapter alarmAdapter;
    public SleepAlarmAdapter sleepAdapter;
    public ImageView addAlarmButton;
    public CircleProgressView circleProgress;
    public SleepViewModel sleepViewModel;
    public AlarmViewModel alarmViewModel;
    public int nextAlarmId = 1;
    /**
     * Id for the next new sleep schedule, kept by the sleep list's observer.
     */
    public int nextItemId = 1;
    /**
     * Value in milliseconds if used as a duration: 20 000 is 20 seconds.
     */
    public int timerDuration = 20000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The editor and sleep sheets and the dialogs they open get their item, values and
        // listeners from the code that opens them, which a rebuild after a rotation or process
        // death cannot give back, so they are not restored: the page comes back with none open.
        super.onCreate(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_alarm, container, false);
        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        sleepViewModel = new ViewModelProvider(this).get(SleepViewModel.class);
        alarmViewModel = new ViewModelProvider(this).get(AlarmViewModel.class);
        circleProgress = view.findViewById(R.id.circle_progress_view);
        circleProgress.setDrawBitmapIcon(false);
        circleProgress.setTouchable(false);
        // Arcs on the progress view: 720 - 400 gives 320 for the moon, 400 - 260 gives 140 for the
        // sun.
        circleProgress.setMoonProgress((720 - 400));
        circleProgress.setSunProgress((400 - 260));

        addAlarmButton = view.findViewById(R.id.img_add_alarm);
        sleepList = view.findViewById(R.id.rcv_sleep_list);
        sleepList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

        alarmList = view.findViewById(R.id.rcv_alarm_list);
        alarmList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // Both observers are bound to the lifecycle of this view, so a view made anew does not add a
        // second pair.
        sleepViewModel.repository.allSleeps.observe(getViewLifecycleOwner(), new SleepObserver(this, view));
        alarmViewModel.repository.alarms.observe(getViewLifecycleOwner(), new AlarmObserver(this));
        view.findViewById(R.id.txt_set_alarm).setOnClickListener(new ActionClickListener(this));
        view.findViewById(R.id.img_add_alarm).setOnClickListener(new AlarmClickListener(this));
        // View.setOnScrollChangeListener exists only from API 23, so older devices never show the
        // activity's add button from scrolling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.setOnScrollChangeListener(new ScrollListener(this));
        }
    }

}
