/*
 * Dialog for the memory-number mission settings: a wheel picks how many numbers (1 to 9), and
 * three buttons pick the difficulty level. The wheel is filled in onViewCreated, and a posted
 * InitRunnable moves it to the stored count only after layout. updateDifficulty marks the button
 * of the current level. Cancel and a tap on the root close the dialog through
 * DismissClickListener, and save goes through ActionClickListener with this dialog.
 */
package memorynumber;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aigestudio.wheelpicker.WheelPicker;
import com.rendavo.clock.R;

import java.util.ArrayList;

import app.alarm2.ActionClickListener;
import app.alarm2.DispatchClickListener;
import app.alarm2.MoreButtonClickListener;
import app.dialog.DismissClickListener;
import app.dialog.MultiClickListener;
import app.dialog.NoOpClickListener;
import app.fragment.BaseDialogFragment;
import callback.InitRunnable;

/**
 * Memory-number settings: how many numbers to type back (1 to 9) and their length (easy 4, medium
 * 6, hard 8 digits). Save reports both to the callback.
 */
public class MemoryNumberChallengeFragment extends BaseDialogFragment {
    public static final String TAG = MemoryNumberChallengeFragment.class.getSimpleName();

    public interface MemoryNumberChallengeCallback {
        void onNumberSelected(int count, int level);
    }

    public ArrayList<String> numbers;
    public WheelPicker picker;
    public int selectedNumber;
    /**
     * Defaults to medium; the constructor always overwrites it.
     */
    public int difficulty = 2;
    public MemoryNumberChallengeCallback callback;

    public MemoryNumberChallengeFragment(int value, int level, MemoryNumberChallengeCallback callback) {
        // -1 means unset: 3 numbers at medium length.
        this.selectedNumber = value == -1 ? 3 : value;
        this.difficulty = level == -1 ? 2 : level;
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.dialog_memory_number, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            // Stretches the dialog to the screen width while its height follows the content.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        picker = view.findViewById(R.id.wheel_numbers);
        numbers = new ArrayList<>();
        for (int i = 1; i < 10; i++) {
            numbers.add(String.valueOf(i));
        }
        picker.setData(numbers);
        // Positioning must wait for layout, so it is posted. InitRunnable looks up the index of
        // the count's text; for example, a count of 3 gives index 2.
        picker.post(new InitRunnable(this));
        // Marks the initial level before any button is tapped.
        updateDifficulty(view);
        view.findViewById(R.id.txt_easy).setOnClickListener(new MultiClickListener(this, view));
        view.findViewById(R.id.txt_medium).setOnClickListener(new MoreButtonClickListener(this, view));
        view.findViewById(R.id.txt_hard).setOnClickListener(new DispatchClickListener(this, view));
        view.findViewById(R.id.txt_cancel).setOnClickListener(new DismissClickListener(this, 0));
        view.findViewById(R.id.txt_save).setOnClickListener(new ActionClickListener(this));
        view.findViewById(R.id.root).setOnClickListener(new DismissClickListener(this, 1));
        // Giving the card a listener makes it clickable, so taps inside it are consumed there and
        // never reach the root's close handler.
        view.findViewById(R.id.main).setOnClickListener(NoOpClickListener.INSTANCE);
    }

    /**
     * Marks the button of the current level (1 easy, 2 medium, 3 hard) and only that one.
     */
    public final void updateDifficulty(View view) {
        // A level outside 1 to 3 leaves all three buttons unmarked.
        view.findViewById(R.id.txt_easy).setSelected(difficulty == 1);
        view.findViewById(R.id.txt_medium).setSelected(difficulty == 2);
        view.findViewById(R.id.txt_hard).setSelected(difficulty == 3);
    }
}
