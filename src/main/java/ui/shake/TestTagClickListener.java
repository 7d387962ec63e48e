package ui.shake;

import android.view.View;

// Consumes clicks on the dialog body so they do not reach the root view's listener.
public final class TestTagClickListener implements View.OnClickListener {
    public static final TestTagClickListener INSTANCE = new TestTagClickListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The body does nothing; a click handled here stops at the main view.
    }
}
