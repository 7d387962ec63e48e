/*
 * Full-screen alarm dialog that makes the user answer a set number of generated arithmetic
 * questions on an on-screen keypad. onViewCreated binds the views, shows the first question
 * through nextProblem and starts a handler loop that redraws a countdown bar every 100 ms. Key
 * listeners feed onKeyPressed, which calls nextProblem once the typed text equals the answer;
 * after the last answer nextProblem calls dismissAlarm on the host activity. If a question runs
 * past timeoutMillis, the dialog closes and the activity's alarm effects restart.
 */
package app.norlaria;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import app.common.AppHelpers;
import app.fragment.BaseDialogFragment;
import com.rendavo.clock.R;
import com.rendavo.clock.ring_activity.RingActivity;
import ring.RingActivityHost;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class MathRingDialog extends BaseDialogFragment
{
    public interface MathCallback
    {
    }

    /**
     * Tag the timeout code looks this fragment up by, so the dialog must be shown under it to be
     * dismissed there.
     */
    public static final String TAG;
    public SeekBar seekBar;
    public Handler handler;
    public Runnable timeoutTask;
    public long questionStartTime;
    public int timeoutMillis;

    public MathRingDialog(int questionCount, int level, MathCallback callback)
    {
        this.questionStartTime = new Date().getTime();
        this.timeoutMillis = 20000;

        totalCount = questionCount;
        // remaining starts at questionCount and nextProblem lowers it first, so the first call
        // shows 1 of questionCount.
        remaining = questionCount;
        difficulty = level;
        listener = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Dialog dialog = getDialog();
        // A transparent window background leaves only the inflated layout visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.dialog_ring_math, container, false);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog may return null, and then the window setup is skipped.
        if (dialog != null)
        {
            // Full screen: the window fills both sides and hides the status bar.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            Window window = dialog.getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        SeekBar seeker =  view.findViewById(R.id.seekbar);
        this.seekBar = seeker;
        seeker.setEnabled(false);
        seeker.setPadding(0, 0, 0, 0);
        this.questionText = view.findViewById(R.id.txt_math);
        this.inputText = view.findViewById(R.id.edt_math);
        this.counterText = view.findViewById(R.id.txt_math_count);
        // Runs after the three text views are bound, because nextProblem writes to inputText and
        // counterText.
        nextProblem();
        view.findViewById(R.id.txt_1).setOnClickListener(new EvenDigitKeyListener(this,0));
        view.findViewById(R.id.txt_2).setOnClickListener(new EvenDigitKeyListener(this,1));
        view.findViewById(R.id.txt_3).setOnClickListener(new OddDigitKeyListener(this,1));
        view.findViewById(R.id.txt_4).setOnClickListener(new EvenDigitKeyListener(this,2));
        view.findViewById(R.id.txt_5).setOnClickListener((new OddDigitKeyListener(this,2)));
        view.findViewById(R.id.txt_6).setOnClickListener(new EvenDigitKeyListener(this,3));
        view.findViewById(R.id.txt_7).setOnClickListener(new OddDigitKeyListener(this,3));
        view.findViewById(R.id.txt_8).setOnClickListener(new EvenDigitKeyListener(this,4));
        view.findViewById(R.id.txt_9).setOnClickListener(new OddDigitKeyListener(this,4));
        view.findViewById(R.id.txt_0).setOnClickListener(new EvenDigitKeyListener(this,5));
        view.findViewById(R.id.img_backspace).setOnClickListener(new OddDigitKeyListener(this,0));
        // Created here, so it posts to the thread running onViewCreated, the main thread for
        // fragment callbacks.
        this.handler = new Handler();
        // Updates the countdown bar; on timeout closes this dialog and hands back to the activity
        Runnable timeout = new Runnable()
        {
            @Override
            public void run()
            {
                long now = (new Date()).getTime();
                long elapsed = now - MathRingDialog.this.questionStartTime;
                // Strictly greater, so at exactly timeoutMillis the bar is drawn at 0 and the
                // check repeats 100 ms later.
                if (elapsed > MathRingDialog.this.timeoutMillis)
                {
                    RingActivity activity = ((RingActivityHost) MathRingDialog.this.listener).activity;
                    if (activity.isFinishing())
                        return;

                    MathRingDialog dialog = (MathRingDialog) ((RingActivityHost) MathRingDialog.this.listener).activity.getSupportFragmentManager().findFragmentByTag(MathRingDialog.TAG);
                    if (dialog != null)
                    {
                        dialog.dismiss();
                    }

                    ((RingActivityHost) MathRingDialog.this.listener).activity.startAlarmEffects();
                    activity = ((RingActivityHost) MathRingDialog.this.listener).activity;
                    // The dialog's loop ends here because nothing is reposted; the activity's
                    // timeout task is scheduled 45 seconds later.
                    activity.handler.postDelayed(activity.timeoutTask, 45000L);
                    return;
                }

                long max = MathRingDialog.this.seekBar.getMax();
                // Progress falls linearly from max to 0; with max 100 and 5000 ms elapsed of 20000
                // it becomes 15000 * 100 / 20000 = 75, computed in long.
                MathRingDialog.this.seekBar.setProgress((int) ((MathRingDialog.this.timeoutMillis - elapsed) * max / MathRingDialog.this.timeoutMillis));
                MathRingDialog.this.handler.postDelayed(this, 100L);
            }
        };

        this.timeoutTask = timeout;
        this.handler.postDelayed(timeout, 100L);

    }

    @Override
    public void onDismiss(DialogInterface dialogInterface)
    {
        try
        {
            // Stops the countdown loop so it cannot fire after dismissal; the catch absorbs a null
            // handler when the view was never built.
            this.handler.removeCallbacks(this.timeoutTask);

        } catch (Exception ignored)
        {
        }
        super.onDismiss(dialogInterface);

    }

    public final void onKeyPressed(int digit)
    {
        String current;
        // -1 comes from the backspace key; on empty input it changes nothing.
        if (digit == -1)
        {
            if (this.input.length() > 0)
                this.input = this.input.substring(0, this.input.length() - 1);

        }
        else
        {
            current = this.input;
            StringBuilder str = new StringBuilder();
            str.append(current);
            str.append(String.valueOf(digit));
            this.input = str.toString();
        }

        // Compares text exactly, so for answer "12" typing 1 then 2 matches, while "012" or extra
        // digits never do until deleted.
        if (this.input.equals(this.answer))
        {
            nextProblem();
        }
        else
        {
            this.inputText.setText(this.input);
        }

    }

    public final void nextProblem()
    {
        RingActivity activity = null;
        String str = "";
        // Cleared before either branch, so the field is also empty when the alarm is dismissed.
        this.inputText.setText(str);
        // The count is shown before the check; after the last answer it stays at the total.
        --remaining;
        StringBuilder sb = new StringBuilder();
        // With totalCount 3, successive calls leave remaining at 2, 1, 0 and -1, showing 1/3, 2/3,
        // 3/3 and, via min, 3/3 again; only the fourth call, after the third correct answer,
        // dismisses the alarm.
        sb.append(Math.min(totalCount, totalCount - remaining));
        sb.append("/");
        sb.append(totalCount);
        this.counterText.setText(String.format(Locale.US, sb.toString(), new Object[0]));
        if (remaining < 0)
        {
            RingActivityHost host = (RingActivityHost) listener;
            activity = host.activity;
            activity.dismissAlarm();
        } else
        {
            // Resetting the start time gives each new question a full timeout.
            questionStartTime = (new Date()).getTime();
            // The returned list holds the question text at index 0 and the expected answer string
            // at index 1.
            ArrayList<String> question = AppHelpers.generateQuestion(difficulty);
            questionText.setText(question.get(0));
            input = str;
            answer = question.get(1);
        }

    }

    public TextView questionText;
    public TextView inputText;
    public TextView counterText;
    public String input;
    public String answer;

    public final int totalCount;
    public int remaining;
    public int difficulty;
    /**
     * Declared as MathCallback but cast to RingActivityHost at runtime, so any other
     * implementation throws ClassCastException.
     */
    public MathCallback listener;

    static
    {
        TAG = MathRingDialog.class.getSimpleName();
    }
}
