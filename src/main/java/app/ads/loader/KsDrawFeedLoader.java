/*
 * Receives the result of a KsLoadManager draw-ad request and places the first returned ad's view
 * into the container. Failures follow the same pattern as ExpressDrawFeedLoader, except that the
 * fallback is guarded by the static DrawFeedFlags.ksFallbackFired. Success is reported from
 * onAdShow, since no render step is called here. It competes with failures from both loaders for
 * the shared DrawFeedFlags.reportedFlags[0].
 */
package app.ads.loader;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import app.ads.loader.AdLoader.FallbackCallback;
import app.report.StatsReporter;
import app.util.AdUtils;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.qubian.mob.AdManager;

import java.util.Date;
import java.util.List;

public final class KsDrawFeedLoader implements KsLoadManager.DrawAdListener {

    /**
     * Non-null means failures start this fallback and onAdFail is never called from this class.
     */
    public final FallbackCallback fallbackCallback;
    public final AdManager.IDrawFeedAdLoadListener listener;
    public final Activity activity;
    public final String slotId;
    public final String sourceId;
    public final String tag;
    public final Date startTime;
    /**
     * Receives the ad's draw view, but only if that view has no parent yet.
     */
    public final ViewGroup container;

    public KsDrawFeedLoader(FallbackCallback fallbackCallback, AdManager.IDrawFeedAdLoadListener listener,
            Activity activity, String slotId, String sourceId, String tag, Date startTime, ViewGroup container) {
        this.fallbackCallback = fallbackCallback;
        this.listener = listener;
        this.activity = activity;
        this.slotId = slotId;
        this.sourceId = sourceId;
        this.tag = tag;
        this.startTime = startTime;
        this.container = container;
    }

    /**
     * The log tag matches the express loader's, and the "_5_" in the message tells the two sources
     * apart. With a fallback, every error is uploaded as "7", including the one that starts it.
     */
    @Override
    public void onError(int code, String message) {
        Log.d("ExpressDrawFeedAd", "loadExpressDrawFeedAd_5_onError_" + code + ":" + message);
        if (fallbackCallback != null) {
            // This flag is separate from the express loader's, so each source can start its own
            // fallback once.
            if (!DrawFeedFlags.ksFallbackFired) {
                DrawFeedFlags.ksFallbackFired = true;
                fallbackCallback.load();
            }
        } else if (!DrawFeedFlags.reportedFlags[0]) {
            // reportedFlags[0] is shared with ExpressDrawFeedLoader, so a failure or show already
            // reported by either loader turns this into a "7"-only upload.
            DrawFeedFlags.reportedFlags[0] = true;
            listener.onAdFail(code + ":" + message);
            StringBuilder builder = new StringBuilder();
            StatsReporter.uploadStats(activity, slotId, 5, "1,7",
                AdUtils.concatIntStrStr(code, ":", message), sourceId,
                AdUtils.elapsedSince(startTime, AdUtils.appendTwoAndTime(builder, tag, ",5_"), builder));
            return;
        }
        StringBuilder builder = new StringBuilder();
        StatsReporter.uploadStats(activity, slotId, 5, "7",
            AdUtils.concatIntStrStr(code, ":", message), sourceId,
            AdUtils.elapsedSince(startTime, AdUtils.appendTwoAndTime(builder, tag, ",5_"), builder));
    }

