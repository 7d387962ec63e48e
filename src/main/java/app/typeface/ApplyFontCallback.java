/*
 * Unless canceled, installs a typeface into the text helper held by its target and asks the helper
 * to recalculate when the typeface changed. A failed load applies the fallback typeface given at
 * construction.
 */
package app.typeface;

import android.graphics.Typeface;

import app.ads.TypefaceCallback;
import app.texthelper.TextHelper;
import app.texthelper.TextHelperFontTarget;

/**
 * Applies a loaded typeface to the target's text helper unless this callback was canceled.
 */
public final class ApplyFontCallback extends TypefaceCallback {
    public final Typeface typeface;
    public final Target target;
    public boolean canceled;

    public ApplyFontCallback(Target target, Typeface typeface) {
        super(1);
        this.typeface = typeface;
        this.target = target;
    }

    public final void applyTypeface(Typeface param) {
        if (!canceled) {
            // The target must be a TextHelperFontTarget, or this cast throws.
            TextHelper test = ((TextHelperFontTarget) target).helper;
            if (test.fontCallback != null) {
                // Marks the helper's current callback canceled, which may be this one, so its
                // later results are ignored.
                test.fontCallback.canceled = true;
            }
            boolean newTypeface = false;
            // Reference comparison, so recalculation runs only when a different typeface object
            // arrives.
            if (test.typeface != param) {
                test.typeface = param;
                newTypeface = true;
            }
            if (newTypeface) {
                test.recalculate();
            }
        }
    }

    @Override
    public void onFailed(final int resultCode) {
        applyTypeface(typeface);
    }

    @Override
    public void onLoaded(Typeface typeface, boolean fontResolvedSynchronously) {
        applyTypeface(typeface);
    }

    public interface Target {
    }
}
