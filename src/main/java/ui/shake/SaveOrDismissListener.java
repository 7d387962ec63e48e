package ui.shake;

import android.view.View;

/**
 * Mode 0 stores the picker's current value on the owner and notifies its listener without
 * dismissing; any other mode dismisses the owner.
 */
public final class SaveOrDismissListener implements View.OnClickListener {
    public final int mode;
    public final ShakeSettingsDialog owner;

    public SaveOrDismissListener(ShakeSettingsDialog shakeSettingsDialog, int mode) {
        this.mode = mode;
        this.owner = shakeSettingsDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.mode != 0) {
            this.owner.dismiss();
        } else {
            ShakeSettingsDialog shakeSettingsDialog = this.owner;
            // The picker index selects a string from the owner's list, for example index 3 gives
            // "20" and so 20.
            shakeSettingsDialog.selectedValue = Integer.parseInt(shakeSettingsDialog.values.get(shakeSettingsDialog.wheelPicker.getCurrentItemPosition()));
            shakeSettingsDialog.listener.onValueSelected(shakeSettingsDialog.selectedValue);
        }
    }
}
