/*
 * Runs a grid memory game. The constructor inflates one of three grid layouts by difficulty,
 * collects the cell ids, gives each cell a click listener, and creates the handler and a
 * CellTicker. start posts the first tick and calls nextRound. Each round picks distinct random
 * cells, marks them selected and enters a 3-second memorize phase. The ticker and the listeners
 * share state through the public fields, and cancelTicks stops further ticks.
 */
package app.memorygame;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.alarm2.AlarmClickListener;

import com.rendavo.clock.R;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

import app.common.AppHelpers;

public class MemoryGame {
    public static final int PHASE_MEMORIZE = 0;
    public static final int PHASE_TAP = 1;
    public static final int PHASE_RIGHT_WRONG = 2;
    public Context context;
    public Fragment fragmentHost;
    public TextView roundText;
    public TextView statusText;
    public View rootView;
    public ConstraintLayout gridContainer;

    public int roundCount = 0;
    public int difficulty = 1;
    public int remainingTries = 3;
    /**
     * -1 means not started. nextRound sets PHASE_MEMORIZE, and start relies on that change to
     * ignore repeat calls.
     */
    public int phase = -1;
    /**
     * One-based number of the round in play after nextRound; it passes roundCount by one once the
     * game ends.
     */
    public int stepIndex = 0;
    public int secondsLeft;
    public ArrayList<Integer> cellIds;
    public GameCallback callback;
    public ProgressListener progressListener;
    public Handler handler;
    public ArrayList<Integer> shownCellIds;
    public Runnable tickTask;

    /**
     * Cell ids stored as decimal strings, which CellTicker compares against shownCellIds;
     * nextRound clears it each round.
     */
    public ArrayList<String> answeredIds = new ArrayList<>();

    public MemoryGame(Context context, Fragment fragmentHost, View root, TextView roundText, TextView statusText, ConstraintLayout gridContainer, int roundCount, int difficulty) {
        this.context = context;
        this.fragmentHost = fragmentHost;
        this.rootView = root;
        this.roundText = roundText;
        this.statusText = statusText;
        this.gridContainer = gridContainer;
        this.roundCount = roundCount;
        this.difficulty = difficulty;

        LayoutInflater layoutInflater = fragmentHost.getLayoutInflater();
        int layoutId;
        switch (difficulty) {
            case 2:
                layoutId = R.layout.layout_memory_cell_2;
                break;
            case 3:
                layoutId = R.layout.layout_memory_cell_3;
                break;
            case 1:
            default:
                layoutId = R.layout.layout_memory_cell_1;
                break;
        }

        // The layout is inflated without a parent and then added with MATCH_PARENT params, so the
        // grid fills gridContainer.
        View view = layoutInflater.inflate(layoutId, null);
        gridContainer.addView(view, new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));

        // Cells are looked up on rootView, so gridContainer must lie inside root for findViewById
        // to find them.
        this.cellIds = computeCellIds(this.difficulty);
        // The no-argument Handler binds to the current thread's Looper, so construction must
        // happen on a thread that has one, such as the main thread.
        handler = new Handler();

        for (int i = 0; i < cellIds.size(); i++) {
            rootView.findViewById(cellIds.get(i)).setOnClickListener(new AlarmClickListener(this));
        }

