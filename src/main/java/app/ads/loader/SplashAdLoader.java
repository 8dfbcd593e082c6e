/*
 * Starts splash requests for five SDKs, one static method each, numbered in logs and uploads as
 * loadTtSplash 1, loadQqSplash adtype, loadBaiduSplash 3, loadWindSplash 4 and loadKsSplash 5.
 * Each method first checks its position id; if it is empty, the method calls the fallback at once
 * and returns. Otherwise it records the start time, clears that provider's finished flag and the
 * container, then sends the request. Its callbacks forward events to the app listener, upload
 * stats, and on failure either run the fallback once or report onAdFail. The static flags and
 * lists here are shared by every request and by the Tt and Ks listener classes.
 */
package app.ads.loader;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashAdListener;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADZoomOutListener;
import com.qq.e.comm.util.AdError;
import com.qubian.mob.AdManager;
import com.qubian.mob.utils.ValueUtils;
import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;

import app.report.StatsReporter;
import app.util.AdUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 开屏广告加载器
 */
public class SplashAdLoader {
    /**
     * Per-provider guards, cleared at the start of their load method and set on fallback hand-off,
     * so one load call starts the fallback at most once.
     */
    public static boolean ttFinished;
    public static boolean qqFinished;

    /**
     * Shared by every provider. Index 0 is claimed by the first exposure or first reported
     * failure, and index 2 by the first click. Once a flag is set, later events skip the "1,3",
     * "1,7" or "5" upload. The onAdFail call is skipped as well, except in
     * KsSplashInteractionListener.onAdShowError.
     */
    public static boolean[] failureReported = {false, false, false};
    /**
     * Filled only when zoomOut is requested; onZoomOut animates the last entry and
     * onZoomOutPlayFinish empties the list.
     */
    public static List<SplashAD> splashADS = new ArrayList<>();
    /**
     * Views created in onZoomOut; a null entry is added when a container was missing.
     * onADDismissed removes the non-null ones.
     */
    public static List<ViewGroup> zoomOutViewList = new ArrayList<>();


