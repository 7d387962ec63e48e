/*
 * Supplies accessibility details for each value view on a ClockFaceView: it chains that view's
 * traversal after the previous value view, using the index stored in its material_value_index tag,
 * and reports whether the view is selected.
 */
package clock.view;

import android.os.Build;
import android.view.View;

import com.google.android.material.timepicker.ClockFaceView;
import com.rendavo.clock.R;

public class ClockFaceAccessibilityDelegate extends o0.a_2 {

    public final ClockFaceView clockFace;

    public ClockFaceAccessibilityDelegate(ClockFaceView clockFaceView) {
        this.clockFace = clockFaceView;
    }

    @Override
    public void d(View host, p0.b_2 info) {
        a.onInitializeAccessibilityNodeInfo(host, info.a);

        // Set the traversal order of views based on their value index.
        int index = (int) host.getTag(R.id.material_value_index);
        if (index > 0) {
            View prevView = clockFace.B.get(index - 1);
            // setTraversalAfter exists only from API 22, so on older devices the default traversal
            // order stays.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                info.a.setTraversalAfter(prevView);
            }
        }

        // Populate the selection state.
        info.j(p0.b_2.c_2.a(0, 1, index, 1, false, host.isSelected()));
    }
}
