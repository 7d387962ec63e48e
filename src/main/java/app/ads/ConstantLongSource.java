/*
 * Supplies a fixed long value and reports that it cannot seek; seekTo ignores its argument and
 * always returns 0.
 */
package app.ads;

public final class ConstantLongSource implements SeekableSource {
    public final long value;

    public ConstantLongSource(long value) {
        this.value = value;
    }

    @Override
    public final long getValue() {
        return value;
    }

    @Override
    public final long seekTo(long j) {
        return 0L;
    }

    @Override
    public final boolean isSeekable() {
        return false;
    }
}
