/*
 * Handles two dialog buttons with one class: mode 0 dismisses the owning settings dialog, and any
 * other mode opens a shake test dialog as a child fragment of that owner, tagged with the test
 * class's simple name.
 */
package ui.shake;

import android.view.View;

public final class DismissOrTestListener implements View.OnClickListener {
    public final int mode;
    public final ShakeSettingsDialog owner;

    public DismissOrTestListener(ShakeSettingsDialog shakeSettingsDialog, int mode) {
        this.mode = mode;
        this.owner = shakeSettingsDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.owner.dismiss();
                return;
            default: {
                ShakeSettingsDialog dialog = this.owner;
                new ShakeTestDialog().show(dialog.getChildFragmentManager(), ShakeTestDialog.class.getSimpleName());
                return;
            }
        }
    }
}
