/*
 * Fallback step for the native ad chain. It stores the list, ids, width, activity and
 * INativeAdLoadListener of one load, and load() asks AdLoader.loadNativeAdAt for attempt + 1. A
 * FallbackCallback like this is what NativeAdLoader runs when the id is empty or on the first
 * no-ad event.
 */
package app.ads.loader;

import android.app.Activity;

import com.qubian.mob.AdManager;

import java.util.List;

public final class NativeAdRetry implements AdLoader.FallbackCallback {

	public final int attempt;
	public final List adList;
	public final String time;
	public final String orderNo;
	public final String myAdId;
	public final int width;
	public final Activity activity;
	public final AdManager.INativeAdLoadListener listener;

	public NativeAdRetry(int attempt, List adList,
			String time, String orderNo, String myAdId, int width,
			Activity activity, AdManager.INativeAdLoadListener listener) {
		this.attempt = attempt;
		this.adList = adList;
		this.time = time;
		this.orderNo = orderNo;
		this.myAdId = myAdId;
		this.width = width;
		this.activity = activity;
		this.listener = listener;
	}

	@Override
	public void load() {
		AdLoader.loadNativeAdAt(attempt + 1, adList, time, orderNo, myAdId,
				width, activity, listener);
	}
}
