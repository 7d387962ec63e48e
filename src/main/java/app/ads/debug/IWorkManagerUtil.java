package app.ads.debug;

import android.os.IInterface;

/**
 * Binder interface of the work manager utility.
 */
public interface IWorkManagerUtil extends IInterface {

    /**
     * Called through the binder with transaction code 2.
     */
    void initialize(d3.a_2 contextWrapper);

    /**
     * Called through the binder with transaction code 1; the result goes back as an int.
     */
    boolean scheduleWork(d3.a_2 contextWrapper, String workRequestId, String paramsJson);
}
