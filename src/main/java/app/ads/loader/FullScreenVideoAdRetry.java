/*
 * Fallback step for the full-screen video chain. It holds the orientation, activity and listener
 * of one load along with the list and ids, and load() calls AdLoader.loadFullScreenVideoAdAt with
 * attempt + 1. Unlike the view-based retries, it keeps no container.
 */
package app.ads.loader;

import android.app.Activity;

import com.qubian.mob.AdManager;

import java.util.List;

public final class FullScreenVideoAdRetry implements AdLoader.FallbackCallback {

	public final int attempt;
	public final List adList;
	public final String time;
	public final String orderNo;
	public final String myAdId;

	public final AdManager.Orientation orientation;
	public final Activity activity;
	public final AdManager.IFullScreenVideoAdLoadListener listener;

	public FullScreenVideoAdRetry(int attempt, List adList,
			String time, String orderNo, String myAdId, AdManager.Orientation orientation, Activity activity,
			AdManager.IFullScreenVideoAdLoadListener listener) {
		this.attempt = attempt;
		this.adList = adList;
		this.time = time;
		this.orderNo = orderNo;
		this.myAdId = myAdId;
		this.orientation = orientation;
		this.activity = activity;
		this.listener = listener;
	}

	@Override
	public void load() {
		AdLoader.loadFullScreenVideoAdAt(attempt + 1, adList, time, orderNo,
				myAdId, orientation, activity, listener);
	}
}
