/*
 * Ad configuration type that passes its request settings to MediationAdConfiguration unchanged and
 * keeps no fields of its own.
 */
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import adsinternal.RequestExtras;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public class e_2 extends MediationAdConfiguration {

    public e_2(Context context, String adUnitId, Bundle serverParameters,
               Bundle mediationExtras, boolean testMode, Location location,
               int gender, int taggedForChildDirectedTreatment, String adString,
               String appPackageName, RequestExtras networkExtras) {
        // The superclass takes the same order as the parameters above, with testMode placed before
        // location.
        super(context, adUnitId, serverParameters, mediationExtras, testMode, location, gender,
                taggedForChildDirectedTreatment, adString, appPackageName);
    }
}
