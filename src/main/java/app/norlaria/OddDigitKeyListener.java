/*
 * Click listener that passes a fixed digit, or -1 for backspace, to MathRingDialog.onKeyPressed
 * according to the index it was built with; the dialog uses it for its 3, 5, 7, 9 and backspace
 * keys.
 */
package app.norlaria;

import android.view.View;

public final class OddDigitKeyListener implements View.OnClickListener
    {
        /**
         * Index 0 is kept for backspace, unlike EvenDigitKeyListener, where 0 means the 1 key.
         */
        public final int keyIndex;
        public final MathRingDialog dialog;

        public OddDigitKeyListener(MathRingDialog mathRingDialog, int keyIndex)
        {
            this.keyIndex=keyIndex;
            // Every branch stores the same dialog; only keyIndex differs.
            switch (keyIndex)
            {
                case 0:
                    dialog = mathRingDialog;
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
                default:
                    dialog = mathRingDialog;
            }
        }

        @Override
        public final void onClick(View v)
        {
            // Mapping: 1 gives 3, 2 gives 5, 3 gives 7, and 4 or any other index gives 9; index 0
            // sends the -1 that onKeyPressed treats as deleting the last character.
            switch (this.keyIndex)
            {
                case 0:
                    // backspace
                    dialog.onKeyPressed(-1);
                    break;
                case 1:
                    dialog.onKeyPressed(3);
                    break;
                case 2:
                    dialog.onKeyPressed(5);
                    break;
                case 3:
                    dialog.onKeyPressed(7);
                    break;

                case 4:
                default:
                    dialog.onKeyPressed(9);
            }
        }
    }