    //2.加载广点通
    public static void loadQqSplash(int adtype, String mOrderNo, String adId, String
            appId, String posId, Activity activity, ViewGroup splashContainer, View skipContainer,
                                       int fetchDelay, boolean zoomOut, AdManager.ISplashAdLoadListener listener, final AdLoader.FallbackCallback fallback) {
        // The emptiness check is on posId, while uploads are keyed by appId and adId. Without a
        // fallback, an empty posId just returns and reports nothing.
        if (posId.isEmpty()) {
            Log.d("SplashAd", "loadSplashAd_2_该类型广告位ID没有申请，请联系管理员");
            if (fallback != null) {
                fallback.load();
            }
            return;
        }
        Date startDate = new Date();
        // Reset before the request so this call's onNoAD can start the fallback once.
        qqFinished = false;
        splashContainer.removeAllViews();
        SplashADZoomOutListener splashADZoomOutListener = new SplashADZoomOutListener() {

            @Override
            public void onZoomOutPlayFinish() {
                Log.d("SplashAd", "loadSplashAd_2_onZoomOutPlayFinish");
                splashADS.clear();
            }

            @Override
            public void onADClicked() {
                Log.d("SplashAd", "loadSplashAd_2_onADClicked");
                // Listener calls are gated by a switch chosen by adtype: GdtConfig when adtype is
                // 2, Gdt2Config otherwise. The stats upload below runs either way.
                if (adtype == 2 ? GdtConfig.splashSwitch : Gdt2Config.splashSwitch) listener.onAdClicked();
                if (!failureReported[2]) {
                    failureReported[2] = true;
                    StringBuilder builder = new StringBuilder();
                    builder.append(mOrderNo);
                    builder.append(",");
                    // This provider builds the marker from the order number, a comma, then adtype
                    // and "_" via appendIntAndTime, where the others pass a fixed ",N_" to
                    // appendTwoAndTime.
                    long time = AdUtils.appendIntAndTime(builder, adtype, "_");
                    StatsReporter.uploadStats(activity, appId, adtype, "5", "", adId, AdUtils.elapsedSince(startDate, time, builder));
                }
            }

            @Override
            public void onADDismissed() {
                Log.d("SplashAd", "loadSplashAd_2_onADDismissed");
                listener.onAdDismiss();
                AdLoader.splashLoadFlags.add(true);
                // Zoom-out views are removed only while a zoom-out ad is still listed, that is,
                // before onZoomOutPlayFinish has cleared splashADS.
                if (splashADS.size() > 0) {
                    for (ViewGroup viewGroup : zoomOutViewList) {
                        // Null entries come from onZoomOut calls that could not find both
                        // containers.
                        if (null != viewGroup) {
                            ViewRemover.remove(viewGroup);
                        }
                    }
                    zoomOutViewList.clear();
                }
            }

            @Override
            public void onNoAD(AdError e) {
                Log.d("SplashAd", AdUtils.newBuilderWith("loadSplashAd_2_onNoAD_").append(e.getErrorCode()).append(":").append(e.getErrorMsg()).toString());
                // With a fallback, the next provider starts once per load via qqFinished, and the
                // "7" upload below still runs. Without one, the first unclaimed failure calls
                // onAdFail, uploads "1,7" and returns; later failures only upload "7".
                if (fallback != null) {
                    if (!qqFinished) {
                        qqFinished = true;
                        fallback.load();
                    }
                } else {
                    if (!failureReported[0]) {
                        failureReported[0] = true;
                        listener.onAdFail(e.getErrorCode() + ":" + e.getErrorMsg());
                        AdLoader.splashLoadFlags.add(true);
                        StringBuilder builder = new StringBuilder();
                        builder.append(mOrderNo);
                        builder.append(",");
                        long time = AdUtils.appendIntAndTime(builder, adtype, "_");
                        StatsReporter.uploadStats(activity, appId, adtype, "1,7", AdUtils.formatError(e, new StringBuilder(), ":"), adId, AdUtils.elapsedSince(startDate, time, builder));
                        return;
                    }
                }
                StringBuilder builder = new StringBuilder();
                builder.append(mOrderNo);
                builder.append(",");
                long time = AdUtils.appendIntAndTime(builder, adtype, "_");
                StatsReporter.uploadStats(activity, appId, adtype, "7", AdUtils.formatError(e, new StringBuilder(), ":"), adId, AdUtils.elapsedSince(startDate, time, builder));
            }

            @Override
            public void onZoomOut() {
                Log.d("SplashAd", "loadSplashAd_2_onZoomOut");
                // Only zoomOut loads add to splashADS, so for other loads this does nothing. The
                // most recently added ad is the one animated.
                if (splashADS.size() > 0) {
                    Log.d("SplashAd", AdUtils.newBuilderWith("loadSplashAd_2_onZoomOut_splashADS.size()=").append(splashADS.size()).toString());
                    SplashAD splashAD = splashADS.get(splashADS.size() - 1);
                    ZoomOutManager zoomOutManager = ZoomOutManager.Holder.INSTANCE;
                    // The ad view is moved from splashContainer into the activity's content root
                    // so it can shrink and travel over the whole content area once splashContainer
                    // is hidden.
                    ViewGroup splashScreenContainer = (ViewGroup) activity.findViewById(android.R.id.content);
                    View animationContainer = splashContainer.getChildAt(0);
                    ZoomOutView zoomOutView = null;
                    if (animationContainer != null && splashScreenContainer != null) {
                        Context context = splashScreenContainer.getContext();
                        int[] xy = new int[2];
                        animationContainer.getLocationOnScreen(xy);
                        int x = xy[0], y = xy[1];
                        int splashWidth = animationContainer.getWidth();
                        int splashHeight = animationContainer.getHeight();
                        int animationContainerWidth = splashScreenContainer.getWidth();
                        int animationContainerHeight = splashScreenContainer.getHeight();
                        if (animationContainerWidth == 0) {
                            animationContainerWidth = 0;
                        }
                        if (animationContainerHeight == 0) {
                            animationContainerHeight = 0;
                        }
                        // Scale maps the splash size onto the zoom size; for example, zoomWidth
                        // 300 over splashWidth 1080 gives about 0.278.
                        float animationScaleX = ((float) zoomOutManager.zoomWidth) / splashWidth;
                        float animationScaleY = ((float) zoomOutManager.zoomHeight) / splashHeight;
                        // Target top-left corner. Anchor mode 0 puts it offsetX from the left; any
                        // other mode puts the right edge offsetX from the right, e.g. 1080 - 20 -
                        // 300 = 760. Y always anchors to the bottom, e.g. 2340 - 200 - 500 = 1640.
                        float animationDistX = (zoomOutManager.anchorMode == 0) ? zoomOutManager.offsetX : (animationContainerWidth - zoomOutManager.offsetX - zoomOutManager.zoomWidth);
                        float animationDistY = animationContainerHeight - zoomOutManager.offsetY - zoomOutManager.zoomHeight;
                        Log.d("SplashZoomOutManager", "zoomOut animationContainerWidth:" + animationContainerWidth + " animationContainerHeight:" + animationContainerHeight);
                        Log.d("SplashZoomOutManager", "zoomOut splashScreenX:" + x + " splashScreenY:" + y);
                        Log.d("SplashZoomOutManager", "zoomOut splashWidth:" + splashWidth + " splashHeight:" + splashHeight);
                        Log.d("SplashZoomOutManager", "zoomOut width:" + zoomOutManager.zoomWidth + " height:" + zoomOutManager.zoomHeight);
                        Log.d("SplashZoomOutManager", "zoomOut animationDistX:" + animationDistX + " animationDistY:" + animationDistY);
                        // Detach first, because addView throws for a view that still has a parent.
                        // The original size is kept so the scale applies to the dimensions it was
                        // computed from.
                        ViewRemover.remove(animationContainer);
                        splashScreenContainer.addView(animationContainer, new FrameLayout.LayoutParams(splashWidth, splashHeight));
                        zoomOutView = new ZoomOutView(context, zoomOutManager.offsetX);
                        // A top-left pivot keeps that corner fixed while scaling, so x and y place
                        // the scaled view's corner exactly at the computed distances.
                        animationContainer.setPivotX(0);
                        animationContainer.setPivotY(0);
                        // An OvershootInterpolator with tension 0 produces no overshoot.
                        // ZoomOutAnimatorListener receives the ad holder, both containers, the
                        // starting screen position xy and the target distances.
                        animationContainer.animate().scaleX(animationScaleX).scaleY(animationScaleY).x(animationDistX).y(animationDistY).setInterpolator(new OvershootInterpolator(0)).setDuration(zoomOutManager.duration).setListener(new ZoomOutAnimatorListener(zoomOutManager, new SplashAdHolder(splashAD), animationContainer, splashScreenContainer, animationDistX, xy, animationDistY, zoomOutView));
                    }
                    // Added even when null, which onADDismissed tolerates.
                    zoomOutViewList.add(zoomOutView);
                    // Hidden because the ad view now lives in the content root.
                    splashContainer.setVisibility(View.GONE);
                }
            }

            /**
             * 开屏广告是否支持zoomOut
             */
            @Override
            public boolean isSupportZoomOut() {
                Log.d("SplashAd", AdUtils.newBuilderWith("loadSplashAd_2_isSupportZoomOut_isZoomOut=").append(zoomOut).toString());
                return zoomOut;
            }

            @Override
            public void onADExposure() {
                Log.d("SplashAd", "loadSplashAd_2_onADExposure");
                // Exposure and failure share index 0, so after the first exposure anywhere, a
                // later failure here uploads only "7" and does not call onAdFail.
                if (adtype == 2 ? GdtConfig.splashSwitch : Gdt2Config.splashSwitch) listener.onAdExposure();
                if (!failureReported[0]) {
                    failureReported[0] = true;
                    StringBuilder builder = new StringBuilder();
                    builder.append(mOrderNo);
                    builder.append(",");
                    long time = AdUtils.appendIntAndTime(builder, adtype, "_");
                    StatsReporter.uploadStats(activity, appId, adtype, "1,3", "", adId, AdUtils.elapsedSince(startDate, time, builder));
                }
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                Log.d("SplashAd", "loadSplashAd_2_onADLoaded");
                // Seconds until expiry, treating expireTimestamp as a millisecond value on the
                // SystemClock.elapsedRealtime clock. For example, 1,830,000 ms ahead gives 1830 s,
                // logged as 30 minutes and 1830 - 1800 = 30 seconds.
                long expireTime = (expireTimestamp - SystemClock.elapsedRealtime()) / 1000;
                Log.d("SplashAd", AdUtils.newBuilderStrLongStr("loadSplashAd_2_onADLoaded_加载成功,广告将在:", expireTime / 60, "分").append(expireTime - 60 * (expireTime / 60)).append("秒后过期，请在此之前展示(showAd)").toString());
            }

            @Override
            public void onADPresent() {
                Log.d("SplashAd", "loadSplashAd_2_onADPresent");
            }

            @Override
            public void onADTick(long l) {
                Log.d("SplashAd", "loadSplashAd_2_onADTick");
                // Countdown ticks go straight to the app listener with no switch check.
                listener.onADTick(l);
            }

        };
        // Zoom-out loads pass 0. Otherwise a positive fetchDelay is used and anything else becomes
        // 5000, e.g. fetchDelay 0 gives 5000 and 3000 gives 3000.
        int timeOut = zoomOut ? 0 : fetchDelay > 0 ? fetchDelay : 5000;
        SplashAD splashAd = null;
        // A null skipContainer selects the constructor without a skip view.
        if (skipContainer == null) {
            splashAd = new SplashAD(activity, posId, splashADZoomOutListener, timeOut);
        } else {
            splashAd = new SplashAD(activity, skipContainer, posId, splashADZoomOutListener, timeOut);
        }
        splashAd.fetchAndShowIn(splashContainer);
        // Registered after fetchAndShowIn; onZoomOut reads this list, so only zoomOut loads can
        // animate.
        if (zoomOut) splashADS.add(splashAd);
    }

