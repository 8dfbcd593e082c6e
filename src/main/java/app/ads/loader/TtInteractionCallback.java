/*
 * Passes the play events of a loaded TTRewardVideoAd to the caller's listener and sends one-time
 * stats under network number 1, reading the request context from the TtLoadCallback that attached
 * it. The exposure, reward and click uploads use RewardVideoManager.shownFlags, which the other
 * networks also set. Play errors share ttErrorHandled with TtLoadCallback.onError, so the fallback
 * starts at most once per load.
 */
package app.ads.loader;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import app.report.StatsReporter;
import app.util.AdUtils;

public class TtInteractionCallback implements TTRewardVideoAd.RewardAdInteractionListener {
    public final TtLoadCallback outer;

    public TtInteractionCallback(TtLoadCallback ttLoadCallback) {
        this.outer = ttLoadCallback;
    }

    @Override
    public void onAdShow() {
        Log.d("RewardVideoAd", "loadRewardVideoAd_1_onAdShow");
        // Caller exposure is gated by TtConfig.rewardSwitch; the stats upload is once-only via
        // reportedFlags[0].
        if (TtConfig.rewardSwitch) {
            this.outer.listener.onAdExposure();
        }
        if (!RewardVideoManager.shownFlags[0]) {
            RewardVideoManager.shownFlags[0] = true;
            StringBuilder builder = new StringBuilder();
            // adInfo goes into the builder with the ",1_" tag, and orderNo is the sixth
            // uploadStats argument.
            long time = AdUtils.appendTwoAndTime(builder, this.outer.adInfo, ",1_");
            StatsReporter.uploadStats(this.outer.activity, this.outer.sdkPos, 1, "1,2,3", "", this.outer.orderNo, AdUtils.elapsedSince(this.outer.date, time, builder));
        }
    }

    @Override
    public void onAdVideoBarClick() {
        Log.d("RewardVideoAd", "loadRewardVideoAd_1_onAdVideoBarClick");
        // TtConfig.rewardSwitch gates only the caller's click notification. The upload happens
        // only while shownFlags[2] is still false.
        if (TtConfig.rewardSwitch) {
            this.outer.listener.onAdClick();
        }
        if (!RewardVideoManager.shownFlags[2]) {
            RewardVideoManager.shownFlags[2] = true;
            StringBuilder builder = new StringBuilder();
            long time = AdUtils.appendTwoAndTime(builder, this.outer.adInfo, ",1_");
            StatsReporter.uploadStats(this.outer.activity, this.outer.sdkPos, 1, "5", "", this.outer.orderNo, AdUtils.elapsedSince(this.outer.date, time, builder));
        }
    }

    @Override
    public void onAdClose() {
        Log.d("RewardVideoAd", "loadRewardVideoAd_1_onAdClose");
        // Closing is always forwarded, with no stats.
        this.outer.listener.onAdClose();
    }

    @Override
    public void onVideoComplete() {
        Log.d("RewardVideoAd", "loadRewardVideoAd_1_onVideoComplete");
    }

    @Override
    public void onVideoError() {
        Log.d("RewardVideoAd", "loadRewardVideoAd_1_onVideoError");
        // Without a fallback, or once ttErrorHandled is set, a play error is only logged: no
        // failure report and no stats.
        if (outer.fallback != null && !RewardVideoManager.ttErrorHandled) {
            RewardVideoManager.ttErrorHandled = true;
            outer.fallback.load();
        }
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String error) {
        String reward = "verify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName;
        Log.d("RewardVideoAd", "loadRewardVideoAd_1_onRewardVerify_" + reward);
        // A false rewardVerify is only logged, and code and error are not used. A true one reaches
        // the caller every time, while the upload and reportReward happen only while shownFlags[1]
        // is false.
        if (rewardVerify) {
            outer.listener.onRewardVerify();
            if (!RewardVideoManager.shownFlags[1]) {
                RewardVideoManager.shownFlags[1] = true;
                StringBuilder builder = new StringBuilder();
                long time = AdUtils.appendTwoAndTime(builder, this.outer.adInfo, ",1_");
                StatsReporter.uploadStats(this.outer.activity, this.outer.sdkPos, 1, "4,6", "", this.outer.orderNo, AdUtils.elapsedSince(this.outer.date, time, builder));
                StatsReporter.reportReward(this.outer.activity, this.outer.sdkPos, this.outer.userId);
            }
        }
    }

    @Override
    public void onSkippedVideo() {
        // A skip is only logged. It neither cancels nor grants the reward here.
        Log.d("RewardVideoAd", "loadRewardVideoAd_1_onSkippedVideo");
    }
}
