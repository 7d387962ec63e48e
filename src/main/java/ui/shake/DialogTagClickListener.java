package ui.shake;

import android.view.View;

// Consumes clicks on the dialog body so they do not reach the dismissing root view.
public final class DialogTagClickListener implements View.OnClickListener {
    public static final DialogTagClickListener INSTANCE = new DialogTagClickListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The body does nothing; a click handled here stops at the main view.
    }
}
