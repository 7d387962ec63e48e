/*
 * Reads a text appearance style into fields and applies it to a TextPaint: typeface, faked bold or
 * italic, size, letter spacing, color and shadow. A fallback typeface comes from the font family
 * name or else the typeface index. A font resource, if one is named, is then loaded through
 * FontResources, with results reported through callbacks. Once loadFailed is set, loadFont reports
 * the current typeface immediately instead of loading.
 */
package app.typeface;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

import app.ads.TypefaceCallback;
import app.fonts.FontResources;
import app.styleable.Styleables;

// Centralize text appearance and font loading
public class TextAppearance {
    private static final String TAG = "TextAppearance";
    public final ColorStateList textColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public final ColorStateList shadowColor;
    public float textSize;
    public final int textStyle;
    public final int typefaceIndex;
    public final int fontId;
    public final String fontFamily;
    public final boolean hasLetterSpacing;
    public final float letterSpacing;
    public Typeface typeface;
    public boolean loadFailed = false;

    public TextAppearance(Context context, int resId) {
        TypedArray appearance = context.obtainStyledAttributes(resId, Styleables.TEXT_APPEARANCE);
        // Defaults to 0 when the style sets no size.
        textSize = appearance.getDimension(0, 0);
        textColor = AppearanceUtils.getColorStateList(context, appearance, 3);
        AppearanceUtils.getColorStateList(context, appearance, 4);
        AppearanceUtils.getColorStateList(context, appearance, 5);
        textStyle = appearance.getInt(2, 0);
        // Defaults to 1, which ensureTypeface maps to sans serif.
        typefaceIndex = appearance.getInt(1, 1);
        // Index 12 wins over index 10 when present; the chosen index supplies both the font
        // resource id and the family string.
        final int fontFamilyId = appearance.hasValue(12) ? 12 : 10;
        // 0 when the attribute is not a resource reference, which makes loadFont skip loading.
        fontId = appearance.getResourceId(fontFamilyId, 0);
        fontFamily = appearance.getString(fontFamilyId);
        appearance.getBoolean(14, false);
        shadowColor = AppearanceUtils.getColorStateList(context, appearance, 6);
        shadowDx = appearance.getFloat(7, 0);
        shadowDy = appearance.getFloat(8, 0);
        shadowRadius = appearance.getFloat(9, 0);
        // The first array is recycled before the second is obtained and must not be read
        // afterwards.
        appearance.recycle();

        appearance = context.obtainStyledAttributes(resId, Styleables.LETTER_SPACING);

        // Letter spacing is set on the paint only when the style defines it, leaving the paint's
        // own value otherwise.
        hasLetterSpacing = appearance.hasValue(0);
        letterSpacing = appearance.getFloat(0, 0);

        appearance.recycle();
    }

    /**
     * With no font id, or after loadFailed was set, the callback gets the fallback typeface
     * synchronously. Otherwise the result arrives through FontCallbackAdapter, which applies
     * textStyle to the loaded font.
     */
    public void loadFont(Context context, final TypefaceCallback callback) {
        ensureTypeface();
        if (fontId == 0) {
            loadFailed = true;
        }
        if (loadFailed) {
            callback.onLoaded(typeface, true);
            return;
        }
        try {
            final FontCallbackAdapter adapter = new FontCallbackAdapter(this, callback);
            // A restricted context reports failure through the adapter instead of loading.
            if (context.isRestricted()) {
                adapter.failAsync(-4, null);
            } else {
                FontResources.loadFont(
                        context,
                        fontId,
                        new TypedValue(),
                        Typeface.NORMAL,
                        adapter,
                        null,
                        false,
                        false
                );
            }
        } catch (Resources.NotFoundException e) {
            // Setting loadFailed here means the next call reports the fallback typeface instead of
            // retrying.
            loadFailed = true;
            callback.onFailed(1);
        } catch (Exception e) {
            Log.d(TAG, "Error loading font " + fontFamily, e);
            loadFailed = true;
            callback.onFailed(-3);
        }
    }

    /**
     * The paint gets the fallback typeface first so text can draw at once. The font load may then
     * replace it through PaintFontCallback.
     */
    public void applyTextAppearance(
            Context context,
            TextPaint textPaint,
            TypefaceCallback callback) {
        ensureTypeface();
        applyToPaint(textPaint, typeface);
        loadFont(
                context,
                new PaintFontCallback(this, textPaint, callback));
        // apply color
        final int textColor = this.textColor != null ? this.textColor.getColorForState(textPaint.drawableState, this.textColor.getDefaultColor()) : Color.BLACK;
        textPaint.setColor(textColor);
        // apply shadow
        final float shadowRadius = this.shadowRadius;
        final float shadowDx = this.shadowDx;
        final float shadowDy = this.shadowDy;
        final int shadowColor = this.shadowColor != null ? this.shadowColor.getColorForState(textPaint.drawableState, this.shadowColor.getDefaultColor()) : Color.TRANSPARENT;
        textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
    }

    /**
     * Example: no family name, typefaceIndex 2 and textStyle BOLD give Typeface.create(SERIF,
     * BOLD).
     */
    public final void ensureTypeface() {
        if (typeface == null && fontFamily != null)
            typeface = Typeface.create(fontFamily, textStyle);

        if (typeface == null) {
            switch (typefaceIndex) {
                case 1: // sans
                    typeface = Typeface.SANS_SERIF;
                    break;
                case 2: // serif
                    typeface = Typeface.SERIF;
                    break;
                case 3: // monospace
                    typeface = Typeface.MONOSPACE;
                    break;
                case 0: // normal
                default:
                    typeface = Typeface.DEFAULT;
                    break;
            }
            typeface = Typeface.create(typeface, textStyle);
        }
    }

    public void applyToPaint(TextPaint textPaint, Typeface typeface) {
        textPaint.setTypeface(typeface);

        // Only styles the typeface lacks are faked. Example: BOLD_ITALIC (3) on a bold face (1)
        // gives 3 & ~1 = 2, so italic is skewed by -0.25 and bold is not faked.
        final int typefaceStyle = textStyle & ~typeface.getStyle();
        textPaint.setFakeBoldText((typefaceStyle & Typeface.BOLD) != 0);
        textPaint.setTextSkewX((typefaceStyle & Typeface.ITALIC) != 0 ? -0.25f : 0);

        textPaint.setTextSize(textSize);
        if (hasLetterSpacing) {
            textPaint.setLetterSpacing(letterSpacing);
        }
    }
}
