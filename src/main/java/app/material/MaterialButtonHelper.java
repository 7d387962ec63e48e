/*
 * Builds and updates a button's background from the shape, color, stroke, inset and elevation
 * values in its public fields. updateBackground wraps an InsetDrawable in a RippleDrawable and
 * sets it on the button. Inside the inset is a two-layer LayerDrawable: a stroke-only shape under
 * the filled, stroked shape. A white shape serves as the ripple mask. The getters read back into
 * that structure by layer index, so setShapeAppearance and updateStroke change only drawables
 * already built and do nothing before updateBackground runs.
 */
package app.material;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import com.google.android.material.button.MaterialButton;
import com.rendavo.clock.R;

import colors.ThemeColors;
import ripple.RippleColors;
import shape.ShapeModel;
import shape.Shapeable;
import shape.ShapedDrawable;

public class MaterialButtonHelper {

    public final MaterialButton button;
    public ShapeModel shapeAppearance;

    public int insetRight;
    public int insetBottom;
    public int insetLeft;
    public int insetTop;
    public int insetEnd;

    /**
     * When true, the stroke-only layer uses the theme's colorSurface instead of transparent.
     */
    public boolean useSurfaceColor = false;

    /**
     * Ripple mask from the latest updateBackground, tinted opaque white.
     */
    public Drawable surfaceDrawable;

    public int strokeWidth;
    public ColorStateList strokeColor;

    public int elevation;

    public boolean checkable;
    /**
     * While false, each adjustPadding call rebuilds the whole background with the new insets.
     */
    public boolean initialized = false;
    public boolean checked = false;

    public PorterDuff.Mode tintMode;

    public ColorStateList backgroundColor;

    public ColorStateList rippleColor;

    /**
     * Holds the RippleDrawable set as the button background; it stays null until updateBackground
     * runs, and until then every getter returns null.
     */
    public LayerDrawable layerDrawable;

    public MaterialButtonHelper(MaterialButton button, ShapeModel shapeAppearance) {
        this.button = button;
        this.shapeAppearance = shapeAppearance;
    }

    public void setShapeAppearance(ShapeModel shapeAppearance) {
        this.shapeAppearance = shapeAppearance;
        if (getBackgroundDrawable() != null) {
            ShapedDrawable drawable = getBackgroundDrawable();
            drawable.state.shapeModel = shapeAppearance;
            drawable.invalidateSelf();
        }
        if (getRippleDrawable() != null) {
            ShapedDrawable drawable = getRippleDrawable();
            drawable.state.shapeModel = shapeAppearance;
            drawable.invalidateSelf();
        }
        if (getMaskDrawable() != null) {
            getMaskDrawable().setShapeAppearanceModel(shapeAppearance);
        }
    }

    public Shapeable getMaskDrawable() {
        // The ripple built here has content and mask, two layers, so layer 1 is the mask; with a
        // third layer, index 2 is used. Fewer than two layers gives null.
        return layerDrawable != null && layerDrawable.getNumberOfLayers() > 1
                ? (Shapeable) (layerDrawable.getNumberOfLayers() > 2
                ? layerDrawable.getDrawable(2)
                : layerDrawable.getDrawable(1))
                : null;
    }

    public ShapedDrawable getBackgroundDrawable() {
        return getDrawable2(false);
    }

    public final ShapedDrawable getDrawable2(boolean forRippleDrawable) {
        if (layerDrawable == null || layerDrawable.getNumberOfLayers() <= 0) {
            return null;
        }
        // Layer 0 of the ripple is the InsetDrawable; inside it, layer 1 is the filled background
        // and layer 0 the stroke-only shape. The casts rely on updateBackground having built
        // exactly this nesting.
        return (ShapedDrawable) ((LayerDrawable) ((InsetDrawable) layerDrawable.getDrawable(0)).getDrawable())
                .getDrawable(!forRippleDrawable ? 1 : 0);
    }

    public final ShapedDrawable getRippleDrawable() {
        return getDrawable2(true);
    }

    /**
     * Shifts padding by the change in inset so the content keeps its place inside the drawn shape:
     * with top padding 10, old insetTop 6 and new top 8, the new top padding is 10 + 8 - 6 = 12.
     */
    public final void adjustPadding(int top, int bottom) {
        int paddingStart = button.getPaddingStart();
        int paddingTop = button.getPaddingTop();
        int paddingEnd = button.getPaddingEnd();
        int paddingBottom = button.getPaddingBottom();
        int oldInsetTop = this.insetTop;
        int oldInsetBottom = this.insetBottom;
        this.insetBottom = bottom;
        this.insetTop = top;
        // The new insets are stored first, because updateBackground reads them into the
        // InsetDrawable.
        if (!initialized) {
            updateBackground();
        }
        button.setPaddingRelative(
                paddingStart, paddingTop + top - oldInsetTop, paddingEnd, paddingBottom + bottom - oldInsetBottom
        );
    }

    public final void updateBackground() {
        MaterialButton materialButton = button;
        ShapedDrawable shapeDrawable = new ShapedDrawable(shapeAppearance);
        shapeDrawable.initElevationOverlay(button.getContext());
        shapeDrawable.setTintList(backgroundColor);
        if (tintMode != null) {
            shapeDrawable.setTintMode(tintMode);
        }
        shapeDrawable.setStroke(strokeWidth, strokeColor);
        ShapedDrawable shapeDrawable2 = new ShapedDrawable(shapeAppearance);
        // Sits under the main shape with no fill, only a solid stroke of the same width.
        shapeDrawable2.setTint(0);
        shapeDrawable2.setSolidStroke(strokeWidth, useSurfaceColor ? ThemeColors.resolveColor(button, R.attr.colorSurface) : Color.TRANSPARENT);
        ShapedDrawable shapeDrawable3 = new ShapedDrawable(shapeAppearance);
        surfaceDrawable = shapeDrawable3;
        shapeDrawable3.setTint(-1);
        ColorStateList colorStateList = RippleColors.sanitize(rippleColor);
        Drawable[] drawables = new Drawable[]{shapeDrawable2, shapeDrawable};
        LayerDrawable layerDrawable = new LayerDrawable(drawables);
        InsetDrawable insetDrawable = new InsetDrawable(layerDrawable, insetLeft, insetTop, insetRight, insetBottom);
        // This assignment is what lets the getters, here and in other methods, return drawables
        // instead of null.
        materialButton.setInternalBackground(this.layerDrawable = new RippleDrawable(colorStateList, insetDrawable, surfaceDrawable));
        ShapedDrawable drawable = getBackgroundDrawable();
        if (drawable != null) {
            // Elevation is set only after the assignment above, since getBackgroundDrawable
            // reaches the drawable through layerDrawable.
            drawable.setElevation(elevation);
        }
    }

    public final void updateStroke() {
        ShapedDrawable backgroundDrawable = getBackgroundDrawable();
        ShapedDrawable rippleDrawable = getRippleDrawable();
        // The stroke-only layer changes only when the background layer exists; with no background
        // built, neither is touched.
        if (backgroundDrawable != null) {
            backgroundDrawable.setStroke(strokeWidth, strokeColor);
            if (rippleDrawable != null) {
                rippleDrawable.setSolidStroke(strokeWidth, useSurfaceColor ? ThemeColors.resolveColor(button, R.attr.colorSurface) : Color.TRANSPARENT);
            }
        }
    }

}
