/*
 * Handles the result of the reward-video request started by RewardVideoManager.loadWnRewardVideo.
 * On load it attaches a WnInteractionCallback that reads these fields. It then either shows the ad
 * at once, or appends it to RewardVideoManager.adCache and passes that entry to the listener
 * straight away. Errors either start the fallback once through wnErrorHandled or report failure
 * once through shownFlags[0].
 */
package app.ads.loader;

import android.app.Activity;
import android.util.Log;

import com.qubian.mob.AdManager;
import com.qubian.mob.bean.Ad;
import com.wannuosili.sdk.WNRewardVideoAd;

import java.util.Date;

import app.report.StatsReporter;
import app.util.AdUtils;

public final class WnLoadCallback implements WNRewardVideoAd.RewardVideoAdListener { // WN激励视频广告加载辅助类
    public final AdLoader.FallbackCallback fallback;
    public final AdManager.IRewardVideoAdLoadListener listener;
    public final Activity activity;
    public final String sdkPos;
    public final String orderNo;
    public final String adInfo;
    public final Date date;
    public final String userId;
    public final boolean showOnLoad;

    /**
     * As with KsLoadCallback, userId comes before showOnLoad.
     */
    public WnLoadCallback(AdLoader.FallbackCallback fallbackCallback, AdManager.IRewardVideoAdLoadListener iRewardVideoAdLoadListener, Activity activity2, String str, String str2, String str3, Date date2, String str4, boolean z) {
        this.fallback = fallbackCallback;
        this.listener = iRewardVideoAdLoadListener;
        this.activity = activity2;
        this.sdkPos = str;
        this.orderNo = str2;
        this.adInfo = str3;
        this.date = date2;
        this.userId = str4;
        this.showOnLoad = z;
    }

    @Override
    public void onError(int code, String message) {
        Log.d("RewardVideoAd", "loadRewardVideoAd_98_onError_"+code+":"+message);
        // With a fallback, only the first error starts it and every error still uploads "7" below.
        // Without one, the first error while shownFlags[0] is false calls onAdFail with "1,7";
        // later ones upload only "7".
        if (fallback != null) {
            if (!RewardVideoManager.wnErrorHandled) {
                RewardVideoManager.wnErrorHandled = true;
                fallback.load();
            }
        } else if (!RewardVideoManager.shownFlags[0]) {
            RewardVideoManager.shownFlags[0] = true;
            listener.onAdFail(code + ":" + message);
            StringBuilder builder = new StringBuilder();
            long time = AdUtils.appendTwoAndTime(builder, adInfo, ",98_");
            StatsReporter.uploadStats(activity, sdkPos, 98, "1,7", AdUtils.concatIntStrStr(code, ":", message), orderNo, AdUtils.elapsedSince(date, time, builder));
            return;
        }
        StringBuilder builder = new StringBuilder();
        long time = AdUtils.appendTwoAndTime(builder, adInfo, ",98_");
        StatsReporter.uploadStats(activity, sdkPos, 98, "7", AdUtils.concatIntStrStr(code, ":", message), orderNo, AdUtils.elapsedSince(date, time, builder));
    }

    @Override
    public void onLoad(WNRewardVideoAd ad) {
        Log.d("RewardVideoAd", "loadRewardVideoAd_98_onLoad");
        // Attached before showing, so the events of this ad reach the caller.
        ad.setInteractionListener(new WnInteractionCallback(WnLoadCallback.this));
        if (showOnLoad) {
            ad.showRewardVideoAd(activity);
        } else {
            Ad adCached = new Ad();
            adCached.ad = ad;
            RewardVideoManager.adCache.add(adCached);
            // The listener gets the entry appended just above, read back as the last element of
            // the shared list.
            listener.onRewardVideoCached(RewardVideoManager.adCache.get(RewardVideoManager.adCache.size() - 1));
        }
        // The download listener is attached after the ad is shown or cached, and only for ads
        // whose getType() is 5.
        if (ad.getType() == 5) {
            ad.setDownloadListener(new WnDownloadCallback());
        }
    }
}
