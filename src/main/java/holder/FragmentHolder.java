package holder;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.rendavo.clock.MainActivity;

import app.memorygame.MemoryGame;
import snooze.SnoozeAdapter;

/**
 * Holds the screen that a list, a game or a result registration reports back to; each reader casts
 * fragment to the screen it gave.
 */
public class FragmentHolder implements ActivityResultCallback<ActivityResult>, SnoozeAdapter.Listener, MemoryGame.ProgressListener {
    public final Object fragment;

    public FragmentHolder(Object fragment) {
        this.fragment = fragment;
    }

    /**
     * The overlay settings page has closed: its result goes back to MainActivity.
     */
    @Override
    public void onActivityResult(ActivityResult result) {
        ((MainActivity) fragment).onActivityResult(0, result.getResultCode(), result.getData());
    }
}
