/*
 * Handles the result of the KsRewardVideoAd request started by
 * RewardVideoManager.loadKsRewardVideo. On success it attaches a KsInteractionCallback that reads
 * this object's fields and uploads the exposure stats once. It then either appends the ad to
 * RewardVideoManager.adCache and hands that entry to the listener, or shows it at once with
 * RewardVideoManager.ksPlayConfig. A load error or an unusable ad either starts the fallback once
 * through ksErrorHandled, or reports failure once through shownFlags[0].
 */
package app.ads.loader;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.qubian.mob.AdManager;
import com.qubian.mob.bean.Ad;

import java.util.Date;
import java.util.List;

import app.report.StatsReporter;
import app.util.AdUtils;

/**
 * Every field is fixed at construction and read by KsInteractionCallback through its outer
 * reference.
 */
public final class KsLoadCallback implements KsLoadManager.RewardVideoAdListener { // 快手激励视频广告加载辅助类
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
     * The arguments after the activity are, in order, sdkPos, orderNo, adInfo, date, userId and
     * showOnLoad. TtLoadCallback takes showOnLoad before userId, so the order differs between the
     * two.
     */
    public KsLoadCallback(AdLoader.FallbackCallback fallbackCallback, AdManager.IRewardVideoAdLoadListener iRewardVideoAdLoadListener, Activity activity2, String str, String str2, String str3, Date date2, String str4, boolean z) {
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
        Log.d("RewardVideoAd", "loadRewardVideoAd_5_onError_"+code+":"+message);
        // With a fallback, only the first error of this load starts it, yet each error still falls
        // through to the "7" upload below. Without one, the first error while shownFlags[0] is
        // false calls onAdFail and uploads "1,7". Later errors, and any error after an exposure
        // has set shownFlags[0], upload only "7" and do not notify the caller.
        if (fallback != null) {
            if (!RewardVideoManager.ksErrorHandled) {
                RewardVideoManager.ksErrorHandled = true;
                fallback.load();
            }
        } else if (!RewardVideoManager.shownFlags[0]) {
            RewardVideoManager.shownFlags[0] = true;
            listener.onAdFail(code + ":" + message);
            StringBuilder builder = new StringBuilder();
            long time = AdUtils.appendTwoAndTime(builder, adInfo, ",5_");
            StatsReporter.uploadStats(activity, sdkPos, 5, "1,7", AdUtils.concatIntStrStr(code, ":", message), orderNo, AdUtils.elapsedSince(date, time, builder));
            return;
        }
        StringBuilder builder = new StringBuilder();
        long time = AdUtils.appendTwoAndTime(builder, adInfo, ",5_");
        StatsReporter.uploadStats(activity, sdkPos, 5, "7", AdUtils.concatIntStrStr(code, ":", message), orderNo, AdUtils.elapsedSince(date, time, builder));
    }

    @Override
    public void onRequestResult(int adNumber) {
        // The reported ad count is only logged; the list in onRewardVideoAdLoad is what is used.
        Log.d("RewardVideoAd", "loadRewardVideoAd_5_onRequestResult_"+adNumber);
    }

    @Override
    public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
        Log.d("RewardVideoAd", "loadRewardVideoAd_5_onRewardVideoAdLoad");
        // Only the first ad of the list is used. A null or empty list counts as a null ad.
        KsRewardVideoAd ad = list == null || list.isEmpty() ? null : list.get(0);
        // A disabled ad is treated like a missing one. It follows the same fallback-or-failure
        // rules as onError, with a fixed message instead of a code.
        if (ad == null || !ad.isAdEnable()) {
            Log.d("RewardVideoAd", "loadRewardVideoAd_5_onRewardVideoAdLoad_暂\u2f46可\u2f64激励视频\u2f34告，请等待缓存加载或者重新刷新");
            if (fallback != null) {
                if (!RewardVideoManager.ksErrorHandled) {
                    RewardVideoManager.ksErrorHandled = true;
                    fallback.load();
                }
            } else if (!RewardVideoManager.shownFlags[0]) {
                RewardVideoManager.shownFlags[0] = true;
                listener.onAdFail("广告加载失败:暂\u2f46可\u2f64激励视频\u2f34告，请等待缓存加载或者重新刷新");
                StringBuilder builder = new StringBuilder();
                long time = AdUtils.appendTwoAndTime(builder, adInfo, ",5_");
                StatsReporter.uploadStats(activity, sdkPos, 5, "1,7", "广告加载失败:暂\u2f46可\u2f64激励视频\u2f34告，请等待缓存加载或者重新刷新", orderNo, AdUtils.elapsedSince(date, time, builder));
                return;
            }
            StringBuilder builder = new StringBuilder();
            long time = AdUtils.appendTwoAndTime(builder, adInfo, ",5_");
            StatsReporter.uploadStats(activity, sdkPos, 5, "7", "广告加载失败:暂\u2f46可\u2f64激励视频\u2f34告，请等待缓存加载或者重新刷新", orderNo, AdUtils.elapsedSince(date, time, builder));
        } else {
            // Exposure is signalled here at load time, before the ad is shown, and only when
            // KsDrawFeedConfig.rewardSwitch is on.
            if (KsDrawFeedConfig.rewardSwitch) {
                this.listener.onAdExposure();
            }
            // The interaction listener is attached before any show, so the show at the end of this
            // method reports through it.
            ad.setRewardAdInteractionListener(new KsInteractionCallback(KsLoadCallback.this));
            if (!RewardVideoManager.shownFlags[0]) {
                RewardVideoManager.shownFlags[0] = true;
                StringBuilder builder = new StringBuilder();
                long time = AdUtils.appendTwoAndTime(builder, this.adInfo, ",5_");
                StatsReporter.uploadStats(this.activity, this.sdkPos, 5, "1,2,3", "", this.orderNo, AdUtils.elapsedSince(this.date, time, builder));
            }
            // The listener receives the entry just appended, read back as the last element of the
            // shared list.
            if (!showOnLoad) {
                Ad adCached = new Ad();
                adCached.ad = ad;
                RewardVideoManager.adCache.add(adCached);
                listener.onRewardVideoCached(RewardVideoManager.adCache.get(RewardVideoManager.adCache.size() - 1));
            }
        }
        // Runs after both branches. isAdEnable is checked again, so a null or disabled ad is not
        // shown. The play config is the one loadKsRewardVideo stored for this request.
        if (showOnLoad && ad != null && ad.isAdEnable()) {
            ad.showRewardVideoAd(activity, RewardVideoManager.ksPlayConfig);
        }
    }
}
