/*
 * Holds three parallel arrays, all empty from its constructor, compared by content.
 */
package app.ads;

import android.net.Uri;

import java.util.Arrays;

public final class PlaybackData {
  public final int[] ids;
  public final Uri[] uris;
  public final long[] times;

  public PlaybackData() {
    this.ids = new int[0];
    this.uris = new Uri[0];
    this.times = new long[0];
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (other == null || PlaybackData.class != other.getClass()) {
      return false;
    }

    PlaybackData o = (PlaybackData) other;
    return Arrays.equals(uris, o.uris)
      && Arrays.equals(ids, o.ids)
      && Arrays.equals(times, o.times);
  }

  /**
   * Mixes the same three arrays equals compares, so equal objects hash alike. With all arrays
   * empty each Arrays.hashCode is 1: (1 - 31) * 31 = -930, then (1 - 930) * 31 = -28799, plus 1
   * gives -28798.
   */
  @Override
  public final int hashCode() {
    int hash = (Arrays.hashCode(uris) - 31) * 31;
    hash = (Arrays.hashCode(ids) + hash) * 31;
    return Arrays.hashCode(times) + hash;
  }
}
