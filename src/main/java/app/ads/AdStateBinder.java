/*
 * Binder interface exposing a readiness check and a wrapped dynamic object.
 */
package app.ads;

import android.os.IInterface;

import ads.dynamic.DynamicObject;

public interface AdStateBinder extends IInterface {
	boolean isReady();

	DynamicObject getWrapper();
}
