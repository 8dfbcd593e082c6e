/*
 * Handles Sigmob full-screen video callbacks as ad source 4, forwards them to the caller's load
 * listener and uploads each stage through StatsReporter. The two failure callbacks, load error and
 * preload fail, share one shape: start the fallback loader once if one is set, otherwise fail the
 * caller once, and upload the error. Preload success forwards exposure and uploads "1,2,3"; load
 * success reports the ad as cached and shows it through the SDK's shared instance. The once-only
 * rules depend on the static AdFlags, which it shares with the Kuaishou listener.
 */
package app.ads.loader;

import android.app.Activity;
import android.util.Log;

import app.report.StatsReporter;
import app.util.AdUtils;

import com.qubian.mob.AdManager;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.fullscreenvideo.WindFullScreenAdRequest;
import com.sigmob.windad.fullscreenvideo.WindFullScreenVideoAd;
import com.sigmob.windad.fullscreenvideo.WindFullScreenVideoAdListener;

import java.util.Date;
import java.util.HashMap;

/**
 * Sigmob full-screen video ad listener (ad source 4): forwards the callbacks to the load listener,
 * reports each stage once and hands load failures to the fallback loader when one is set.
 */
public final class SigmobFullScreenListener implements WindFullScreenVideoAdListener {

    /**
     * Exposure, click and completion reach it only while SigmobConfig.fullScreenSwitch is set;
     * close, cached and failure are always forwarded.
     */
    public final AdManager.IFullScreenVideoAdLoadListener loadListener;
    /**
     * When null, load failures fail the caller instead of loading again, and play errors are only
     * logged.
     */
    public final AdLoader.FallbackCallback fallback;
    public final Date loadTime;
    public final Activity activity;
    public final String posId;
    public final String sourceTag;
    public final String traceId;

    /**
     * Unlike KuaishouFullScreenListener, this constructor takes the fallback as its last
     * parameter.
     */
    public SigmobFullScreenListener(AdManager.IFullScreenVideoAdLoadListener listener,
                                    Activity activity, String posId, String sourceTag,
                                    String traceId, Date loadTime, AdLoader.FallbackCallback fallback) {
        loadListener = listener;
        this.activity = activity;
        this.posId = posId;
        this.sourceTag = sourceTag;
        this.traceId = traceId;
        this.loadTime = loadTime;
        this.fallback = fallback;
    }

    /**
     * With a fallback set, a load failure starts the fallback load at most once across all
     * listeners that share AdFlags.sigmobFallbackFired. Without one, the caller is told once.
     */
    @Override
    public void onFullScreenVideoAdLoadError(WindAdError windAdError, String placementId) {
        Log.d("FullScreenVideoAd", AdUtils.newBuilderWith("loadFullScreenVideoAd_4_onFullScreenVideoAdLoadError_").append(windAdError.getErrorCode()).append(":").append(windAdError.getMessage()).toString());

        // With a fallback, the first failure starts it and falls through to the "7" upload, and
        // later failures upload only "7". Without a fallback, the first failure fails the caller
        // and uploads "1,7", and later ones upload only "7".
        if (fallback != null) {
            if (!AdFlags.sigmobFallbackFired) {
                AdFlags.sigmobFallbackFired = true;
                fallback.load();
            }
        } else if (!AdFlags.reportedStages[0]) {
            // Setting stage 0 here also suppresses the "1,2,3" upload of any later successful load
            // in either listener.
            AdFlags.reportedStages[0] = true;
            loadListener.onAdFail(windAdError.getErrorCode() + ":" + windAdError.getMessage());
            StringBuilder builder = new StringBuilder();
            // The error is sent as code, colon and message, the same text handed to onAdFail; the
            // last argument is built from traceId and the ",4_" source marker.
            StatsReporter.uploadStats(activity, posId, 4, "1,7", windAdError.getErrorCode() + ":" + windAdError.getMessage(), sourceTag, AdUtils.elapsedSince(loadTime, AdUtils.appendTwoAndTime(builder, traceId, ",4_"), builder));
            return;
        }
        StringBuilder builder = new StringBuilder();
        StatsReporter.uploadStats(activity, posId, 4, "7", windAdError.getErrorCode() + ":" + windAdError.getMessage(), sourceTag, AdUtils.elapsedSince(loadTime, AdUtils.appendTwoAndTime(builder, traceId, ",4_"), builder));
    }

    @Override
    public void onFullScreenVideoAdClicked(String placementId) {
        Log.d("FullScreenVideoAd", "loadFullScreenVideoAd_4_onFullScreenVideoAdClicked");
        // onAdClick is forwarded only when SigmobConfig.fullScreenSwitch is set. The stats upload
        // below runs regardless.
        if (SigmobConfig.fullScreenSwitch) {
            loadListener.onAdClick();
        }
        // Stage 2 is shared across sources, so only the first click in the process is uploaded.
        if (!AdFlags.reportedStages[2]) {
            AdFlags.reportedStages[2] = true;
            StringBuilder builder = new StringBuilder();
            StatsReporter.uploadStats(activity, posId, 4, "5", "", sourceTag, AdUtils.elapsedSince(loadTime, AdUtils.appendTwoAndTime(builder, traceId, ",4_"), builder));
        }
    }

    @Override
    public void onFullScreenVideoAdClosed(String placementId) {
        Log.d("FullScreenVideoAd", "loadFullScreenVideoAd_4_onFullScreenVideoAdClosed");
        // Close is forwarded on every close callback, whatever the value of the switch.
        loadListener.onAdClose();
    }

