/*
 * Animator listener tied to one BottomAppBar that increments the bar's W field when an animation
 * starts and, when it ends, calls BottomAppBar.w on the bar and clears its S field.
 */
package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BottomAppBarHideListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;

    public BottomAppBarHideListener(BottomAppBar bottomappbar) {
        bar = bottomappbar;
    }

    @Override  // android.animation.Animator$AnimatorListener
    public void onAnimationEnd(Animator animator) {
        BottomAppBar.w(bar);
        bar.S = null;
    }

    @Override  // android.animation.Animator$AnimatorListener
    public void onAnimationStart(Animator animator) {
        ++bar.W;
    }
}
