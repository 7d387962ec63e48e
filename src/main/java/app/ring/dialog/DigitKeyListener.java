/*
 * Click handler for keypad buttons that sends one fixed digit to MemoryNumberDialog.pressKey,
 * chosen by the index given at construction: indexes 0 to 4 send 1, 2, 4, 6 and 8, and any other
 * index sends 0.
 */
package app.ring.dialog;

import android.view.View;

public final class DigitKeyListener implements View.OnClickListener {
  public final MemoryNumberDialog owner;
  public final int keyIndex;

  public DigitKeyListener(MemoryNumberDialog owner, int keyIndex) {
    this.owner = owner;
    this.keyIndex = keyIndex;
  }

  @Override
  public final void onClick(View v) {
    switch (keyIndex) {
      case 0:
        owner.pressKey(1);
        break;
      case 1:
        owner.pressKey(2);
        break;
      case 2:
        owner.pressKey(4);
        break;
      case 3:
        owner.pressKey(6);
        break;
      case 4:
        owner.pressKey(8);
        break;
      default:
        owner.pressKey(0);
        break;
    }
  }
}
