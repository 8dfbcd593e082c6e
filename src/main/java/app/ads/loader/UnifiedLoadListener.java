/*
 * Receives callbacks for a UnifiedInterstitialAD created by InteractionAdLoader.loadUnifiedAd and
 * turns them into listener calls and StatsReporter uploads tagged with sdkType. When the ad
 * arrives, it shows the static InteractionAdLoader.gdtInterstitialAd in half-screen or full-screen
 * form, using the same ID test as the load. For pattern type 2 it attaches a UnifiedMediaListener
 * that handles video events with this object's data. Listener calls for click and exposure depend
 * on a config switch chosen by sdkType, while uploads are deduplicated through
 * InteractionAdLoader.reported.
 */
package app.ads.loader;

import android.app.Activity;
import android.util.Log;

import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.qubian.mob.AdManager;

import java.util.Date;

import app.report.StatsReporter;
import app.util.AdUtils;

public final class UnifiedLoadListener implements UnifiedInterstitialADListener {
    /**
     * 2 selects GdtConfig's switch and any other value Gdt2Config's; it is also the upload type
     * and part of the timing tag.
     */
    public final int sdkType;
    public final AdManager.IInteractionAdLoadListener listeners;
    public final Activity activity;
    public final String orderNo;
    public final String appId;
    public final String sdkId;
    public final Date startTime;
    /**
     * Kept so that onADReceive can repeat the half-screen or full-screen test made at load time.
     */
    public final String adPoId;
    /**
     * Fallback source; when null, failures go to listeners.
     */
    public final AdLoader.FallbackCallback prior;

    public UnifiedLoadListener(int sdkType, AdManager.IInteractionAdLoadListener listener, Activity activity, String orderNo, String appId, String sdkId, Date date, String adPoId, AdLoader.FallbackCallback fallbackCallback) {
        this.sdkType = sdkType;
        this.listeners = listener;
        this.activity = activity;
        this.orderNo = orderNo;
        this.appId = appId;
        this.sdkId = sdkId;
        this.startTime = date;
        this.adPoId = adPoId;
        this.prior = fallbackCallback;
    }

    @Override
    public void onADClicked() {
        Log.d("InteractionAd", "loadInterstitialAD_2_onADClicked");
        // sdkType 2 reads GdtConfig.interactionSwitch and any other value reads
        // Gdt2Config.interactionSwitch. The click upload ignores the switch.
        if (sdkType == 2 ? GdtConfig.interactionSwitch : Gdt2Config.interactionSwitch) {
            listeners.onAdClicked();
        }
        boolean[] flags = InteractionAdLoader.reported;
        if (flags[2]) {
            return;
        }
        flags[2] = true;
        StringBuilder sb = new StringBuilder();
        // The builder starts as sdkId plus a comma before AdUtils.appendIntAndTime gets sdkType
        // and "_"; for sdkId "a" and sdkType 2 it holds "a," at that point.
        StatsReporter.uploadStats(activity, orderNo, sdkType, "5", "", appId, AdUtils.elapsedSince(startTime, AdUtils.appendIntAndTime(sb.append(sdkId).append(","), sdkType, "_"), sb));
    }

    @Override
    public void onADClosed() {
        Log.d("InteractionAd", "loadInterstitialAD_2_onADClosed");
        // Close ignores the interaction switch.
        listeners.onAdDismiss();
    }

    @Override
    public void onADExposure() {
        Log.d("InteractionAd", "loadInterstitialAD_2_onADExposure");
        if (sdkType == 2 ? GdtConfig.interactionSwitch : Gdt2Config.interactionSwitch) {
            listeners.onAdExposure();
        }
        boolean[] flags = InteractionAdLoader.reported;
        if (flags[0]) {
            return;
        }
        // reported[0] is shared with the failure paths, so one claim blocks both this "1,3" upload
        // and a later failure notice.
        flags[0] = true;
        StringBuilder sb = new StringBuilder();
        StatsReporter.uploadStats(activity, orderNo, sdkType, "1,3", "", appId, AdUtils.elapsedSince(startTime, AdUtils.appendIntAndTime(sb.append(sdkId).append(","), sdkType, "_"), sb));
    }

