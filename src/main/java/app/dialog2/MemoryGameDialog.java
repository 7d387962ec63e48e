/*
 * A fragment dialog for picking a memory game's count and difficulty. The count is 1 to 9 on a
 * wheel, and difficulty is 1, 2 or 3, shown by the easy, medium and hard buttons. onViewCreated
 * fills the wheel, highlights the stored difficulty and attaches click listeners to the difficulty
 * buttons, cancel, save, test, root and content. The listeners read and write the public fields
 * wheelPicker, values, selectedValue and difficulty directly, so onViewCreated must have run
 * before any click. Save reports through ValueSelectionListener, and test opens a
 * MemoryTestDialog.
 */
package app.dialog2;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rendavo.clock.R;

import callback.InitRunnable;

import app.alarm2.DispatchClickListener;
import app.alarm2.MoreButtonClickListener;
import app.dialog.MultiClickListener;
import app.fragment.BaseDialogFragment;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;

public class MemoryGameDialog extends BaseDialogFragment {
    public static final String TAG = MemoryGameDialog.class.getSimpleName();

    public WheelPicker wheelPicker;
    public int selectedValue;
    public int difficulty = 2;
    public ArrayList<String> values;
    public ValueSelectionListener listener;


    public MemoryGameDialog(int value, int difficulty, ValueSelectionListener listener) {
        // -1 means unset. For example, arguments (-1, -1, l) give count 3 at difficulty 2.
        this.selectedValue = value == -1 ? 3 : value;
        this.difficulty = difficulty == -1 ? 2 : difficulty;
        this.listener = listener;
    }


    // Create view for dialog
    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState
    ) {
        // A transparent window background leaves only the inflated layout visible.
        requireDialog().getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT)
        );
        return inflater.inflate(R.layout.dialog_memory_game, container, false);
    }


    @Override
    public void onResume() {
        super.onResume();

        // getDialog returns null when the fragment is not shown as a dialog. Otherwise the window
        // is stretched to full width on every resume.
        if (getDialog() != null) {
            getDialog().getWindow().setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
        }
    }


    // Listen to view created for dialog
    @Override
    public void onViewCreated(
            final View view,
            final Bundle savedInstanceState
    ) {
        wheelPicker = view.findViewById(R.id.wheel_maths);
        values = new ArrayList<>();

        // Populate values 1 to 9 for wheel picker
        for (int i = 1; i < 10; i++) values.add(String.valueOf(i));

        // Set wheel picker values
        wheelPicker.setData(values);

        // Posting defers InitRunnable to a later pass of the UI thread, after this method returns.
        wheelPicker.post(new InitRunnable(this));

        // selectDifficulty looks up views through getView, which already returns this view by the
        // time onViewCreated runs.
        restoreSelection(view);

        final View easyButton = view.findViewById(R.id.txt_easy);
        final View mediumButton = view.findViewById(R.id.txt_medium);
        final View hardButton = view.findViewById(R.id.txt_hard);

        easyButton.setOnClickListener(new MultiClickListener(this, view));
        mediumButton.setOnClickListener(new MoreButtonClickListener(this, view));
        hardButton.setOnClickListener(new DispatchClickListener(this, view));

        // Cancel dialog
        view.findViewById(R.id.txt_cancel).setOnClickListener(
                new DialogButtonListener(this, 0)
        );

        // Save dialog
        view.findViewById(R.id.txt_save).setOnClickListener(
                new DialogSaveListener(this, 0)
        );

        // Type 1 sends the click down DialogButtonListener's test branch.
        view.findViewById(R.id.txt_test).setOnClickListener(new DialogButtonListener(this, 1));

        // Type 1 makes a click on the root dismiss the dialog.
        view.findViewById(R.id.root).setOnClickListener(new DialogSaveListener(this, 1));

        // Consume clicks on the content so they don't reach the root, which dismisses the dialog
        view.findViewById(R.id.main).setOnClickListener(MainClickListener.instance);
    }


    @Override
    public void onDismiss(
            final DialogInterface dialog
    ) {
        super.onDismiss(dialog);
    }


    public final void restoreSelection(
            final View view
    ) {

        // Maps difficulty to its button. Any value outside 1 to 3 returns early, leaving no button
        // highlighted.
        int difficultyId;
        switch (difficulty) {
            case 1:
                difficultyId = R.id.txt_easy;
                break;
            case 2:
                difficultyId = R.id.txt_medium;
                break;
            case 3:
                difficultyId = R.id.txt_hard;
                break;
            default:
                return;
        }

        final View clickedView = view.findViewById(difficultyId);
        selectDifficulty(clickedView);
    }


    /**
     * Works like a radio group: it clears all three difficulty buttons, then selects clickedView.
     * clickedView must be non-null, and the fragment's view must exist.
     */
    public final void selectDifficulty(View clickedView
    ) {
        final View v = getView();
        v.findViewById(R.id.txt_easy).setSelected(false);
        v.findViewById(R.id.txt_medium).setSelected(false);
        v.findViewById(R.id.txt_hard).setSelected(false);
        clickedView.setSelected(true);
    }

    /**
     * Receives the chosen count and difficulty when save is pressed.
     */
    public interface ValueSelectionListener {
        void onValuesSelected(int value, int difficulty);
    }
}
