package app.ads.loader;

import android.app.Activity;

import com.qubian.mob.AdManager;

import java.util.List;

/**
 * Fallback for the reward video chain. It replays the stored request, including the verify flag,
 * user id and extras, at attempt + 1.
 */
public final class RewardVideoAdRetry implements AdLoader.FallbackCallback {

	public final boolean serverSideVerify;
	public final int attempt;
	public final List adList;
	public final String sdkId;
	public final String posId;
	public final String orderNo;
	public final AdManager.Orientation orientation;
	public final Activity activity;
	public final String userId;
	public final int duration;
	public final String extra1;
	public final String extra2;
	public final AdManager.IRewardVideoAdLoadListener listener;

	/**
	 * Takes attempt before serverSideVerify, while loadRewardVideoAdAt takes them the other way
	 * round.
	 */
	public RewardVideoAdRetry(int attempt, boolean serverSideVerify, List adList,
			String sdkId, String adPosId, String orderNo,
			AdManager.Orientation orientation, Activity activity, String userId,
			int duration, String extra1, String extra2,
			AdManager.IRewardVideoAdLoadListener listener) {
		this.serverSideVerify = serverSideVerify;
		this.attempt = attempt;
		this.adList = adList;
		this.sdkId = sdkId;
		this.posId = adPosId;
		this.orderNo = orderNo;
		this.orientation = orientation;
		this.activity = activity;
		this.userId = userId;
		this.duration = duration;
		this.extra1 = extra1;
		this.extra2 = extra2;
		this.listener = listener;
	}

	@Override
	public void load() {
		final int nextAttempt = attempt + 1;
		AdLoader.loadRewardVideoAdAt(serverSideVerify, nextAttempt, adList,
				sdkId, posId, orderNo, orientation, activity, userId, duration,
				extra1, extra2, listener);
	}
}
