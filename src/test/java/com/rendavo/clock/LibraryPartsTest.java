/*
 * Drives AdvertisingIdServiceProxy against an in-process Binder stub. The stub checks the
 * interface token, records the int the proxy writes and echoes it back as the reply, so the test
 * sees both what setOptOut(false) sent and what it returned.
 */
package com.rendavo.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Binder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ads.identifier.ipc.AdvertisingIdServiceProxy;

/**
 * Library parts kept in the build that no job runs.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {

    @Test
    public void clearingTheAdOptOutSendsFalse() throws Exception {
        // Starts at -1, which neither 0 nor 1 matches, so the final check for 0 proves that a
        // transaction arrived and that it carried false.
        int[] sent = {-1};
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                sent[0] = data.readInt();
                reply.writeNoException();
                reply.writeInt(sent[0]);
                return true;
            }
        };
        assertFalse(new AdvertisingIdServiceProxy(service).setOptOut(false));
        assertEquals(0, sent[0]);
    }
}
