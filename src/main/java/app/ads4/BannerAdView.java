/*
 * Measures and positions one ad view inside this group: measurement uses the first child's own
 * size when that child exists and is not gone, and otherwise uses the size from getAdSize,
 * converted through AdSize's b and a methods for the context. Layout then centers that same child
 * inside the group's bounds. Only child index 0 is ever measured or laid out; any other children
 * get neither.
 */
package app.ads4;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import com.google.android.gms.internal.ads.l0_2;

import ads.AdListener;
import ads.AdSize;

public final class BannerAdView extends ViewGroup {
    @RecentlyNonNull
    public AdListener getAdListener() {
        throw null;
    }
    @RecentlyNullable
    public AdSize getAdSize() {
        throw null;
    }
    @RecentlyNonNull
    public String getAdUnitId() {
        throw null;
    }
    public void setAdListener(@RecentlyNonNull AdListener adListener) {
        throw null;
    }
    public void setAdSize(@RecentlyNonNull AdSize adSize) {
        throw null;
    }
    public void setAdUnitId(@RecentlyNonNull String adUnitId) {
        throw null;
    }
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View childAt = getChildAt(0);
        // Visibility 8 is View.GONE. A gone or absent child gets no layout call at all.
        if (childAt != null && childAt.getVisibility() != 8) {
            int measuredWidth = childAt.getMeasuredWidth();
            int measuredHeight = childAt.getMeasuredHeight();
            // Child coordinates are relative to this group, so the offset comes from the group's
            // size rather than from left and top. For example, a group 400 wide with a 320 wide
            // child gives (400 - 320) / 2 = 40; an odd gap such as 41 rounds down to 20.
            int childLeft = ((right - left) - measuredWidth) / 2;
            int childTop = ((bottom - top) - measuredHeight) / 2;
            childAt.layout(childLeft, childTop, measuredWidth + childLeft, measuredHeight + childTop);
        }
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        View childAt = getChildAt(0);
        int measuredHeight;
        // With no visible child, the group still asks for the ad size's dimensions, so its space
        // is set before any child is shown.
        if (childAt == null || childAt.getVisibility() == 8) {
            AdSize adSize;
            try {
                adSize = getAdSize();
            } catch (NullPointerException e) {
                // A NullPointerException from getAdSize is logged and treated like a missing size,
                // which measures the content as 0 by 0.
                l0_2.o("Unable to retrieve ad size.", e);
                adSize = null;
            }
            if (adSize != null) {
                Context context = getContext();
                width = adSize.b(context);
                measuredHeight = adSize.a(context);
            } else {
                measuredHeight = 0;
            }
        } else {
            measureChild(childAt, widthMeasureSpec, heightMeasureSpec);
            width = childAt.getMeasuredWidth();
            measuredHeight = childAt.getMeasuredHeight();
        }
        // Each side first takes the larger of the content size and the suggested minimum, then
        // resolveSize fits it to the parent's spec. For example, a content width of 320 against an
        // AT_MOST 300 spec gives 300; against an EXACTLY spec the spec size always wins.
        setMeasuredDimension(View.resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec), View.resolveSize(Math.max(measuredHeight, getSuggestedMinimumHeight()), heightMeasureSpec));
    }
    protected BannerAdView() {
        super(null);
    }
}
