package androidx.appcompat.widget;

import android.app.Activity;
import android.content.Context;

import com.rendavo.clock.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

/**
 * The app's own text and number helpers: log lines, clock and duration texts, the stopwatch format,
 * random numbers and the status bar height.
 */
public class TimeFormatter {

    /**
     * Log text for a scheduled time, e.g. "schedule Alarm 3 2026-12-14 07:00:00".
     */
    public static String describe(String message, Calendar calendar) {
        // Locale.US keeps the digits and separators the same on every device locale.
        return message + " " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(calendar.getTime());
    }

    /**
     * A duration in milliseconds as hours and minutes, e.g. "1 hour 30 minutes"; 0 or less (-1 is
     * "not set") reads "Off".
     */
    public static String formatDuration(Context context, long millis) {
        if (millis <= 0) {
            return context.getString(R.string.off);
        }
        // Whole minutes only: leftover seconds are dropped, so 89,999 ms is 1 minute. 5,400,000 ms
        // gives 90 minutes, then 1 hour 30 minutes.
        long minutes = millis / 60000;
        long hours = minutes / 60;
        minutes = minutes % 60;
        String text = "";
        if (hours > 0) {
            text = hours + " " + context.getString(hours == 1 ? R.string.hour : R.string.hours);
        }
        // Minutes show when there are some, or when there are no hours. So 30,000 ms reads "0
        // minutes" and 3,600,000 ms reads just "1 hour".
        if (minutes > 0 || hours == 0) {
            // trim drops the leading space left when there is no hours part.
            text = (text + " " + minutes + " " + context.getString(minutes == 1 ? R.string.minute : R.string.minutes)).trim();
        }
        return text;
    }

    /**
     * Stopwatch time as "mm:ss.cc" (hundredths), with the hours in front once there are any.
     */
    public static String formatStopwatch(long millis) {
        // Example: 3,725,340 ms gives 34 hundredths, 5 s, 2 min and 1 h, so "1:02:05.34". Hours
        // are not padded.
        long hundredths = millis / 10 % 100;
        long seconds = millis / 1000 % 60;
        long minutes = millis / 60000 % 60;
        long hours = millis / 3600000;
        String text = String.format(Locale.US, "%02d:%02d.%02d", minutes, seconds, hundredths);
        return hours > 0 ? hours + ":" + text : text;
    }

    /**
     * A random whole number from min to max, both included.
     */
    public static int randomInt(int min, int max) {
        // nextInt needs a positive bound, so max must not be below min. The +1 makes max
        // reachable.
        return min + new Random().nextInt(max - min + 1);
    }

    /**
     * Status bar height in pixels, taken from the platform's own dimension resource. It is 0 when
     * that resource is not found.
     */
    public static int statusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Clock time with two digits each, e.g. "07:05".
     */
    public static String formatTime(int hour, int minute) {
        return String.format(Locale.US, "%02d:%02d", hour, minute);
    }
}