    @Override
    public void onFullScreenVideoAdLoadSuccess(String placementId) {
        Log.d("FullScreenVideoAd", "loadFullScreenVideoAd_4_onFullScreenVideoAdLoadSuccess");
        // The cached callback fires and the ad is shown here. Exposure and the stage 1,2,3 upload
        // come from the preload-success callback.
        loadListener.onFullScreenVideoCached();
        // The request reuses the placementId from the callback, with an empty string and an empty
        // option map.
        WindFullScreenVideoAd.sharedInstance().show(activity, new WindFullScreenAdRequest(placementId, "", new HashMap<String, String>()));
    }

    @Override
    public void onFullScreenVideoAdPlayEnd(String placementId) {
        Log.d("FullScreenVideoAd", "loadFullScreenVideoAd_4_onFullScreenVideoAdPlayEnd");
        if (SigmobConfig.fullScreenSwitch) {
            loadListener.onVideoComplete();
        }
        // Stage 1 lets "4" upload only once per process, while onVideoComplete is forwarded on
        // every play end when the switch is set.
        if (!AdFlags.reportedStages[1]) {
            AdFlags.reportedStages[1] = true;
            StringBuilder builder = new StringBuilder();
            StatsReporter.uploadStats(activity, posId, 4, "4", "", sourceTag, AdUtils.elapsedSince(loadTime, AdUtils.appendTwoAndTime(builder, traceId, ",4_"), builder));
        }
    }

    @Override
    public void onFullScreenVideoAdPlayError(WindAdError windAdError, String placementId) {
        Log.d("FullScreenVideoAd", "loadFullScreenVideoAd_4_onFullScreenVideoAdPlayError");
        // Without a fallback, a play error is only logged: there is no onAdFail and no upload.
        // sigmobFallbackFired is shared with the load-failure paths, so this starts no second fallback
        // load.
        if (fallback != null && !AdFlags.sigmobFallbackFired) {
            AdFlags.sigmobFallbackFired = true;
            fallback.load();
        }
    }

    @Override
    public void onFullScreenVideoAdPlayStart(String placementId) {
        // Play start is only logged.
        Log.d("FullScreenVideoAd", "loadFullScreenVideoAd_4_onFullScreenVideoAdPlayStart");
    }

    @Override
    public void onFullScreenVideoAdPreLoadFail(String placementId) {
        Log.d("FullScreenVideoAd", "loadFullScreenVideoAd_4_onFullScreenVideoAdPreLoadFail_\u5e7f\u544a\u52a0\u8f7d\u5931\u8d25:\u5168\u5c4f\u89c6\u9891\u5e7f\u544a\u6570\u636e\u8fd4\u56de\u5931\u8d25");

        // This takes the same branches as onFullScreenVideoAdLoadError and shares
        // sigmobFallbackFired with it, so a load error followed by a preload fail starts only one
        // fallback load.
        if (fallback != null) {
            if (!AdFlags.sigmobFallbackFired) {
                AdFlags.sigmobFallbackFired = true;
                fallback.load();
            }
        } else if (!AdFlags.reportedStages[0]) {
            AdFlags.reportedStages[0] = true;
            // A fixed message takes the place of the error code and text here; the caller, the log
            // and the upload all get the same text.
            loadListener.onAdFail("\u5e7f\u544a\u52a0\u8f7d\u5931\u8d25:\u5168\u5c4f\u89c6\u9891\u5e7f\u544a\u6570\u636e\u8fd4\u56de\u5931\u8d25");
            StringBuilder builder = new StringBuilder();
            StatsReporter.uploadStats(activity, posId, 4, "1,7", "\u5e7f\u544a\u52a0\u8f7d\u5931\u8d25:\u5168\u5c4f\u89c6\u9891\u5e7f\u544a\u6570\u636e\u8fd4\u56de\u5931\u8d25", sourceTag, AdUtils.elapsedSince(loadTime, AdUtils.appendTwoAndTime(builder, traceId, ",4_"), builder));
            return;
        }
        StringBuilder builder = new StringBuilder();
        StatsReporter.uploadStats(activity, posId, 4, "7", "\u5e7f\u544a\u52a0\u8f7d\u5931\u8d25:\u5168\u5c4f\u89c6\u9891\u5e7f\u544a\u6570\u636e\u8fd4\u56de\u5931\u8d25", sourceTag, AdUtils.elapsedSince(loadTime, AdUtils.appendTwoAndTime(builder, traceId, ",4_"), builder));
    }

    @Override
    public void onFullScreenVideoAdPreLoadSuccess(String placementId) {
        Log.d("FullScreenVideoAd", "loadFullScreenVideoAd_4_onFullScreenVideoAdPreLoadSuccess");
        // Exposure is forwarded on preload success, not when the ad is shown.
        if (SigmobConfig.fullScreenSwitch) {
            loadListener.onAdExposure();
        }
        // If stage 0 was already set, for example by an earlier failure without a fallback, this
        // success is not uploaded.
        if (!AdFlags.reportedStages[0]) {
            AdFlags.reportedStages[0] = true;
            StringBuilder builder = new StringBuilder();
            StatsReporter.uploadStats(activity, posId, 4, "1,2,3", "", sourceTag, AdUtils.elapsedSince(loadTime, AdUtils.appendTwoAndTime(builder, traceId, ",4_"), builder));
        }
    }
}
