/*
 * Holds DEFAULT_FLAGS, the transact flags the proxy passes on every call.
 */
package ads.identifier.ipc;

import android.os.Binder;
import android.os.IInterface;

public abstract class AdvertisingIdServiceStub extends Binder implements IAdvertisingIdService, IInterface {

    public static final int DEFAULT_FLAGS = 0;

}
