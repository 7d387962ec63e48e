package com.rendavo.clock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import androidx.lifecycle.ViewModelProvider;

import com.rendavo.clock.model.alarm.AlarmDatabase;
import com.rendavo.clock.model.sleep_time.SleepDatabase;
import com.rendavo.clock.model.timer.TimerDatabase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;

import app.memorygame.PrefsStore;

/**
 * Test helpers: start an activity as the launcher does, let the main looper and the database
 * threads settle, save a window as PNG and list the texts shown.
 */
public final class Screens {

    /**
     * Starts the activity that the manifest's launcher intent resolves to (App runs first).
     */
    public static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(intent, 0);
        // Only the first activity that resolves is started.
        Class<? extends Activity> cls = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and visible.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * Runs the main looper until the database threads have delivered their results.
     */
    public static void settle() {
        // This gives about 15 × 20 ms = 300 ms for background threads to post to the main looper.
        // A result posted later is missed.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // A last idle runs whatever the final sleep let in.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clears the app's singletons and database files (databases, preferences), which outlive a test
     * in Robolectric.
     */
    public static void reset() throws ReflectiveOperationException {
        // Each database is closed before its reference is cleared, so the file can be deleted
        // below and the next getInstance opens a new one.
        if (AlarmDatabase.INSTANCE != null) {
            AlarmDatabase.INSTANCE.close();
            AlarmDatabase.INSTANCE = null;
        }
        if (SleepDatabase.INSTANCE != null) {
            SleepDatabase.INSTANCE.close();
            SleepDatabase.INSTANCE = null;
        }
        if (TimerDatabase.INSTANCE != null) {
            TimerDatabase.INSTANCE.close();
            TimerDatabase.INSTANCE = null;
        }
        PrefsStore.preferencesFuture = null;
        // The view-model factory is a process-wide singleton holding the first test's Application.
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        // The files are deleted only after the instances above are closed.
        for (String name : new String[]{"alarm_database", "sleep_database", "timer_database"}) {
            RuntimeEnvironment.getApplication().deleteDatabase(name);
        }
    }

    public static File save(View root, String name) throws IOException {
        // createBitmap rejects a width or height of 0, which a view that has not been laid out
        // reports.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and a file of the same name is
        // overwritten.
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * The texts of the visible text views, one per line, in layout order.
     */
    public static String texts(View view) {
        StringBuilder builder = new StringBuilder();
        collect(view, builder);
        return builder.toString();
    }

    private static void collect(View view, StringBuilder builder) {
        // An INVISIBLE or GONE view hides its whole subtree, so no children are visited.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped so that no blank lines appear. Subclasses such as buttons count
        // as text views.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            builder.append(((TextView) view).getText()).append('\n');
        }
        // Depth-first, with a parent's text before its children's.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), builder);
            }
        }
    }
}
