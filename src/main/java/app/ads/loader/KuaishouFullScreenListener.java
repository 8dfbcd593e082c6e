/*
 * Handles Kuaishou full-screen video callbacks as ad source 5, forwards them to the caller's load
 * listener and uploads stats through StatsReporter. A load error, or a load that yields no usable
 * ad, either starts the fallback loader or, when there is none, fails the caller. A usable ad gets
 * an interaction listener, a stage upload and the cached callback, and is then shown. The
 * once-only rules rest on the static AdFlags, so they are shared with every other listener in the
 * process, the Sigmob one included.
 */
package app.ads.loader;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.Nullable;

import app.report.StatsReporter;
import app.util.AdUtils;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.qubian.mob.AdManager;

import java.util.Date;
import java.util.List;

/**
 * 快手全屏视频广告监听实现：负责处理广告加载成功/失败、播放开始/结束、关闭、点击等回调，
 * 并将转化事件上报给统计系统，同时在失败时触发降级补位。
 */
public final class KuaishouFullScreenListener implements KsLoadManager.FullScreenVideoAdListener {

    /**
     * Receives every forwarded callback. Exposure, click and completion reach it only while
     * KsDrawFeedConfig.fullScreenSwitch is set; close, cached and failure are not gated.
     */
    public final AdManager.IFullScreenVideoAdLoadListener loadListener;
    /**
     * When null, load failures go to loadListener.onAdFail instead of starting another load, and
     * play errors are only logged.
     */
    public final AdLoader.FallbackCallback fallback;
    public final Date loadTime;
    public final Activity activity;
    public final String posId;
    public final String sourceTag;
    public final String traceId;
    public final KsVideoPlayConfig playConfig;

    /**
     * The parameter order differs from SigmobFullScreenListener: fallback comes first and the
     * listener second, so callers must not swap them.
     */
    public KuaishouFullScreenListener(AdLoader.FallbackCallback fallback,
                              AdManager.IFullScreenVideoAdLoadListener listener,
                              Activity activity,
                              String posId,
                              String sourceTag,
                              String traceId,
                              Date loadTime,
                              KsVideoPlayConfig playConfig) {
        this.fallback = fallback;
        loadListener = listener;
        this.activity = activity;
        this.posId = posId;
        this.sourceTag = sourceTag;
        this.traceId = traceId;
        this.loadTime = loadTime;
        this.playConfig = playConfig;
    }

    /**
     * Same flow as the Sigmob load error, but the fallback is guarded by AdFlags.ksFallbackFired.
     * Sigmob and Kuaishou can therefore each start one fallback load.
     */
    @Override
    public void onError(int code, String msg) {
        Log.d("FullScreenVideoAd", "loadFullScreenVideoAd_5_onError_" + code + ":" + msg);

        // With a fallback, the first error starts it and then falls through to the "7" upload, and
        // a later error only uploads "7". Without one, the first error fails the caller and
        // uploads "1,7", and later ones upload "7" only.
        if (fallback != null) {
            if (!AdFlags.ksFallbackFired) {
                AdFlags.ksFallbackFired = true;
                fallback.load();
            }
        } else if (!AdFlags.reportedStages[0]) {
            // Setting stage 0 here also stops a later successful load, from either source, from
            // uploading "1,2,3".
            AdFlags.reportedStages[0] = true;
            loadListener.onAdFail(code + ":" + msg);
            StringBuilder builder = new StringBuilder();
            // Each upload builds its last argument in a fresh StringBuilder from traceId and the
            // ",5_" source marker, passed with loadTime to AdUtils.elapsedSince.
            StatsReporter.uploadStats(activity, posId, 5, "1,7", AdUtils.concatIntStrStr(code, ":", msg), sourceTag, AdUtils.elapsedSince(loadTime, AdUtils.appendTwoAndTime(builder, traceId, ",5_"), builder));
            return;
        }
        StringBuilder builder = new StringBuilder();
        StatsReporter.uploadStats(activity, posId, 5, "7", AdUtils.concatIntStrStr(code, ":", msg), sourceTag, AdUtils.elapsedSince(loadTime, AdUtils.appendTwoAndTime(builder, traceId, ",5_"), builder));
    }

