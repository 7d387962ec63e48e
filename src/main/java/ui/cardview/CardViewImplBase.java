/*
 * In e, keeps a card's background state in step with its radius and padding flags, then sets the
 * shadow padding that results.
 */
package ui.cardview;

import android.content.res.ColorStateList;

public class CardViewImplBase implements CardViewImpl {

    public void setBackgroundColor(CardViewDelegate cardView, ColorStateList color) {
        getCardState(null);
        throw null;
    }

    public void e(CardViewDelegate cardView, float radius) {
        CardState bg = getCardState(cardView);
        boolean useCompatPadding = cardView.getUseCompatPadding();
        boolean preventCornerOverlap = cardView.getPreventCornerOverlap();
        // The background is refreshed only when the radius or a flag changed, so repeat calls with
        // equal values leave it alone.
        if (radius != bg.radius || bg.useCompatPadding != useCompatPadding || bg.preventCornerOverlap != preventCornerOverlap) {
            bg.radius = radius;
            bg.useCompatPadding = useCompatPadding;
            bg.preventCornerOverlap = preventCornerOverlap;
            bg.refresh(null);
        }

        if (!cardView.getUseCompatPadding()) {
            cardView.setShadowPadding(0, 0, 0, 0);
        } else {
            float radius2 = getCardState(cardView).radius;
            float elevation = getCardState(cardView).maxElevation;
            // Padding comes from the radius and max elevation, rounded up to whole pixels; the
            // vertical value goes to top and bottom, the horizontal value to left and right.
            int vOffset = (int) Math.ceil(RoundRectMath.calculateVerticalPadding(radius2, elevation, cardView.getPreventCornerOverlap()));
            int hOffset = (int) Math.ceil(RoundRectMath.calculateHorizontalPadding(radius2, elevation, cardView.getPreventCornerOverlap()));
            cardView.setShadowPadding(hOffset, vOffset, hOffset, vOffset);
        }
    }


    public float b(CardViewDelegate cardView) {
        getCardState(null);
        throw null;
    }

    public float c(CardViewDelegate cardView) {
        getCardState(null);
        throw null;
    }

    /**
     * The card's background drawable must be a CardState, or the cast throws ClassCastException.
     */
    public final CardState getCardState(CardViewDelegate cardView) {
        return (CardState) cardView.getCardBackground();
    }
}
