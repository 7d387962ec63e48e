/*
 * Interface for any object that can hand out a VideoControl instance.
 */
package app.ads2;

import ads.VideoControl;

public interface VideoControllerProvider
{
	VideoControl getVideoController();
}
