/*
 * Gives static typed access to the preferences held in preferencesFuture, which must be assigned
 * before any call. Both methods block on the future until it completes. getPref chooses the getter
 * from the default's runtime type, and putPref chooses the setter from the value's type.
 */
package app.memorygame;

import android.content.SharedPreferences;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class PrefsStore {
    public final static PrefsLoader loader = new PrefsLoader();
    public static Future<SharedPreferences> preferencesFuture;

    /**
     * getPref(key, 0) reads an int and getPref(key, 0L) reads a long; a stored value of another
     * type makes SharedPreferences throw ClassCastException. A null or unsupported default is
     * returned as is, and the default is also returned when the wait fails.
     */
    public static Object getPref(String key, Object defValue) {
        try {
            SharedPreferences prefs = preferencesFuture.get();
            if (defValue instanceof String) return prefs.getString(key, (String) defValue);
            else if (defValue instanceof Integer) return prefs.getInt(key, (Integer) defValue);
            else if (defValue instanceof Float) return prefs.getFloat(key, (Float) defValue);
            else if (defValue instanceof Boolean) return prefs.getBoolean(key, (Boolean) defValue);
            else if (defValue instanceof Long) return prefs.getLong(key, (Long) defValue);
            return defValue;
        } catch (InterruptedException | ExecutionException e) {
            return defValue;
        }
    }


    public static void putPref(String key, Object value) {
        try {
            SharedPreferences.Editor editor = preferencesFuture.get().edit();
            // A null value writes nothing, while an unsupported type still reaches apply with an
            // empty edit.
            if (value == null) {
                return;
            } else if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            }
            editor.apply();
        } catch (InterruptedException | ExecutionException e) {

        }
    }
}
