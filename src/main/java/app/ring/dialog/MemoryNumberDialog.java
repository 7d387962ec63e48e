/*
 * Runs a full-screen memory challenge: a random number is shown, hidden after a delay, and must be
 * typed back on an on-screen keypad whose listeners call pressKey. Each correct answer calls
 * nextQuestion, which counts down the remaining questions and, after the last, dismisses the alarm
 * through the callback's activity. A Handler task repeating every 30 ms hides the number, shows a
 * masked hint and drains a progress bar. If a question's time runs out, the task closes the dialog
 * and restarts the alarm effects instead. The callback must be a RingActivityHost.
 */
package app.ring.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import app.common.AppHelpers;
import app.fragment.BaseDialogFragment;

import com.rendavo.clock.R;
import com.rendavo.clock.ring_activity.RingActivity;

import ring.RingActivityHost;

import java.util.Date;
import java.util.Locale;

public class MemoryNumberDialog extends BaseDialogFragment {

  public static final String TAG = MemoryNumberDialog.class.getSimpleName();
  public final int totalCount;
  /**
   * Questions still to ask after the current one; it reaches -1 once the last one is answered.
   */
  public int remaining;
  public int difficulty;
  public Callback callback;
  public TextView questionView;
  public TextView inputView;
  public TextView countView;
  public SeekBar progressBar;
  public String answer;
  public String input;
  public long questionStartTime;
  /**
   * Per-question limits in ms, counted from questionStartTime; onViewCreated adds difficulty-based
   * extra time to both.
   */
  public int timeoutMs;
  public int hintDelayMs;
  public Handler handler;
  public Runnable progressTask;

  public MemoryNumberDialog(int questionCount, int difficulty, Callback callback) {
    this.questionStartTime = new Date().getTime();
    this.timeoutMs = 10000;
    this.hintDelayMs = 2000;
    this.totalCount = questionCount;
    // nextQuestion decrements before it asks, so the first prompt shows the count as
    // 1/questionCount.
    remaining = questionCount;
    this.difficulty = difficulty;
    this.callback = callback;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    return inflater.inflate(R.layout.dialog_ring_memory_number, container, false);
  }

  @Override
  public void onStart() {
    super.onStart();
    Dialog dialog = getDialog();
    if (dialog != null) {
      //noinspection ConstantConditions
      dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    progressBar = view.findViewById(R.id.seekbar);
    progressBar.setEnabled(false);
    progressBar.setPadding(0, 0, 0, 0);
    questionView = view.findViewById(R.id.txt_math);
    inputView = view.findViewById(R.id.edt_math);
    countView = view.findViewById(R.id.txt_math_count);

    nextQuestion();

    view.findViewById(R.id.txt_1).setOnClickListener(new DigitKeyListener(this, 0));
    view.findViewById(R.id.txt_2).setOnClickListener(new DigitKeyListener(this, 1));
    view.findViewById(R.id.txt_3).setOnClickListener(new OddKeyListener(this, 1));
    view.findViewById(R.id.txt_4).setOnClickListener(new DigitKeyListener(this, 2));
    view.findViewById(R.id.txt_5).setOnClickListener(new OddKeyListener(this, 2));
    view.findViewById(R.id.txt_6).setOnClickListener(new DigitKeyListener(this, 3));
    view.findViewById(R.id.txt_7).setOnClickListener(new OddKeyListener(this, 3));
    view.findViewById(R.id.txt_8).setOnClickListener(new DigitKeyListener(this, 4));
    view.findViewById(R.id.txt_9).setOnClickListener(new OddKeyListener(this, 4));
    view.findViewById(R.id.txt_0).setOnClickListener(new DigitKeyListener(this, 5));
    view.findViewById(R.id.img_backspace).setOnClickListener(new OddKeyListener(this, 0));

    // Example: difficulty 2 gives a 13000 ms timeout and a 4000 ms window before the number hides
    // and keys start to count.
    timeoutMs += difficulty * 1500;
    hintDelayMs += difficulty * 1000;
    handler = new Handler();
    handler.postDelayed(progressTask = new Runnable() {
      @Override
      public void run() {
        // questionStartTime is reset only when a question is shown. Both delays count from that
        // moment, and key presses do not extend them.
        long delta = new Date().getTime() - questionStartTime;
        if (delta > hintDelayMs) {
          questionView.setVisibility(View.INVISIBLE);
          String hint = "";
          switch (difficulty) {
            case 1:
              hint = "****";
              break;
            case 2:
              hint = "******";
              break;
            case 3:
              hint = "********";
              break;
            default:
          }
          inputView.setHint(hint);
        } else {
          questionView.setVisibility(View.VISIBLE);
          inputView.setHint("");
        }
        // Past the timeout the task returns without reposting, so the countdown stops for good.
        if (delta > timeoutMs) {
          // time ran out: close this dialog and let the alarm ring again
          RingActivityHost ringCallback = (RingActivityHost) callback;
          // Nothing is dismissed or restarted while the activity is already finishing.
          if (!ringCallback.activity.isFinishing()) {
            BaseDialogFragment dialogFragment = (MemoryNumberDialog) ringCallback.activity.getSupportFragmentManager().findFragmentByTag(TAG);
            if (dialogFragment != null) {
              dialogFragment.dismiss();
            }
            ringCallback.activity.startAlarmEffects();
            RingActivity activity = ringCallback.activity;
            activity.handler.postDelayed(activity.timeoutTask, 45000L);
          }
          return;
        }
        // Time left as a fraction of the bar's max; delta is a long, so the product does not
        // overflow int. Example: max 100, timeout 13000 and 3250 ms elapsed give 100 * 9750 /
        // 13000 = 75.
        int progress = (int) (progressBar.getMax() * (timeoutMs - delta) / timeoutMs);
        progressBar.setProgress(progress);
        // Reposts itself every 30 ms until the timeout branch or onDismiss stops it.
        handler.postDelayed(this, 30L);
      }
    }, 30L);
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    try {
      // Stops the polling so it no longer touches the views after close; handler is null if the
      // view was never created, and the catch absorbs the resulting exception.
      handler.removeCallbacks(progressTask);
    } catch (Exception ignored) {
    }
    super.onDismiss(dialog);
  }

  public final void pressKey(int key) {
    // keys are ignored while the number is still shown
    if (new Date().getTime() - questionStartTime < hintDelayMs) {
      return;
    }
    // -1 means backspace; on empty input it changes nothing.
    if (key == -1) {
      if (input.length() > 0) {
        input = input.substring(0, input.length() - 1);
      }
    } else {
      input += String.valueOf(key);
    }
    // Only an exact match of the whole string advances; input longer than the answer can only be
    // corrected with backspace.
    if (input.equals(answer)) {
      nextQuestion();
    } else {
      inputView.setText(input);
    }
  }

  public final void nextQuestion() {
    inputView.setText("");
    remaining--;
    // Example with 3 questions: successive calls leave remaining at 2, 1, 0 and -1 and show 1/3,
    // 2/3, 3/3, then min keeps the final display at 3/3 instead of 4/3.
    countView.setText(String.format(Locale.US, "%d/%d", Math.min(totalCount, totalCount - remaining), totalCount));
    if (remaining < 0) {
      ((RingActivityHost) callback).activity.dismissAlarm();
    } else {
      answer = AppHelpers.randomNumber(difficulty);
      questionView.setText(answer);
      // Resetting the start time restarts both the hint and timeout windows for the new number.
      questionStartTime = new Date().getTime();
      input = "";
    }
  }

  /**
   * Declares no methods; the code casts the callback to RingActivityHost to reach its activity.
   */
  public interface Callback {
  }
}
