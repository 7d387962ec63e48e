/*
 * Unpacks incoming binder transactions for the work manager interface. Code 1 reads a binder
 * wrapped by d3.a_2.a_3.T0 and two strings, calls scheduleWork, and replies with the no-exception
 * marker followed by 1 or 0. Code 2 reads a binder, calls initialize and replies with the marker
 * only. Any other code returns false.
 */
package app.ads.debug;

import android.os.Parcel;

import app.ads.BaseBinder;
import app.ads.ParcelUtils;

/**
 * Binder stub that dispatches incoming calls to
 * {@link IWorkManagerUtil}.
 */
public abstract class WorkManagerUtilStub extends BaseBinder implements IWorkManagerUtil {

    public WorkManagerUtilStub() {
        super("com.google.android.gms.ads.internal.util.IWorkManagerUtil");
    }

    @Override
    public final boolean dispatchTransaction(int what, Parcel in, Parcel out, int flags) {
        switch (what) {
            case 1:
                // Arguments are read in the order the caller wrote them: binder, request id, then
                // parameter JSON.
                d3.a_2 scheduleWrapper = d3.a_2.a_3.T0(in.readStrongBinder());
                String workRequestId = in.readString();
                String paramsJson = in.readString();
                int scheduled = this.scheduleWork(scheduleWrapper, workRequestId, paramsJson) ? 1 : 0;
                // The no-exception marker is written before the result because the reply is read
                // back in that order.
                out.writeNoException();
                ClassLoader classLoader = ParcelUtils.classLoader;
                out.writeInt(scheduled);
                return true;
            case 2:
                d3.a_2 initWrapper = d3.a_2.a_3.T0(in.readStrongBinder());
                this.initialize(initWrapper);
                out.writeNoException();
                return true;
            default:
                return false;
        }
    }
}
