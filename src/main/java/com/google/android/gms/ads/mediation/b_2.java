/*
 * Generic interface over an ad type and an ad-callback type, whose single method g takes a
 * non-null LoadError.
 */
package com.google.android.gms.ads.mediation;

import androidx.annotation.RecentlyNonNull;

import ads.LoadError;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public interface b_2<MediationAdT, MediationAdCallbackT> {
    void g(@RecentlyNonNull LoadError error);
}
