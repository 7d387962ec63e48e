/*
 * Parcelable creator that rebuilds ParcelItem objects from parcels and makes arrays of them.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelItemCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		return new ParcelItem(parcel);
	}

	@Override
	public final Object[] newArray(int i) {
		// A new array of length i starts with every slot null.
		return new ParcelItem[i];
	}
}
