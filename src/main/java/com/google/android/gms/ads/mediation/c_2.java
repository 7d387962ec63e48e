/*
 * Ad configuration type whose constructor takes the request context, ad unit ID, server and
 * mediation bundles, test flag, location, gender, child-directed tag, ad string, banner size and
 * package name. It adds no state of its own.
 */
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import androidx.annotation.RecentlyNonNull;

import ads.BannerSize;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public class c_2 extends MediationAdConfiguration {

    public c_2(@RecentlyNonNull Context context,
               @RecentlyNonNull String adUnitId,
               @RecentlyNonNull Bundle serverParameters,
               @RecentlyNonNull Bundle mediationExtras,
               boolean isTesting,
               Location location,
               int gender,
               int taggedForChildDirectedTreatment,
               @RecentlyNonNull String adString,
               BannerSize adSize,
               @RecentlyNonNull String appPackageName) {
        // Arguments go to MediationAdConfiguration in its order: test flag, then location, gender,
        // child-directed tag, ad string and finally the package name.
        super(context, adUnitId, serverParameters, mediationExtras, isTesting, location, gender,
                taggedForChildDirectedTreatment, adString, appPackageName);
    }
}
