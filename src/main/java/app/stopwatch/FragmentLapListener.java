/*
 * A lap listener whose constructor keeps nothing from the given fragment.
 */
package app.stopwatch;

public class FragmentLapListener implements LapAdapter.LapListener {

    public FragmentLapListener(final StopwatchFragment fragment) {
    }
}