    //1.加载穿山甲开屏
    public static void loadTtSplash(String mOrderNo, String mAdPositionId, String adtype, String adId, Activity activity,
                                      ViewGroup splashContainer, final AdManager.ISplashAdLoadListener listener,
                                      final AdLoader.FallbackCallback fallback) {
        // An empty adId skips the request and goes straight to the fallback, leaving ttFinished
        // and the container untouched; with no fallback nothing is reported.
        if (adId.isEmpty()) {
            Log.d("SplashAd", "loadSplashAd_1_该类型广告位ID没有申请，请联系管理员");
            if (fallback != null) {
                fallback.load();
            }
            return;
        }
        Date startDate = new Date();
        // Reset before the request so TtSplashListener can start the fallback once for this call.
        ttFinished = false;
        AdSlot adSlot = new AdSlot.Builder()
                //穿山甲后台申请的开屏广告位ID
                .setCodeId(adId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        splashContainer.removeAllViews();
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        // The ad native gets the application context, while the activity itself goes to the
        // listener for view placement and uploads.
        TTAdNative ttAdNative = ttAdManager.createAdNative(activity.getApplicationContext());
        // adtype becomes the listener's sdkId, and mAdPositionId its adPosId, for every upload.
        ttAdNative.loadSplashAd(adSlot, new TtSplashListener(fallback, listener, activity, adtype, mAdPositionId, mOrderNo, startDate, splashContainer));
    }

    //5.加载快手
    public static boolean ksFinished = false;

    public static void loadKsSplash(String mOrderNo, String mAdPositionId, String adtype, String adId, FragmentActivity activity,
                                      ViewGroup splashContainer, final AdManager.ISplashAdLoadListener listener,
                                      final AdLoader.FallbackCallback fallback) {
        if (adId.isEmpty()) {
            Log.d("SplashAd", "loadSplashAd_5_该类型广告位ID没有申请，请联系管理员");
            if (fallback != null) {
                fallback.load();
            }
            return;
        }
        Date startDate = new Date();
        ksFinished = false;
        splashContainer.removeAllViews();
        // adId is turned into a long by ValueUtils.getLong to build the scene.
        KsScene scene = new KsScene.Builder(ValueUtils.getLong(adId)).build();
        // A FragmentActivity is required because KsSplashListener shows the ad through its support
        // fragment manager.
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsSplashListener(fallback, listener, activity, adtype, mAdPositionId, mOrderNo, startDate, splashContainer));
    }

