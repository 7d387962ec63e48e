package ringtone;

import android.content.Context;
import android.database.Cursor;
import android.media.RingtoneManager;

import java.util.ArrayList;

import app.alarm2.TaskRunnable;

/**
 * Reads the device's tones on a worker thread and hands them, with the position to mark, to the
 * dialog's list on the main thread.
 */
public class RingtoneAdapter implements Runnable {
    public final AlarmRingtoneDialog host;
    public final Context context;
    public int selectedPosition;

    public RingtoneAdapter(AlarmRingtoneDialog host, int selectedPosition) {
        this.host = host;
        // The application context is taken here on the main thread. requireContext would throw if
        // the dialog were detached before run.
        this.context = host.requireContext().getApplicationContext();
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void run() {
        RingtoneManager manager = new RingtoneManager(context);
        manager.setType(RingtoneManager.TYPE_ALL);
        Cursor cursor = manager.getCursor();
        ArrayList<RingtoneInfo> items = new ArrayList<>();
        // The first row is "none" (position -1).
        items.add(new RingtoneInfo());
        // A null cursor leaves only the "none" row.
        int count = cursor == null ? 0 : cursor.getCount();
        for (int i = 0; i < count; i++) {
            items.add(new RingtoneInfo(manager, i));
        }
        // Posting to the list's view applies the items on the main thread, where the adapter may
        // be changed.
        host.recyclerView.post(new TaskRunnable(this, items));
    }
}
