/*
 * Loads one banner ad into a given container from one of three ad SDKs, with one method per SDK,
 * and reports each outcome to the caller's listener and to StatsReporter. Each load checks the
 * position ID, clears the container and registers SDK callbacks that share the static flags below.
 * A per-SDK flag lets a fallback callback run at most once until the next load of that SDK clears
 * it. shownFlags keeps the first exposure-or-failure and the first click from being reported
 * twice. When a fallback callback is given, a failure hands control to it instead of calling
 * onAdFail.
 */
package app.ads.loader;

import android.app.Activity;
import android.graphics.Point;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.qubian.mob.AdManager;
import com.qubian.mob.bean.Ad;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import app.report.StatsReporter;
import app.util.AdUtils;

public class BannerAdLoader {
    // [0]: 曝光或失败已上报, [2]: 点击已上报
    public static boolean[] shownFlags = {false, false, false};
    /**
     * Holds each ad object these loaders create so it stays reachable after the load method
     * returns. The GDT and Baidu paths add on every request and the TT path adds only when an ad
     * arrives; nothing in these loaders removes entries.
     */
    public static final List<Ad> loadedAds = new ArrayList<Ad>();
    /**
     * Per-SDK guards. Each is cleared at the start of its SDK's load method and set once that
     * load's fallback has run, so later failure callbacks of the same load only upload stats. The
     * Baidu guard is also set on show or when its timer fires.
     */
    public static boolean ttCallbackSent = false;
    public static boolean unifiedCallbackSent = false;
    public static boolean baiduCallbackSent = false;

    /**
     * 广点通
     */
    public static void loadUnifiedBanner(final int type,
                                  final String tag,
                                  final String orderNo,
                                  final String sdkId,
                                  final String posId,
                                  final Activity activity,
                                  final ViewGroup container,
                                  final AdManager.IBannerAdLoadListener listener,
                                  AdLoader.FallbackCallback blockCallback) {
        // With an empty position ID no request is made. Control goes straight to the fallback if
        // there is one; otherwise the listener gets no call and no stats are uploaded.
        if (posId.isEmpty()) {
            Log.d("BannerAd", "loadBannerAd_2_该类型广告位ID没有申请，请联系管理员");
            if (blockCallback != null)
                blockCallback.load();
            return;
        }

        // Captured before the request and passed to every stats upload of this load.
        final Date startDate = new Date();
        // Cleared here so that a fallback which already ran for an earlier load does not block
        // this load's fallback.
        unifiedCallbackSent = false;
        final AdLoader.FallbackCallback callback = blockCallback;
        container.removeAllViews();
        // The listener is created per load and captures this call's arguments. It fires later,
        // after this method has returned.
        final UnifiedBannerView bv = new UnifiedBannerView(activity, posId, new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {

                Log.d("BannerAd", "loadBannerAd_2_onNoAD_" + adError.getErrorCode() + ":" + adError.getErrorMsg());
                // With a fallback, the first failure of this load runs it, and every failure
                // uploads event "7". Without one, onAdFail and a "1,7" upload happen only if
                // shownFlags[0] is still clear; that flag is shared by all three SDK paths.
                // Otherwise only "7" is uploaded.
                if (callback != null) {
                    if (!unifiedCallbackSent) {
                        unifiedCallbackSent = true;
                        callback.load();
                    }
                    StringBuilder builder = new StringBuilder().append(tag).append(",");
                    StatsReporter.uploadStats(activity, sdkId, type, "7", AdUtils.formatError(adError, new StringBuilder(), ":"), orderNo, AdUtils.elapsedSince(startDate, AdUtils.appendIntAndTime(builder, type, "_"), builder));
                } else {
                    if (!shownFlags[0]) {
                        shownFlags[0] = true;
                        listener.onAdFail(adError.getErrorCode() + ":" + adError.getErrorMsg());
                        StringBuilder builder = new StringBuilder().append(tag).append(",");
                        StatsReporter.uploadStats(activity, sdkId, type, "1,7", AdUtils.formatError(adError, new StringBuilder(), ":"), orderNo, AdUtils.elapsedSince(startDate, AdUtils.appendIntAndTime(builder, type, "_"), builder));
                    } else {
                        StringBuilder builder = new StringBuilder().append(tag).append(",");
                        StatsReporter.uploadStats(activity, sdkId, type, "7", AdUtils.formatError(adError, new StringBuilder(), ":"), orderNo, AdUtils.elapsedSince(startDate, AdUtils.appendIntAndTime(builder, type, "_"), builder));

                    }
                }
            }

            @Override
            public void onADClicked() {
                Log.d("BannerAd", "loadBannerAd_2_onADClicked");
                // Type 2 gates listener calls on GdtConfig, and any other type gates them on
                // Gdt2Config. Stats are sent either way.
                if (type == 2 ? GdtConfig.bannerSwitch : Gdt2Config.bannerSwitch)
                    listener.onAdClicked();
                // Only the first click recorded in the shared shownFlags[2] is uploaded as event
                // "5". The listener call above is not limited this way.
                if (!shownFlags[2]) {
                    shownFlags[2] = true;
                    StringBuilder builder = new StringBuilder().append(tag).append(",");
                    StatsReporter.uploadStats(activity, sdkId, type, "5", "", orderNo, AdUtils.elapsedSince(startDate, AdUtils.appendIntAndTime(builder, type, "_"), builder));
                }
            }

            @Override
            public void onADExposure() {
                Log.d("BannerAd", "loadBannerAd_2_onADExposure");
                if (type == 2 ? GdtConfig.bannerSwitch : Gdt2Config.bannerSwitch)
                    listener.onAdExposure();
                // Exposure sets the same flag as failure, so whichever comes first gets the
                // "1,..." upload. After an exposure, a failure without a fallback no longer
                // reaches onAdFail.
                if (!shownFlags[0]) {
                    shownFlags[0] = true;
                    StringBuilder builder = new StringBuilder().append(tag).append(",");
                    StatsReporter.uploadStats(activity, sdkId, type, "1,3", "", orderNo, AdUtils.elapsedSince(startDate, AdUtils.appendIntAndTime(builder, type, "_"), builder));
                }
            }

            @Override
            public void onADReceive() {
                Log.d("BannerAd", "loadBannerAd_2_onADReceive");
            }

            @Override
            public void onADClosed() {
                Log.d("BannerAd", "loadBannerAd_2_onADClosed");
                // Both close and overlay-close end in onAdDismiss, so the listener can receive it
                // more than once per banner.
                listener.onAdDismiss();
            }

            @Override
            public void onADCloseOverlay() {
                Log.d("BannerAd", "loadBannerAd_2_onADCloseOverlay");
                listener.onAdDismiss();
            }

            @Override
            public void onADLeftApplication() {
                Log.d("BannerAd", "loadBannerAd_2_onADLeftApplication");
            }

            @Override
            public void onADOpenOverlay() {
                Log.d("BannerAd", "loadBannerAd_2_onADOpenOverlay");
            }
        });
        container.removeAllViews();
        Point outSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(outSize);
        int adWidth = outSize.x;
        // The banner spans the full display width at a 6.4:1 ratio. For a 1080-pixel-wide display
        // the height is Math.round(1080 / 6.4F) = Math.round(168.75) = 169.
        container.addView(bv, new FrameLayout.LayoutParams(adWidth, Math.round(adWidth / 6.4F)));
        // The request starts only after the view is in the container, and its results arrive
        // through the listener above.
        bv.loadAD();

