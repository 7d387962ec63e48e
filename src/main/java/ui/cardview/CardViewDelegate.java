/*
 * Callbacks a card view gives its implementation: the background drawable, the padding flags and a
 * way to set shadow padding.
 */
package ui.cardview;

import android.graphics.drawable.Drawable;

public interface CardViewDelegate {
    Drawable getCardBackground();

    boolean getUseCompatPadding();

    boolean getPreventCornerOverlap();

    void setShadowPadding(int left, int top, int right, int bottom);
}
