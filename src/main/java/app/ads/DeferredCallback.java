/*
 * Runnable carrying one of two deferred actions, chosen by the constructor that set kind. Kind 0
 * marks a task's tracker and then finishes it; kind 1 sends a first-frame notification for a
 * surface. target and payload hold different types for each kind, so run casts them back according
 * to kind.
 */
package app.ads;

import android.view.Surface;

public final class DeferredCallback implements Runnable {

    public final int kind;
    public final Object target;
    public final Object payload;
    public final long time;

    public DeferredCallback(TimedTask task, String str, long time) {
        this.kind = 0;
        this.target = task;
        this.payload = str;
        this.time = time;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                TimedTask task = (TimedTask) this.target;
                // Records the string together with the captured time, then finishes the tracker
                // using the task's own string form.
                task.tracker.mark((String) this.payload, this.time);
                TimedTask sameTask = (TimedTask) this.target;
                sameTask.tracker.finish(sameTask.toString());
                break;
            default:
                SurfaceHandler handler = (SurfaceHandler) this.payload;
                Surface surface = (Surface) this.target;
                PlayerCallback callback = (PlayerCallback) handler.secondary;
                RenderListener listener = ((PlayerState) callback).listener;
                // If no render listener is attached, the notification is skipped.
                if (listener != null) {
                    listener.onFirstFrame();
                    break;
                }
                break;
        }
    }

    public DeferredCallback(SurfaceHandler handler, Surface surface, long time) {
        this.kind = 1;
        this.payload = handler;
        this.target = surface;
        this.time = time;
    }
}
