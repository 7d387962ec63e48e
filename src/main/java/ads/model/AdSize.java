/*
 * Holds a fixed set of ad sizes, each wrapping a width and height pair, and compares and hashes
 * instances by that wrapped size alone.
 */
package ads.model;

import androidx.annotation.RecentlyNonNull;

import g2.e_2;

@Deprecated
public final class AdSize {

    @RecentlyNonNull
    public static final AdSize ADAPTIVE_BANNER = new AdSize(-1, -2, "mb");

    @RecentlyNonNull
    public static final AdSize BANNER = new AdSize(320, 50, "mb");

    @RecentlyNonNull
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250, "as");

    @RecentlyNonNull
    public static final AdSize FULL_BANNER = new AdSize(468, 60, "as");

    @RecentlyNonNull
    public static final AdSize LEADERBOARD = new AdSize(728, 90, "as");

    @RecentlyNonNull
    public static final AdSize WIDE_SKYSCRAPER = new AdSize(160, 600, "as");

    public final e_2 size;

    /**
     * The third argument is never stored, so two sizes with equal width and height but different
     * strings compare equal.
     */
    public AdSize(int width, int height, String adSize) {
        this.size = new e_2(width, height);
    }

    public AdSize(@RecentlyNonNull e_2 size) {
        this.size = size;
    }

    @Override
    public final boolean equals(@RecentlyNonNull Object o) {
        // Null or non-AdSize arguments give false. Otherwise the wrapped size's equals decides,
        // which keeps equals consistent with hashCode.
        if (!(o instanceof AdSize)) {
            return false;
        }

        AdSize other = (AdSize) o;
        return this.size.equals(other.size);
    }

    @Override
    public final int hashCode() {
        return this.size.hashCode();
    }

    @Override
    @RecentlyNonNull
    public final String toString() {
        return size.c;
    }
}
