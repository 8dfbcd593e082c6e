/*
 * Fallback step for the feed chain. It keeps the list, ids, width, height, activity, container and
 * listener of one feed load, and load() repeats that load through AdLoader.loadFeedAdAt at attempt
 * + 1, so attempt 0 is retried as attempt 1.
 */
package app.ads.loader;

import android.app.Activity;
import android.view.ViewGroup;

import com.qubian.mob.AdManager;

import java.util.List;

public final class FeedAdRetry implements AdLoader.FallbackCallback {

	public final int attempt;
	public final List adList;
	public final String time;
	public final String orderNo;
	public final String myAdId;
	/**
	 * Width and height go to loadFeedAdAt in this order, right after myAdId.
	 */
	public final int width;
	public final int height;
	public final Activity activity;
	public final ViewGroup container;
	public final AdManager.IFeedAdLoadListener listener;

	public FeedAdRetry(int attempt, List adList,
			String time, String orderNo, String myAdId, int width, int height, Activity activity, ViewGroup container,
			AdManager.IFeedAdLoadListener listener) {
		this.attempt = attempt;
		this.adList = adList;
		this.time = time;
		this.orderNo = orderNo;
		this.myAdId = myAdId;
		this.width = width;
		this.height = height;
		this.activity = activity;
		this.container = container;
		this.listener = listener;
	}

	@Override
	public void load() {
		AdLoader.loadFeedAdAt(attempt + 1, adList, time, orderNo, myAdId,
				width, height, activity, container, listener);
	}
}
