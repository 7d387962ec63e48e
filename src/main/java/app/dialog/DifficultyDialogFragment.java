/*
 * Shows a math-challenge settings dialog where the user picks a question count on a number wheel
 * and a difficulty from 1 to 3, with a sample question for the current level. The constructor sets
 * the count and level, onViewCreated fills the wheel and wires every button, and updateDifficulty
 * refreshes the sample text and the highlighted option. The easy option's listener sets difficulty
 * to 1 and then calls updateDifficulty. Cancel and taps on the root both dismiss the dialog, while
 * taps on the dialog body are swallowed.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import app.alarm2.AlarmClickListener;
import app.alarm2.DispatchClickListener;
import app.alarm2.MoreButtonClickListener;
import app.fragment.BaseDialogFragment;
import callback.InitRunnable;
import app.common.AppHelpers;

import com.aigestudio.wheelpicker.WheelPicker;
import com.rendavo.clock.R;

import java.util.ArrayList;

public class DifficultyDialogFragment extends BaseDialogFragment {
    public static final String TAG = DifficultyDialogFragment.class.getSimpleName();
    public ArrayList<String> numbers;
    public TextView mathText;
    /**
     * Ranges over 1 (easy), 2 (medium) and 3 (hard). The constructor always overwrites the default
     * of 2.
     */
    public int difficulty = 2;
    public int questionCount;
    public WheelPicker wheelPicker;
    public OnPickListener listener;

    public interface OnPickListener {
        void onPicked(int questionCount, int difficulty);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window w = requireDialog().getWindow();
        // A transparent window background leaves only the inflated layout drawn.
        w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.dialog_math, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window w = requireDialog().getWindow();
            // The dialog spans the width and wraps its height.
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Clears all three options and then selects v, so at most one option stays highlighted. It
     * needs getView to be non-null, so it only works after the view has been created.
     */
    public final void selectOption(View v) {
        View root = getView();
        root.findViewById(R.id.txt_easy).setSelected(false);
        root.findViewById(R.id.txt_medium).setSelected(false);
        root.findViewById(R.id.txt_hard).setSelected(false);
        v.setSelected(true);
    }

    public DifficultyDialogFragment(int questionCount, int difficulty, OnPickListener listener) {
        // -1 means "not set": the count then becomes 3 and the difficulty becomes 2. Any other
        // values are kept as given, with no range check.
        this.questionCount = questionCount == -1 ? 3 : questionCount;
        if (difficulty == -1) {
            this.difficulty = 2;
        } else {
            this.difficulty = difficulty;
        }
        this.listener = listener;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        wheelPicker = v.findViewById(R.id.wheel_maths);
        mathText = v.findViewById(R.id.txt_math);
        mathText.setText("");
        numbers = new ArrayList<String>();
        // The wheel holds the strings "1" through "9".
        for (int i = 1; i < 10; i++) {
            numbers.add(String.valueOf(i));

        }
        wheelPicker.setData(numbers);
        // post defers the initializer until after the current UI-thread message, once the wheel
        // has its data.
        wheelPicker.post(new InitRunnable(this));
        // Must run after mathText is assigned above, because updateDifficulty writes to it
        // straight away.
        updateDifficulty(v);
        v.findViewById(R.id.txt_easy).setOnClickListener(new MultiClickListener(this, v));
        v.findViewById(R.id.txt_medium).setOnClickListener(new MoreButtonClickListener(this, v));
        v.findViewById(R.id.txt_hard).setOnClickListener(new DispatchClickListener(this, v));
        // DismissClickListener dismisses the dialog in both mode 0 and mode 1.
        v.findViewById(R.id.txt_cancel).setOnClickListener(new DismissClickListener(this, 0));
        v.findViewById(R.id.txt_save).setOnClickListener(new AlarmClickListener(this));
        v.findViewById(R.id.root).setOnClickListener(new DismissClickListener(this, 1));
        // Taps inside the dialog body end here, so they do not reach the root view's dismiss
        // listener.
        v.findViewById(R.id.main).setOnClickListener(NoOpClickListener.INSTANCE);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public final void updateDifficulty(View v) {
        // Only the first entry of the generated list is shown, as a sample. A difficulty outside 1
        // to 3 still updates the text but leaves the selection as it was.
        mathText.setText(AppHelpers.generateQuestion(difficulty).get(0));
        int i = difficulty;
        if (i == 1) {
            selectOption(v.findViewById(R.id.txt_easy));
        } else if (i == 2) {
            selectOption(v.findViewById(R.id.txt_medium));
        } else if (i == 3) {
            selectOption(v.findViewById(R.id.txt_hard));
        }
    }
}
