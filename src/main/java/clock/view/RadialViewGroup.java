package clock.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.rendavo.clock.R;

import h4.g_2;
import h4.i_2;

import java.util.WeakHashMap;

import o0.o_2;
import o0.s_2;

/**
 * A Layout for which views are arranged in a circle. The host should set the center of the circle
 * by setting a view with an id of {@code R.id.circle_center}.
 */
public class RadialViewGroup extends ConstraintLayout {

    /**
     * The circular background drawable. setBackgroundColor tints this drawable.
     */
    public h4.f_2 x;

    /**
     * Relayout task. It is posted at most once at a time because each post first removes any
     * pending copy.
     */
    public final Runnable v;

    /**
     * Arc radius in pixels, used for every child in k(). It is 0 when the attribute is absent,
     * which would put every child on the center.
     */
    public int w;

    public RadialViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadialViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.material_radial_view_group, this);

        // Sets up the circular drawable background.
        h4.f_2 backgroundDrawable = new h4.f_2();
        this.x = backgroundDrawable;
        g_2 cornerSizeBottomRight = new g_2(0.5f);
        i_2 currentModel = backgroundDrawable.e.a;
        i_2.b_2 builder = new i_2.b_2(currentModel);
        builder.e = cornerSizeBottomRight;
        builder.f = cornerSizeBottomRight;
        builder.g = cornerSizeBottomRight;
        builder.h = cornerSizeBottomRight;
        i_2 shapeAppearanceModel = builder.a();
        backgroundDrawable.e.a = shapeAppearanceModel;
        backgroundDrawable.invalidateSelf();
        this.x.p(ColorStateList.valueOf(Color.WHITE));
        WeakHashMap<View, s_2> map = o_2.a;
        RadialViewGroup.this.setBackground(x);

        TypedArray attributes =
                context.obtainStyledAttributes(attrs, k3.a_2.v, defStyleAttr, 0);
        w = attributes.getDimensionPixelSize(0, 0);

        v =
                new Runnable() {
                    @Override
                    public void run() {
                        k();
                    }
                };
        attributes.recycle();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        k();
    }

    @Override
    public void onViewRemoved(View view) {
        super.onViewRemoved(view);

        // Trigger update to the constraint set in a post-runnable at the end of the UI thread queue.
        Handler handler = getHandler();
        // A detached view has no handler, so nothing is posted while detached.
        if (handler != null) {
            // Removing before posting collapses a burst of add and remove calls into a single
            // relayout.
            handler.removeCallbacks(v);
            handler.post(v);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Always guarantee that there is an ID so that we can layout the child views in a circle.
        if (child.getId() == View.NO_ID) {
            WeakHashMap<View, s_2> map = o_2.a;
            child.setId(View.generateViewId());
        }
        // Trigger update to the constraint set in a post-runnable at the end of the UI thread queue.
        Handler handler = getHandler();
        if (handler != null) {
            handler.removeCallbacks(v);
            handler.post(v);
        }
    }

    /**
     * Force the child views to be laid out as a circle rather than from the pass of the
     * ConstraintLayout.
     */
    public void k() {
        int childCount = getChildCount();
        // Count the views that are "skipped" for alignment, plus the center view.
        int alignedChildCount = 1;
        for (int i = 0; i < childCount; i++) {
            if ("skip".equals(getChildAt(i).getTag())) {
                alignedChildCount++;
            }
        }
        // Create a constraint set from the actual constraint layout
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.b(this);
        // For each view, set the appropriate angle, constraint target, and arc radius.
        float currentAngle = 0f;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Skip the target view or any views with a tag of "skip". Because they are not included
            // in the overall alignment
            if ((child.getId() == R.id.circle_center) || ("skip".equals(child.getTag()))) {
                continue;
            }
            int id = child.getId();
            float targetAngle = currentAngle;

            int arcRadius = w;

            // Children with no existing constraints get a fresh entry, so the lookup on the next
            // line never returns null.
            if (!constraintSet.c_4.containsKey(id)) {
                constraintSet.c_4.put(id, new ConstraintSet.a_2());
            }
            ConstraintSet.b_3 layoutParams = constraintSet.c_4.get(id).d;
            layoutParams.x = R.id.circle_center;
            layoutParams.y = arcRadius;
            layoutParams.z = targetAngle;

            // This line is reached only for placed views, so the divisor is at least 1 whenever it
            // runs.
            currentAngle += (360.0f / (float) (childCount - alignedChildCount));
        }

        constraintSet.a(this, true);
        // Forces the layout with the new constraint set.
        setConstraintSet(null);
        requestLayout();
    }

    // Sets the background color for the circular shaped radial view group.
    @Override
    public void setBackgroundColor(int color) {
        // Overridden so the color tints the circular drawable. The inherited version would replace
        // the background with a plain rectangle.
        x.p(ColorStateList.valueOf(color));
    }
}
