package app.dialog;

import android.view.View;

/**
 * Closes the difficulty dialog; both modes currently lead to the same dismissal.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final DifficultyDialogFragment dialog;
    public final int mode;

    public DismissClickListener(DifficultyDialogFragment dialog, int mode) {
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
                dialog.dismissInternal(false, false);
                break;
            default:
                dialog.dismissInternal(false, false);
                break;
        }
    }
}
