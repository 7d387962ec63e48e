/*
 * Shows an edit field pre-filled with the alarm's current label. The save button hands control to
 * ActionClickListener with this dialog, which exposes the field and the callback as public
 * members.
 */
package editor;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.rendavo.clock.R;

import app.alarm2.ActionClickListener;
import app.fragment.BaseDialogFragment;

/**
 * Text dialog for an alarm's label; OK is handled by ActionClickListener, which hands the text to
 * the editor behind callback.
 */
public class EditorDialogs extends BaseDialogFragment {
    /**
     * Declares no methods; an implementation serves only as a typed handle to the editor.
     */
    public interface EditorCallback {
    }

    public String text;
    public EditorCallback callback;
    public EditText input;

    public EditorDialogs(String text, EditorCallback callback) {
        this.text = text;
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clears the default dialog background so only the inflated layout is visible.
        requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.dialog_label, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        input = view.findViewById(R.id.edt_label);
        input.setText(text);
        view.findViewById(R.id.txt_save).setOnClickListener(new ActionClickListener(this));
    }
}
