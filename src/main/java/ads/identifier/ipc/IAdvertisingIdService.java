package ads.identifier.ipc;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface of the advertising id service in Google Play services.
 */
public interface IAdvertisingIdService extends IInterface {

    /**
     * Every call is a blocking binder transaction and throws RemoteException if the service
     * process dies.
     */
    String getAdvertisingId() throws RemoteException;

    boolean isLimitAdTrackingEnabled() throws RemoteException;

    boolean setOptOut(boolean limitAdTracking) throws RemoteException;

}
