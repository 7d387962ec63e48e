package app.fragment;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the app's dialogs: the library's DialogFragment.
 */
public class BaseDialogFragment extends DialogFragment {
}
