package app.ads.loader;

import android.app.Activity;

import com.qubian.mob.AdManager;

import java.util.List;

/**
 * Fallback for the native chain. When a source has no ad, load() moves on to attempt + 1 with the
 * same arguments.
 */
public final class NativeAdRetry implements AdLoader.FallbackCallback {

	public final int attempt;
	public final List adList;
	public final String sdkId;
	public final String adPosId;
	public final String orderNo;
	public final int width;
	public final Activity activity;
	public final AdManager.INativeAdLoadListener listener;

	public NativeAdRetry(int attempt, List adList,
			String sdkId, String adPosId, String orderNo, int width,
			Activity activity, AdManager.INativeAdLoadListener listener) {
		this.attempt = attempt;
		this.adList = adList;
		this.sdkId = sdkId;
		this.adPosId = adPosId;
		this.orderNo = orderNo;
		this.width = width;
		this.activity = activity;
		this.listener = listener;
	}

	@Override
	public void load() {
		AdLoader.loadNativeAdAt(attempt + 1, adList, sdkId, adPosId, orderNo,
				width, activity, listener);
	}
}
