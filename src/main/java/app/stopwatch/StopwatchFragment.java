/*
 * Shows a stopwatch with an overall time, a current-lap time and a lap list. When the view is
 * created it restores its timing fields and laps from preferences, and saveState writes them back
 * under the same keys. The switch sets up the view for states 0 (not started), 1 (running) and 2
 * (stopped). Times are wall-clock milliseconds: elapsed time is now, or the last stop while
 * stopped, less the start time and the total stopped time. While running, startTicker redraws the
 * times every 15 ms, and clicks on the two buttons go to listener objects handed this fragment.
 */
package app.stopwatch;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.TimeFormatter;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendavo.clock.R;

import app.alarm2.ActionClickListener;
import app.alarm2.AlarmClickListener;
import app.laps.Lap;
import app.memorygame.PrefsStore;
import app.serial.ObjectSerializer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.ExecutionException;

public class StopwatchFragment extends Fragment {

    public final static int INITIAL_STATE = 0;
    public int state = INITIAL_STATE;
    public TextView lapButton, startButton, overallTimeView, currentLapTimeView;
    public RecyclerView lapList;
    public LapAdapter lapAdapter;
    /**
     * Wall-clock milliseconds from Calendar; the boxed fields start null until onViewCreated fills
     * them from preferences or sets them to 0.
     */
    public Long startTime, previousLapEndTime, totalStopTime, lastStopTime, totalStopInOneLap, lastStopTimeInOneLap;


