/*
 * Provider that reads the holder's value field at each get call, so it sees any later change to
 * the holder.
 */
package app.ads;

public final class FieldProvider implements ValueProvider {
    public final ValueHolder source;

    public FieldProvider(ValueHolder holder) {
        this.source = holder;
    }

    @Override
    public final Object get() {
        return this.source.value;
    }
}
