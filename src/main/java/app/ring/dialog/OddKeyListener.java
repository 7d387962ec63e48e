/*
 * Click handler for the keypad's other buttons, forwarding to MemoryNumberDialog.pressKey: index 0
 * sends -1, which pressKey treats as backspace, and 1, 2, 3 and any other index send 3, 5, 7 and
 * 9.
 */
package app.ring.dialog;

import android.view.View;

public final class OddKeyListener implements View.OnClickListener {
  public final MemoryNumberDialog owner;
  public final int keyIndex;

  public OddKeyListener(MemoryNumberDialog owner, int keyIndex) {
    this.owner = owner;
    this.keyIndex = keyIndex;
  }

  @Override
  public final void onClick(View v) {
    switch (keyIndex) {
      case 0:
        // backspace
        owner.pressKey(-1);
        break;
      case 1:
        owner.pressKey(3);
        break;
      case 2:
        owner.pressKey(5);
        break;
      case 3:
        owner.pressKey(7);
        break;
      default:
        owner.pressKey(9);
        break;
    }
  }
}