        tickTask = new CellTicker(this);
    }

    /**
     * Starts the first round; the start button calls it once the player is ready.
     */
    public final void start() {
        // Started already: a second press changes nothing.
        if (phase != -1) {
            return;
        }
        // nextRound runs synchronously right after this, so phase is already PHASE_MEMORIZE when
        // this first tick fires a second later.
        this.handler.postDelayed(tickTask, 1000);
        nextRound();
    }

    /**
     * Difficulty 1 yields 16 ids, 2 yields 25 and 3 yields 36; any other value yields an empty
     * list.
     */
    private static ArrayList<Integer> computeCellIds(int difficulty) {
        ArrayList<Integer> cellIds = new ArrayList<>();
        // Each harder level adds its cells in front of the smaller grid's cells
        switch (difficulty) {
            case 3:
                cellIds.add(R.id.view_26);
                cellIds.add(R.id.view_27);
                cellIds.add(R.id.view_28);
                cellIds.add(R.id.view_29);
                cellIds.add(R.id.view_30);
                cellIds.add(R.id.view_31);
                cellIds.add(R.id.view_32);
                cellIds.add(R.id.view_33);
                cellIds.add(R.id.view_34);
                cellIds.add(R.id.view_35);
                cellIds.add(R.id.view_36);
                // falls through
            case 2:
                cellIds.add(R.id.view_17);
                cellIds.add(R.id.view_18);
                cellIds.add(R.id.view_19);
                cellIds.add(R.id.view_20);
                cellIds.add(R.id.view_21);
                cellIds.add(R.id.view_22);
                cellIds.add(R.id.view_23);
                cellIds.add(R.id.view_24);
                cellIds.add(R.id.view_25);
                // falls through
            case 1:
                cellIds.add(R.id.view_1);
                cellIds.add(R.id.view_2);
                cellIds.add(R.id.view_3);
                cellIds.add(R.id.view_4);
                cellIds.add(R.id.view_5);
                cellIds.add(R.id.view_6);
                cellIds.add(R.id.view_7);
                cellIds.add(R.id.view_8);
                cellIds.add(R.id.view_9);
                cellIds.add(R.id.view_10);
                cellIds.add(R.id.view_11);
                cellIds.add(R.id.view_12);
                cellIds.add(R.id.view_13);
                cellIds.add(R.id.view_14);
                cellIds.add(R.id.view_15);
                cellIds.add(R.id.view_16);
                break;
            default:
                break;
        }

        return cellIds;
    }

    /**
     * Each call advances one round. With roundCount 5, calls one to five play rounds 1/5 to 5/5,
     * and the sixth calls onRoundEnd and stops the ticks, so callback must be set by then.
     */
    public final void nextRound() {
        stepIndex++;
        if (stepIndex > roundCount) {
            callback.onRoundEnd();
            cancelTicks();
            return;
        }
        roundText.setText(String.format(Locale.US, "%d/%d", stepIndex, roundCount));
        ArrayList<Integer> ids = cellIds;

        int cellCount;

        switch (difficulty) {
            case 2:
                cellCount = 5;
                break;
            case 3:
                cellCount = 6;
                break;
            case 1:
            default:
                cellCount = 4;
                break;
        }

        ArrayList<Integer> shownIds = new ArrayList<>();
        // Repeats are rejected until cellCount distinct cells are picked, which needs at least
        // that many ids; the smallest grid has 16 ids for 4 picks.
        while (cellCount > 0) {
            Random random = new Random();
            Integer id = ids.get(random.nextInt(ids.size()));
            if (!shownIds.contains(id)) {
                shownIds.add(id);
                cellCount--;
            }
        }

        shownCellIds = shownIds;
        AppHelpers.deselectViews(this.cellIds, rootView);
        for (int i = 0; i < shownCellIds.size(); i++) {
            rootView.findViewById(shownCellIds.get(i)).setSelected(true);
        }
        phase = PHASE_MEMORIZE;
        secondsLeft = 3;
        statusText.setText(String.format(Locale.US, "%s (%d)", context.getString(R.string.memorize), secondsLeft));
        // Clearing here keeps taps from the previous round from counting against the new picks.
        answeredIds.clear();
    }

    /**
     * nextRound calls onRoundEnd after the last round, and CellTicker calls onGameOver when tries
     * reach zero; neither call site checks for null.
     */
    public interface GameCallback {
        void onRoundEnd();

        void onGameOver();
    }

    /**
     * Has no methods; CellTicker only tests it for null and casts it.
     */
    public interface ProgressListener {
    }

    /**
     * Removes only queued ticks. A tick that is already running still reposts unless it returns
     * first, which is why CellTicker returns right after each cancel. Exceptions are ignored.
     */
    public void cancelTicks() {
        try {
            if (handler != null)
                handler.removeCallbacks(tickTask);
        } catch (Exception ignored) {
        }
    }
}
