/*
 * Turns a sync function into an asynchronous step. Kind 0 applies the function to the incoming
 * value and returns the result as an immediate value. Any other kind ignores the value and returns
 * an immediate empty string.
 */
package app.ads;

import org.json.JSONException;

import app.common.FutureUtils;

public final class ResultMapper implements com.google.android.gms.internal.ads.c8 {
	public final int kind;
	public final SyncFunction inner;

	public ResultMapper(SyncFunction inner, int kind) {
        this.kind = kind;
        switch (kind) {
            case 0:
                this.inner = inner;
                break;
            default:
                this.inner = inner;
                break;
        }
	}

	@Override
	public final FutureResult c(Object returnValue) throws AdParseException, RequestException, JSONException {
        switch (this.kind) {
            case 0:
                // applyToDatabase runs before the result is wrapped, so an exception it throws
                // leaves c directly instead of ending up inside the returned result.
                return FutureUtils.immediate(this.inner.applyToDatabase(returnValue));
            default:
                // a failure resolves to an empty result
                return FutureUtils.immediate("");
        }
	}
}
