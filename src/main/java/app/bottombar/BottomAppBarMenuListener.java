/*
 * Animator listener that acts only if its animation was not cancelled. On end it takes a nonzero
 * a0 value from the bar, resets a0 to 0, clears the bar's menu and passes the value to n. It then
 * builds a MenuRunnable from the bar, menu view, index and animate flag, posting it to the menu
 * view when a0 was nonzero and running it at once otherwise.
 */
package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BottomAppBarMenuListener extends AnimatorListenerAdapter {
    public boolean cancelled;
    public final boolean animate;

    public final BottomAppBar bar;
    public final ActionMenuView menuView;
    public final int targetIndex;

    public BottomAppBarMenuListener(BottomAppBar bottomappbar, ActionMenuView actionmenuview, int i, boolean flag) {
        bar = bottomappbar;
        menuView = actionmenuview;
        targetIndex = i;
        animate = flag;
    }

    @Override  // android.animation.Animator$AnimatorListener
    public void onAnimationCancel(Animator animator) {
        // Android still calls onAnimationEnd after a cancel, and this flag, never reset, makes
        // that call do nothing.
        cancelled = true;
    }

    @Override  // android.animation.Animator$AnimatorListener
    public void onAnimationEnd(Animator animator) {
        if(!cancelled) {
            boolean flag;
            int i = bar.a0;
            if(i != 0) {
                flag = true;
            }
            else {
                flag = false;
            }

            if (i != 0) {
                // Zeroing a0 first means a later end callback will not repeat the menu clear and
                // the n call.
                bar.a0 = 0;
                bar.getMenu().clear();
                bar.n(i);
            }

            // When the menu was replaced, wait for the new layout before running
            MenuRunnable menuRunnable = new MenuRunnable(
                    bar, menuView, targetIndex, animate);
            if(flag) {
                menuView.post(menuRunnable);
                return;
            }

            menuRunnable.run();
        }
    }
}
