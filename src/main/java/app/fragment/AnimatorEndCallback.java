/*
 * Adapts an Animator to AnimationControl.EndListener. endAnimator calls Animator.end, which jumps
 * the held animator to its end values.
 */
package app.fragment;

import android.animation.Animator;

public class AnimatorEndCallback implements anim.AnimationControl.EndListener {
    public final Animator animator;

    public AnimatorEndCallback(androidx.fragment.app.c_2 owner, Animator animator) {
        this.animator = animator;
    }

    @Override
    public void endAnimator() {
        animator.end();
    }
}
