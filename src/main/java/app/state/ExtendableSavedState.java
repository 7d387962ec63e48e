/*
 * Saved state that carries, beside the nested super state, a map from string keys to Bundles,
 * stored in a Parcel. writeToParcel writes the super state, the entry count, all keys and then all
 * bundles, and the constructor reads them back in that order before rebuilding the map entry by
 * entry.
 */
package app.state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import collection.IndexedMap;
import savedstate.NestedSavedState;

public class ExtendableSavedState extends NestedSavedState {
    /**
     * Uses ClassLoaderCreator so a caller can supply the loader for nested Bundles; the plain
     * createFromParcel passes null.
     */
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR =
            new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
                @Override
                public ExtendableSavedState createFromParcel(Parcel in) {
                    return new ExtendableSavedState(in, null);
                }

                @Override
                public ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader) {
                    return new ExtendableSavedState(in, loader);
                }

                @Override
                public ExtendableSavedState[] newArray(int size) {
                    return new ExtendableSavedState[size];
                }
            };

    public final IndexedMap<String, Bundle> states;

    public ExtendableSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);

        // keys and bundles are stored as two parallel arrays of the same length
        int size = source.readInt();
        String[] keys = new String[size];
        source.readStringArray(keys);

        Bundle[] values = new Bundle[size];
        source.readTypedArray(values, Bundle.CREATOR);

        this.states = new IndexedMap<>(size);
        for (int i = 0; i < size; i++) {
            this.states.put(keys[i], values[i]);
        }
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(superState, flags);
        int size = this.states.size;
        out.writeInt(size);

        String[] keys = new String[size];
        Bundle[] values = new Bundle[size];
        // Index i fills both arrays from the same map position, so each key stays paired with its
        // bundle.
        for (int i = 0; i < size; i++) {
            keys[i] = this.states.keyAt(i);
            values[i] = this.states.valueAt(i);
        }

        out.writeStringArray(keys);
        out.writeTypedArray(values, 0);
    }

    @Override
    public String toString() {
        return "ExtendableSavedState{"
                + Integer.toHexString(System.identityHashCode(this))
                + " states="
                + this.states
                + "}";
    }
}
