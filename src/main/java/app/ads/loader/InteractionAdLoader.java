/*
 * Starts an interstitial ad request on one of three SDKs (UnifiedInterstitialAD, the TTAdSdk
 * express interaction ad, or Baidu's InterstitialAd). It wires each SDK's callbacks to the
 * caller's IInteractionAdLoadListener and to StatsReporter uploads. Each entry point hands off to
 * fallbackCallback when posId is empty; otherwise it clears its own per-network flag and starts
 * the load. The static reported array is shared with the TT and unified listener classes, so each
 * kind of upload guarded by an entry happens at most once while that entry stays true. When a
 * fallbackCallback is given, failures start it instead of telling the listener, and the
 * per-network flags limit it to one call per load.
 */
package app.ads.loader;

import android.app.Activity;
import android.util.Log;

import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qubian.mob.AdManager;
import com.qubian.mob.bean.Ad;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.report.StatsReporter;
import app.util.AdUtils;

public class InteractionAdLoader {
    // [0]: exposure or failure reported, [1]: video completion reported, [2]: click reported
    public static boolean[] reported = {false, false, false};
    /**
     * Gets an Ad wrapper holding the SDK object right after a unified or Baidu load starts, or
     * when a non-empty TT result arrives; the shown code only adds entries.
     */
    public static final List<Ad> ads = new ArrayList<>();
    /**
     * Set by TtExpressLoadListener.onError and TtExpressInteractionListener.onRenderFail when they
     * start the fallback, so together they start it at most once per load.
     */
    public static boolean ttFallbackDone = false;
    /**
     * The same guard for UnifiedLoadListener.onNoAD and UnifiedMediaListener.onVideoError.
     */
    public static boolean gdtFallbackDone = false;
    /**
     * Static so that UnifiedLoadListener.onADReceive can show through it; it holds the ad from the
     * latest loadUnifiedAd call.
     */
    public static UnifiedInterstitialAD gdtInterstitialAd = null;
    /**
     * Set by onAdPresent, by the fallback branch of onAdFailed and by the 3-second timer, so
     * whichever runs first settles the Baidu request.
     */
    public static boolean baiduFinished = false;

    /**
     * sdkType is passed to UnifiedLoadListener, where 2 selects GdtConfig's switch and any other
     * value Gdt2Config's; it is also the type of every upload. posId must be non-null because
     * isEmpty is called on it.
     */
    public static void loadUnifiedAd(int sdkType, String sdkId, String appId, String orderNo, String posId, Activity activity, AdManager.IInteractionAdLoadListener listener, AdLoader.FallbackCallback fallbackCallback) {
        // With no slot ID, no SDK object is made and control goes straight to fallbackCallback; if
        // that is null, nothing happens and the listener is not told.
        if (posId.isEmpty()) {
            Log.d("InteractionAd", "loadInterstitialAD_2_该类型广告位ID没有申请，请联系管理员");
            if (fallbackCallback != null) {
                fallbackCallback.load();
            }
            return;
        }
        Date date = new Date();
        // Cleared so that this load's first failure can start fallbackCallback, even if an earlier
        // load already used it.
        gdtFallbackDone = false;
        UnifiedLoadListener unifiedLoadListener = new UnifiedLoadListener(sdkType, listener, activity, orderNo, appId, sdkId, date, posId, fallbackCallback);
        UnifiedInterstitialAD unifiedInterstitialAD = new UnifiedInterstitialAD(activity, posId, unifiedLoadListener);
        // Assigned before loading because onADReceive shows through this field, not through the
        // local.
        gdtInterstitialAd = unifiedInterstitialAD;
        // onADReceive repeats this ID test to pair loadAD with show() and loadFullScreenAD with
        // showFullScreenAD.
        if (posId.equals(GdtConfig.interactionPosId) || posId.equals(Gdt2Config.interactionPosId)) {
            gdtInterstitialAd.loadAD();
        } else {
            unifiedInterstitialAD.loadFullScreenAD();
        }
        Ad ad = new Ad();
        ad.ad = gdtInterstitialAd;
        ads.add(ad);
    }

    /**
     * width is the accepted express width, with the height passed as 0, and one ad is requested;
     * TtExpressLoadListener receives and renders it.
     */
    public static void loadTtExpressAd(final String sdkId, final String appId, final String orderNo, final String posId, int width, final Activity activity, final AdManager.IInteractionAdLoadListener listener, final AdLoader.FallbackCallback fallbackCallback) {
        if (posId.isEmpty()) {
            Log.d("InteractionAd", "loadInterstitialAD_1_该类型广告位ID没有申请，请联系管理员");
            if (fallbackCallback != null) {
                fallbackCallback.load();
            }
            return;
        }
        final Date date = new Date();
        ttFallbackDone = false;
        AdSlot adSlot = new AdSlot.Builder().setCodeId(posId).setSupportDeepLink(true).setAdCount(1).setExpressViewAcceptedSize(width, 0.0f).build();
        TTAdSdk.getAdManager().createAdNative(activity.getApplicationContext()).loadInteractionExpressAd(adSlot, new TtExpressLoadListener(fallbackCallback, listener, activity, orderNo, appId, sdkId, date));
    }

