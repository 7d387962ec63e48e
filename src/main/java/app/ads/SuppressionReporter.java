/*
 * Tracks suppressed exceptions in a side map keyed by the outer throwable. It prints them after
 * the outer stack trace, either to standard error or to a given writer.
 */
package app.ads;

import java.io.PrintWriter;
import java.util.List;

public final class SuppressionReporter extends SuppressionStrategy {

    public final TaggedHandler suppressedMap = new TaggedHandler(23);

    @Override
    public final void addSuppressedException(Throwable th, Throwable th2) {
        // Refuses self suppression, as the standard Throwable does.
        if (th2 == th) {
            throw new IllegalArgumentException("Self suppression is not allowed.", th2);
        }
        // Calls suppressedList with true here, while both printers pass false and handle a null
        // result.
        this.suppressedMap.suppressedList(th, true).add(th2);
    }

    @Override
    public final void printSuppressed(Throwable th) {
        // The outer trace prints first, followed by each suppressed trace with a Suppressed:
        // prefix.
        th.printStackTrace();
        List<Throwable> l = this.suppressedMap.suppressedList(th, false);
        if (l == null) return;
        // Locks the list while iterating, so code that locks the same list cannot change it in the
        // middle of the loop.
        synchronized (l) {
            for (Throwable th2 : l) {
                System.err.print("Suppressed: ");
                th2.printStackTrace();
            }
        }
    }

    @Override
    public final void printSuppressedTo(Throwable th, PrintWriter printWriter) {
        th.printStackTrace(printWriter);
        List<Throwable> l = this.suppressedMap.suppressedList(th, false);
        if (l == null) return;
        synchronized (l) {
            for (Throwable th2 : l) {
                printWriter.print("Suppressed: ");
                th2.printStackTrace(printWriter);
            }
        }
    }
}
