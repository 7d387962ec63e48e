/*
 * Selector that keeps its state in an AtomicReference, plus two static helpers, one for flag
 * checks and one for ordering.
 */
package app.ads;

import java.util.concurrent.atomic.AtomicReference;

public final class SequenceComparator extends SelectorBase {

    public final AtomicReference<SelectorState> state;

    /**
     * The factory argument is not stored.
     */
    public SequenceComparator(SelectorFactory factory) {
        super();
        this.state = new AtomicReference<>(new SelectorState());
    }

    public static boolean isValidFlag(int i, boolean z) {
        // Only the low two bits count: 3 always passes, 2 passes only when z is true, and 0 and 1
        // never pass. For example, 7 passes, while 6 needs z.
        int i2 = i & 3;
        if (i2 == 3) {
            return true;
        }
        if (!z) {
            return false;
        }
        return i2 == 2;
    }

    public static int compareSigned(int i, int i2) {
        // -1 sorts before every other value and equals itself; other pairs return i - i2, so 5 and
        // 3 give 2.
        if (i == -1) {
            return i2 == -1 ? 0 : -1;
        }
        if (i2 == -1) {
            return 1;
        }
        return i - i2;
    }
}
