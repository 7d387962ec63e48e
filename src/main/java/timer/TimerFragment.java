/*
 * Sets up the timer page's wheels and buttons and follows the stored timers. Each change
 * recomputes the next free id and the current timer. TimerClickListener reads and writes both
 * through this fragment's public fields. The observer is bound to the view's lifecycle, so it
 * stops when the view is destroyed.
 */
package timer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.aigestudio.wheelpicker.WheelPicker;
import com.rendavo.clock.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The timer page: hours, minutes and seconds, Start and Cancel. The newest running timer is the one
 * that Cancel stops.
 */
public class TimerFragment extends Fragment {
    public WheelPicker hoursPicker;
    public WheelPicker minutesPicker;
    public WheelPicker secondsPicker;
    public TimerViewModel viewModel;
    public Timer timer;
    /**
     * Only ever raised: it becomes the larger of its own value and one past each stored id.
     */
    public int nextTimerId = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_timer, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(TimerViewModel.class);
        hoursPicker = view.findViewById(R.id.wheel_hours);
        minutesPicker = view.findViewById(R.id.wheel_minutes);
        secondsPicker = view.findViewById(R.id.wheel_seconds);
        // A wheel's position equals its value because the labels run from 0 upward; hours position
        // 7 means 7 hours.
        hoursPicker.setData(numbers(24));
        minutesPicker.setData(numbers(60));
        secondsPicker.setData(numbers(60));
        // Observing with the view's lifecycle owner removes the observer when the view is
        // destroyed, even if the fragment lives on.
        viewModel.repository.timers.observe(getViewLifecycleOwner(), this::onTimersChanged);
        view.findViewById(R.id.txt_start).setOnClickListener(new TimerClickListener(this, 0));
        view.findViewById(R.id.txt_cancel).setOnClickListener(new TimerClickListener(this, 1));
    }

    public final void onTimersChanged(List<Timer> timers) {
        // The list comes newest first.
        timer = null;
        for (Timer stored : timers) {
            nextTimerId = Math.max(nextTimerId, stored.timerId + 1);
            if (timer == null && stored.enabled) {
                timer = stored;
            }
        }
    }

    /**
     * Labels "0" through count - 1; a count of 0 gives an empty list.
     */
    public static ArrayList<String> numbers(int count) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }
}
