/*
 * A fragment dialog that runs a trial MemoryGame with the count and difficulty picked in
 * MemoryGameDialog. onViewCreated finds the number, action and game area views and builds the game
 * from them. It then sets the game's tries and callback, and wires the save, root, start and
 * content clicks. The callback dismisses this dialog when the game ends, and onDismiss cancels the
 * game's ticks. That means game must already exist by the time the dialog is dismissed.
 */
package app.dialog2;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rendavo.clock.R;

import app.alarm2.ActionClickListener;
import app.alarm2.AlarmClickListener;
import app.fragment.BaseDialogFragment;
import app.memorygame.MemoryGame;
import gamehost.MemoryGameHost;

public class MemoryTestDialog extends BaseDialogFragment {
    public static final String TAG = MemoryTestDialog.class.getSimpleName();

    public MemoryGame game;
    public TextView numberView;
    public TextView actionView;
    public ConstraintLayout gameArea;
    public View rootView;
    /**
     * These defaults are always overwritten by the constructor.
     */
    public int roundCount = 0;
    public int difficulty = 1;

    /**
     * The first argument is stored as roundCount and the second as difficulty.
     */
    public MemoryTestDialog(int roundCount, int difficulty) {
        this.roundCount = roundCount;
        this.difficulty = difficulty;
    }

    // Create view for dialog
    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState
    ) {
        requireDialog().getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT)
        );
        return inflater.inflate(R.layout.dialog_test_memory_game, container, false);
    }


    @Override
    public void onResume() {
        super.onResume();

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
        this.rootView = view;
        numberView = view.findViewById(R.id.txt_number);
        actionView = view.findViewById(R.id.txt_action);
        gameArea = view.findViewById(R.id.game_area);
        // The game gets the views found above, so the layout must contain txt_number, txt_action
        // and game_area.
        game = new MemoryGame(getContext(), this, view, numberView, actionView, gameArea, roundCount, difficulty);
        // The tries are set to 100 before the callback is attached.
        game.remainingTries = 100;
        game.callback = new MemoryGame.GameCallback() {
            @Override
            public void onGameOver() {
                // Dismiss this dialog once the game is over
                BaseDialogFragment dialogFragment = (MemoryTestDialog) getParentFragmentManager().findFragmentByTag(MemoryTestDialog.TAG);
                if (dialogFragment != null)
                    dialogFragment.dismiss();
            }

            // Rounds need no handling here; only the end of the game matters.
            @Override
            public void onRoundEnd() {
            }
        };

        view.findViewById(R.id.txt_save).setOnClickListener(
                new ActionClickListener(this)
        );

        view.findViewById(R.id.root).setOnClickListener(new AlarmClickListener(this));
        // Start gets a host wrapping the game, while save is handed this dialog itself.
        view.findViewById(R.id.txt_start).setOnClickListener(new ActionClickListener(new MemoryGameHost(game)));

        // Consume clicks on the content so they don't reach the root
        view.findViewById(R.id.main).setOnClickListener(TestMainClickListener.instance);
    }


    @Override
    public void onDismiss(
            final DialogInterface dialog
    ) {
        super.onDismiss(dialog);
        // Cancels the game's ticks once the dialog closes. game is assigned in onViewCreated, so
        // the view must have been created first.
        game.cancelTicks();
    }


}
