/*
 * Base parcelable holding a string that must not be null: the constructor throws
 * NullPointerException on null, and describeContents reports 0.
 */
package app.ads;

import java.util.Objects;

public abstract class NonNullStringParcelable implements EntryParcelable {
    public final String value;

    public NonNullStringParcelable(String str) {
        Objects.requireNonNull(str);
        this.value = str;
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
