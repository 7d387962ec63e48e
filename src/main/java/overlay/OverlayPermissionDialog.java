package overlay;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.rendavo.clock.R;

import app.fragment.BaseDialogFragment;
import main.OverlayDialogCallback;

/**
 * Explains why the app asks to draw over other apps: the ring screen must open while another app
 * is in front. A required request offers no "later" and cannot be cancelled.
 */
public class OverlayPermissionDialog extends BaseDialogFragment {
    public boolean required;
    public OverlayDialogCallback callback;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The callback receives the Allow click, so it must be a DialogInterface.OnClickListener.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.overlay_permission_title)
                .setMessage(R.string.overlay_permission_message)
                .setPositiveButton(R.string.allow, callback);
        // A required request gets no Later button. A null listener on Later only closes the
        // dialog.
        if (!required) {
            builder.setNegativeButton(R.string.later, null);
        }
        return builder.create();
    }
}
