/*
 * Passes the play events of one loaded KsRewardVideoAd to the caller's listener and sends one-time
 * stats under network number 5. Every request detail (listener, activity, sdkPos, orderNo, adInfo,
 * date, userId, fallback) is read from the KsLoadCallback that attached it. The click and reward
 * uploads use RewardVideoManager.shownFlags, which the other networks' callbacks also set, so an
 * event already reported by any of them is not uploaded again here.
 */
package app.ads.loader;

import android.util.Log;

import com.kwad.sdk.api.KsRewardVideoAd;

import app.report.StatsReporter;
import app.util.AdUtils;

public class KsInteractionCallback implements KsRewardVideoAd.RewardAdInteractionListener {
    public final KsLoadCallback outer;

    public KsInteractionCallback(KsLoadCallback ksLoadCallback) {
        this.outer = ksLoadCallback;
    }

    @Override
    public void onAdClicked() {
        Log.d("RewardVideoAd", "loadRewardVideoAd_5_onAdClicked");
        // KsDrawFeedConfig.rewardSwitch gates only the caller's click notification. The upload
        // below runs only while shownFlags[2] is still false, so only the first click from any
        // network is reported.
        if (KsDrawFeedConfig.rewardSwitch) {
            this.outer.listener.onAdClick();
        }
        if (!RewardVideoManager.shownFlags[2]) {
            RewardVideoManager.shownFlags[2] = true;
            StringBuilder builder = new StringBuilder();
            // The builder and the returned time go to elapsedSince together with the load-start
            // date, and its result becomes the last uploadStats argument. Here orderNo takes the
            // sixth argument and adInfo goes into the builder.
            long time = AdUtils.appendTwoAndTime(builder, this.outer.adInfo, ",5_");
            StatsReporter.uploadStats(this.outer.activity, this.outer.sdkPos, 5, "5", "", this.outer.orderNo, AdUtils.elapsedSince(this.outer.date, time, builder));
        }
    }

    @Override
    public void onPageDismiss() {
        Log.d("RewardVideoAd", "loadRewardVideoAd_5_onPageDismiss");
        // Closing is always forwarded, with no switch gate and no stats.
        this.outer.listener.onAdClose();
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        Log.d("RewardVideoAd", "loadRewardVideoAd_5_onVideoPlayError_"+code+":"+extra);
        // Play errors share ksErrorHandled with KsLoadCallback's load errors, so the fallback
        // starts at most once per loadKsRewardVideo call, whichever error comes first. Without a
        // fallback a play error is only logged.
        if (outer.fallback != null && !RewardVideoManager.ksErrorHandled) {
            RewardVideoManager.ksErrorHandled = true;
            outer.fallback.load();
        }
    }

    @Override
    public void onVideoPlayEnd() {
        Log.d("RewardVideoAd", "loadRewardVideoAd_5_onVideoPlayEnd");
    }

    @Override
    public void onVideoPlayStart() {
        Log.d("RewardVideoAd", "loadRewardVideoAd_5_onVideoPlayStart");
    }

    @Override
    public void onRewardVerify() {
        Log.d("RewardVideoAd", "loadRewardVideoAd_5_onRewardVerify");
        // The caller hears of every reward verification. Only the first one while shownFlags[1] is
        // false uploads stats and calls reportReward.
        this.outer.listener.onRewardVerify();
        if (!RewardVideoManager.shownFlags[1]) {
            RewardVideoManager.shownFlags[1] = true;
            StringBuilder builder = new StringBuilder();
            long time = AdUtils.appendTwoAndTime(builder, this.outer.adInfo, ",5_");
            StatsReporter.uploadStats(this.outer.activity, this.outer.sdkPos, 5, "4,6", "", this.outer.orderNo, AdUtils.elapsedSince(this.outer.date, time, builder));
            StatsReporter.reportReward(this.outer.activity, this.outer.sdkPos, this.outer.userId);
        }
    }
}
