package app.ads.debug;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.google.android.gms.ads.internal.util.g_2;
import com.google.android.gms.internal.ads.z_2;

import services.ServiceRegistry;

/**
 * Checks mobile network availability based on {@link TelephonyManager#isDataEnabled()}.
 */
@TargetApi(Build.VERSION_CODES.O)
public class MobileDataChecker extends NetworkProbe {

    /**
     * Check mobile data activity status
     *
     * @param context - App Context
     * @param telephonyManager - The telephony service
     *
     * @return - mobile data status based on activity status
     */
    @Override
    public final z_2 getMobileDataState(Context context, TelephonyManager telephonyManager) {
        // Stays false unless the permission check and the data-enabled check both pass, so a
        // missing permission reads the same as data being off.
        final z_2 networkStatus = z_2.ENUM_FALSE;
        g_2 utils = ServiceRegistry.INSTANCE.utils;

        // The permission is checked first so isDataEnabled is only called once
        // ACCESS_NETWORK_STATE is held.
        if (g_2.d(context, "android.permission.ACCESS_NETWORK_STATE")
                && telephonyManager.isDataEnabled()) {
            return z_2.ENUM_TRUE;
        }
        return networkStatus;
    }
}
