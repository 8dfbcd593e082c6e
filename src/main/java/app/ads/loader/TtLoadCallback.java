/*
 * Handles the result of the bytedance reward-video request started by
 * RewardVideoManager.loadTtRewardVideo. On load it attaches a TtInteractionCallback that reads
 * these fields, then either shows the ad or appends it to RewardVideoManager.adCache.
 * onRewardVideoCached later passes the last adCache entry to the listener, so it relies on
 * onRewardVideoAdLoad having appended first. Errors either start the fallback once through
 * ttErrorHandled or report failure once through shownFlags[0].
 */
package app.ads.loader;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.qubian.mob.AdManager;
import com.qubian.mob.bean.Ad;

import java.util.Date;

import app.report.StatsReporter;
import app.util.AdUtils;

/**
 * Every field is fixed at construction and read by TtInteractionCallback through its outer
 * reference.
 */
public final class TtLoadCallback implements TTAdNative.RewardVideoAdListener { // 穿山甲激励视频广告加载回调
    public final AdLoader.FallbackCallback fallback;
    public final AdManager.IRewardVideoAdLoadListener listener;
    public final Activity activity;
    public final String sdkPos;
    public final String orderNo;
    public final String adInfo;
    public final Date date;
    public final boolean showOnLoad;
    public final String userId;

    /**
     * Here showOnLoad comes before userId, the reverse of KsLoadCallback and WnLoadCallback.
     * Swapping the call's arguments would not compile, but swapping two String arguments would.
     */
    public TtLoadCallback(AdLoader.FallbackCallback fallbackCallback, AdManager.IRewardVideoAdLoadListener iRewardVideoAdLoadListener, Activity activity2, String str, String str2, String str3, Date date2, boolean z, String str4) {
        this.fallback = fallbackCallback;
        this.listener = iRewardVideoAdLoadListener;
        this.activity = activity2;
        this.sdkPos = str;
        this.orderNo = str2;
        this.adInfo = str3;
        this.date = date2;
        this.showOnLoad = z;
        this.userId = str4;
    }

    @Override
    public void onError(int code, String message) {
        // With a fallback, the first error starts it once and every error uploads "7". Without
        // one, the first failure while reportedFlags[0] is false reaches onAdFail with "1,7"; later
        // ones upload only "7".
        Log.d("RewardVideoAd", "loadRewardVideoAd_1_onError_"+code+":"+message);
        if (fallback != null) {
            if (!RewardVideoManager.ttErrorHandled) {
                RewardVideoManager.ttErrorHandled = true;
                fallback.load();
            }
        } else if (!RewardVideoManager.shownFlags[0]) {
            RewardVideoManager.shownFlags[0] = true;
            listener.onAdFail(code+":"+message);
            StringBuilder builder = new StringBuilder();
            long time = AdUtils.appendTwoAndTime(builder, adInfo, ",1_");
            StatsReporter.uploadStats(activity, sdkPos, 1, "1,7", AdUtils.concatIntStrStr(code, ":", message), orderNo, AdUtils.elapsedSince(date, time, builder));
            return;
        }
        StringBuilder builder = new StringBuilder();
        long time = AdUtils.appendTwoAndTime(builder, adInfo, ",1_");
        StatsReporter.uploadStats(activity, sdkPos, 1, "7", AdUtils.concatIntStrStr(code, ":", message), orderNo, AdUtils.elapsedSince(date, time, builder));
    }

    @Override
    public void onRewardVideoAdLoad(final TTRewardVideoAd ad) {
        String str;
        StringBuilder append = new StringBuilder("loadRewardVideoAd_1_onRewardVideoAdLoad_广告类型:");
        int rewardVideoAdType = ad.getRewardVideoAdType();
        // The SDK type code only picks a log label: 0, 1 and 2 have their own labels and any other
        // value is logged as unknown. It does not change how the ad is handled.
        switch (rewardVideoAdType) {
            case 0:
                str = "普通激励视频，type=";
                break;
            case 1:
                str = "Playable激励视频，type=";
                break;
            case 2:
                str = "纯Playable，type=";
                break;
            default:
                str = "未知类型+type=";
                break;
        }
        StringBuilder append2 = append.append(str);
        Log.d("RewardVideoAd", append2.append(rewardVideoAdType).toString());
        // Attached before showing, so exposure, click, reward and close events of this ad reach
        // the caller.
        ad.setRewardAdInteractionListener(new TtInteractionCallback(TtLoadCallback.this));
        // Unlike the Ks and Wn callbacks, caching here does not notify the listener; that waits
        // for onRewardVideoCached.
        if (showOnLoad) {
            ad.showRewardVideoAd(activity);
        } else {
            Ad adCached = new Ad();
            adCached.ad = ad;
            RewardVideoManager.adCache.add(adCached);
        }
    }

    @Override
    public void onRewardVideoCached() {
        Log.d("RewardVideoAd", "loadRewardVideoAd_1_onRewardVideoCached");
        // With showOnLoad nothing is passed on. Otherwise the listener gets whatever entry is last
        // in adCache at this moment, which is this ad only if no other load appended after it.
        if (!showOnLoad) {
            listener.onRewardVideoCached(RewardVideoManager.adCache.get(RewardVideoManager.adCache.size() - 1));
        }
    }
}
