/*
 * Client-side binder proxy that forwards rewarded-ad lifecycle events to a remote listener. Each
 * method fills a parcel from obtainData with the wrapper binder, plus an int or a parcelable where
 * the event carries one, and sends it through transactOneWay under a fixed code. The codes and
 * write order must match the receiving side: 1 requested, 3 video started, 4 closed, 5 opened, 6
 * clicked, 7 loaded, 8 interaction, 9 failed to load, and 11 video completed. Changing a code or
 * argument order would deliver the event as a different one or misread its data.
 */
package app.ads;

import android.os.IBinder;
import android.os.Parcel;

import ads.dynamic.DynamicObject;

public final class MediationRewardedListenerProxy extends BaseBinderProxy implements RewardedAdListener {
	public MediationRewardedListenerProxy(IBinder iBinder) {
		// The descriptor string is the interface token both ends must agree on, and it is handed
		// to BaseBinderProxy.
		super(iBinder, "com.google.android.gms.ads.internal.reward.mediation.client.IMediationRewardedVideoAdListener");
	}

	@Override
	public final void onRewardedAdClicked(DynamicObject wrapper) {
		Parcel parcel = obtainData();
		ParcelUtils.writeBinder(parcel, wrapper);
		transactOneWay(6, parcel);
	}

	@Override
	public final void onRewardedAdClosed(DynamicObject wrapper) {
		Parcel parcel = obtainData();
		ParcelUtils.writeBinder(parcel, wrapper);
		transactOneWay(4, parcel);
	}

	@Override
	public final void onRewardedAdFailedToLoad(DynamicObject wrapper, int i) {
		Parcel parcel = obtainData();
		ParcelUtils.writeBinder(parcel, wrapper);
		// The int goes after the binder, so the receiver must read the binder first and then the
		// int.
		parcel.writeInt(i);
		transactOneWay(9, parcel);
	}

	@Override
	public final void onRewardedAdLoaded(DynamicObject wrapper, RewardData rewardData) {
		Parcel parcel = obtainData();
		ParcelUtils.writeBinder(parcel, wrapper);
		// rewardData is written after the binder with ParcelUtils, so the receiver must read them
		// in the same order.
		ParcelUtils.writeParcelable(parcel, rewardData);
		transactOneWay(7, parcel);
	}

	@Override
	public final void onRewardedAdOpened(DynamicObject wrapper) {
		Parcel parcel = obtainData();
		ParcelUtils.writeBinder(parcel, wrapper);
		transactOneWay(5, parcel);
	}

	@Override
	public final void onRewardedAdRequested(DynamicObject wrapper) {
		Parcel parcel = obtainData();
		ParcelUtils.writeBinder(parcel, wrapper);
		transactOneWay(1, parcel);
	}

	@Override
	public final void onRewardedVideoCompleted(DynamicObject wrapper) {
		Parcel parcel = obtainData();
		ParcelUtils.writeBinder(parcel, wrapper);
		transactOneWay(11, parcel);
	}

	@Override
	public final void onRewardedVideoStarted(DynamicObject wrapper) {
		Parcel parcel = obtainData();
		ParcelUtils.writeBinder(parcel, wrapper);
		transactOneWay(3, parcel);
	}

	@Override
	public final void onRewardedAdInteraction(DynamicObject wrapper) {
		Parcel parcel = obtainData();
		ParcelUtils.writeBinder(parcel, wrapper);
		transactOneWay(8, parcel);
	}
}
