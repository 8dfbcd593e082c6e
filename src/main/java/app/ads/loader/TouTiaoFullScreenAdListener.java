/*
 * Receives full-screen video callbacks from TTAdNative for one load request and passes them on to
 * an AdManager.IFullScreenVideoAdLoadListener, uploading stats with platform value 1 and the ",1_"
 * tag. onFullScreenVideoAdLoad logs the ad type, attaches an interaction listener and shows the ad
 * at once on activity. onError either starts the fallback loader once or reports the failure. A
 * failed show is also routed through onError. Once-only state lives in the static AdFlags fields:
 * ttFallbackFired for the fallback, and reportedStages indices 0 (show or first failure), 1
 * (completion) and 2 (bar click).
 */
package app.ads.loader;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.qubian.mob.AdManager;

import java.util.Date;

import app.ads.loader.AdLoader.FallbackCallback;
import app.util.AdUtils;
import app.report.StatsReporter;

public final class TouTiaoFullScreenAdListener implements TTAdNative.FullScreenVideoAdListener {
    /**
     * fallbackCallback may be null. When it is null, errors reach the listener and the "1,7" stat
     * instead.
     */
    public final FallbackCallback fallbackCallback;
    public final AdManager.IFullScreenVideoAdLoadListener listener;
    public final Activity activity;
    public final String adPkgId;
    public final String platformAdvertId;
    public final String traceId;
    public final Date startTime;

    public TouTiaoFullScreenAdListener(FallbackCallback fallbackCallback, AdManager.IFullScreenVideoAdLoadListener iFullScreenVideoAdLoadListener, Activity activity, String adPkgId, String platformAdvertId, String traceId, Date startTime) {
        this.fallbackCallback = fallbackCallback;
        this.listener = iFullScreenVideoAdLoadListener;
        this.activity = activity;
        this.adPkgId = adPkgId;
        this.platformAdvertId = platformAdvertId;
        this.traceId = traceId;
        this.startTime = startTime;
    }

    @Override
    public void onError(int code, String ss) {
        Log.d("FullScreenVideoAd", "loadFullScreenVideoAd_1_onError_" + code + ":" + ss);
        // With a fallback, only the first error while AdFlags.ttFallbackFired is clear starts it, and
        // every call then uploads "7". Without a fallback, the first error notifies the listener
        // and uploads "1,7", and later errors upload "7" only.
        if (this.fallbackCallback != null) {
            if (!AdFlags.ttFallbackFired) {
                AdFlags.ttFallbackFired = true;
                this.fallbackCallback.load();
            }
        } else if (!AdFlags.reportedStages[0]) {
            // reportedStages[0] is also set by onAdShow. Once the ad has been shown, a later error
            // without a fallback uploads only "7" and the listener hears nothing.
            AdFlags.reportedStages[0] = true;
            this.listener.onAdFail(code + ":" + ss);
            StringBuilder builder = new StringBuilder();
            StatsReporter.uploadStats(this.activity, this.adPkgId, 1, "1,7", AdUtils.concatIntStrStr(code, ":", ss), this.platformAdvertId, AdUtils.elapsedSince(this.startTime, AdUtils.appendTwoAndTime(builder, this.traceId, ",1_"), builder));
            return;
        }
        StringBuilder builder = new StringBuilder();
        StatsReporter.uploadStats(this.activity, this.adPkgId, 1, "7", AdUtils.concatIntStrStr(code, ":", ss), this.platformAdvertId, AdUtils.elapsedSince(this.startTime, AdUtils.appendTwoAndTime(builder, this.traceId, ",1_"), builder));
    }

