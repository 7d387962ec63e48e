package app.work;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import futures.WorkCompleter;

/**
 * {@link Runnable} that, under the worker's lock, either hands the completer to a
 * {@link ConstraintTrackingWorker} or calls the worker's fallback when its flag is set.
 */
public class WorkerTask implements Runnable {

    public final ConstraintTrackingWorker worker;
    public final WorkCompleter completer;

    public WorkerTask(ConstraintTrackingWorker worker,
               WorkCompleter completer) {
        this.worker = worker;
        this.completer = completer;
    }

    @Override
    public void run() {
        // Both the flag check and the hand-off run under the same lock, so the flag cannot change
        // between reading it and acting on it.
        synchronized (worker.j) {
            if (worker.k) {
                worker.b();
            } else {
                // Runs only while the flag is clear; the completer is passed on, not completed
                // here.
                worker.l.m(completer);
            }
        }
    }
}
