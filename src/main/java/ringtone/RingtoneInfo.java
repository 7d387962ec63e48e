package ringtone;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

public class RingtoneInfo {
    public Ringtone ringtone;
    public Uri uri;
    public int position;

    public RingtoneInfo() {
        position = AlarmRingtoneDialog.NO_RINGTONE;
    }

    public RingtoneInfo(RingtoneManager manager, int position) {
        this.position = position;
        this.ringtone = manager.getRingtone(position);
        // uri stays null if the lookup throws; ringtone and position are still set.
        try {
            this.uri = manager.getRingtoneUri(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty string stands for the instance made by the no-argument constructor (position -1)
     * and for one whose uri lookup failed.
     */
    public String getUriString() {
        if (position == AlarmRingtoneDialog.NO_RINGTONE || uri == null) {
            return "";
        } else {
            return this.uri.toString();
        }
    }
}
