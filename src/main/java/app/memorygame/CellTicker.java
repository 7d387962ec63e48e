/*
 * Drives the memory game's once-a-second countdown. Each run lowers the game's secondsLeft, acts
 * on the current phase, and reposts itself on the game's handler one second later. A phase ends
 * when its counter drops below zero: memorize moves to tap (10 seconds), tap moves to the
 * right/wrong reveal (1 second), and the reveal moves to the next round or to game over. It reads
 * and writes MemoryGame's public fields directly, sharing that state with the cell click handling.
 */
package app.memorygame;

import android.view.View;

import game.GameActivity;
import app.common.AppHelpers;
import holder.FragmentHolder;

import com.rendavo.clock.R;

import java.util.Locale;

public class CellTicker implements Runnable {

    public final MemoryGame game;

    public CellTicker(MemoryGame game) {
        this.game = game;
    }

    @Override
    public void run() {
        // The counter drops before the switch, so a phase set to N shows N-1 down to 0 before it
        // ends. For memorize, nextRound shows 3, the ticks show 2, 1 and 0, and the fourth tick
        // switches phase.
        game.secondsLeft--;
        switch (game.phase) {
            case MemoryGame.PHASE_MEMORIZE:
                if (game.secondsLeft < 0) {
                    AppHelpers.deselectViews(game.cellIds, game.rootView);
                    game.phase = MemoryGame.PHASE_TAP;
                    game.secondsLeft = 10;
                    game.statusText.setText(String.format(Locale.US, "%s (%d)", game.context.getString(R.string.select_highlighted_cell), game.secondsLeft));
                } else {
                    game.statusText.setText(String.format(Locale.US, "%s (%d)", game.context.getString(R.string.memorize), game.secondsLeft));
                }
                break;
            case MemoryGame.PHASE_TAP:
                if (game.secondsLeft < 0) {
                    game.phase = MemoryGame.PHASE_RIGHT_WRONG;
                    game.secondsLeft = 1;
                    game.statusText.setText("");
                    // Mark shown cells as hit or missed, then wrongly tapped cells as misses
                    for (int i = 0; i < game.shownCellIds.size(); i++) {
                        // answeredIds stores ids as decimal strings, so the int id is converted
                        // before contains; an Integer would never equal a String element.
                        String id = String.valueOf(game.shownCellIds.get(i));
                        View view = game.rootView.findViewById(game.shownCellIds.get(i));
                        if (game.answeredIds.contains(id)) {
                            view.setActivated(false);
                            view.setSelected(true);
                        } else {
                            view.setActivated(true);
                            view.setSelected(false);
                        }
                        view.startAnimation(AppHelpers.getFadeAnimation());
                    }
                    for (int i = 0; i < game.answeredIds.size(); i++) {
                        int viewID = Integer.parseInt(game.answeredIds.get(i));
                        if (!game.shownCellIds.contains(viewID)) {
                            View view = game.rootView.findViewById(viewID);
                            view.setActivated(true);
                            view.setSelected(false);
                            view.startAnimation(AppHelpers.getFadeAnimation());
                        }
                    }

                    // Reaching here means the tap time ran out. Stepping stepIndex back makes the
                    // next nextRound call replay the same round number, and one try is spent.
                    game.stepIndex--;
                    game.remainingTries--;

                    // The listener must be a FragmentHolder whose screen is a GameActivity, or the
                    // casts throw; the bar is set to the tries left.
                    if (game.progressListener != null) {
                        ((GameActivity) ((FragmentHolder) game.progressListener).screen).progressBar.setProgress(game.remainingTries);
                    }
                } else {
                    game.statusText.setText(String.format(Locale.US, "%s (%d)", game.context.getString(R.string.select_highlighted_cell), game.secondsLeft));
                }
                break;

            case MemoryGame.PHASE_RIGHT_WRONG:
                game.statusText.setText("");
                if (game.secondsLeft < 0) {
                    // Returning here skips the repost at the end of run, so no tick follows game
                    // over.
                    if (game.remainingTries <= 0) {
                        game.callback.onGameOver();
                        game.cancelTicks();
                        return;
                    }
                    game.nextRound();
                    // After the last round nextRound has reported the end and cancelled the ticks,
                    // so none is queued again.
                    if (game.stepIndex > game.roundCount) {
                        return;
                    }
                }

        }
        game.handler.postDelayed(this, 1000);
    }
}
