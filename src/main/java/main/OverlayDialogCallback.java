package main;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.rendavo.clock.MainActivity;

/**
 * The overlay prompt was confirmed: opens the system's "display over other apps" page for this
 * app; the result comes back through the activity's launcher.
 */
public final class OverlayDialogCallback implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public OverlayDialogCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The package URI opens this app's entry rather than the full app list. The result comes
        // back through the launcher's callback.
        activity.launcher.launch(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName())));
    }
}
