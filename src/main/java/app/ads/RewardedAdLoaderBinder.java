/*
 * Binder interface for four ways of requesting ad data: by request, from cache, by id, or for
 * signals. Each reports through a file-result callback instead of returning a value.
 */
package app.ads;

import android.os.IInterface;

public interface RewardedAdLoaderBinder extends IInterface {
	void requestAdData(com.google.android.gms.internal.ads.m1_2 request, FileResultCallback callback);

	void requestCachedData(com.google.android.gms.internal.ads.m1_2 request, FileResultCallback callback);

	void requestById(String id, FileResultCallback callback);

	void requestSignals(com.google.android.gms.internal.ads.m1_2 request, FileResultCallback callback);
}
