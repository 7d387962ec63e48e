/*
 * Runs one debug action for a DebugInfo on whichever executor it is posted to, chosen by the task
 * number fixed at construction. Task 0 calls the owner's refreshDebugState, task 1 runs the link
 * sequence against the registry's debugSignals, and any other number runs the default case.
 */
package app.ads.debug;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.l0_2;

import services.ServiceRegistry;

/**
 * Contains tasks that can be done by the handler
 */
public final class DebugTask implements Runnable {
    public final DebugInfo owner;
    public final int taskNumber;

    public DebugTask(DebugInfo owner, int taskNumber) {
        this.taskNumber = taskNumber;
        // Both switch arms store owner the same way, so the task number only matters in run.
        switch (taskNumber) {
            case 1:
                this.owner = owner;
                break;
            default:
                this.owner = owner;
        }

    }

    @Override
    public void run() {
        switch (this.taskNumber) {
            case 0:
                this.owner.refreshDebugState(this.owner.context);
                break;
            case 1: {
                com.google.android.gms.ads.internal.util.b_2 debugSignals = ServiceRegistry.INSTANCE.debugSignals;
                Context context = this.owner.context;
                String adUnitId = this.owner.adUnitId;
                String sessionId = this.owner.sessionId;
                String linkToken = this.owner.linkToken;
                // h() is read once before the stored state changes and again after it; e is called
                // only when the first read was false, the second is true, and a link token is
                // present.
                boolean wasLinked = debugSignals.h();
                boolean linked = debugSignals.b(context, adUnitId, sessionId);
                // The result of b is written to d while holding the lock object a, so the second
                // h() call sees the new value.
                synchronized (debugSignals.a) {
                    debugSignals.d = linked;
                }
                if (debugSignals.h()) {
                    if (!wasLinked && !TextUtils.isEmpty(linkToken)) {
                        debugSignals.e(context, sessionId, linkToken, adUnitId);
                    }
                    l0_2.l("Device is linked for debug signals.");
                    debugSignals.i(context, "The device is successfully linked for troubleshooting.", false, true);
                } else {
                    debugSignals.c(context, adUnitId, sessionId);
                }
                break;
            }
            // Case 2 and every unlisted number, such as the 3 posted by the dialog's signal
            // choice, call debugSignals.a with the owner's context.
            case 2:
            default:
                ServiceRegistry.INSTANCE.debugSignals.a(this.owner.context);
                break;
        }

    }
}
