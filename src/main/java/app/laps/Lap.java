package app.laps;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One stopwatch lap. The fastest lap is marked selected and the slowest activated.
 */
public class Lap implements Serializable {
    public String label;
    public long lapTime;
    public long overallTime;
    public boolean selected;
    public boolean activated;

    public Lap(String label, long lapTime, long overallTime) {
        this.label = label;
        this.lapTime = lapTime;
        this.overallTime = overallTime;
    }

    /**
     * Marks the fastest and the slowest lap once there are two or more; the order stays newest
     * first.
     */
    public static void onLapsLoaded(ArrayList<Lap> laps) {
        if (laps == null) {
            return;
        }
        Lap fastest = null;
        Lap slowest = null;
        for (Lap lap : laps) {
            // Every lap is cleared first, so an earlier mark does not stay once a new lap changes
            // the extremes.
            lap.selected = false;
            lap.activated = false;
            // Strict comparisons keep the first lap found on a tie, which is the newest.
            if (fastest == null || lap.lapTime < fastest.lapTime) {
                fastest = lap;
            }
            if (slowest == null || lap.lapTime > slowest.lapTime) {
                slowest = lap;
            }
        }
        // With one lap, fastest and slowest are the same lap, so nothing is marked. An empty list
        // never gets here with a mark.
        if (laps.size() > 1) {
            fastest.selected = true;
            slowest.activated = true;
        }
    }
}
