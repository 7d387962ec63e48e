/*
 * Shows a transparent, full-width dialog with a wheel picker for choosing a shake count, plus
 * cancel, save and test actions. The picker offers multiples of 5, and the listener objects in
 * this package read and write the public picker, values, selectedValue and listener fields. Save
 * parses the picked entry into selectedValue and reports it to the listener. Tapping the outer
 * root view dismisses the dialog, while taps on the main body are consumed so they never reach it.
 */
package ui.shake;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.fragment.BaseDialogFragment;

import callback.InitRunnable;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;

public class ShakeSettingsDialog extends BaseDialogFragment {
    public static final String TAG = ShakeSettingsDialog.class.getSimpleName();
    public WheelPicker wheelPicker;
    public int selectedValue;
    public ArrayList<String> values;
    public OnValueSelectedListener listener;

    public interface OnValueSelectedListener {
        void onValueSelected(int value);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(com.rendavo.clock.R.layout.dialog_shake, container, false);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    public ShakeSettingsDialog(int shake, OnValueSelectedListener listener) {
        // A shake of -1 falls back to a default of 20.
        this.selectedValue = shake == -1 ? 20 : shake;
        this.listener = listener;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        wheelPicker = view.findViewById(com.rendavo.clock.R.id.wheel_shakes);
        values = new ArrayList<>();
        // Builds 399 entries, from 5 to 1995 in steps of 5, so index i holds 5 * (i + 1).
        for (int i = 1; i < 400; i++) {
            values.add(String.valueOf(5 * i));
        }
        wheelPicker.setData(values);
        // Posted so it runs on the UI thread after this method has returned and the data is set.
        wheelPicker.post(new InitRunnable(this));
        view.findViewById(com.rendavo.clock.R.id.txt_cancel).setOnClickListener(new DismissOrTestListener(this, 0));
        // Save stores and reports the value but leaves the dialog open.
        view.findViewById(com.rendavo.clock.R.id.txt_save).setOnClickListener(new SaveOrDismissListener(this, 0));
        view.findViewById(com.rendavo.clock.R.id.txt_test).setOnClickListener(new DismissOrTestListener(this, 1));
        view.findViewById(com.rendavo.clock.R.id.root).setOnClickListener(new SaveOrDismissListener(this, 1));
        // The body's empty listener takes its clicks, so only taps outside it reach the dismissing
        // root.
        view.findViewById(com.rendavo.clock.R.id.main).setOnClickListener(DialogTagClickListener.INSTANCE);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
