/*
 * Resolves color lists and drawables from style attributes. When the attribute references a
 * resource, it loads that resource through ResourceLoader. If there is no resource id or the
 * loader returns null, it falls back to the attribute array's own lookup. It also classifies the
 * user's font scale.
 */
package app.typeface;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.b1_2;

import app.resources.ResourceLoader;

public class AppearanceUtils {
    /**
     * Same lookup as the TypedArray overload, read through a.b and falling back to a.c(index).
     */
    public static ColorStateList getColorStateList(Context context, b1_2 a, int index) {
        if (a.b.hasValue(index)) {
            int resourceId = a.b.getResourceId(index, 0);
            // getResourceId returns the given default 0 when the attribute holds a plain value
            // rather than a reference.
            if (resourceId != 0) {
                ColorStateList colorStateList = ResourceLoader.getColorStateList(context, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }

        return a.c(index);
    }

    public static ColorStateList getColorStateList(Context context, TypedArray a, int index) {
        if (a.hasValue(index)) {
            int n = a.getResourceId(index, 0);
            if (n != 0) {
                ColorStateList colorStateList = ResourceLoader.getColorStateList(context, n);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return a.getColorStateList(index);
    }

    public static Drawable getDrawable(Context context, TypedArray a, int index) {
        if (a.hasValue(index)) {
            int resourceId = a.getResourceId(index, 0);
            if (resourceId != 0) {
                Drawable drawable = ResourceLoader.getDrawable(context, resourceId);
                if (drawable != null) {
                    return drawable;
                }
            }
        }
        return a.getDrawable(index);
    }

    public static boolean isLargeFont(Context context) {
        // A scale of 1.3 counts as large; 1.15 does not.
        return context.getResources().getConfiguration().fontScale >= 1.3F;
    }

    public static boolean isExtraLargeFont(Context context) {
        return context.getResources().getConfiguration().fontScale >= 2.0;
    }
}
