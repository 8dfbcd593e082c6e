/*
 * Fallback step for the banner chain. It keeps the list, ids, width, activity, container and
 * listener of one banner load, and load() repeats that load through AdLoader.loadBannerAdAt with
 * attempt raised by one, so a failure at attempt 0 is retried as attempt 1.
 */
package app.ads.loader;

import android.app.Activity;
import android.view.ViewGroup;

import com.qubian.mob.AdManager;

import java.util.List;

public final class BannerAdRetry implements AdLoader.FallbackCallback {

	public final int attempt;
	/**
	 * The same list reference is handed to each later attempt.
	 */
	public final List adList;
	public final String time;
	public final String orderNo;
	public final String myAdId;
	public final int width;
	public final Activity activity;
	public final ViewGroup container;
	public final AdManager.IBannerAdLoadListener listener;

	public BannerAdRetry(int attempt, List adList,
			String time, String orderNo, String myAdId, int width,
			Activity activity, ViewGroup container, AdManager.IBannerAdLoadListener listener) {
		this.attempt = attempt;
		this.adList = adList;
		this.time = time;
		this.orderNo = orderNo;
		this.myAdId = myAdId;
		this.width = width;
		this.activity = activity;
		this.container = container;
		this.listener = listener;
	}

	@Override
	public void load() {
		AdLoader.loadBannerAdAt(attempt + 1, adList, time, orderNo, myAdId,
				width, activity, container, listener);
	}
}
