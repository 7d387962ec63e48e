/*
 * Abstract access to a view hierarchy: a readiness check plus view lookup by id.
 */
package app.fragment;

import android.view.View;

public abstract class ViewHost {

    public abstract boolean isViewReady();

    public abstract View findViewById(int id);
}
