/*
 * Handles the memory game dialog's save and background clicks. Type 0 stores the wheel's number
 * and reports it, with the dialog's difficulty, to the dialog's ValueSelectionListener. Any other
 * type dismisses the dialog.
 */
package app.dialog2;

import android.view.View;

public final class DialogSaveListener
        implements
        View.OnClickListener {
    public final int type;
    public final MemoryGameDialog dialog;


    public DialogSaveListener(
            final MemoryGameDialog dialog, final int type
    ) {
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
    public final void onClick(
            final View view
    ) {
        switch (type) {
            case 0:
                final int clickedValue = Integer.parseInt(
                        dialog.values.get(dialog.wheelPicker.getCurrentItemPosition())
                );
                dialog.selectedValue = clickedValue;
                // The listener is the one given to MemoryGameDialog's constructor and must be
                // non-null here. This branch does not dismiss the dialog itself.
                dialog.listener.onValuesSelected(
                        clickedValue, dialog.difficulty
                );
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