    public static void loadBaiduAd(final String sdkId, final String appId, final String orderNo, final String posId, final Activity activity, final AdManager.IInteractionAdLoadListener listener, final AdLoader.FallbackCallback fallbackCallback) {
        if (posId.isEmpty()) {
            Log.d("InteractionAd", "loadInterstitialAD_3_该类型广告位ID没有申请，请联系管理员");
            if (fallbackCallback != null) {
                fallbackCallback.load();
            }
            return;
        }
        final Date date = new Date();
        baiduFinished = false;
        final InterstitialAd interstitialAd = new InterstitialAd(activity, posId);
        interstitialAd.setListener(new InterstitialAdListener() {

            @Override
            public void onAdClick(InterstitialAd clickedAd) {
                Log.d("InteractionAd", "loadInterstitialAD_3_onAdClick");
                // Only the listener call is gated by BaiduConfig.interactionSwitch. The click
                // upload still happens at most once while reported[2] is set.
                if (BaiduConfig.interactionSwitch) {
                    listener.onAdClicked();
                }
                boolean[] flags = InteractionAdLoader.reported;
                if (flags[2]) {
                    return;
                }
                flags[2] = true;
                StringBuilder sb = new StringBuilder();
                StatsReporter.uploadStats(activity, orderNo, 3, "5", "", appId, AdUtils.elapsedSince(date, AdUtils.appendTwoAndTime(sb, sdkId, ",3_"), sb));
            }

            @Override
            public void onAdDismissed() {
                Log.d("InteractionAd", "loadInterstitialAD_3_onAdDismissed");
                // Dismissal ignores BaiduConfig.interactionSwitch.
                listener.onAdDismiss();
            }

            // With a fallback, the first failure before the timer fires starts it, and every
            // failure then reaches the "7" upload at the end. Without one, the first failure while
            // reported[0] is false tells the listener and uploads "1,7"; later failures upload
            // "7". The no-fallback path leaves baiduFinished false, so the timer later sets it and
            // stops at reported[0].
            @Override
            public void onAdFailed(String reason) {
                Log.d("InteractionAd", "loadInterstitialAD_3_onAdFailed_BD:" + reason);
                if (fallbackCallback != null) {
                    if (!InteractionAdLoader.baiduFinished) {
                        InteractionAdLoader.baiduFinished = true;
                        fallbackCallback.load();
                    }
                } else {
                    boolean[] flags = InteractionAdLoader.reported;
                    if (!flags[0]) {
                        flags[0] = true;
                        listener.onAdFail("BD:" + reason);
                        StringBuilder sb = new StringBuilder();
                        StatsReporter.uploadStats(activity, orderNo, 3, "1,7", AdUtils.concatStrStr("BD:", reason), appId, AdUtils.elapsedSince(date, AdUtils.appendTwoAndTime(sb, sdkId, ",3_"), sb));
                        return;
                    }
                }
                StringBuilder sb = new StringBuilder();
                StatsReporter.uploadStats(activity, orderNo, 3, "7", AdUtils.concatStrStr("BD:", reason), appId, AdUtils.elapsedSince(date, AdUtils.appendTwoAndTime(sb, sdkId, ",3_"), sb));
            }

            @Override
            public void onAdPresent() {
                Log.d("InteractionAd", "loadInterstitialAD_3_onAdPresent");
                // Set first so that the timer does not fail an ad already on screen.
                InteractionAdLoader.baiduFinished = true;
                if (BaiduConfig.interactionSwitch) {
                    listener.onAdExposure();
                }
                boolean[] flags = InteractionAdLoader.reported;
                if (flags[0]) {
                    return;
                }
                flags[0] = true;
                StringBuilder sb = new StringBuilder();
                StatsReporter.uploadStats(activity, orderNo, 3, "1,3", "", appId, AdUtils.elapsedSince(date, AdUtils.appendTwoAndTime(sb, sdkId, ",3_"), sb));
            }

            @Override
            public void onAdReady() {
                Log.d("InteractionAd", "loadInterstitialAD_3_onAdReady");
                // Shown as soon as it is ready; exposure is counted in onAdPresent.
                interstitialAd.showAd(activity);
            }
        });
        interstitialAd.loadAd();
        // Fall back or report a timeout when Baidu has not answered within 3 seconds
        AdLoader.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (InteractionAdLoader.baiduFinished) {
                    return;
                }
                // Claimed before acting, so a late onAdFailed skips the fallback and only uploads
                // "7".
                InteractionAdLoader.baiduFinished = true;
                if (fallbackCallback != null) {
                    fallbackCallback.load();
                    return;
                }
                boolean[] flags = InteractionAdLoader.reported;
                if (flags[0]) {
                    return;
                }
                flags[0] = true;
                listener.onAdFail("BD:请求超时");
                StringBuilder sb = new StringBuilder();
                StatsReporter.uploadStats(activity, orderNo, 3, "1,7", "BD:请求超时", appId, AdUtils.elapsedSince(date, AdUtils.appendTwoAndTime(sb, sdkId, ",3_"), sb));
            }
        }, 3000L);
        Ad ad = new Ad();
        ad.ad = interstitialAd;
        ads.add(ad);
    }
}
