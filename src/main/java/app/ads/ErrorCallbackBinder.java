/*
 * Binder interface with a single callback that receives error details.
 */
package app.ads;

import android.os.IInterface;

public interface ErrorCallbackBinder extends IInterface {
	void onError(ErrorInfo error);
}
