/*
 * Responds to a choice in the ad debug menu by comparing the clicked position against five item
 * ids captured at construction, tested in the order share, preview, troubleshoot, signal, unlink.
 * The share choice builds a second dialog on the owner's context that lists each parameter of the
 * owner's debug query, with Share and Close buttons. Preview and troubleshoot post a
 * DebugInfoRunnable or DebugTask to the main executor. Signal and unlink first check the owner's
 * signal state, then either start setup on the main executor, handing it the background executor,
 * or run a DebugTask directly on the background executor.
 */
package app.ads.debug;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.l0_2;

import app.ads.AdExecutor;
import app.ads.AdExecutors;
import app.ads.PooledAdExecutor;

import services.ServiceRegistry;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Handles the choices of the ad debug menu dialog.
 */
public final class DebugDialogListener implements DialogInterface.OnClickListener {
    /**
     * Menu positions matched against which in onClick; if two ids were equal, only the first
     * branch in the share, preview, troubleshoot, signal, unlink order would ever run for that
     * position.
     */
    public final int signalId;
    public final int previewId;
    public final int troubleshootId;
    /**
     * Supplies the context, debug query and signal state that the branches read, and is the object
     * passed to every task posted from here.
     */
    public final DebugInfo owner;
    public final int shareId;
    public final int unlinkId;

    public DebugDialogListener(DebugInfo owner, int shareId, int previewId, int troubleshootId, int signalId, int unlinkId) {
        this.owner = owner;
        this.shareId = shareId;
        this.previewId = previewId;
        this.troubleshootId = troubleshootId;
        this.signalId = signalId;
        this.unlinkId = unlinkId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String message;
        Set keys;
        Iterator keyIterator;
        String key;
        DebugInfo owner = this.owner;
        int shareId = this.shareId;
        int previewId = this.previewId;
        int troubleshootId = this.troubleshootId;
        int signalId = this.signalId;
        int unlinkId = this.unlinkId;
        if (which == shareId) {
            // An AlertDialog needs an Activity context to be shown, so with any other context the
            // share branch stops before building anything.
            if (!(owner.context instanceof Activity)) {
                l0_2.p("Can not create dialog without Activity Context");
                return;
            }

            String query = owner.debugQuery;
            if (!TextUtils.isEmpty(query)) {
                // Each literal + is rewritten as %20 before the string is used as an
                // already-encoded query, so a query a=b+c becomes a=b%20c.
                query = query.replaceAll("\\+", "%20");
                Uri.Builder uriBuilder = new Uri.Builder();
                Uri.Builder queryBuilder = uriBuilder.encodedQuery(query);
                Uri uri = queryBuilder.build();
                StringBuilder text = new StringBuilder();
                com.google.android.gms.ads.internal.util.g_2 utils = ServiceRegistry.INSTANCE.utils;
                Map params = com.google.android.gms.ads.internal.util.g_2.n(uri);
                keys = params.keySet();
                keyIterator = keys.iterator();

                while (keyIterator.hasNext()) {
                    key = (String) keyIterator.next();
                    text.append(key).append(" = ").append((String) params.get(key)).append("\n\n");
                }

                // trim drops the trailing blank line left after the last pair; a query that yields
                // no parameters falls back to the same text as an empty query.
                message = text.toString().trim();
                if (TextUtils.isEmpty(message)) {
                    message = "No debug information";
                }
            } else {
                message = "No debug information";
            }

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(owner.context);
            dialogBuilder.setMessage(message);
            dialogBuilder.setTitle("Ad Information");
            // The Share listener receives the final message, fallback included, so the shared text
            // matches what is displayed.
            dialogBuilder.setPositiveButton("Share", new ShareClickListener(owner, message));
            dialogBuilder.setNegativeButton("Close", CloseClickListener.INSTANCE);
            dialogBuilder.create().show();
        } else if (which == previewId) {
            l0_2.l("Debug mode [Creative Preview] selected.");
            ((PooledAdExecutor) AdExecutors.mainExecutor).execute(new DebugInfoRunnable(owner, 1));
        } else if (which == troubleshootId) {
            // Runs DebugTask task 1, the link sequence, on the main executor.
            l0_2.l("Debug mode [Troubleshooting] selected.");
            ((PooledAdExecutor) AdExecutors.mainExecutor).execute(new DebugTask(owner, 1));
        } else if (which == signalId) {
            AdExecutor background = AdExecutors.backgroundExecutor;
            AdExecutor main = AdExecutors.mainExecutor;
            // When the state is not enabled, setup starts on the main executor with the background
            // executor to continue on; when it is enabled, DebugTask task 3, which falls into that
            // class's default case, runs on the background executor.
            if (!owner.signalState.isEnabled()) {
                ((PooledAdExecutor) main).execute(new DebugSignalRunnable(owner, background));
            } else {
                ((PooledAdExecutor) background).execute(new DebugTask(owner, 3));
            }
        } else if (which == unlinkId) {
            AdExecutor background = AdExecutors.backgroundExecutor;
            AdExecutor main = AdExecutors.mainExecutor;
            // Same split as the signal branch: when not enabled, TaskDispatcher kind 0 runs on the
            // main executor and schedules further work on the background executor; when enabled,
            // DebugTask task 0 calls refreshDebugState on the background executor.
            if (!owner.signalState.isEnabled()) {
                ((PooledAdExecutor) main).execute(new TaskDispatcher(owner, background));
            } else {
                ((PooledAdExecutor) background).execute(new DebugTask(owner, 0));
            }
        }

    }
}