    @Override
    public void onADLeftApplication() {
        // Only logs; nothing is reported for leaving the app.
        Log.d("InteractionAd", "loadInterstitialAD_2_onADLeftApplication");
    }

    @Override
    public void onADOpened() {
        Log.d("InteractionAd", "loadInterstitialAD_2_onADOpened");
    }

    @Override
    public void onADReceive() {
        Log.d("InteractionAd", "loadInterstitialAD_2_onADReceive");
        // Must match InteractionAdLoader.loadUnifiedAd. Half-screen IDs were loaded with
        // loadAD and pair with show(); others pair with showFullScreenAD.
        if (adPoId.equals(GdtConfig.interactionPosId) || adPoId.equals(Gdt2Config.interactionPosId)) {
            InteractionAdLoader.gdtInterstitialAd.show();
        } else {
            InteractionAdLoader.gdtInterstitialAd.showFullScreenAD(activity);
        }
        // Only pattern type 2 gets a UnifiedMediaListener, so video completion and video errors
        // are reported for those ads alone.
        if (InteractionAdLoader.gdtInterstitialAd.getAdPatternType() == 2) {
            InteractionAdLoader.gdtInterstitialAd.setMediaListener(new UnifiedMediaListener(this));
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        Log.d("InteractionAd", AdUtils.newBuilderWith("loadInterstitialAD_2_onNoAD_").append(adError.getErrorCode()).append(":").append(adError.getErrorMsg()).toString());
        // gdtFallbackDone is shared with UnifiedMediaListener.onVideoError, so the fallback starts
        // at most once per load, while each error still uploads "7".
        if (prior != null) {
            if (!InteractionAdLoader.gdtFallbackDone) {
                InteractionAdLoader.gdtFallbackDone = true;
                prior.load();
            }
            Activity activity = this.activity;
            String orderNo = this.orderNo;
            int type = sdkType;
            // AdUtils.formatError builds the upload message from adError with ":" as the
            // separator.
            String formatError = AdUtils.formatError(adError, new StringBuilder(), ":");
            String appId = this.appId;
            String sdkId = this.sdkId;
            StringBuilder sb = new StringBuilder();
            StatsReporter.uploadStats(activity, orderNo, type, "7", formatError, appId, AdUtils.elapsedSince(startTime, AdUtils.appendIntAndTime(sb.append(sdkId).append(","), sdkType, "_"), sb));
            return;
        }
        // reportedFlags[0] is shared with exposure. After an exposure or earlier failure, this only
        // uploads "7" and listener is not told.
        boolean[] flags = InteractionAdLoader.reported;
        if (flags[0]) {
            Activity activity = this.activity;
            String orderNo = this.orderNo;
            int type = sdkType;
            String formatError = AdUtils.formatError(adError, new StringBuilder(), ":");
            String appId = this.appId;
            String sdkId = this.sdkId;
            StringBuilder sb = new StringBuilder();
            StatsReporter.uploadStats(activity, orderNo, type, "7", formatError, appId, AdUtils.elapsedSince(startTime, AdUtils.appendIntAndTime(sb.append(sdkId).append(","), sdkType, "_"), sb));
            return;
        }
        flags[0] = true;
        // For error code 5004 and message "x", the listener receives "5004:x".
        listeners.onAdFail(adError.getErrorCode() + ":" + adError.getErrorMsg());
        Activity activity = this.activity;
        String orderNo = this.orderNo;
        int type = sdkType;
        String formatError = AdUtils.formatError(adError, new StringBuilder(), ":");
        String appId = this.appId;
        String sdkId = this.sdkId;
        StringBuilder sb = new StringBuilder();
        StatsReporter.uploadStats(activity, orderNo, type, "1,7", formatError, appId, AdUtils.elapsedSince(startTime, AdUtils.appendIntAndTime(sb.append(sdkId).append(","), sdkType, "_"), sb));
    }

    @Override
    public void onVideoCached() {
        // Only logs; caching is neither forwarded nor uploaded.
        Log.d("InteractionAd", "loadInterstitialAD_2_onVideoCached");
    }
}
