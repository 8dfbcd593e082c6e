package app.ads.loader;

import android.app.Activity;

import com.qubian.mob.AdManager;

import java.util.List;

/**
 * Fallback for the reward video chain. It replays the stored request, including the show flag,
 * reward, user id and custom data, at attempt + 1.
 */
public final class RewardVideoAdRetry implements AdLoader.FallbackCallback {

	public final boolean showDirectly;
	public final int attempt;
	public final List adList;
	public final String time;
	public final String orderNo;
	public final String myAdId;
	public final AdManager.Orientation orientation;
	public final Activity activity;
	public final String rewardName;
	public final int rewardAmount;
	public final String userId;
	public final String customData;
	public final AdManager.IRewardVideoAdLoadListener listener;

	/**
	 * Takes attempt before showDirectly, while loadRewardVideoAdAt takes them the other way
	 * round.
	 */
	public RewardVideoAdRetry(int attempt, boolean showDirectly, List adList,
			String time, String orderNo, String myAdId,
			AdManager.Orientation orientation, Activity activity, String rewardName,
			int rewardAmount, String userId, String customData,
			AdManager.IRewardVideoAdLoadListener listener) {
		this.showDirectly = showDirectly;
		this.attempt = attempt;
		this.adList = adList;
		this.time = time;
		this.orderNo = orderNo;
		this.myAdId = myAdId;
		this.orientation = orientation;
		this.activity = activity;
		this.rewardName = rewardName;
		this.rewardAmount = rewardAmount;
		this.userId = userId;
		this.customData = customData;
		this.listener = listener;
	}

	@Override
	public void load() {
		AdLoader.loadRewardVideoAdAt(showDirectly, attempt + 1, adList,
				time, orderNo, myAdId, orientation, activity, rewardName, rewardAmount,
				userId, customData, listener);
	}
}
