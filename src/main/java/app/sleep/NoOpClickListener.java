/*
 * Stateless click listener that does nothing; the one shared INSTANCE can be set on any number of
 * views.
 */
package app.sleep;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
        // The click is deliberately ignored.
    }
}
