/*
 * Handles the display-stage callbacks of a loaded Ks splash ad once KsSplashListener has put its
 * fragment in place, reading all request data (activity, ids, order number, start time, app
 * listener, fallback) from that outer listener. Show, click, skip and end events go to the app
 * listener. First exposure, first click and failures are uploaded through StatsReporter, and those
 * uploads are deduplicated by static flags in SplashAdLoader that every provider shares.
 */
package app.ads.loader;

import android.util.Log;

import com.kwad.sdk.api.KsSplashScreenAd;

import app.report.StatsReporter;
import app.util.AdUtils;

public class KsSplashInteractionListener implements KsSplashScreenAd.SplashScreenAdInteractionListener {
    /**
     * Supplies the request data and callbacks; this class keeps no state of its own.
     */
    public final KsSplashListener outer;

    /**
     * 当广告展示出现播放错误
     *
     * @param code  错误码
     * @param extra 额外字段
     */
    @Override
    public void onAdShowError(int code, String extra) {
        Log.d("SplashAd", "loadSplashAd_5_onAdShowError_" + code + ":" + extra);
        // With a fallback, a show error hands off to the next provider only once per loadKsSplash
        // call, because ksFinished is shared with KsSplashListener.onError and is reset only by
        // loadKsSplash. The "7" upload at the end still runs on every such error.
        if (outer.fallback != null) {
            if (!SplashAdLoader.ksFinished) {
                SplashAdLoader.ksFinished = true;
                outer.fallback.load();
            }
        } else {
            // Without a fallback, the first terminal event (exposure or failure) claims index 0. A
            // failure that claims it calls onAdFail and uploads "1,7" in place of "7", then
            // returns.
            if (!SplashAdLoader.failureReported[0]) {
                SplashAdLoader.failureReported[0] = true;
                outer.listener.onAdFail(code + ":" + extra);
                AdLoader.splashLoadFlags.add(true);
                StringBuilder builder = new StringBuilder();
                long time = AdUtils.appendTwoAndTime(builder, outer.orderNo, ",5_");
                StatsReporter.uploadStats(outer.activity, outer.sdkId, 5, "1,7", AdUtils.concatIntStrStr(code, ":", extra), outer.adPosId, AdUtils.elapsedSince(outer.startTime, time, builder));
                return;
            }
            // Index 0 is already set by the exposure: the error still ends the splash, and only
            // the "7" record follows.
            outer.listener.onAdFail(code + ":" + extra);
            AdLoader.splashLoadFlags.add(true);
        }
        StringBuilder builder = new StringBuilder();
        long time = AdUtils.appendTwoAndTime(builder, outer.orderNo, ",5_");
        StatsReporter.uploadStats(outer.activity, outer.sdkId, 5, "7", AdUtils.concatIntStrStr(code, ":", extra), outer.adPosId, AdUtils.elapsedSince(outer.startTime, time, builder));
    }


    /**
     * 广告点击
     */
    @Override
    public void onAdClicked() {
        Log.d("SplashAd", "loadSplashAd_5_onAdClicked");
        if (KsDrawFeedConfig.splashSwitch) outer.listener.onAdClicked();
        // Index 2 limits the "5" upload to the first click across all providers, while the app
        // listener hears every click whenever splashSwitch is on.
        if (!SplashAdLoader.failureReported[2]) {
            SplashAdLoader.failureReported[2] = true;
            StringBuilder builder = new StringBuilder();
            long time = AdUtils.appendTwoAndTime(builder, outer.orderNo, ",5_");
            StatsReporter.uploadStats(outer.activity, outer.sdkId, 5, "5", "", outer.adPosId, AdUtils.elapsedSince(outer.startTime, time, builder));
        }
    }

    /**
     * 广告展示结束
     */
    @Override
    public void onAdShowEnd() {
        Log.d("SplashAd", "loadSplashAd_5_onAdShowEnd");
        // Skip and normal end finish the splash the same way: the dismiss is not gated by
        // splashSwitch, and AdLoader.splashLoadFlags gets an entry.
        outer.listener.onAdDismiss();
        AdLoader.splashLoadFlags.add(true);
    }

    /**
     * 广告展示开始
     */
    @Override
    public void onAdShowStart() {
        Log.d("SplashAd", "loadSplashAd_5_onAdShowStart");
        if (KsDrawFeedConfig.splashSwitch) outer.listener.onAdExposure();
        if (!SplashAdLoader.failureReported[0]) {
            SplashAdLoader.failureReported[0] = true;
            StringBuilder builder = new StringBuilder();
            long time = AdUtils.appendTwoAndTime(builder, outer.orderNo, ",5_");
            StatsReporter.uploadStats(outer.activity, outer.sdkId, 5, "1,3", "", outer.adPosId, AdUtils.elapsedSince(outer.startTime, time, builder));
        }
    }

    /**
     * 广告跳过
     */
    @Override
    public void onSkippedAd() {
        Log.d("SplashAd", "loadSplashAd_5_onSkippedAd");
        outer.listener.onAdDismiss();
        AdLoader.splashLoadFlags.add(true);
    }

    public KsSplashInteractionListener(KsSplashListener outer) {

        this.outer = outer;
    }
}
