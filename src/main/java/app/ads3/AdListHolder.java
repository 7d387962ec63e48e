/*
 * Holds a list of ad items; the constructor stores that list as given and keeps none of its other
 * arguments.
 */
package app.ads3;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.internal.ads.n0_2;

import ads.AdSize;

import java.util.List;

public class AdListHolder {
    public final List<n0_2> items;

    public AdListHolder(@RecentlyNonNull Context context, @RecentlyNonNull List<n0_2> items, @RecentlyNonNull Bundle bundle, AdSize adSize) {
        this.items = items;
    }
}
