/*
 * Receives the com.qq.e SDK callbacks for one express feed ad request started by
 * GdtNativeLoader.loadAd, passes them on to the app's IFeedAdLoadListener and uploads stats
 * through StatsReporter. Each upload builds a StringBuilder from orderNo, a comma and posType,
 * then hands it with requestTime to AdUtils.elapsedSince. The once-only behaviour depends on
 * static flags in GdtNativeLoader that every listener shares: gdtCallbackFired for the fallback,
 * reportedFlags[0] for the first failure or exposure, and reportedFlags[2] for the first click. A
 * loaded video ad sends its playback events to a GdtMediaListener, which reads this object's
 * fields.
 */
package app.ads.loader;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.qubian.mob.AdManager;
import com.qubian.mob.bean.NativeView;

import app.ads.loader.AdLoader.FallbackCallback;
import app.report.StatsReporter;
import app.util.AdUtils;

import java.util.Date;
import java.util.List;

/**
 * 广点通 - 信息流广告事件监听
 */
public final class GdtAdListener implements NativeExpressAD.NativeExpressADListener {

    /**
     * Chooses which switch gates forwarded exposures and clicks: 2 reads GdtConfig.feedSwitch and
     * any other value reads Gdt2Config.feedSwitch. It is also passed to every stats upload.
     */
    public final int posType;
    public final AdManager.IFeedAdLoadListener listener;
    public final Activity activity;
    public final String sdkId;
    public final String adPosId;
    public final String orderNo;
    public final Date requestTime;
    /**
     * When non-null, a failure runs this fallback instead of calling onAdFail on the listener.
     */
    public final FallbackCallback callback;
    /**
     * May be null. When it is set, the loaded view is added to it before the listener is told
     * about the view.
     */
    public final ViewGroup container;

    public GdtAdListener(int posType, AdManager.IFeedAdLoadListener listener, Activity activity,
                  String sdkId, String adPosId, String orderNo,
                  Date requestTime, FallbackCallback callback,
                  ViewGroup container) {
        this.posType = posType;
        this.listener = listener;
        this.activity = activity;
        this.sdkId = sdkId;
        this.adPosId = adPosId;
        this.orderNo = orderNo;
        this.requestTime = requestTime;
        this.callback = callback;
        this.container = container;
    }

    @Override
    public void onNoAD(AdError adError) {
        Log.d("NativeAd", AdUtils.newBuilderWith("loadNativeExpressAd_2_onNoAD_")
                .append(adError.getErrorCode()).append(":")
                .append(adError.getErrorMsg()).toString());
        // With a fallback, only the first failure since loadAd reset gdtCallbackFired runs
        // callback.load(), and execution still falls through to the "7" upload below. Without a
        // fallback, the first failure under the shared reportedFlags[0] calls onAdFail and uploads
        // "1,7", and later failures upload only "7". For example, code 12 with message "none"
        // reaches onAdFail as "12:none".
        if (callback != null) {
            if (!GdtNativeLoader.gdtCallbackFired) {
                GdtNativeLoader.gdtCallbackFired = true;
                callback.load();
            }
        } else if (!GdtNativeLoader.reportedFlags[0]) {
            GdtNativeLoader.reportedFlags[0] = true;
            listener.onAdFail(adError.getErrorCode() + ":" + adError.getErrorMsg());
            String error = AdUtils.formatError(adError, new StringBuilder(), ":");
            StringBuilder builder = new StringBuilder();
            builder.append(orderNo);
            builder.append(",");
            // The returned value goes with requestTime and the builder into elapsedSince, and that
            // result is the last upload argument.
            long time = AdUtils.appendIntAndTime(builder, posType, "_");
            StatsReporter.uploadStats(activity, sdkId, posType,
                    "1,7", error, adPosId,
                    AdUtils.elapsedSince(requestTime, time, builder));
            return;
        }
        // Reached when a fallback is present, or when reportedFlags[0] was already set.
        String error = AdUtils.formatError(adError, new StringBuilder(), ":");
        StringBuilder builder = new StringBuilder();
        builder.append(orderNo);
        builder.append(",");
        long time = AdUtils.appendIntAndTime(builder, posType, "_");
        StatsReporter.uploadStats(activity, sdkId, posType,
                "7", error,
                adPosId, AdUtils.elapsedSince(requestTime, time, builder));
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        Log.d("NativeAd", "loadNativeExpressAd_2_onADLoaded");
        // Only the first view is used, so the list must hold at least one.
        NativeExpressADView nv = list.get(0);
        // pattern type 2 is a video ad
        if (nv.getBoundData().getAdPatternType() == 2) {
            // Video events go to a GdtMediaListener that reads this listener's request fields.
            nv.setMediaListener(new GdtMediaListener(this));
        }
        nv.render();
        if (container != null) {
            container.addView(nv);
        }
        // The NativeView holds the same object as both ad and view, and it is registered in
        // AdManager.nvs.
        NativeView nv2 = new NativeView();
        nv2.ad = nv;
        nv2.view = nv;
        AdManager.nvs.add(nv2);
        // The listener gets the view only after render() has been called, the view has been added
        // to the container and it has been registered.
        listener.onAdLoad(nv);
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        Log.d("NativeAd", "loadNativeExpressAd_2_onRenderFail");
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        Log.d("NativeAd", "loadNativeExpressAd_2_onRenderSuccess");
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        Log.d("NativeAd", "loadNativeExpressAd_2_onADExposure");
        // When the selected switch is false, the listener does not hear about the exposure, but
        // the stats upload below still happens.
        if (posType == 2 ? GdtConfig.feedSwitch : Gdt2Config.feedSwitch) {
            listener.onAdExposure();
        }
        // This shares reportedFlags[0] with the failure paths. Once a failure has been reported,
        // no "1,3" upload is made, and the reverse also holds.
        if (!GdtNativeLoader.reportedFlags[0]) {
            GdtNativeLoader.reportedFlags[0] = true;
            StringBuilder builder = new StringBuilder();
            builder.append(orderNo);
            builder.append(",");
            long time = AdUtils.appendIntAndTime(builder, posType, "_");
            StatsReporter.uploadStats(activity, sdkId, posType,
                    "1,3", "", adPosId, AdUtils.elapsedSince(requestTime, time, builder));
        }
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        Log.d("NativeAd", "loadNativeExpressAd_2_onADClicked");
        if (posType == 2 ? GdtConfig.feedSwitch : Gdt2Config.feedSwitch) {
            listener.onAdClicked();
        }
        // Only the first click across all shared listeners uploads "5". Later clicks are still
        // forwarded when the switch allows, but are not uploaded.
        if (!GdtNativeLoader.reportedFlags[2]) {
            GdtNativeLoader.reportedFlags[2] = true;
            StringBuilder builder = new StringBuilder();
            builder.append(orderNo);
            builder.append(",");
            long time = AdUtils.appendIntAndTime(builder, posType, "_");
            StatsReporter.uploadStats(activity, sdkId, posType,
                    "5", "", adPosId, AdUtils.elapsedSince(requestTime, time, builder));
        }
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        Log.d("NativeAd", "loadNativeExpressAd_2_onADClosed");
        // This method and onADCloseOverlay both call onAdDismiss, so the listener may receive it
        // more than once for one ad.
        listener.onAdDismiss();
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
        Log.d("NativeAd", "loadNativeExpressAd_2_onADLeftApplication");
    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
        Log.d("NativeAd", "loadNativeExpressAd_2_onADOpenOverlay");
    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
        Log.d("NativeAd", "loadNativeExpressAd_2_onADCloseOverlay");
        listener.onAdDismiss();
    }
}
