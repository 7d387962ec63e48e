/*
 * Replaces the base floating action button implementation's elevation handling with platform
 * elevation and translationZ animations on this.s. On API 21 exactly, j only refreshes the
 * drawable state, and i then sets elevation and translationZ by hand from the enabled, pressed,
 * focused and hovered flags. On later versions, j builds a StateListAnimator and installs it on
 * this.s. The methods d and o share the same two tests, the outer n flag of this.t and q(), to
 * choose the padding and whether s() runs.
 */
package app.fab;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

import java.util.ArrayList;
import java.util.List;

import shadow.ShadowDelegate;

public class FabImplApi21 extends FloatingActionButtonImpl {

  public FabImplApi21(
      FloatingActionButton view, ShadowDelegate shadowViewDelegate) {
    super(view, shadowViewDelegate);
  }

  @Override
  public void j(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {
    // API 21 gets no StateListAnimator; i applies the values on each state change instead.
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
      this.s.refreshDrawableState();
    } else {
      StateListAnimator stateListAnimator = new StateListAnimator();

      // A StateListAnimator picks the first state set that matches, so y is tried before z, A, B,
      // C and D.
      stateListAnimator.addState(
          y,
          this.createElevationAnimator(elevation, pressedTranslationZ));
      stateListAnimator.addState(
          z,
          this.createElevationAnimator(elevation, hoveredFocusedTranslationZ));
      stateListAnimator.addState(
          A,
          this.createElevationAnimator(elevation, hoveredFocusedTranslationZ));
      stateListAnimator.addState(
          B,
          this.createElevationAnimator(elevation, hoveredFocusedTranslationZ));

      AnimatorSet set = new AnimatorSet();

      List<Animator> animators = new ArrayList<>();

      // For C, elevation is set first with zero duration, then translationZ is animated over the
      // following steps.
      animators.add(
          ObjectAnimator.ofFloat(this.s, "elevation", elevation).setDuration(0));

      // On API 22 to 24 an extra 100 ms step holds translationZ at the value read when j runs
      // before it drops to 0. For example, a reading of 6 is kept for 100 ms and then animated to
      // 0.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1
          && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
        animators.add(
            ObjectAnimator.ofFloat(
                    this.s, View.TRANSLATION_Z, this.s.getTranslationZ())
                .setDuration(100));
      }
      animators.add(
          ObjectAnimator.ofFloat(this.s, View.TRANSLATION_Z, 0f).setDuration(100));

      // playSequentially runs the list in order, so the elevation snap always happens before any
      // translationZ change.
      set.playSequentially(animators.toArray(new Animator[0]));
      set.setInterpolator(x);

      stateListAnimator.addState(C, set);

      // D gets zero elevation and zero translationZ.
      stateListAnimator.addState(
          D, this.createElevationAnimator(0f, 0f));

      this.s.setStateListAnimator(stateListAnimator);
    }

    if (this.o()) {
      this.s();
    }
  }

  @Override
  public void n(ColorStateList backgroundTint) {
    // NO-OP
  }

  @Override
  public void r() {
    // NO-OP
  }

  /**
   * Builds a 0 ms elevation animator played together with a 100 ms translationZ animator, both
   * using interpolator x. j uses it for every state set except C.
   */
  public final Animator createElevationAnimator(float elevation, float translationZ) {
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet
        .play(ObjectAnimator.ofFloat(this.s, "elevation", elevation).setDuration(0))
        .with(
            ObjectAnimator.ofFloat(
                    this.s, View.TRANSLATION_Z, translationZ)
                .setDuration(100));
    animatorSet.setInterpolator(x);
    return animatorSet;
  }

  @Override
  public float c() {
    return this.s.getElevation();
  }

  @Override
  public void h() {
    this.s();
  }

  @Override
  public void g() {
    // NO-OP
  }

  /**
   * Defers to the base class when the outer n flag of this.t is set. Otherwise each side gets
   * minus half of getSizeDimension(), or all zeros when q() holds. Example: a size of 56 gives (0
   * - 56) / 2 = -28 on all four edges; 57 also gives -28 because integer division truncates toward
   * zero.
   */
  @Override
  public void d(Rect rect) {
    if (((FloatingActionButton.b_2) this.t).this$0.n) {
      super.d(rect);
    } else {
      if (!this.q()) {
        int minEdge = (0 - this.s.getSizeDimension()) / 2;
        rect.set(minEdge, minEdge, minEdge, minEdge);
      } else {
        rect.set(0, 0, 0, 0);
      }
    }
  }

  @Override
  public void i(int[] stateSet) {
    // Only API 21 sets values here; later versions rely on the StateListAnimator installed by j.
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
      if (!this.s.isEnabled()) {
        this.s.setElevation(0f);
        this.s.setTranslationZ(0f);
      } else {
        this.s.setElevation(d);
        // Pressed wins over focused or hovered, so a button that is both pressed and focused gets
        // f, not e.
        if (this.s.isPressed()) {
          this.s.setTranslationZ(this.f);
        } else if (this.s.isFocused() || this.s.isHovered()) {
          this.s.setTranslationZ(e);
        } else {
          this.s.setTranslationZ(0);
        }
      }
    }
  }

  /**
   * True when the outer n flag is set or q() is false, the same pair of tests that picks the
   * branch in d.
   */
  @Override
  public boolean o() {
    return ((FloatingActionButton.b_2) this.t).this$0.n
            || !this.q();
  }
}