    //3.加载百度
    public static boolean baiduFinished = false;

    public static void loadBaiduSplash(final String mOrderNo, final String mAdPositionId, final String adtype, final String adId, final Activity activity,
                                         final ViewGroup splashContainer, final AdManager.ISplashAdLoadListener listener,
                                         final AdLoader.FallbackCallback fallback) {
        if (adId.isEmpty()) {
            Log.d("SplashAd", "loadSplashAd_3_该类型广告位ID没有申请，请联系管理员");
            if (fallback != null) {
                fallback.load();
            }
            return;
        }
        final Date startDate = new Date();
        baiduFinished = false;
        splashContainer.removeAllViews();
        new SplashAd(activity, splashContainer, new SplashAdListener() {


            @Override
            public void onAdPresent() {
                Log.d("SplashAd", "loadSplashAd_3_onAdPresent");
                // Setting baiduFinished on present keeps the 3000 ms timer below from treating a
                // shown ad as a timeout. It also stops a later onAdFailed from starting the
                // fallback.
                baiduFinished = true;
                if (BaiduConfig.splashSwitch) listener.onAdExposure();
                if (!failureReported[0]) {
                    failureReported[0] = true;
                    StringBuilder builder = new StringBuilder();
                    long time = AdUtils.appendTwoAndTime(builder, mOrderNo, ",3_");
                    StatsReporter.uploadStats(activity, adtype, 3, "1,3", "", mAdPositionId, AdUtils.elapsedSince(startDate, time, builder));
                }
            }

            @Override
            public void onAdFailed(String handlerError) {
                Log.d("SplashAd", "loadSplashAd_3_onAdFailed_BD:" + handlerError);
                // Without a fallback this path leaves baiduFinished false, so the timer still
                // enters its branch, but failureReported[0] set here keeps it from reporting
                // again.
                if (fallback != null) {
                    if (!baiduFinished) {
                        baiduFinished = true;
                        fallback.load();
                    }
                } else {
                    if (!failureReported[0]) {
                        failureReported[0] = true;
                        listener.onAdFail("BD:" + handlerError);
                        AdLoader.splashLoadFlags.add(true);
                        StringBuilder builder = new StringBuilder();
                        long time = AdUtils.appendTwoAndTime(builder, mOrderNo, ",3_");
                        StatsReporter.uploadStats(activity, adtype, 3, "1,7", AdUtils.concatStrStr("BD:", handlerError), mAdPositionId, AdUtils.elapsedSince(startDate, time, builder));
                        return;
                    }
                }
                StringBuilder builder = new StringBuilder();
                long time = AdUtils.appendTwoAndTime(builder, mOrderNo, ",3_");
                StatsReporter.uploadStats(activity, adtype, 3, "7", AdUtils.concatStrStr("BD:", handlerError), mAdPositionId, AdUtils.elapsedSince(startDate, time, builder));
            }

            @Override
            public void onADLoaded() {
                Log.d("SplashAd", "loadSplashAd_3_onADLoaded");
            }

            @Override
            public void onAdClick() {
                Log.d("SplashAd", "loadSplashAd_3_onAdClick");
                if (BaiduConfig.splashSwitch) listener.onAdClicked();
                if (!failureReported[2]) {
                    failureReported[2] = true;
                    StringBuilder builder = new StringBuilder();
                    long time = AdUtils.appendTwoAndTime(builder, mOrderNo, ",3_");
                    StatsReporter.uploadStats(activity, adtype, 3, "5", "", mAdPositionId, AdUtils.elapsedSince(startDate, time, builder));
                }
            }

            @Override
            public void onAdDismissed() {
                Log.d("SplashAd", "loadSplashAd_3_onAdDismissed");
                listener.onAdDismiss();
                AdLoader.splashLoadFlags.add(true);
            }
        }, adId, true, null, 4200, true, true);
        // If after 3000 ms neither a present nor a fallback hand-off has set baiduFinished, the
        // load is treated as timed out. The fallback then starts, or, with none, an unclaimed
        // failure calls onAdFail and uploads "1,7".
        AdLoader.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!baiduFinished) {
                    baiduFinished = true;
                    if (fallback != null) {
                        fallback.load();
                    } else {
                        if (!failureReported[0]) {
                            failureReported[0] = true;
                            listener.onAdFail("BD:请求超时");
                            StringBuilder builder = new StringBuilder();
                            long time = AdUtils.appendTwoAndTime(builder, mOrderNo, ",3_");
                            StatsReporter.uploadStats(activity, adtype, 3, "1,7", "BD:请求超时", mAdPositionId, AdUtils.elapsedSince(startDate, time, builder));
                        }
                    }
                }
            }
        }, 3000);

    }

    //4.加载sigmob
    public static boolean windFinished = false;

    public static void loadWindSplash(String mOrderNo, String mAdPositionId, String adtype, String adId, Activity activity,
                                        ViewGroup splashContainer, final AdManager.ISplashAdLoadListener listener,
                                        final AdLoader.FallbackCallback fallback) {
        if (adId.isEmpty()) {
            Log.d("SplashAd", "loadSplashAd_4_该类型广告位ID没有申请，请联系管理员");
            if (fallback != null) {
                fallback.load();
            }
            return;
        }
        final Date startDate = new Date();
        windFinished = false;
        splashContainer.removeAllViews();
        WindSplashAdRequest wsar = new WindSplashAdRequest(adId, "", new HashMap());
        wsar.setDisableAutoHideAd(false);
        wsar.setFetchDelay(5);
        wsar.setAppTitle("");
        wsar.setAppDesc("");
        // Event handling follows the Baidu pattern, with provider number 4 and
        // SigmobConfig.splashSwitch gating the exposure and click calls.
        new WindSplashAD(activity, splashContainer, wsar, new WindSplashADListener() {
            @Override
            public void onSplashAdClicked() {
                Log.d("SplashAd", "loadSplashAd_4_onSplashAdClicked");
                if (SigmobConfig.splashSwitch) listener.onAdClicked();
                if (!failureReported[2]) {
                    failureReported[2] = true;
                    StringBuilder builder = new StringBuilder();
                    long time = AdUtils.appendTwoAndTime(builder, mOrderNo, ",4_");
                    StatsReporter.uploadStats(activity, adtype, 4, "5", "", mAdPositionId, AdUtils.elapsedSince(startDate, time, builder));
                }
            }

            @Override
            public void onSplashAdFailToPresent(WindAdError windAdError, String s) {
                Log.d("SplashAd", AdUtils.newBuilderWith("loadSplashAd_4_onSplashAdFailToPresent_").append(windAdError.getErrorCode()).append(":").append(windAdError.getMessage()).toString());
                // With a fallback, a present failure starts it once via windFinished, which only
                // this handler sets; the "7" upload still follows.
                if (fallback != null) {
                    if (!windFinished) {
                        windFinished = true;
                        fallback.load();
                    }
                } else {
                    if (!failureReported[0]) {
                        failureReported[0] = true;
                        listener.onAdFail(windAdError.getErrorCode() + ":" + windAdError.getMessage());
                        AdLoader.splashLoadFlags.add(true);
                        StringBuilder builder = new StringBuilder();
                        long time = AdUtils.appendTwoAndTime(builder, mOrderNo, ",4_");
                        StatsReporter.uploadStats(activity, adtype, 4, "1,7", windAdError.getErrorCode() + ":" + windAdError.getMessage(), mAdPositionId, AdUtils.elapsedSince(startDate, time, builder));
                        return;
                    }
                }
                StringBuilder builder = new StringBuilder();
                long time = AdUtils.appendTwoAndTime(builder, mOrderNo, ",4_");
                StatsReporter.uploadStats(activity, adtype, 4, "7", windAdError.getErrorCode() + ":" + windAdError.getMessage(), mAdPositionId, AdUtils.elapsedSince(startDate, time, builder));
            }

            @Override
            public void onSplashAdSuccessPresentScreen() {
                Log.d("SplashAd", "loadSplashAd_4_onSplashAdSuccessPresentScreen");
                if (SigmobConfig.splashSwitch) listener.onAdExposure();
                if (!failureReported[0]) {
                    failureReported[0] = true;
                    StringBuilder builder = new StringBuilder();
                    long time = AdUtils.appendTwoAndTime(builder, mOrderNo, ",4_");
                    StatsReporter.uploadStats(activity, adtype, 4, "1,3", "", mAdPositionId, AdUtils.elapsedSince(startDate, time, builder));
                }
            }

            @Override
            public void onSplashClosed() {
                Log.d("SplashAd", "loadSplashAd_4_onSplashClosed");
                // Close is this provider's only end event: an ungated dismiss plus a
                // splashLoadFlags entry.
                listener.onAdDismiss();
                AdLoader.splashLoadFlags.add(true);
            }
        });
    }


}
