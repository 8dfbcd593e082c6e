/*
 * Handles video events for a unified interstitial ad of pattern type 2, using the request data
 * held by the UnifiedLoadListener that attached it. Video completion goes to the caller's listener
 * when the switch chosen by sdkType is on, and is uploaded once as "4". Video errors follow the
 * same fallback and reported[0] rules as UnifiedLoadListener.onNoAD. Readiness is forwarded
 * unconditionally, and the remaining events only log.
 */
package app.ads.loader;

import android.app.Activity;
import android.util.Log;

import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import app.report.StatsReporter;
import app.util.AdUtils;

public class UnifiedMediaListener implements UnifiedInterstitialMediaListener {
    /**
     * Supplies sdkType, listeners, activity, orderNo, appId, sdkId, startTime and the fallback
     * prior for every callback.
     */
    public final UnifiedLoadListener outer;

    public UnifiedMediaListener(UnifiedLoadListener unifiedLoadListener) {
        outer = unifiedLoadListener;
    }

    @Override
    public void onVideoComplete() {
        Log.d("InteractionAd", "loadInterstitialAD_2_onVideoComplete");
        UnifiedLoadListener loadListener = outer;
        // Same switch rule as UnifiedLoadListener: sdkType 2 uses GdtConfig, anything else uses
        // Gdt2Config.
        if (loadListener.sdkType == 2 ? GdtConfig.interactionSwitch : Gdt2Config.interactionSwitch) {
            // Completion reaches the listener each time it fires while the switch is on; only the
            // upload below is limited to once.
            loadListener.listeners.onVideoComplete();
        }
        boolean[] flags = InteractionAdLoader.reported;
        // Among these listeners only this method sets reportedFlags[1], so the "4" upload happens at
        // most once while it stays set.
        if (flags[1]) {
            return;
        }
        flags[1] = true;
        UnifiedLoadListener reportListener = outer;
        Activity activity = reportListener.activity;
        String orderNo = reportListener.orderNo;
        int type = reportListener.sdkType;
        String appId = outer.appId;
        String sdkId = outer.sdkId;
        StringBuilder sb = new StringBuilder();
        // The timing tag is built the same way as in UnifiedLoadListener: sdkId, a comma, then
        // sdkType with "_".
        StatsReporter.uploadStats(activity, orderNo, type, "4", "", appId, AdUtils.elapsedSince(reportListener.startTime, AdUtils.appendIntAndTime(sb.append(sdkId).append(","), outer.sdkType, "_"), sb));
    }

    @Override
    public void onVideoError(AdError adError) {
        Log.d("InteractionAd", AdUtils.newBuilderWith("loadInterstitialAD_2_onVideoError_").append(adError.getErrorCode()).append(":").append(adError.getErrorMsg()).toString());
        // If onNoAD already started the fallback for this load, a video error only uploads "7",
        // because gdtFallbackDone is shared.
        if (outer.prior != null) {
            if (!InteractionAdLoader.gdtFallbackDone) {
                InteractionAdLoader.gdtFallbackDone = true;
                outer.prior.load();
            }
            UnifiedLoadListener loadListener = outer;
            Activity activity = loadListener.activity;
            String orderNo = loadListener.orderNo;
            int type = loadListener.sdkType;
            String formatError = AdUtils.formatError(adError, new StringBuilder(), ":");
            String appId = outer.appId;
            String sdkId = outer.sdkId;
            StringBuilder sb = new StringBuilder();
            StatsReporter.uploadStats(activity, orderNo, type, "7", formatError, appId, AdUtils.elapsedSince(loadListener.startTime, AdUtils.appendIntAndTime(sb.append(sdkId).append(","), outer.sdkType, "_"), sb));
            return;
        }
        // reportedFlags[0] is set on exposure, so after onADExposure this error only uploads "7" and
        // listener is not told.
        boolean[] flags = InteractionAdLoader.reported;
        if (flags[0]) {
            UnifiedLoadListener loadListener = outer;
            Activity activity = loadListener.activity;
            String orderNo = loadListener.orderNo;
            int type = loadListener.sdkType;
            String formatError = AdUtils.formatError(adError, new StringBuilder(), ":");
            String appId = outer.appId;
            String sdkId = outer.sdkId;
            StringBuilder sb = new StringBuilder();
            StatsReporter.uploadStats(activity, orderNo, type, "7", formatError, appId, AdUtils.elapsedSince(loadListener.startTime, AdUtils.appendIntAndTime(sb.append(sdkId).append(","), outer.sdkType, "_"), sb));
            return;
        }
        // Claiming reported[0] here also stops a later onADExposure from uploading "1,3".
        flags[0] = true;
        // The listener gets code and message joined by a colon, for example "5004:x" for code 5004
        // and message "x".
        outer.listeners.onAdFail(adError.getErrorCode() + ":" + adError.getErrorMsg());
        UnifiedLoadListener loadListener = outer;
        Activity activity = loadListener.activity;
        String orderNo = loadListener.orderNo;
        int type = loadListener.sdkType;
        String formatError = AdUtils.formatError(adError, new StringBuilder(), ":");
        String appId = outer.appId;
        String sdkId = outer.sdkId;
        StringBuilder sb = new StringBuilder();
        StatsReporter.uploadStats(activity, orderNo, type, "1,7", formatError, appId, AdUtils.elapsedSince(loadListener.startTime, AdUtils.appendIntAndTime(sb.append(sdkId).append(","), outer.sdkType, "_"), sb));
    }

    /**
     * This and the init, loading, page, pause and start callbacks below only log and reach neither
     * the listener nor StatsReporter.
     */
    @Override
    public void onVideoInit() {
        Log.d("InteractionAd", "loadInterstitialAD_2_onVideoInit");
    }

    @Override
    public void onVideoLoading() {
        Log.d("InteractionAd", "loadInterstitialAD_2_onVideoLoading");
    }

    @Override
    public void onVideoPageClose() {
        Log.d("InteractionAd", "loadInterstitialAD_2_onVideoPageClose");
    }

    @Override
    public void onVideoPageOpen() {
        Log.d("InteractionAd", "loadInterstitialAD_2_onVideoPageOpen");
    }

    @Override
    public void onVideoPause() {
        Log.d("InteractionAd", "loadInterstitialAD_2_onVideoPause");
    }

    @Override
    public void onVideoReady(long duration) {
        Log.d("InteractionAd", "loadInterstitialAD_2_onVideoReady");
        // Unlike completion, readiness ignores the interaction switch and is not uploaded.
        outer.listeners.onVideoReady();
    }

    @Override
    public void onVideoStart() {
        Log.d("InteractionAd", "loadInterstitialAD_2_onVideoStart");
    }
}
