/*
 * Calls the advertising id service through a Binder. Each method builds a request Parcel that
 * starts with the interface token, sends it under a numbered transaction through
 * transactAndReadException, then reads its typed result from the reply and recycles it.
 * transactAndReadException always recycles the request. A reply it returns belongs to the caller,
 * who must recycle it.
 */
package ads.identifier.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdServiceProxy implements IAdvertisingIdService, IInterface {

    public final IBinder binder;

    public AdvertisingIdServiceProxy(IBinder binder) {
        this.binder = binder;
    }

    public final Parcel obtainRequestParcel() {
        final Parcel parcel = Parcel.obtain();
        // The service checks this token before it reads any argument, so it must be written first.
        parcel.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        return parcel;
    }

    /**
     * readException rethrows any exception the remote side wrote into the reply. On failure this
     * method recycles the reply itself, so callers recycle only the replies they get back.
     */
    public final Parcel transactAndReadException(int transactionCode, Parcel request) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(transactionCode, request, reply, AdvertisingIdServiceStub.DEFAULT_FLAGS);
            reply.readException();
            return reply;
        } catch (RemoteException | RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            request.recycle();
        }
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    @Override
    public final String getAdvertisingId() throws RemoteException {
        Parcel parcel = transactAndReadException(1, obtainRequestParcel());
        String result = parcel.readString();
        parcel.recycle();
        return result;
    }

    @Override
    public final boolean isLimitAdTrackingEnabled() throws RemoteException {
        final Parcel parcel = transactAndReadException(6, obtainRequestParcel());
        boolean limited = false;
        int flag = parcel.readInt();
        if (flag != 0) {
            limited = true;
        }
        parcel.recycle();
        return limited;
    }

    @Override
    public final boolean setOptOut(boolean optOut) throws RemoteException {
        final Parcel data = obtainRequestParcel();
        data.writeInt(optOut ? 1 : 0);
        final Parcel parcel = transactAndReadException(2, data);
        final boolean result = parcel.readInt() != 0;
        parcel.recycle();
        return result;
    }

}
