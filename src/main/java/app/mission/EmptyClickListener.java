package app.mission;

import android.view.View;

// Consumes clicks so they do not reach the views behind it.
public final class EmptyClickListener implements View.OnClickListener {
   public static final EmptyClickListener NO_OP = new EmptyClickListener();

   @Override
   public final void onClick(View v) {
   }
}
