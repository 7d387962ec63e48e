/*
 * Holds a nested message as serialized bytes, as a parsed value, or both. getSerialized fills in
 * the bytes from the value on demand. Both fields are volatile and are written under the object's
 * lock, so a reader sees either null or a complete reference. setValue takes effect only while no
 * value is held. Equality compares parsed values when either side has one, and the serialized
 * bytes otherwise.
 */
package app.ads;

public class LazyProtoField {
    static {
        // Forces the shared extension registry to be created when this class loads.
        ExtensionRegistry.getInstance();
    }

    public volatile ByteData serialized;
    public volatile ProtoMessage value;

    /**
     * Prefers the length of the stored bytes, read through ArrayByteData, then the value's
     * serialized size, and reports 0 when neither is set.
     */
    public final int getSerializedSize() {
        if (this.serialized != null) {
            return ((ArrayByteData) this.serialized).bytes.length;
        }
        if (this.value != null) {
            return this.value.getSerializedSize();
        }
        return 0;
    }

    public final ByteData getSerialized() {
        // Once bytes exist, this fast path skips the lock; the check is repeated under the lock.
        if (serialized != null) return serialized;
        synchronized (this) {
            if (serialized != null) {
            } else if (this.value == null) {
                // No value is set; use EMPTY.
                this.serialized = ByteData.EMPTY;
            } else {
                // Serializes the value once and caches the bytes for later calls.
                this.serialized = this.value.toByteData();
            }
        }
        return this.serialized;
    }

    /**
     * The first value wins and later calls are ignored; storing a value also sets the bytes to
     * EMPTY.
     */
    public final void setValue(ProtoMessage message) {
        if (this.value != null) {
            // value is already set
            return;
        }
        synchronized (this) {
            if (this.value != null) {
                // value is already set
                return;
            }
            try {
                if (false) {
                    throw (ProtoParseException) null;
                } else {
                    this.value = message;
                    this.serialized = ByteData.EMPTY;
                }
            } catch (ProtoParseException e) {
                this.value = message;
                this.serialized = ByteData.EMPTY;
            }
        }
    }

    @Override
    public int hashCode() {
        // A constant hash makes equal fields hash alike whichever form they hold.
        return 1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LazyProtoField)) return false;

        LazyProtoField fo = (LazyProtoField) o;
        MessageView left = this.value;
        MessageView right = fo.value;
        // Neither side is parsed, so the bytes are compared, serializing first where needed.
        if (left == null && right == null) {
            return this.getSerialized().equals(fo.getSerialized());
        }
        if (left != null && right != null) {
            return left.equals(right);
        }
        // Only one side has a value, so the other side is given that type's default instance
        // through setValue, which changes that object, and then the two values are compared.
        if (left != null) {
            fo.setValue(left.getDefaultInstanceForType());
            return left.equals(fo.value);
        } else {
            this.setValue(right.getDefaultInstanceForType());
            return this.value.equals(right);
        }
    }
}
