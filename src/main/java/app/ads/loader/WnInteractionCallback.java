/*
 * Passes the play events of a loaded WNRewardVideoAd to the caller's listener and sends one-time
 * stats under network number 98, reading the request context from the WnLoadCallback that attached
 * it. The exposure, reward and click uploads use RewardVideoManager.shownFlags, which the other
 * networks also set. There is no play-error handler, so only load errors in WnLoadCallback start
 * the fallback.
 */
package app.ads.loader;

import android.util.Log;

import com.wannuosili.sdk.WNRewardVideoAd;

import app.report.StatsReporter;
import app.util.AdUtils;

public class WnInteractionCallback implements WNRewardVideoAd.InteractionListener {
    public final WnLoadCallback outer;

    public WnInteractionCallback(WnLoadCallback wnLoadCallback) {
        this.outer = wnLoadCallback;
    }

    @Override
    public void onAdShow() {
        Log.d("RewardVideoAd", "loadRewardVideoAd_98_onAdShow");
        // Caller exposure and clicks are gated by YlbConfig.rewardSwitch; the stats uploads are
        // once-only.
        if (YlbConfig.rewardSwitch) {
            this.outer.listener.onAdExposure();
        }
        // The upload is skipped if any network already set shownFlags[0], whether through an
        // exposure or a first failure report.
        if (!RewardVideoManager.shownFlags[0]) {
            RewardVideoManager.shownFlags[0] = true;
            StringBuilder builder = new StringBuilder();
            long time = AdUtils.appendTwoAndTime(builder, this.outer.adInfo, ",98_");
            StatsReporter.uploadStats(this.outer.activity, this.outer.sdkPos, 98, "1,2,3", "", this.outer.orderNo, AdUtils.elapsedSince(this.outer.date, time, builder));
        }
    }

    @Override
    public void onAdClick() {
        Log.d("RewardVideoAd", "loadRewardVideoAd_98_onAdClick");
        if (YlbConfig.rewardSwitch) {
            this.outer.listener.onAdClick();
        }
        if (!RewardVideoManager.shownFlags[2]) {
            RewardVideoManager.shownFlags[2] = true;
            StringBuilder builder = new StringBuilder();
            long time = AdUtils.appendTwoAndTime(builder, this.outer.adInfo, ",98_");
            StatsReporter.uploadStats(this.outer.activity, this.outer.sdkPos, 98, "5", "", this.outer.orderNo, AdUtils.elapsedSince(this.outer.date, time, builder));
        }
    }

    @Override
    public void onAdClose() {
        Log.d("RewardVideoAd", "loadRewardVideoAd_98_onAdClose");
        // Closing is always forwarded, with no stats.
        this.outer.listener.onAdClose();
    }

    @Override
    public void onVideoComplete() {
        // Completion is only logged; the reward depends on onRewardVerify.
        Log.d("RewardVideoAd", "loadRewardVideoAd_98_onVideoComplete");
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
        String reward = "verify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName;
        Log.d("RewardVideoAd", "loadRewardVideoAd_98_onRewardVerify_" + reward);
        // A false rewardVerify is only logged. A true one reaches the caller every time, while the
        // upload and reportReward happen only while shownFlags[1] is false.
        if (rewardVerify) {
            outer.listener.onRewardVerify();
            if (!RewardVideoManager.shownFlags[1]) {
                RewardVideoManager.shownFlags[1] = true;
                StringBuilder builder = new StringBuilder();
                long time = AdUtils.appendTwoAndTime(builder, this.outer.adInfo, ",98_");
                StatsReporter.uploadStats(this.outer.activity, this.outer.sdkPos, 98, "4,6", "", this.outer.orderNo, AdUtils.elapsedSince(this.outer.date, time, builder));
                StatsReporter.reportReward(this.outer.activity, this.outer.sdkPos, this.outer.userId);
            }
        }
    }
}
