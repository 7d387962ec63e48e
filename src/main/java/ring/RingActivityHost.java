package ring;

import com.rendavo.clock.ring_activity.RingActivity;

import app.norlaria.MathRingDialog;
import app.ring.dialog.MemoryNumberDialog;

/**
 * Hands a ring-time mission its ring screen, so that solving it ends the alarm and running out of
 * time rings again.
 */
public class RingActivityHost implements MathRingDialog.MathCallback, MemoryNumberDialog.Callback {
    /**
     * Missions reach the ring screen through this field, for example to end the alarm.
     */
    public final RingActivity activity;

    public RingActivityHost(RingActivity activity) {
        this.activity = activity;
    }
}
