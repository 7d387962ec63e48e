/*
 * Animator listener tied to one BottomAppBar: each animation start increments the bar's W field,
 * and each end calls BottomAppBar.w on the bar and then clears its R field.
 */
package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BottomAppBarAnimListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;

    public BottomAppBarAnimListener(BottomAppBar bottomappbar) {
        bar = bottomappbar;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        BottomAppBar.w(bar);
        bar.R = null;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        bar.W++;
    }
}