    @Override
    public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> adList) {
        Log.d("FullScreenVideoAd", "loadFullScreenVideoAd_5_onFullScreenVideoAdLoad");

        // Only the first ad is used. Any further entries are ignored, and a null or empty list
        // counts as a null ad.
        KsFullScreenVideoAd ksFullScreenVideoAd = adList == null || adList.isEmpty() ? null : adList.get(0);
        // A missing or disabled ad is treated like a load error: it takes the same
        // fallback-or-fail branches, but with a fixed message in place of the code and text.
        if (ksFullScreenVideoAd == null || !ksFullScreenVideoAd.isAdEnable()) {
            Log.d("FullScreenVideoAd", "loadFullScreenVideoAd_5_onFullScreenVideoAdLoad_\u6682\u2f46\u53ef\u2f64\u5168\u5c4f\u89c6\u9891\u2f34\u544a\uff0c\u8bf7\u7b49\u5f85\u7f13\u5b58\u52a0\u8f7d\u6216\u8005\u91cd\u65b0\u5237\u65b0");
            if (fallback != null) {
                if (!AdFlags.ksFallbackFired) {
                    AdFlags.ksFallbackFired = true;
                    fallback.load();
                }
            } else if (!AdFlags.reportedStages[0]) {
                AdFlags.reportedStages[0] = true;
                // The caller gets the same fixed message that is logged and uploaded.
                loadListener.onAdFail("\u5e7f\u544a\u52a0\u8f7d\u5931\u8d25:\u6682\u2f46\u53ef\u2f64\u5168\u5c4f\u89c6\u9891\u2f34\u544a\uff0c\u8bf7\u7b49\u5f85\u7f13\u5b58\u52a0\u8f7d\u6216\u8005\u91cd\u65b0\u5237\u65b0");
                StringBuilder builder = new StringBuilder();
                StatsReporter.uploadStats(activity, posId, 5, "1,7", "\u5e7f\u544a\u52a0\u8f7d\u5931\u8d25:\u6682\u2f46\u53ef\u2f64\u5168\u5c4f\u89c6\u9891\u2f34\u544a\uff0c\u8bf7\u7b49\u5f85\u7f13\u5b58\u52a0\u8f7d\u6216\u8005\u91cd\u65b0\u5237\u65b0", sourceTag, AdUtils.elapsedSince(loadTime, AdUtils.appendTwoAndTime(builder, traceId, ",5_"), builder));
                return;
            }
            StringBuilder builder = new StringBuilder();
            StatsReporter.uploadStats(activity, posId, 5, "7", "\u5e7f\u544a\u52a0\u8f7d\u5931\u8d25:\u6682\u2f46\u53ef\u2f64\u5168\u5c4f\u89c6\u9891\u2f34\u544a\uff0c\u8bf7\u7b49\u5f85\u7f13\u5b58\u52a0\u8f7d\u6216\u8005\u91cd\u65b0\u5237\u65b0", sourceTag, AdUtils.elapsedSince(loadTime, AdUtils.appendTwoAndTime(builder, traceId, ",5_"), builder));
            return;
        }

        // Exposure is forwarded as soon as a usable ad is loaded, before it is shown.
        if (KsDrawFeedConfig.fullScreenSwitch) {
            loadListener.onAdExposure();
        }
        // The interaction listener is attached before showFullScreenVideoAd, so the click, dismiss
        // and play callbacks from this showing reach it.
        ksFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdClicked() {
                Log.d("FullScreenVideoAd", "loadFullScreenVideoAd_5_onAdClicked");
                if (KsDrawFeedConfig.fullScreenSwitch) {
                    loadListener.onAdClick();
                }
                // Stage 2 is process-wide, so a click already uploaded for the Sigmob source or
                // for an earlier Kuaishou ad is not uploaded again.
                if (!AdFlags.reportedStages[2]) {
                    AdFlags.reportedStages[2] = true;
                    StringBuilder builder = new StringBuilder();
                    StatsReporter.uploadStats(activity, posId, 5, "5", "", sourceTag, AdUtils.elapsedSince(loadTime, AdUtils.appendTwoAndTime(builder, traceId, ",5_"), builder));
                }
            }

            @Override
            public void onPageDismiss() {
                Log.d("FullScreenVideoAd", "loadFullScreenVideoAd_5_onPageDismiss");
                // Close is forwarded on every dismiss, whatever the value of fullScreenSwitch.
                loadListener.onAdClose();
            }

            @Override
            public void onVideoPlayError(int code, int param) {
                Log.d("FullScreenVideoAd", "loadFullScreenVideoAd_5_onVideoPlayError_" + code + ":" + param);
                // ksFallbackFired is shared with the load-failure paths, so a play error after a load
                // error starts no second fallback. Without a fallback, a play error is only
                // logged.
                if (fallback != null && !AdFlags.ksFallbackFired) {
                    AdFlags.ksFallbackFired = true;
                    fallback.load();
                }
            }

            @Override
            public void onVideoPlayEnd() {
                Log.d("FullScreenVideoAd", "loadFullScreenVideoAd_5_onVideoPlayEnd");
                if (KsDrawFeedConfig.fullScreenSwitch) {
                    loadListener.onVideoComplete();
                }
                // Stage 1 lets "4" upload only once per process, while onVideoComplete is
                // forwarded on each play end when the switch is set.
                if (!AdFlags.reportedStages[1]) {
                    AdFlags.reportedStages[1] = true;
                    StringBuilder builder = new StringBuilder();
                    StatsReporter.uploadStats(activity, posId, 5, "4", "", sourceTag, AdUtils.elapsedSince(loadTime, AdUtils.appendTwoAndTime(builder, traceId, ",5_"), builder));
                }
            }

            @Override
            public void onVideoPlayStart() {
                // Start and skip are only logged; neither is forwarded or uploaded.
                Log.d("FullScreenVideoAd", "loadFullScreenVideoAd_5_onVideoPlayStart");
            }

            @Override
            public void onSkippedVideo() {
                Log.d("FullScreenVideoAd", "loadFullScreenVideoAd_5_onSkippedVideo");
            }
        });
        // If stage 0 was already set, for example by an earlier failure without a fallback, the
        // "1,2,3" upload is skipped, but the ad is still cached and shown.
        if (!AdFlags.reportedStages[0]) {
            AdFlags.reportedStages[0] = true;
            StringBuilder builder = new StringBuilder();
            StatsReporter.uploadStats(activity, posId, 5, "1,2,3", "", sourceTag, AdUtils.elapsedSince(loadTime, AdUtils.appendTwoAndTime(builder, traceId, ",5_"), builder));
        }
        loadListener.onFullScreenVideoCached();
        if (ksFullScreenVideoAd.isAdEnable()) {
            // The ad is shown on the Activity passed in, with the play config given at
            // construction.
            ksFullScreenVideoAd.showFullScreenVideoAd(activity, playConfig);
        }
    }

    @Override
    public void onRequestResult(int adNumber) {
        // Only the reported ad count is logged; nothing is forwarded or uploaded.
        Log.d("FullScreenVideoAd", "loadFullScreenVideoAd_5_onRequestResult_" + adNumber);
    }
}
