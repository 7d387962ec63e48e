/*
 * Supplies fragment state to the SavedStateRegistry. saveState calls markState again until it
 * returns false, moving fragments to CREATED. It then sends ON_STOP to the fragment's lifecycle
 * and stores the fragment manager's saved state in a Bundle.
 */
package app.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.Lifecycle;
import androidx.savedstate.SavedStateRegistry;

public class FragmentSavedStateProvider implements SavedStateRegistry.SavedStateProvider {
    public final BaseFragment fragment;

    public FragmentSavedStateProvider(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Bundle saveState() {
        Bundle outState = new Bundle();
        BaseFragment current = fragment;
        while (BaseFragment.markState(current.getSupportFragmentManager(), Lifecycle.State.CREATED)) {
            // Repeat until nothing is left to mark
        }
        fragment.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        final Parcelable p = fragment.fragmentController.host.fragmentManager.saveAllState();
        // When saveAllState returns null, the Bundle is returned empty.
        if (p != null) {
            outState.putParcelable("android:support:fragments", p);
        }
        return outState;
    }
}
