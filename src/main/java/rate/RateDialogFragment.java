/*
 * Shows the rating layout in a dialog with a transparent window. The submit and close texts are
 * wired to listeners that receive this fragment.
 */
package rate;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import com.rendavo.clock.R;

import app.alarm2.ActionClickListener;
import app.dialog.MultiClickListener;
import app.fragment.BaseDialogFragment;

/**
 * Asks for a rating; submit is handled by MultiClickListener, close by ActionClickListener.
 */
public class RateDialogFragment extends BaseDialogFragment {
    public static final String TAG = RateDialogFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clearing the window background leaves only the layout's own shape visible. requireDialog
        // throws unless the fragment is showing as a dialog.
        requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.dialog_rate, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        RatingBar ratingBar = view.findViewById(R.id.rating_bar);
        // The listener gets the rating bar itself, not its current value, so it reads the rating
        // at tap time.
        view.findViewById(R.id.txt_submit).setOnClickListener(new MultiClickListener(this, ratingBar));
        view.findViewById(R.id.txt_close).setOnClickListener(new ActionClickListener(this));
    }
}
