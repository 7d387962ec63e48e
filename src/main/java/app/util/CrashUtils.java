package app.util;

import android.content.Context;
import android.util.Log;

import androidx.annotation.RecentlyNonNull;

import java.util.Objects;

public final class CrashUtils {

    /**
     * Checks that both arguments are non-null; nothing is recorded.
     * @param context A valid {@link Context}.
     * @param tr The {@link Throwable} that would be recorded.
     * @return always {@code false}.
     */
    public static boolean addExceptionToDropBox(@RecentlyNonNull Context context,
                                                @RecentlyNonNull Throwable tr) {
        // The catch only logs; it cannot fire for a null argument, because NullPointerException is
        // itself an Exception and is caught.
        try {
            Objects.requireNonNull(context, "null reference");
            Objects.requireNonNull(tr, "null reference");
            // Returns false whether or not the checks pass, so callers cannot tell success from
            // failure.
            return false;
        } catch (Exception e) {
            Log.e("CrashUtils", "Error adding exception to DropBox!", e);
        }
        return false;
    }
}
