package app.dialog;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    /**
     * Registered on the dialog body so taps there are not treated as taps outside it.
     */
    @Override
    public final void onClick(View v) {
        // Consumes clicks on the dialog body so they don't fall through to the root view.
    }
}
