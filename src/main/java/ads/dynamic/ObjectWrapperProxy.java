/*
 * ObjectWrapper that forwards to an IBinder under the same descriptor string that Stub uses.
 */
package ads.dynamic;

import android.os.IBinder;

public final class ObjectWrapperProxy extends h3.a_2 implements ObjectWrapper {

    public ObjectWrapperProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper");
    }
}
