/*
 * Counts shakes from the accelerometer and shows the running count in a transparent, full-width
 * dialog. onViewCreated builds a sensor listener that turns each reading into a magnitude and
 * keeps a decaying sum of the changes between readings. A shake is counted when that sum passes 12
 * and more than 300 ms have passed since the last counted one. The listener is unregistered in
 * onPause and registered again in onResume, and the magnitude fields are shared state that only
 * the listener updates after setup.
 */
package ui.shake;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.alarm2.ActionClickListener;
import app.alarm2.AlarmClickListener;

import app.fragment.BaseDialogFragment;

import java.util.Date;
import java.util.Objects;

public class ShakeTestDialog extends BaseDialogFragment {

    public static final int TAG_ID = 0;
    public SensorManager sensorManager;
    public TextView countView;
    public int shakeCount = 0;
    /**
     * Set when the fragment is built, so a shake within 300 ms of that moment is not counted.
     */
    public long lastShakeTime = new Date().getTime();
    public SensorEventListener sensorListener;
    /**
     * Decaying sum of magnitude changes compared against the 12.0 threshold.
     */
    public float filteredDelta;
    /**
     * Magnitudes of the last two readings, in the sensor's units, so their difference is the
     * change per event.
     */
    public float currentMagnitude;
    public float previousMagnitude;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(com.rendavo.clock.R.layout.dialog_test_shake, container, false);
        return view;
    }

    @Override
    public void onPause() {
        // The check covers a pause before onViewCreated has set the manager.
        if (this.sensorManager != null) {
            this.sensorManager.unregisterListener(sensorListener);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (this.sensorManager != null) {
            // Re-registers the listener removed in the pause path.
            this.sensorManager.registerListener(sensorListener, this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        }
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The width fills the screen and the height fits the content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        countView = view.findViewById(com.rendavo.clock.R.id.textView7);
        sensorListener = new SensorEventListener() {
            @Override
            public final void onSensorChanged(SensorEvent sensorEvent) {
                float x = sensorEvent.values[0];
                float y = sensorEvent.values[1];
                float z = sensorEvent.values[2];
                previousMagnitude = currentMagnitude;
                // At rest this is about gravity, so readings at rest give a delta near zero.
                currentMagnitude = (float) Math.sqrt((x * x) + (y * y) + (z * z));
                float delta = currentMagnitude - previousMagnitude;
                // low-pass filtered acceleration change
                filteredDelta = (filteredDelta * 0.9f) + delta;
                if (filteredDelta > 12.0f) {
                    long time = new Date().getTime();
                    // Events within 300 ms of the last counted shake are dropped, so one strong
                    // shake that keeps the sum above 12 across several readings counts once.
                    if (time - lastShakeTime > 300) {
                        lastShakeTime = new Date().getTime();
                        shakeCount++;
                        countView.setText(String.valueOf(shakeCount));
                        // The extra label becomes visible once the first shake is counted and
                        // stays visible.
                        view.findViewById(com.rendavo.clock.R.id.textView8).setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {

            }
        };
        sensorManager = ((SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE));
        // Fails at once if the activity gives no sensor service, rather than on the first register
        // call.
        Objects.requireNonNull(sensorManager);
        sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        // The sum starts below the threshold and both magnitudes start at gravity, so the first
        // reading at rest gives a delta near zero and counts nothing.
        filteredDelta = 10.0f;
        currentMagnitude = SensorManager.GRAVITY_EARTH;
        previousMagnitude = SensorManager.GRAVITY_EARTH;
        view.findViewById(com.rendavo.clock.R.id.txt_save).setOnClickListener(new AlarmClickListener(this));
        view.findViewById(com.rendavo.clock.R.id.root).setOnClickListener(new ActionClickListener(this));
        // The body's empty listener takes its clicks so they do not reach the root view's
        // listener.
        view.findViewById(com.rendavo.clock.R.id.main).setOnClickListener(TestTagClickListener.INSTANCE);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
