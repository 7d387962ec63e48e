/*
 * Opens a named SharedPreferences file in private mode through a Callable, which hands the result
 * to an optional listener and returns it; the loader itself holds a single-thread executor.
 */
package app.memorygame;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class PrefsLoader {
    public final Executor executor = Executors.newSingleThreadExecutor();


    public static class PrefsLoadTask implements Callable<Object> {
        public final Context context;
        public final String prefsName;
        public final PrefsLoadListener listener;

        public PrefsLoadTask(Context context, String prefsName, PrefsLoadListener listener) {
            this.context = context;
            this.prefsName = prefsName;
            this.listener = listener;
        }

        @Override
        public Object call() {
            SharedPreferences prefs = context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
            // A null listener is allowed; the preferences are still returned as the call's result.
            if (listener != null) {
                listener.onPrefsLoaded(prefs);
            }
            return prefs;
        }
    }

    public interface PrefsLoadListener {
        void onPrefsLoaded(SharedPreferences preferences);
    }
}