    @Override
    public void onViewCreated(View v,
                                      Bundle savedInstanceState) {
        lapButton = v.findViewById(R.id.txt_lap);
        startButton = v.findViewById(R.id.txt_start);
        overallTimeView = v.findViewById(R.id.txt_overall_time);
        currentLapTimeView = v.findViewById(R.id.txt_current_lap_time);

        lapList = v.findViewById(R.id.rcv_stop_watch);
        lapAdapter = new LapAdapter(getActivity(), new FragmentLapListener(StopwatchFragment.this));
        lapList.setAdapter(lapAdapter);

        lapList.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));


        // Load saved state if present
        try {
            // Each read passes 0 as the default; an exception ends the remaining reads and is only
            // logged.
            state = ((Integer) PrefsStore.getPref("state", 0));
            startTime = ((Long) PrefsStore.getPref("startTime", 0l)).longValue();
            previousLapEndTime = ((Long) PrefsStore.getPref("previousLapEndTime", 0l)).longValue();
            totalStopTime = ((Long) PrefsStore.getPref("totalStopTime", 0l)).longValue();
            lastStopTime = ((Long) PrefsStore.getPref("lastStopTime", 0l)).longValue();
            totalStopInOneLap = ((Long) PrefsStore.getPref("totalStopInOneLap", 0l)).longValue();
            lastStopTimeInOneLap = ((Long) PrefsStore.getPref("lastStopTimeInOneLap", 0l)).longValue();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        ArrayList<Lap> laps;
        try {
            // Laps are stored as one serialized string; any interrupt, execution or IO failure
            // yields an empty list instead.
            laps = (ArrayList<Lap>) ObjectSerializer.deserialize(PrefsStore.preferencesFuture.get().getString("LapStopwatch", ""));
        } catch (InterruptedException | ExecutionException | IOException e) {
            laps = new ArrayList<>();
        }
        Lap.onLapsLoaded(laps);

        // A not-started stopwatch resets every timing field to 0 and shows no laps. Otherwise the
        // saved laps go into the adapter, whose list was created empty just above.
        if (state == INITIAL_STATE) {
            startTime = 0l;
            previousLapEndTime = 0l;
            totalStopTime = 0l;
            lastStopTime = 0l;
            totalStopInOneLap = 0l;
            lastStopTimeInOneLap = 0l;
        } else {
            if (lapAdapter.laps != null && lapAdapter.laps.size() == 0) {
                if (laps != null && laps.size() > 0) {
                    lapAdapter.laps.addAll(laps);
                    lapAdapter.notifyDataSetChanged();
                }
            }
        }

        switch (state) {
            case INITIAL_STATE:
                lapButton.setSelected(true);
                lapButton.setText(R.string.lap);
                startButton.setText(R.string.start);
                overallTimeView.setText(R.string.default_stopwatch_value);
                currentLapTimeView.setVisibility(View.INVISIBLE);
                break;
            // Running: the ticker redraws the times, and the current-lap time is shown only once
            // at least one lap exists.
            case 1:
                startTicker();
                lapButton.setText(R.string.lap);
                lapButton.setSelected(false);
                startButton.setText(R.string.stop);
                if (lapAdapter.laps.size() <= 0) {
                    currentLapTimeView.setVisibility(View.INVISIBLE);
                } else {
                    currentLapTimeView.setVisibility(View.VISIBLE);
                }
                break;
            // Stopped: the display is drawn once, frozen at lastStopTime, and the lap button turns
            // into reset.
            case 2:
                updateStopwatchDisplay();
                startButton.setText(R.string.start);
                lapButton.setText(R.string.reset);
                lapButton.setSelected(false);
                if (lapAdapter.laps.size() <= 0) {
                    currentLapTimeView.setVisibility(View.INVISIBLE);
                } else {
                    currentLapTimeView.setVisibility(View.VISIBLE);
                }
                break;
        }

        startButton.setOnClickListener(new AlarmClickListener(StopwatchFragment.this));
        lapButton.setOnClickListener(new ActionClickListener(StopwatchFragment.this));
    }

    /**
     * Writes the same keys that onViewCreated reads. The laps are serialized and stored with
     * apply, so the disk write is asynchronous.
     */
    public final void saveState() {
        PrefsStore.putPref("state", state);
        PrefsStore.putPref("startTime", startTime);
        PrefsStore.putPref("previousLapEndTime", previousLapEndTime);
        PrefsStore.putPref("totalStopTime", totalStopTime);
        PrefsStore.putPref("lastStopTime", lastStopTime);
        PrefsStore.putPref("totalStopInOneLap", totalStopInOneLap);
        PrefsStore.putPref("lastStopTimeInOneLap", lastStopTimeInOneLap);

        ArrayList<Lap> laps = lapAdapter.laps;
        try {
            // get blocks until the preferences are loaded. Any failure is ignored, leaving
            // whatever lap string was stored before.
            SharedPreferences.Editor editor = PrefsStore.preferencesFuture.get().edit();
            if (laps != null) {
                editor.putString("LapStopwatch", ObjectSerializer.serialize(laps));
                editor.apply();
            }
        } catch (InterruptedException | ExecutionException | IOException e) {
        }
    }


    //Update the text views related to the stopwatch time
    public final void updateStopwatchDisplay() {
        final long elapsedTime = getElapsedTime();
        long currentLapTime = 0;
        if (lapAdapter.laps.size() > 0) {
            long currentTime = state == 2 ? lastStopTime : Calendar.getInstance().getTimeInMillis();
            // Example: previous lap ended at 10,000, now is 25,000 and 3,000 were stopped in this
            // lap, giving 12,000 ms. With no laps it stays 0 and the current-lap text is left
            // unchanged.
            currentLapTime = currentTime - previousLapEndTime - totalStopInOneLap;
        }
        overallTimeView.setText(TimeFormatter.formatStopwatch(elapsedTime));
        if (currentLapTime != 0)
            currentLapTimeView.setText(TimeFormatter.formatStopwatch(currentLapTime));
    }


    /**
     * A fragment containing a simple view.
     */
    public StopwatchFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_stopwatch, container, false);
    }



    /**
     * @return the running time of the stopwatch, measured up to the last stop while it is stopped,
     * minus the total stopped time
     */
    public final long getElapsedTime() {
        long currentTime = state == 2 ? lastStopTime : Calendar.getInstance().getTimeInMillis();
        // Example: started at 1,000, now 61,000, stopped 5,000 in total, giving 55,000 ms.
        return currentTime - startTime - totalStopTime;
    }

    /**
     * Update the text views related to the stopwatch while it is running.
     */
    public final void startTicker() {
        // The no-argument Handler binds to the calling thread's Looper, so this must run on the
        // main thread, as it does from onViewCreated.
        final Handler handler = new Handler();
        // The view is captured so the chain can tell when the fragment's view has been replaced.
        final View view = getView();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateStopwatchDisplay();
                // The chain ends on the first tick after state leaves 1 or its view is gone; a view
                // made anew starts its own. Each startTicker call starts a separate chain refreshing
                // every 15 ms.
                if (state == 1 && getView() == view)
                    handler.postDelayed(this, 15);
            }
        }, 15);
    }
}
