/*
 * Hosts the memory game in a full-screen dialog while the alarm rings. The game's onRoundEnd
 * callback dismisses the alarm on the ring activity. Its onGameOver callback closes this dialog,
 * restarts the alarm effects and posts the timeout again. The progress bar starts full at the
 * game's try count, and FragmentHolder is registered as the game's progress listener.
 */
package game;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.rendavo.clock.R;
import com.rendavo.clock.ring_activity.RingActivity;

import app.alarm2.ActionClickListener;
import app.fragment.BaseDialogFragment;
import app.memorygame.MemoryGame;
import gamehost.MemoryGameHost;
import holder.FragmentHolder;
import ring.RingActivityHost;

/**
 * The memory game as a ring-time mission, full screen: passing every round ends the alarm; using up
 * the tries (the progress bar) rings again and re-arms the timeout.
 */
public class GameActivity extends BaseDialogFragment {
    public static final String TAG = GameActivity.class.getSimpleName();

    public int rounds;
    public int level;
    public RingActivityHost callback;
    public MemoryGame game;
    public ProgressBar progressBar;

    public GameActivity(int rounds, int level, RingActivityHost callback) {
        this.rounds = rounds;
        this.level = level;
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.dialog_ring_memory_game, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // This runs in onStart, once the dialog window exists; getDialog may be null when the
            // fragment is not shown as a dialog.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        progressBar = view.findViewById(R.id.progress_bar);
        game = new MemoryGame(getContext(), this, view, view.findViewById(R.id.txt_number), view.findViewById(R.id.txt_action),
                view.findViewById(R.id.game_area), rounds, level);
        // Max and progress both start at the remaining tries, so with 3 tries the bar reads 3 of 3
        // before any try is used.
        progressBar.setMax(game.remainingTries);
        progressBar.setProgress(game.remainingTries);
        game.progressListener = new FragmentHolder(this);
        game.callback = new MemoryGame.GameCallback() {
            @Override
            public void onRoundEnd() {
                callback.activity.dismissAlarm();
            }

            @Override
            public void onGameOver() {
                RingActivity activity = callback.activity;
                // A finishing activity is not brought back to ringing; otherwise the effects and
                // the timeout would restart on a closing screen.
                if (!activity.isFinishing()) {
                    dismiss();
                    activity.startAlarmEffects();
                    // Reposts the ring screen's timeout task with a delay of 45000 ms, the same 45
                    // seconds the ring screen uses.
                    activity.handler.postDelayed(activity.timeoutTask, 45000L);
                }
            }
        };
        view.findViewById(R.id.txt_start).setOnClickListener(new ActionClickListener(new MemoryGameHost(game)));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // game is set only in onViewCreated, so a dialog dismissed before then has no game to
        // stop. Otherwise its ticks are cancelled so they end with the dialog.
        if (game != null) {
            game.cancelTicks();
        }
    }
}
