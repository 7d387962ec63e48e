/*
 * Click listener that forwards one fixed digit to MathRingDialog.onKeyPressed, chosen by the index
 * given at construction; the dialog attaches one to each of its 1, 2, 4, 6, 8 and 0 keys.
 */
package app.norlaria;

import android.view.View;

/**
 * Handles the 1, 2, 4, 6, 8 and 0 keys of the math dialog; keyIndex selects the digit.
 */
public final class EvenDigitKeyListener implements View.OnClickListener
{
    /**
     * Fixed at construction; values outside 0 to 5 are accepted and behave like 5.
     */
    public final int keyIndex;
    public final MathRingDialog dialog;

    public EvenDigitKeyListener(MathRingDialog mathRingDialog, int keyIndex)
    {
        this.keyIndex=keyIndex;
        // Every branch stores the same dialog; only keyIndex differs.
        switch (keyIndex)
        {
            case 0:
                this.dialog = mathRingDialog;
                break;
            case 1:
                dialog = mathRingDialog;
                break;
            case 2:
                dialog = mathRingDialog;
                break;
            case 3:
                dialog = mathRingDialog;
                break;
            case 4:
                dialog = mathRingDialog;
                break;

            case 5:
            default:
                dialog = mathRingDialog;
        }
    }

    @Override
    public final void onClick(View v)
    {
        // Mapping: 0 gives 1, 1 gives 2, 2 gives 4, 3 gives 6, 4 gives 8, and 5 or any other
        // index, negatives included, gives 0, so an out-of-range index never throws here.
        switch (this.keyIndex)
        {
            case 0:
                dialog.onKeyPressed(1);
                break;
            case 1:
                dialog.onKeyPressed(2);
                break;
            case 2:
                dialog.onKeyPressed(4);
                break;
            case 3:
                dialog.onKeyPressed(6);
                break;
            case 4:
                dialog.onKeyPressed(8);
                break;

            case 5:
            default:
                dialog.onKeyPressed(0);
        }
    }
}
