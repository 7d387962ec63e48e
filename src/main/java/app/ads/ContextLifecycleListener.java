/*
 * Callback contract that receives the Android Context when a component starts, pauses and is
 * destroyed.
 */
package app.ads;

import android.content.Context;

public interface ContextLifecycleListener {

    void onStart(Context context);

    void onPause(Context context);

    void onDestroy(Context context);
}
