/*
 * Fallback step for the draw feed chain. It stores the arguments of one draw feed load, including
 * its container and IDrawFeedAdLoadListener, and load() replays them through
 * AdLoader.loadDrawFeedAdAt at attempt + 1, so attempt 1 becomes attempt 2.
 */
package app.ads.loader;

import android.app.Activity;
import android.view.ViewGroup;

import com.qubian.mob.AdManager;

import java.util.List;

/**
 * Fallback for the draw feed chain. The draw height comes before the order number, both here and
 * in loadDrawFeedAdAt.
 */
public final class DrawFeedAdRetry implements AdLoader.FallbackCallback {

	public final int attempt;
	public final List adList;
	public final String time;
	/**
	 * Passed on as stored, so every retry in this chain uses the same height.
	 */
	public final int drawHeight;
	public final String orderNo;
	public final String myAdId;
	public final Activity activity;
	public final ViewGroup container;
	public final AdManager.IDrawFeedAdLoadListener listener;

	public DrawFeedAdRetry(int attempt, List adList,
			String time, int drawHeight, String orderNo, String myAdId,
			Activity activity, ViewGroup container,
			AdManager.IDrawFeedAdLoadListener listener) {
		this.attempt = attempt;
		this.adList = adList;
		this.time = time;
		this.drawHeight = drawHeight;
		this.orderNo = orderNo;
		this.myAdId = myAdId;
		this.activity = activity;
		this.container = container;
		this.listener = listener;
	}

	@Override
	public void load() {
		AdLoader.loadDrawFeedAdAt(attempt + 1, adList, time, drawHeight, orderNo,
				myAdId, activity, container, listener);
	}
}
