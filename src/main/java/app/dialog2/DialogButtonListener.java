/*
 * Handles the memory game dialog's cancel and test buttons. Type 0 closes the dialog. Any other
 * type reads the wheel's current number into the dialog, then opens a MemoryTestDialog with that
 * number and the dialog's difficulty.
 */
package app.dialog2;

import android.view.View;

public final class DialogButtonListener implements View.OnClickListener {
    public final int type;
    public final MemoryGameDialog dialog;

    public DialogButtonListener(final MemoryGameDialog dialog, final int type) {
        this.type = type;
        switch (type) {
            case 0:
                this.dialog = dialog;
                break;
            default:
                this.dialog = dialog;
                break;
        }
    }

    @Override
    public final void onClick(final View view) {
        switch (type) {
            case 0:
                dialog.dismiss();
                break;

            default:
                // The wheel list holds the strings "1" to "9" filled in onViewCreated, so wheel
                // position 4 parses to 5 and selectedValue becomes 5.
                dialog.selectedValue = Integer.parseInt(dialog.values.get(dialog.wheelPicker.getCurrentItemPosition()));
                // The selected count becomes the test game's round count, at this dialog's difficulty.
                final MemoryTestDialog memoryTestDialog = new MemoryTestDialog(
                        dialog.selectedValue,
                        dialog.difficulty
                );
                // Showing through the child fragment manager nests the test dialog under this
                // dialog. The tag used here equals MemoryTestDialog.TAG, which the test dialog
                // relies on to find itself.
                memoryTestDialog.show(dialog.getChildFragmentManager(), MemoryTestDialog.class.getSimpleName());
                break;
        }
    }
}
