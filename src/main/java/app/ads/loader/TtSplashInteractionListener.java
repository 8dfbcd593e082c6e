/*
 * Handles the display callbacks of a Tt splash ad that TtSplashListener has placed, reading
 * request data from that outer listener. Show and click reach the app listener when
 * TtConfig.splashSwitch is on, and each is uploaded once per shared flag. Skip and time-over both
 * end the splash.
 */
package app.ads.loader;

import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;

import app.report.StatsReporter;
import app.util.AdUtils;

public class TtSplashInteractionListener implements TTSplashAd.AdInteractionListener {
    /**
     * Source of the activity, ids, order number, start time and app listener.
     */
    public final TtSplashListener outer;

    public TtSplashInteractionListener(TtSplashListener outer) {
        this.outer = outer;
    }

    @Override
    public void onAdClicked(View view, int type) {
        Log.d("SplashAd", "loadSplashAd_1_onAdClicked");
        // The listener call is gated by TtConfig.splashSwitch. The first-click upload runs either way.
        if (TtConfig.splashSwitch) outer.listener.onAdClicked();
        if (!SplashAdLoader.failureReported[2]) {
            SplashAdLoader.failureReported[2] = true;
            StringBuilder builder = new StringBuilder();
            long time = AdUtils.appendTwoAndTime(builder, outer.orderNo, ",1_");
            StatsReporter.uploadStats(outer.activity, outer.sdkId, 1, "5", "", outer.adPosId, AdUtils.elapsedSince(outer.startTime, time, builder));
        }
    }

    @Override
    public void onAdShow(View view, int type) {
        Log.d("SplashAd", "loadSplashAd_1_onAdShow");
        if (TtConfig.splashSwitch) outer.listener.onAdExposure();
        // Index 0 is shared with failure reports, so claiming it here makes later failures upload
        // only "7".
        if (!SplashAdLoader.failureReported[0]) {
            SplashAdLoader.failureReported[0] = true;
            StringBuilder builder = new StringBuilder();
            long time = AdUtils.appendTwoAndTime(builder, outer.orderNo, ",1_");
            StatsReporter.uploadStats(outer.activity, outer.sdkId, 1, "1,3", "", outer.adPosId, AdUtils.elapsedSince(outer.startTime, time, builder));
        }
    }

    @Override
    public void onAdSkip() {
        Log.d("SplashAd", "loadSplashAd_1_onAdSkip");
        // Skip and time-over end the splash identically: an ungated dismiss and a splashLoadFlags
        // entry.
        outer.listener.onAdDismiss();
        AdLoader.splashLoadFlags.add(true);
    }

    @Override
    public void onAdTimeOver() {
        Log.d("SplashAd", "loadSplashAd_1_onAdTimeOver");
        outer.listener.onAdDismiss();
        AdLoader.splashLoadFlags.add(true);
    }
}
