package app.ads.loader;

import android.app.Activity;
import android.view.ViewGroup;

import com.qubian.mob.AdManager;

import java.util.List;

/**
 * Fallback for the draw feed chain. Width comes before the position id, both here and in
 * loadDrawFeedAdAt.
 */
public final class DrawFeedAdRetry implements AdLoader.FallbackCallback {

	public final int attempt;
	public final List adList;
	public final String sdkId;
	public final int width;
	public final String posId;
	public final String orderNo;
	public final Activity activity;
	public final ViewGroup container;
	public final AdManager.IDrawFeedAdLoadListener listener;

	public DrawFeedAdRetry(int attempt, List adList,
			String sdkId, int width, String adPosId, String orderNo,
			Activity activity, ViewGroup container,
			AdManager.IDrawFeedAdLoadListener listener) {
		this.attempt = attempt;
		this.adList = adList;
		this.sdkId = sdkId;
		this.width = width;
		this.posId = adPosId;
		this.orderNo = orderNo;
		this.activity = activity;
		this.container = container;
		this.listener = listener;
	}

	/**
	 * Only attempt changes between retries.
	 */
	@Override
	public void load() {
		AdLoader.loadDrawFeedAdAt(attempt + 1, adList, sdkId, width, posId,
				orderNo, activity, container, listener);
	}
}
