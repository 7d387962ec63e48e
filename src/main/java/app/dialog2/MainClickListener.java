/*
 * A shared click handler that does nothing, so content clicks stop there instead of reaching the
 * root.
 */
package app.dialog2;

import android.view.View;

public final class MainClickListener
        implements
        View.OnClickListener {
    public static final MainClickListener instance = new MainClickListener();


    @Override
    public final void onClick(
            final View view
    ) {
    }
}
