/*
 * Handles render and interaction events for the single express banner chosen by
 * ExpressLoadListener, and reads that load's listener, activity, stats fields and container
 * through outer. A render failure follows the same fallback-or-onAdFail rule as a load error. It
 * shares ttCallbackSent, so the fallback still runs at most once per load. Render success is where
 * the banner view enters the container and where exposure is reported; onAdShow only logs.
 */
package app.ads.loader;

import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import app.report.StatsReporter;
import app.util.AdUtils;

public class ExpressRenderListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final ExpressLoadListener outer;

    public ExpressRenderListener(ExpressLoadListener outer) {
        this.outer = outer;
    }

    @Override
    public void onAdClicked(View view, int type) {
        Log.d("BannerAd", "loadBannerAd_1_onAdClicked");
        // Listener calls here are gated on TtConfig.bannerSwitch. Stats are sent
        // regardless.
        if (TtConfig.bannerSwitch)
            outer.listener.onAdClicked();
        // Only the first click across all banner paths, tracked in the shared shownFlags[2], is
        // uploaded as event "5".
        if (!BannerAdLoader.shownFlags[2]) {
            BannerAdLoader.shownFlags[2] = true;
            StringBuilder builder = new StringBuilder();
            StatsReporter.uploadStats(outer.activity, outer.sdkId, 1, "5", "", outer.orderNo, AdUtils.elapsedSince(outer.startDate, AdUtils.appendTwoAndTime(builder, outer.tag, ",1_"), builder));
        }
    }

    @Override
    public void onAdShow(View view, int type) {
        Log.d("BannerAd", "loadBannerAd_1_onAdShow");
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        Log.d("BannerAd", "loadBannerAd_1_onRenderFail_" + code + ":" + msg);
        // Uses the same branches as ExpressLoadListener.onError, with every value read through
        // outer.
        if (outer.callback != null) {
            if (!BannerAdLoader.ttCallbackSent) {
                BannerAdLoader.ttCallbackSent = true;
                outer.callback.load();
            }
            StringBuilder builder = new StringBuilder();
            StatsReporter.uploadStats(outer.activity, outer.sdkId, 1, "7", AdUtils.concatIntStrStr(code, ":", msg), outer.orderNo, AdUtils.elapsedSince(outer.startDate, AdUtils.appendTwoAndTime(builder, outer.tag, ",1_"), builder));
        } else {
            if (!BannerAdLoader.shownFlags[0]) {
                BannerAdLoader.shownFlags[0] = true;
                outer.listener.onAdFail(code + ":" + msg);
                StringBuilder builder = new StringBuilder();
                StatsReporter.uploadStats(outer.activity, outer.sdkId, 1, "1,7", AdUtils.concatIntStrStr(code, ":", msg), outer.orderNo, AdUtils.elapsedSince(outer.startDate, AdUtils.appendTwoAndTime(builder, outer.tag, ",1_"), builder));
            } else {
                StringBuilder builder = new StringBuilder();
                StatsReporter.uploadStats(outer.activity, outer.sdkId, 1, "7", AdUtils.concatIntStrStr(code, ":", msg), outer.orderNo, AdUtils.elapsedSince(outer.startDate, AdUtils.appendTwoAndTime(builder, outer.tag, ",1_"), builder));
            }
        }
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        Log.d("BannerAd", "loadBannerAd_1_onRenderSuccess");
        // Earlier views are removed so that the container holds only the newly rendered banner.
        outer.container.removeAllViews();
        outer.container.addView(view);
        if (TtConfig.bannerSwitch)
            outer.listener.onAdExposure();
        // Exposure is uploaded as "1,3" only while shownFlags[0] is clear. Once it is set, a later
        // render failure without a fallback no longer calls onAdFail.
        if (!BannerAdLoader.shownFlags[0]) {
            BannerAdLoader.shownFlags[0] = true;
            StringBuilder builder = new StringBuilder();
            StatsReporter.uploadStats(outer.activity, outer.sdkId, 1, "1,3", "", outer.orderNo, AdUtils.elapsedSince(outer.startDate, AdUtils.appendTwoAndTime(builder, outer.tag, ",1_"), builder));
        }
    }
}
