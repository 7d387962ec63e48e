/*
 * Runs the ring-time shake mission as a full-screen dialog. An accelerometer listener counts
 * shakes and calls the ring screen's dismissAlarm once the needed count is reached. Meanwhile a
 * handler task polls every 100 ms and drains a seek bar. If the timeout passes with no shake, it
 * closes the dialog, calls startAlarmEffects and posts the ring screen's own timeout task. The
 * listener and the task share lastShakeTime, so each counted shake refills the bar. onDismiss
 * removes both the task and the listener, however the dialog closes.
 */
package shake;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.rendavo.clock.R;
import com.rendavo.clock.ring_activity.RingActivity;

import java.util.Date;
import java.util.Locale;

import app.fragment.BaseDialogFragment;
import ring.RingActivityHost;

/**
 * The shake mission at ring time, full screen: shakes are counted as in ShakeTestDialog until the
 * set number ends the alarm. 20 s without a shake rings again and re-arms the timeout.
 */
public class ShakeRingDialog extends BaseDialogFragment {
    public static final String TAG = ShakeRingDialog.class.getSimpleName();

    public final int shakesNeeded;
    public RingActivityHost callback;
    public SensorManager sensorManager;
    public SensorEventListener sensorListener;
    public TextView countView;
    public SeekBar seekBar;
    public int shakeCount = 0;
    /**
     * Set when the dialog object is created, so the timeout counts from then, not from the first
     * shake.
     */
    public long lastShakeTime = new Date().getTime();
    /**
     * Starting below the 12 threshold keeps a device at rest from counting at once: 10 decays to
     * 9, then 8.1, while the magnitude stays at gravity.
     */
    public float filteredDelta = 10.0f;
    /**
     * Both magnitudes start at standard gravity, so the first reading's change is measured against
     * rest rather than against zero.
     */
    public float currentMagnitude = SensorManager.GRAVITY_EARTH;
    public float previousMagnitude = SensorManager.GRAVITY_EARTH;
    public int timeoutMillis = 20000;
    public Handler handler;
    public Runnable timeoutTask;

    public ShakeRingDialog(int shakesNeeded, RingActivityHost callback) {
        this.shakesNeeded = shakesNeeded;
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.dialog_ring_shake, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        countView = view.findViewById(R.id.txt_shake_count);
        seekBar = view.findViewById(R.id.seekbar);
        // The bar only shows the time left; disabling it stops the user from dragging it.
        seekBar.setEnabled(false);
        showCount();
        sensorListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];
                previousMagnitude = currentMagnitude;
                currentMagnitude = (float) Math.sqrt((x * x) + (y * y) + (z * z));
                // Each reading keeps 90% of the old value and adds the latest change in magnitude.
                // Example: a value of 10 with a jump from 9.8 to 14 gives 9 + 4.2 = 13.2, which is
                // over the threshold.
                filteredDelta = (filteredDelta * 0.9f) + (currentMagnitude - previousMagnitude);
                // A filtered change above 12 is a shake; readings within 300 ms of it are the same
                // shake.
                long time = new Date().getTime();
                if (filteredDelta > 12.0f && time - lastShakeTime > 300) {
                    lastShakeTime = time;
                    shakeCount++;
                    showCount();
                    if (shakeCount >= shakesNeeded) {
                        callback.activity.dismissAlarm();
                    }
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
        sensorManager = (SensorManager) requireContext().getSystemService(Context.SENSOR_SERVICE);
        sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        // Created on the thread running onViewCreated, the main thread, so the posted task may
        // update the seek bar and dismiss the dialog.
        handler = new Handler();
        timeoutTask = new Runnable() {
            @Override
            public void run() {
                long elapsed = new Date().getTime() - lastShakeTime;
                RingActivity activity = callback.activity;
                if (elapsed > timeoutMillis) {
                    // If the ring screen is already finishing, nothing is restarted, and the task
                    // ends because it is not re-posted.
                    if (!activity.isFinishing()) {
                        dismiss();
                        activity.startAlarmEffects();
                        // Hands the timeout back to the ring screen's own handler, 45 s ahead.
                        activity.handler.postDelayed(activity.timeoutTask, 45000L);
                    }
                    return;
                }
                // Scales the time left to the bar. With max 100 and 5000 of 20000 ms elapsed,
                // progress is 15000 * 100 / 20000 = 75. The arithmetic is in long and multiplies
                // before dividing, so the fraction doesn't truncate to 0.
                seekBar.setProgress((int) ((timeoutMillis - elapsed) * seekBar.getMax() / timeoutMillis));
                // Re-posts itself until the timeout branch returns or onDismiss removes it.
                handler.postDelayed(this, 100L);
            }
        };
        handler.postDelayed(timeoutTask, 100L);
    }

    public final void showCount() {
        // Locale.US keeps the digits ASCII whatever the device locale is.
        countView.setText(String.format(Locale.US, "%d/%d", shakeCount, shakesNeeded));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The null checks cover a dismiss that comes before onViewCreated has created the handler
        // and registered the listener.
        if (handler != null) {
            handler.removeCallbacks(timeoutTask);
        }
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
        }
        super.onDismiss(dialog);
    }
}
