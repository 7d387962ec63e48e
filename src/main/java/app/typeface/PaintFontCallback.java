/*
 * Wraps another callback. On a load it applies the typeface, fake styles, size and letter spacing
 * to the paint through the text appearance, then passes the result on. Failures pass through
 * untouched.
 */
package app.typeface;

import android.graphics.Typeface;
import android.text.TextPaint;

import app.ads.TypefaceCallback;

/**
 * Applies a loaded typeface to the paint and forwards the result to the wrapped callback.
 */
public class PaintFontCallback extends TypefaceCallback {
    public final TextAppearance textAppearance;
    public final TextPaint paint;
    public final TypefaceCallback callback;

    public PaintFontCallback(final TextAppearance textAppearance, TextPaint paint, TypefaceCallback callback) {
        super(1);
        this.textAppearance = textAppearance;
        this.paint = paint;
        this.callback = callback;
    }

    @Override
    public void onFailed(final int resultCode) {
        callback.onFailed(resultCode);
    }

    @Override
    public void onLoaded(Typeface typeface, boolean fontResolvedSynchronously) {
        // The paint is updated before the wrapped callback runs, so that callback sees the new
        // typeface.
        textAppearance.applyToPaint(paint, typeface);
        callback.onLoaded(typeface, fontResolvedSynchronously);
    }
}
