/*
 * Receives the result of one express banner request started by BannerAdLoader.loadTouTiaoBanner
 * and keeps that call's arguments, so the render listener it creates can reach them through its
 * outer field. A request error and a null or empty list take the same failure path. With a
 * fallback callback, that callback runs once per load, guarded by BannerAdLoader.ttCallbackSent.
 * Without one, onAdFail fires only while shownFlags[0] is clear. On success only the first ad is
 * used: it gets an ExpressRenderListener, is rendered and is kept in loadedAds. Its view reaches
 * the container later, on render success.
 */
package app.ads.loader;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qubian.mob.AdManager;
import com.qubian.mob.bean.Ad;

import java.util.Date;
import java.util.List;

import app.report.StatsReporter;
import app.util.AdUtils;

public final class ExpressLoadListener implements TTAdNative.NativeExpressAdListener {
    /**
     * Public and final so that ExpressRenderListener can read them. A null callback selects the
     * path that calls listener.onAdFail.
     */
    public final AdLoader.FallbackCallback callback;
    public final AdManager.IBannerAdLoadListener listener;
    public final Activity activity;
    public final String sdkId;
    public final String orderNo;
    public final String tag;
    public final Date startDate;
    public final ViewGroup container;

    public ExpressLoadListener(AdLoader.FallbackCallback callback, AdManager.IBannerAdLoadListener listener, Activity activity, String sdkId, String orderNo, String tag, Date startDate, ViewGroup container) {
        this.callback = callback;
        this.listener = listener;
        this.activity = activity;
        this.sdkId = sdkId;
        this.orderNo = orderNo;
        this.tag = tag;
        this.startDate = startDate;
        this.container = container;
    }

    @Override
    public void onError(int code, String msg) {
        Log.d("BannerAd", "loadBannerAd_1_onError_" + code + ":" + msg);
        // Stats from this SDK always use type 1. With a fallback, every error uploads "7"; without
        // one, the first unreported failure uploads "1,7" and later ones upload "7".
        if (callback != null) {
            if (!BannerAdLoader.ttCallbackSent) {
                BannerAdLoader.ttCallbackSent = true;
                callback.load();
            }
            StringBuilder builder = new StringBuilder();
            StatsReporter.uploadStats(activity, sdkId, 1, "7", AdUtils.concatIntStrStr(code, ":", msg), orderNo, AdUtils.elapsedSince(startDate, AdUtils.appendTwoAndTime(builder, tag, ",1_"), builder));
        } else {
            if (!BannerAdLoader.shownFlags[0]) {
                BannerAdLoader.shownFlags[0] = true;
                listener.onAdFail(code + ":" + msg);
                StringBuilder builder = new StringBuilder();
                StatsReporter.uploadStats(activity, sdkId, 1, "1,7", AdUtils.concatIntStrStr(code, ":", msg), orderNo, AdUtils.elapsedSince(startDate, AdUtils.appendTwoAndTime(builder, tag, ",1_"), builder));
            } else {
                StringBuilder builder = new StringBuilder();
                StatsReporter.uploadStats(activity, sdkId, 1, "7", AdUtils.concatIntStrStr(code, ":", msg), orderNo, AdUtils.elapsedSince(startDate, AdUtils.appendTwoAndTime(builder, tag, ",1_"), builder));
            }
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        Log.d("BannerAd", "loadBannerAd_1_onNativeExpressAdLoad");
        // A null or empty list counts as a load failure with a fixed message, so the caller still
        // gets one outcome.
        if (ads == null || ads.size() == 0) {
            if (callback != null) {
                if (!BannerAdLoader.ttCallbackSent) {
                    BannerAdLoader.ttCallbackSent = true;
                    callback.load();
                }
                StringBuilder builder = new StringBuilder();
                StatsReporter.uploadStats(activity, sdkId, 1, "7", "广告加载失败:广告为空", orderNo, AdUtils.elapsedSince(startDate, AdUtils.appendTwoAndTime(builder, tag, ",1_"), builder));
            } else {
                if (!BannerAdLoader.shownFlags[0]) {
                    BannerAdLoader.shownFlags[0] = true;
                    listener.onAdFail("广告加载失败:广告为空");
                    StringBuilder builder = new StringBuilder();
                    StatsReporter.uploadStats(activity, sdkId, 1, "1,7", "广告加载失败:广告为空", orderNo, AdUtils.elapsedSince(startDate, AdUtils.appendTwoAndTime(builder, tag, ",1_"), builder));
                } else {
                    StringBuilder builder = new StringBuilder();
                    StatsReporter.uploadStats(activity, sdkId, 1, "7", "广告加载失败:广告为空", orderNo, AdUtils.elapsedSince(startDate, AdUtils.appendTwoAndTime(builder, tag, ",1_"), builder));
                }
            }
            return;
        }

        TTNativeExpressAd ad = ads.get(0);
        ad.setSlideIntervalTime(30000);
        // The interaction listener is set before render() because render results come back through
        // it.
        ad.setExpressInteractionListener(new ExpressRenderListener(this));
        //主动调用render()函数，渲染结果通过ExpressAdInteractionListener接口返回;
        ad.render();

        // This path adds its ad only when a load succeeds, while the other two SDK paths add an ad
        // on every request.
        Ad adB = new Ad();
        adB.ad = ad;
        BannerAdLoader.loadedAds.add(adB);
    }
}
