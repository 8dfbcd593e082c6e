/*
 * Receives the result of a TT express interaction ad request started by
 * InteractionAdLoader.loadTtExpressAd, and holds that request's context for
 * TtExpressInteractionListener. On success it takes the first ad, attaches the interaction
 * listener, renders the ad and records it in InteractionAdLoader.ads. Showing waits for render
 * success. Errors and empty results share one rule. With a fallback, it starts the fallback once
 * per load and uploads "7". Without one, it tells the listener and uploads "1,7" if reported[0] is
 * still false, and otherwise uploads "7" alone.
 */
package app.ads.loader;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qubian.mob.AdManager;
import com.qubian.mob.bean.Ad;

import java.util.Date;
import java.util.List;

import app.report.StatsReporter;
import app.util.AdUtils;

public final class TtExpressLoadListener implements TTAdNative.NativeExpressAdListener {
    /**
     * When null, failures are reported to listener instead of starting another source.
     */
    public final AdLoader.FallbackCallback fallback;
    public final AdManager.IInteractionAdLoadListener listener;
    public final Activity activity;
    public final String orderNo;
    public final String appId;
    public final String sdkId;
    /**
     * Taken when loadTtExpressAd starts; every upload passes it to AdUtils.elapsedSince.
     */
    public final Date startTime;

    public TtExpressLoadListener(AdLoader.FallbackCallback fallbackCallback, AdManager.IInteractionAdLoadListener listener, Activity activity, String orderNo, String appId, String sdkId, Date date) {
        this.fallback = fallbackCallback;
        this.listener = listener;
        this.activity = activity;
        this.orderNo = orderNo;
        this.appId = appId;
        this.sdkId = sdkId;
        this.startTime = date;
    }

    @Override
    public void onError(int code, String message) {
        Log.d("InteractionAd", "loadInterstitialAD_1_onError_" + code + ":" + message);
        // The fallback starts once per load through ttFallbackDone, but the "7" upload is sent on
        // every error.
        if (fallback != null) {
            if (!InteractionAdLoader.ttFallbackDone) {
                InteractionAdLoader.ttFallbackDone = true;
                fallback.load();
            }
            Activity activity = this.activity;
            String orderNo = this.orderNo;
            String errorMsg = AdUtils.concatIntStrStr(code, ":", message);
            String appId = this.appId;
            String sdkId = this.sdkId;
            StringBuilder sb = new StringBuilder();
            StatsReporter.uploadStats(activity, orderNo, 1, "7", errorMsg, appId, AdUtils.elapsedSince(startTime, AdUtils.appendTwoAndTime(sb, sdkId, ",1_"), sb));
            return;
        }
        boolean[] flags = InteractionAdLoader.reported;
        // Another listener or an earlier failure has already claimed reported[0], so only the
        // error itself is counted.
        if (flags[0]) {
            Activity activity = this.activity;
            String orderNo = this.orderNo;
            String errorMsg = AdUtils.concatIntStrStr(code, ":", message);
            String appId = this.appId;
            String sdkId = this.sdkId;
            StringBuilder sb = new StringBuilder();
            StatsReporter.uploadStats(activity, orderNo, 1, "7", errorMsg, appId, AdUtils.elapsedSince(startTime, AdUtils.appendTwoAndTime(sb, sdkId, ",1_"), sb));
            return;
        }
        flags[0] = true;
        // Uses the same colon-joined form as the render failure path, for example "100:x".
        listener.onAdFail(code + ":" + message);
        Activity activity = this.activity;
        String orderNo = this.orderNo;
        String errorMsg = AdUtils.concatIntStrStr(code, ":", message);
        String appId = this.appId;
        String sdkId = this.sdkId;
        StringBuilder sb = new StringBuilder();
        StatsReporter.uploadStats(activity, orderNo, 1, "1,7", errorMsg, appId, AdUtils.elapsedSince(startTime, AdUtils.appendTwoAndTime(sb, sdkId, ",1_"), sb));
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        Log.d("InteractionAd", "loadInterstitialAD_1_onNativeExpressAdLoad");
        // A null or empty list counts as a load failure with a fixed empty-ad message and takes
        // the same three branches as onError.
        if (list == null || list.size() == 0) {
            if (fallback != null) {
                if (!InteractionAdLoader.ttFallbackDone) {
                    InteractionAdLoader.ttFallbackDone = true;
                    fallback.load();
                }
                Activity activity = this.activity;
                String orderNo = this.orderNo;
                String appId = this.appId;
                String sdkId = this.sdkId;
                StringBuilder sb = new StringBuilder();
                StatsReporter.uploadStats(activity, orderNo, 1, "7", "广告加载失败:广告为空", appId, AdUtils.elapsedSince(startTime, AdUtils.appendTwoAndTime(sb, sdkId, ",1_"), sb));
                return;
            }
            boolean[] flags = InteractionAdLoader.reported;
            if (flags[0]) {
                Activity activity = this.activity;
                String orderNo = this.orderNo;
                String appId = this.appId;
                String sdkId = this.sdkId;
                StringBuilder sb = new StringBuilder();
                StatsReporter.uploadStats(activity, orderNo, 1, "7", "广告加载失败:广告为空", appId, AdUtils.elapsedSince(startTime, AdUtils.appendTwoAndTime(sb, sdkId, ",1_"), sb));
                return;
            }
            flags[0] = true;
            listener.onAdFail("广告加载失败:广告为空");
            Activity activity = this.activity;
            String orderNo = this.orderNo;
            String appId = this.appId;
            String sdkId = this.sdkId;
            StringBuilder sb = new StringBuilder();
            StatsReporter.uploadStats(activity, orderNo, 1, "1,7", "广告加载失败:广告为空", appId, AdUtils.elapsedSince(startTime, AdUtils.appendTwoAndTime(sb, sdkId, ",1_"), sb));
            return;
        }
        // Only the first ad is used, matching the single ad requested with setAdCount(1).
        final TTNativeExpressAd expressAd = list.get(0);
        // Attached before render() so that the render result reaches TtExpressInteractionListener,
        // which shows the ad on success.
        expressAd.setExpressInteractionListener(new TtExpressInteractionListener(this, expressAd));
        expressAd.render();
        Ad ad = new Ad();
        ad.ad = expressAd;
        // Recorded only when a non-empty result arrives, unlike the unified and Baidu paths, which
        // record at load time.
        InteractionAdLoader.ads.add(ad);
    }
}
