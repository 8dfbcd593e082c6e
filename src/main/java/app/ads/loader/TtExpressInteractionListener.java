/*
 * Handles display callbacks for one TT express interaction ad, reading the caller's listener,
 * activity, order and timing data from the TtExpressLoadListener that attached it. A successful
 * render shows the ad, then reports exposure. A failed render follows the same fallback and
 * reported[0] rules as TtExpressLoadListener.onError. Dismissal passes straight to the listener,
 * and onAdShow only logs.
 */
package app.ads.loader;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import app.report.StatsReporter;
import app.util.AdUtils;

public class TtExpressInteractionListener implements TTNativeExpressAd.AdInteractionListener {
    /**
     * Supplies the listener, activity, orderNo, appId, sdkId, startTime and fallback for every
     * callback here.
     */
    public final TtExpressLoadListener outer;
    /**
     * The ad this listener was attached to; onRenderSuccess shows it.
     */
    public final TTNativeExpressAd ad;

    public TtExpressInteractionListener(TtExpressLoadListener loadListener, TTNativeExpressAd expressAd) {
        this.outer = loadListener;
        this.ad = expressAd;
    }

    @Override
    public void onAdClicked(View view, int type) {
        Log.d("InteractionAd", "loadInterstitialAD_1_onAdClicked");
        // The switch is TtConfig.interactionSwitch. The click upload ignores it and is sent at
        // most once while reported[2] is set.
        if (TtConfig.interactionSwitch) {
            TtExpressLoadListener loadListener = outer;
            loadListener.listener.onAdClicked();
        }
        boolean[] flags = InteractionAdLoader.reported;
        if (flags[2]) {
            return;
        }
        flags[2] = true;
        TtExpressLoadListener loadListener = outer;
        Activity activity = loadListener.activity;
        String orderNo = loadListener.orderNo;
        String appId = loadListener.appId;
        String sdkId = outer.sdkId;
        StringBuilder sb = new StringBuilder();
        StatsReporter.uploadStats(activity, orderNo, 1, "5", "", appId, AdUtils.elapsedSince(loadListener.startTime, AdUtils.appendTwoAndTime(sb, sdkId, ",1_"), sb));
    }

    @Override
    public void onAdDismiss() {
        // Dismissal ignores TtConfig.interactionSwitch.
        Log.d("InteractionAd", "loadInterstitialAD_1_onAdDismiss");
        TtExpressLoadListener loadListener = outer;
        loadListener.listener.onAdDismiss();
    }

    @Override
    public void onAdShow(View view, int type) {
        // Exposure is counted in onRenderSuccess, not here.
        Log.d("InteractionAd", "loadInterstitialAD_1_onAdShow");
    }

    @Override
    public void onRenderFail(View view, String message, int code) {
        Log.d("InteractionAd", "loadInterstitialAD_1_onRenderFail_" + code + ":" + message);
        // ttFallbackDone is shared with TtExpressLoadListener.onError, so if a load error already
        // started the fallback, a render failure only uploads "7".
        if (outer.fallback != null) {
            if (!InteractionAdLoader.ttFallbackDone) {
                InteractionAdLoader.ttFallbackDone = true;
                outer.fallback.load();
            }
            TtExpressLoadListener loadListener = outer;
            Activity activity = loadListener.activity;
            String orderNo = loadListener.orderNo;
            String errorMsg = AdUtils.concatIntStrStr(code, ":", message);
            String appId = outer.appId;
            String sdkId = outer.sdkId;
            StringBuilder sb = new StringBuilder();
            // This branch leaves reported untouched, so the listener hears nothing from this ad.
            StatsReporter.uploadStats(activity, orderNo, 1, "7", errorMsg, appId, AdUtils.elapsedSince(outer.startTime, AdUtils.appendTwoAndTime(sb, sdkId, ",1_"), sb));
            return;
        }
        // reportedFlags[0] is shared with exposure. After an exposure or earlier failure, only "7" is
        // uploaded and listener is not told.
        boolean[] flags = InteractionAdLoader.reported;
        if (flags[0]) {
            Activity activity = outer.activity;
            String orderNo = outer.orderNo;
            String errorMsg = AdUtils.concatIntStrStr(code, ":", message);
            String appId = outer.appId;
            String sdkId = outer.sdkId;
            StringBuilder sb = new StringBuilder();
            StatsReporter.uploadStats(activity, orderNo, 1, "7", errorMsg, appId, AdUtils.elapsedSince(outer.startTime, AdUtils.appendTwoAndTime(sb, sdkId, ",1_"), sb));
            return;
        }
        // Claiming reported[0] before notifying means a later exposure from any listener sharing
        // the array skips its "1,3" upload.
        flags[0] = true;
        TtExpressLoadListener failedListener = outer;
        // Code and message are joined with a colon: code 100 with message "x" gives "100:x".
        failedListener.listener.onAdFail(code + ":" + message);
        TtExpressLoadListener loadListener = outer;
        Activity activity = loadListener.activity;
        String orderNo = loadListener.orderNo;
        String errorMsg = AdUtils.concatIntStrStr(code, ":", message);
        String appId = outer.appId;
        String sdkId = outer.sdkId;
        StringBuilder sb = new StringBuilder();
        StatsReporter.uploadStats(activity, orderNo, 1, "1,7", errorMsg, appId, AdUtils.elapsedSince(outer.startTime, AdUtils.appendTwoAndTime(sb, sdkId, ",1_"), sb));
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        Log.d("InteractionAd", "loadInterstitialAD_1_onRenderSuccess");
        // The ad is shown before the switch check, so it appears even with
        // TtConfig.interactionSwitch off; only the listener call is gated.
        this.ad.showInteractionExpressAd(outer.activity);
        if (TtConfig.interactionSwitch) {
            TtExpressLoadListener loadListener = outer;
            loadListener.listener.onAdExposure();
        }
        boolean[] flags = InteractionAdLoader.reported;
        // A failure already claimed through reported[0] also blocks this "1,3" upload.
        if (flags[0]) {
            return;
        }
        flags[0] = true;
        TtExpressLoadListener loadListener = outer;
        Activity activity = loadListener.activity;
        String orderNo = loadListener.orderNo;
        String appId = loadListener.appId;
        String sdkId = outer.sdkId;
        StringBuilder sb = new StringBuilder();
        StatsReporter.uploadStats(activity, orderNo, 1, "1,3", "", appId, AdUtils.elapsedSince(loadListener.startTime, AdUtils.appendTwoAndTime(sb, sdkId, ",1_"), sb));
    }
}
