package util;

import android.content.Context;
import android.content.Intent;

public class IntentHelper {

    /**
     * An explicit intent with an action; the receiver switches on the action, and a PendingIntent
     * matches another only when the actions are equal.
     */
    public static Intent newIntent(Context context, Class<?> cls, String action) {
        // The class fixes the component, so the intent is explicit whatever the action.
        return new Intent(context, cls).setAction(action);
    }
}
