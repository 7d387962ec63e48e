/*
 * Binder proxy that asks a remote creator for an offline-utilities object and returns it as an
 * OfflineUtils.
 */
package app.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import ads.dynamic.DynamicObject;

public final class OfflineUtilsCreatorProxy extends BaseBinderProxy implements OfflineUtilsCreator {
	public OfflineUtilsCreatorProxy(IBinder iBinder) {
		super(iBinder, "com.google.android.gms.ads.internal.offline.IOfflineUtilsCreator");
	}

	@Override
	public final OfflineUtils getOfflineUtils(DynamicObject wrapper, AdapterProvider provider, int i) {
		Parcel parcel = obtainData();
		ParcelUtils.writeBinder(parcel, wrapper);
		ParcelUtils.writeBinder(parcel, provider);
		parcel.writeInt(211512000);
		Parcel parcel2 = transact(1, parcel);
		OfflineUtils utils = null;
		// A null reply binder gives null. Otherwise an implementation in the same process, found
		// through queryLocalInterface, is returned as is, and a remote one is wrapped in a new
		// OfflineUtilsProxy.
		IBinder readStrongBinder = parcel2.readStrongBinder();
		if (readStrongBinder != null) {
			IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.offline.IOfflineUtils");
			if (queryLocalInterface instanceof OfflineUtils) {
				utils = (OfflineUtils) queryLocalInterface;
			} else {
				utils = new OfflineUtilsProxy(readStrongBinder);
			}
		}
		// The reply parcel is recycled only after the binder has been read from it.
		parcel2.recycle();
		return utils;
	}
}