    @Override
    public void onDrawAdLoad(@Nullable List<KsDrawAd> ads) {
        Log.d("ExpressDrawFeedAd", "loadExpressDrawFeedAd_5_onDrawAdLoad");
        // A null or empty list takes the onError path with a fixed message.
        if (ads == null || ads.isEmpty()) {
            if (fallbackCallback != null) {
                if (!DrawFeedFlags.ksFallbackFired) {
                    DrawFeedFlags.ksFallbackFired = true;
                    fallbackCallback.load();
                }
            } else if (!DrawFeedFlags.reportedFlags[0]) {
                DrawFeedFlags.reportedFlags[0] = true;
                listener.onAdFail("广告加载失败:告数据为空");
                StringBuilder builder = new StringBuilder();
                StatsReporter.uploadStats(activity, slotId, 5, "1,7", "广告加载失败:告数据为空", sourceId,
                    AdUtils.elapsedSince(startTime, AdUtils.appendTwoAndTime(builder, tag, ",5_"), builder));
                return;
            }
            StringBuilder builder = new StringBuilder();
            StatsReporter.uploadStats(activity, slotId, 5, "7", "广告加载失败:告数据为空", sourceId,
                AdUtils.elapsedSince(startTime, AdUtils.appendTwoAndTime(builder, tag, ",5_"), builder));
            return;
        }
        // Only the first ad is used; the rest of the list is ignored.
        KsDrawAd ad = ads.get(0);
        ad.setAdInteractionListener(new KsDrawAd.AdInteractionListener() {
            // reportedFlags[2] is also shared with the express loader, so one click upload covers
            // both sources. Forwarding still happens on every click while
            // KsDrawFeedConfig.drawSwitch is set.
            @Override public void onAdClicked() {
                Log.d("ExpressDrawFeedAd", "loadExpressDrawFeedAd_5_onAdClicked");
                if (KsDrawFeedConfig.drawSwitch) listener.onAdClicked();
                if (!DrawFeedFlags.reportedFlags[2]) {
                    DrawFeedFlags.reportedFlags[2] = true;
                    StringBuilder builder = new StringBuilder();
                    StatsReporter.uploadStats(activity, slotId, 5, "5", "", sourceId,
                        AdUtils.elapsedSince(startTime, AdUtils.appendTwoAndTime(builder, tag, ",5_"), builder));
                }
            }
            // This serves as the render success for this source. It is uploaded as "1,3" only
            // while reportedFlags[0] is still free.
            @Override public void onAdShow() {
                Log.d("ExpressDrawFeedAd", "loadExpressDrawFeedAd_5_onAdShow");
                if (KsDrawFeedConfig.drawSwitch) listener.onRenderSuccess();
                if (!DrawFeedFlags.reportedFlags[0]) {
                    DrawFeedFlags.reportedFlags[0] = true;
                    StringBuilder builder = new StringBuilder();
                    StatsReporter.uploadStats(activity, slotId, 5, "1,3", "", sourceId,
                        AdUtils.elapsedSince(startTime, AdUtils.appendTwoAndTime(builder, tag, ",5_"), builder));
                }
            }
            @Override public void onVideoPlayStart() {
                Log.d("ExpressDrawFeedAd", "loadExpressDrawFeedAd_5_onVideoPlayStart");
            }
            // Only starts the fallback; without one, the error is just logged.
            @Override public void onVideoPlayError() {
                Log.d("ExpressDrawFeedAd", "loadExpressDrawFeedAd_5_onVideoPlayError");
                if (fallbackCallback != null && !DrawFeedFlags.ksFallbackFired) {
                    DrawFeedFlags.ksFallbackFired = true;
                    fallbackCallback.load();
                }
            }
            @Override public void onVideoPlayEnd() {
                Log.d("ExpressDrawFeedAd", "loadExpressDrawFeedAd_5_onVideoPlayEnd");
            }
            @Override public void onVideoPlayResume() {
                Log.d("ExpressDrawFeedAd", "loadExpressDrawFeedAd_5_onVideoPlayResume");
            }
            @Override public void onVideoPlayPause() {
                Log.d("ExpressDrawFeedAd", "loadExpressDrawFeedAd_5_onVideoPlayPause");
            }
        });
        // The view is taken directly after the listener is attached, with no render call or
        // render-failure callback.
        View drawView = ad.getDrawView(activity);
        // Android's addView throws if the child already has a parent, so a null or
        // already-parented view is skipped, leaving the container and all reports untouched.
        if (drawView != null && drawView.getParent() == null) {
            container.removeAllViews();
            container.addView(drawView);
        }
    }
}
