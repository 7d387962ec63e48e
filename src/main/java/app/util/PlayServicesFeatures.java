package app.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.RecentlyNonNull;

public final class PlayServicesFeatures {

    public static Boolean cachedServicesUpdater;
    public static Boolean cachedCnFeature;
    public static Boolean cachedFeatureA;
    public static Boolean cachedFeatureD;

    /**
     * Returns whether both the services updater and the "cn.google.services" features are
     * present on the current device. The result is cached after the first call.
     */
    public static boolean hasServicesUpdater(final @RecentlyNonNull Context context) {
        // The cache is a plain static with no locking, so two threads may both compute it; both
        // write the same answer.
        if (cachedServicesUpdater == null) {
            PackageManager pm = context.getPackageManager();
            // Both features must be present; the second is only queried when the first is true.
            cachedServicesUpdater = pm.hasSystemFeature("com.google.android.feature.services_updater")
                    && pm.hasSystemFeature("cn.google.services");
        }

        return cachedServicesUpdater;
    }

    /**
     * Returns whether the "cn.google" feature is enabled on the current device.
     */
    @TargetApi(21)
    public static boolean hasCnFeature(@RecentlyNonNull Context context) {
        // Computed once per process; a null field means not yet asked, so assigning null resets
        // the cache.
        if (cachedCnFeature == null) {
            cachedCnFeature = Boolean.valueOf(context.getPackageManager()
                    .hasSystemFeature("cn.google"));
        }

        return cachedCnFeature.booleanValue();
    }

}
