/*
 * Binder interface for a wrapped object. Stub.asInterface turns an IBinder into an ObjectWrapper:
 * it returns the in-process object when the binder already holds one, and otherwise a proxy that
 * forwards calls across the binder.
 */
package ads.dynamic;

import android.os.IBinder;
import android.os.IInterface;

import androidx.annotation.RecentlyNonNull;

public interface ObjectWrapper extends IInterface {

    abstract class Stub extends h3.b_2 implements ObjectWrapper {

        public Stub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        @RecentlyNonNull
        public static ObjectWrapper asInterface(@RecentlyNonNull IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }

            // A local object registered under this descriptor is returned as is. Anything else,
            // including a null lookup result, falls through to a new ObjectWrapperProxy.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");

            if (queryLocalInterface instanceof ObjectWrapper) {
                return (ObjectWrapper) queryLocalInterface;
            }

            return new ObjectWrapperProxy(iBinder);
        }
    }
}
