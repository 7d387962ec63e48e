package app.typeface;

import android.graphics.Typeface;

import app.ads.TypefaceCallback;
import app.fonts.FontResources;

// Forwards font loading results to the callback and records them in the text appearance
public class FontCallbackAdapter extends FontResources.Callback {
    public final TypefaceCallback callback;
    public final TextAppearance textAppearance;

    public FontCallbackAdapter(TextAppearance textAppearance, TypefaceCallback callback) {
        super();
        this.textAppearance = textAppearance;
        this.callback = callback;
    }

    @Override
    public void onFontRetrievalFailed(int reason) {
        // The failure is recorded before forwarding, so later loadFont calls skip loading and
        // answer synchronously.
        textAppearance.loadFailed = true;
        callback.onFailed(reason);
    }

    @Override
    public void onFontRetrieved(Typeface typeface) {
        // Apply the bold and italic styles from the textAppearance,
        // in case the given typeface doesn't respect the requested style.
        textAppearance.typeface = Typeface.create(typeface, textAppearance.textStyle);
        textAppearance.loadFailed = true;
        // Reports the styled typeface, not the raw one, and always marks the result as
        // asynchronous.
        callback.onLoaded(textAppearance.typeface, false);
    }
}