        //保留引用
        Ad ad = new Ad();
        ad.ad = bv;
        loadedAds.add(ad);
    }

    /**
     * 头条
     */
    public static void loadTouTiaoBanner(String tag, String orderNo, String sdkId, final String posId, final int AD_WIDTH, final Activity activity, final ViewGroup container, final AdManager.IBannerAdLoadListener listener, AdLoader.FallbackCallback callback) {
        if (posId.isEmpty()) {
            Log.d("BannerAd", "loadBannerAd_1_该类型广告位ID没有申请，请联系管理员");
            if (callback != null)
                callback.load();
            return;
        }

        final Date startDate = new Date();
        // Cleared so that this load's failures in ExpressLoadListener or ExpressRenderListener can
        // run the fallback once.
        ttCallbackSent = false;
        container.removeAllViews();
        // One ad is requested, which matches ExpressLoadListener using only the first ad in the
        // list.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(AD_WIDTH, 0)
                .build();
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        // Unlike the other loaders, nothing is added to the container here. The rendered view is
        // added in ExpressRenderListener.onRenderSuccess.
        mTTAdNative.loadBannerExpressAd(adSlot, new ExpressLoadListener(callback, listener, activity, sdkId, orderNo, tag, startDate, container));
    }

    /**
     * 百度
     */
    public static void loadBaiduBanner(final String tag, final String orderNo, final String sdkId, String posId, final Activity activity, final ViewGroup container, final AdManager.IBannerAdLoadListener listener, AdLoader.FallbackCallback blockCallback) {
        if (posId.isEmpty()) {
            Log.d("BannerAd", "loadBannerAd_3_该类型广告位ID没有申请，请联系管理员");
            if (blockCallback != null)
                blockCallback.load();
            return;
        }
        final Date startDate = new Date();
        baiduCallbackSent = false;
        final AdLoader.FallbackCallback callback = blockCallback;
        container.removeAllViews();
        com.baidu.mobads.AdView bv = new com.baidu.mobads.AdView(activity, posId);
        bv.setListener(new AdViewListener() {
            public void onAdSwitch() {
                Log.d("BannerAd", "loadBannerAd_3_onAdSwitch");
            }

            public void onAdShow(JSONObject info) {
                Log.d("BannerAd", "loadBannerAd_3_onAdShow");
                // Setting the guard on show marks this load as answered. The 3000 ms timer below
                // then does nothing, and a later onAdFailed with a fallback only uploads stats.
                baiduCallbackSent = true;
                // Listener calls here are gated on BaiduConfig.bannerSwitch.
                if (BaiduConfig.bannerSwitch)
                    listener.onAdExposure();
                if (!shownFlags[0]) {
                    shownFlags[0] = true;
                    StringBuilder builder = new StringBuilder();
                    StatsReporter.uploadStats(activity, sdkId, 3, "1,3", "", orderNo, AdUtils.elapsedSince(startDate, AdUtils.appendTwoAndTime(builder, tag, ",3_"), builder));
                }
            }

            public void onAdReady(AdView adView) {
                Log.d("BannerAd", "loadBannerAd_3_onAdReady");
            }

            public void onAdFailed(String reason) {
                Log.d("BannerAd", "loadBannerAd_3_onAdFailed_" + reason);
                // Follows the same branches as the GDT onNoAD, with type 3 and a "BD:" prefix on
                // the message. In the branch without a fallback the guard stays clear, but the
                // timer then finds shownFlags[0] already set and does nothing.
                if (callback != null) {
                    if (!baiduCallbackSent) {
                        baiduCallbackSent = true;
                        callback.load();
                    }
                    StringBuilder builder = new StringBuilder();
                    StatsReporter.uploadStats(activity, sdkId, 3, "7", AdUtils.concatStrStr("BD:", reason), orderNo, AdUtils.elapsedSince(startDate, AdUtils.appendTwoAndTime(builder, tag, ",3_"), builder));
                } else {
                    if (!shownFlags[0]) {
                        shownFlags[0] = true;
                        listener.onAdFail("BD:" + reason);
                        StringBuilder builder = new StringBuilder();
                        StatsReporter.uploadStats(activity, sdkId, 3, "1,7", AdUtils.concatStrStr("BD:", reason), orderNo, AdUtils.elapsedSince(startDate, AdUtils.appendTwoAndTime(builder, tag, ",3_"), builder));
                    } else {
                        StringBuilder builder = new StringBuilder();
                        StatsReporter.uploadStats(activity, sdkId, 3, "7", AdUtils.concatStrStr("BD:", reason), orderNo, AdUtils.elapsedSince(startDate, AdUtils.appendTwoAndTime(builder, tag, ",3_"), builder));
                    }
                }
            }

            public void onAdClick(JSONObject info) {
                Log.d("BannerAd", "loadBannerAd_3_onAdClick");
                if (BaiduConfig.bannerSwitch)
                    listener.onAdClicked();
                if (!shownFlags[2]) {
                    shownFlags[2] = true;
                    StringBuilder builder = new StringBuilder();
                    StatsReporter.uploadStats(activity, sdkId, 3, "5", "", orderNo, AdUtils.elapsedSince(startDate, AdUtils.appendTwoAndTime(builder, tag, ",3_"), builder));
                }
            }

            public void onAdClose(JSONObject arg0) {
                Log.d("BannerAd", "loadBannerAd_3_onAdClose");
                listener.onAdDismiss();
            }
        });

        // The view is attached with the container's default layout params, unlike the sized GDT
        // view.
        container.addView(bv);
        // Timeout: if nothing has set baiduCallbackSent within 3000 ms, the fallback runs. Without
        // a fallback, the listener gets onAdFail("BD:请求超时") with a "1,7" upload, but only if
        // shownFlags[0] is still clear. The fallback branch uploads no stats.
        AdLoader.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!baiduCallbackSent) {
                    baiduCallbackSent = true;
                    if (callback != null) {
                        callback.load();
                    } else {
                        if (!shownFlags[0]) {
                            shownFlags[0] = true;
                            listener.onAdFail("BD:请求超时");
                            StringBuilder builder = new StringBuilder();
                            StatsReporter.uploadStats(activity, sdkId, 3, "1,7", "BD:请求超时", orderNo, AdUtils.elapsedSince(startDate, AdUtils.appendTwoAndTime(builder, tag, ",3_"), builder));
                        }
                    }
                }
            }
        }, 3000);
        //保留引用
        Ad ad = new Ad();
        ad.ad = bv;
        loadedAds.add(ad);
    }
}
