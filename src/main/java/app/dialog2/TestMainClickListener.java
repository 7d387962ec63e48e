/*
 * A shared click handler that does nothing, so clicks on the test dialog's content stop before its
 * root.
 */
package app.dialog2;

import android.view.View;

public final class TestMainClickListener implements View.OnClickListener {

    public static final TestMainClickListener instance = new TestMainClickListener();

    @Override
    public final void onClick(
            final View view
    ) {
    }
}
