package app.dialog;

import android.view.View;

import app.fragment.BaseDialogFragment;

/**
 * Closes a settings dialog (math, memory number); both modes currently lead to the same dismissal.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final BaseDialogFragment dialog;
    public final int mode;

    public DismissClickListener(BaseDialogFragment dialog, int mode) {
        this.mode = mode;
        // Both paths store the same dialog; mode only matters to onClick.
        if (mode != 1) {
            this.dialog = dialog;
            return;
        }
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