    @Override
    public void onFullScreenVideoCached() {
        Log.d("FullScreenVideoAd", "loadFullScreenVideoAd_1_onFullScreenVideoCached");
        // Caching is always forwarded, because TtConfig.fullScreenSwitch is not checked here.
        this.listener.onFullScreenVideoCached();
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        StringBuilder sb = AdUtils.newBuilderWith("loadFullScreenVideoAd_1_onFullScreenVideoAdLoad_广告类型:");
        // Types 0, 1 and 2 each get their own label, and any other value gets the default label.
        // The number is appended after the label, so type 1 logs the second label followed by "1".
        int fullVideoAdType = ad.getFullVideoAdType();
        StringBuilder typeBuilder;
        switch (fullVideoAdType) {
            case 0:
                typeBuilder = new StringBuilder().append("普通全屏视频，type=");
                break;
            case 1:
                typeBuilder = new StringBuilder().append("Playable全屏视频，type=");
                break;
            case 2:
                typeBuilder = new StringBuilder().append("纯Playable，type=");
                break;
            default:
                typeBuilder = new StringBuilder().append("未知类型+type=");
                break;
        }
        Log.d("FullScreenVideoAd", sb.append(typeBuilder.append(fullVideoAdType).toString()).toString());
        // The interaction listener is attached before showFullScreenVideoAd is called further
        // down, so events raised while showing have a handler.
        ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.d("FullScreenVideoAd", "loadFullScreenVideoAd_1_onAdShow");
                // TtConfig.fullScreenSwitch gates only the listener callbacks, so the stats below
                // upload either way.
                if (TtConfig.fullScreenSwitch) {
                    TouTiaoFullScreenAdListener.this.listener.onAdExposure();
                }
                // Only the first show across everything that shares reportedStages[0] uploads
                // "1,2,3". This includes a show that follows an earlier failure that set the flag,
                // which uploads nothing.
                if (!AdFlags.reportedStages[0]) {
                    AdFlags.reportedStages[0] = true;
                    StringBuilder builder = new StringBuilder();
                    StatsReporter.uploadStats(TouTiaoFullScreenAdListener.this.activity, TouTiaoFullScreenAdListener.this.adPkgId, 1, "1,2,3", "", TouTiaoFullScreenAdListener.this.platformAdvertId, AdUtils.elapsedSince(TouTiaoFullScreenAdListener.this.startTime, AdUtils.appendTwoAndTime(builder, TouTiaoFullScreenAdListener.this.traceId, ",1_"), builder));
                }
            }

            @Override
            public void onAdVideoBarClick() {
                Log.d("FullScreenVideoAd", "loadFullScreenVideoAd_1_onAdVideoBarClick");
                if (TtConfig.fullScreenSwitch) {
                    TouTiaoFullScreenAdListener.this.listener.onAdClick();
                }
                // reportedStages[2] limits the "5" click stat to the first bar click.
                if (!AdFlags.reportedStages[2]) {
                    AdFlags.reportedStages[2] = true;
                    StringBuilder builder = new StringBuilder();
                    StatsReporter.uploadStats(TouTiaoFullScreenAdListener.this.activity, TouTiaoFullScreenAdListener.this.adPkgId, 1, "5", "", TouTiaoFullScreenAdListener.this.platformAdvertId, AdUtils.elapsedSince(TouTiaoFullScreenAdListener.this.startTime, AdUtils.appendTwoAndTime(builder, TouTiaoFullScreenAdListener.this.traceId, ",1_"), builder));
                }
            }

            @Override
            public void onAdClose() {
                Log.d("FullScreenVideoAd", "loadFullScreenVideoAd_1_onAdClose");
                // Close always reaches the listener, whatever TtConfig.fullScreenSwitch holds.
                TouTiaoFullScreenAdListener.this.listener.onAdClose();
            }

            @Override
            public void onVideoComplete() {
                Log.d("FullScreenVideoAd", "loadFullScreenVideoAd_1_onVideoComplete");
                if (TtConfig.fullScreenSwitch) {
                    TouTiaoFullScreenAdListener.this.listener.onVideoComplete();
                }
                // reportedStages[1] limits the "4" completion stat to the first completed video.
                if (!AdFlags.reportedStages[1]) {
                    AdFlags.reportedStages[1] = true;
                    StringBuilder builder = new StringBuilder();
                    StatsReporter.uploadStats(TouTiaoFullScreenAdListener.this.activity, TouTiaoFullScreenAdListener.this.adPkgId, 1, "4", "", TouTiaoFullScreenAdListener.this.platformAdvertId, AdUtils.elapsedSince(TouTiaoFullScreenAdListener.this.startTime, AdUtils.appendTwoAndTime(builder, TouTiaoFullScreenAdListener.this.traceId, ",1_"), builder));
                }
            }

            @Override
            public void onSkippedVideo() {
                // A skip only logs, with no listener callback and no stat.
                Log.d("FullScreenVideoAd", "loadFullScreenVideoAd_1_onSkippedVideo");
            }
        });
        // The ad is shown as soon as it loads. An exception from showing is printed and handled
        // as a load error, with code -1.
        try {
            ad.showFullScreenVideoAd(this.activity);
        } catch (Exception e) {
            e.printStackTrace();
            // The error text is Throwable.toString, so a RuntimeException with message "x" reaches
            // the listener as "-1:java.lang.RuntimeException: x". With a fallback present and
            // ttFallbackFired clear, a failed show starts the fallback loader instead.
            onError(-1, e.toString());
        }
    }
}
