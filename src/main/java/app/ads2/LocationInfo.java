package app.ads2;

import android.location.Location;

import androidx.annotation.RecentlyNonNull;

import java.util.Date;
import java.util.Set;

/**
 * Information containing time and location.
 */
@Deprecated
public interface LocationInfo {
  /**
   * Returns whether the location is available.
   */
  boolean isAvailable();

  /**
   * Returns the {@link Location} object.
   */
  @RecentlyNonNull
  Location getLocation();

  /**
   * Returns the time and date.
   */
  @Deprecated
  @RecentlyNonNull
  Date getTimestamp();

  /**
   * Returns the priority.
   */
  @Deprecated
  int getPriority();

  /**
   * Returns whether location is opted-out.
   */
  @Deprecated
  boolean isOptedOut();

  /**
   * Returns the count.
   */
  int getCount();

  /**
   * Returns a set of tags associated with the location information.
   */
  @RecentlyNonNull
  Set<String> getTags();
}
