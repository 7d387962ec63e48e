package holder;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.rendavo.clock.MainActivity;

import app.memorygame.MemoryGame;
import snooze.SnoozeAdapter;

/**
 * Holds the screen that a list, a game or a result registration reports back to; each reader casts
 * screen to the type it gave.
 */
public class FragmentHolder implements ActivityResultCallback<ActivityResult>, SnoozeAdapter.Listener, MemoryGame.ProgressListener {
    /**
     * Each reader casts this to the type it passed; any other type throws ClassCastException.
     */
    public final Object screen;

    public FragmentHolder(Object screen) {
        this.screen = screen;
    }

    /**
     * The overlay settings page has closed: its result goes back to MainActivity.
     */
    @Override
    public void onActivityResult(ActivityResult result) {
        ((MainActivity) screen).onActivityResult(0, result.getResultCode(), result.getData());
    }
}
