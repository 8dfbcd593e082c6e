/*
 * Receives the result of a TTAdNative express draw-feed request, renders every returned ad and
 * puts each successfully rendered view into the container. Load errors, empty results and render
 * failures share one pattern. With a fallbackCallback, the next source is started at most once,
 * guarded by the static DrawFeedFlags.expressFallbackFired. Without one, the first failure is
 * forwarded to the listener and uploaded as "1,7". DrawFeedFlags.reportedFlags[0] is shared by the
 * success and failure paths, so whichever reaches it first is the only one reported with the "1"
 * code.
 */
package app.ads.loader;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import app.ads.loader.AdLoader.FallbackCallback;
import app.report.StatsReporter;
import app.util.AdUtils;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qubian.mob.AdManager;

import java.util.Date;
import java.util.List;

public final class ExpressDrawFeedLoader implements TTAdNative.NativeExpressAdListener {

    /**
     * When non-null, failures start this fallback and onAdFail is never called from this class;
     * when null, the first failure goes to onAdFail.
     */
    public final FallbackCallback fallbackCallback;
    public final AdManager.IDrawFeedAdLoadListener listener;
    public final Activity activity;
    public final String slotId;
    public final String sourceId;
    public final String tag;
    /**
     * Passed with the tag to AdUtils.elapsedSince for every stats upload.
     */
    public final Date startTime;
    /**
     * Receives the rendered ad view; its existing children are removed first.
     */
    public final ViewGroup container;

    /**
     * Only stores its arguments. listener is dereferenced without a null check in onRenderFail and
     * in the failure paths that have no fallback, so it must be non-null.
     */
    public ExpressDrawFeedLoader(FallbackCallback fallbackCallback, AdManager.IDrawFeedAdLoadListener listener,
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
     * Example: with a fallback set, the first error sets expressFallbackFired, calls load() and
     * still falls through to the "7" upload; a second error skips load() and uploads "7" again.
     * Without a fallback, the first error uploads "1,7" and returns, and later ones upload only
     * "7".
     */
    @Override
    public void onError(int code, String message) {
        Log.d("ExpressDrawFeedAd", "loadExpressDrawFeedAd_1_onError_" + code + ":" + message);
        if (fallbackCallback != null) {
            // The flag is static, so this single fallback start is shared by every instance and by
            // the video and render callbacks below.
            if (!DrawFeedFlags.expressFallbackFired) {
                DrawFeedFlags.expressFallbackFired = true;
                fallbackCallback.load();
            }
        } else if (!DrawFeedFlags.reportedFlags[0]) {
            DrawFeedFlags.reportedFlags[0] = true;
            listener.onAdFail(code + ":" + message);
            StringBuilder builder = new StringBuilder();
            StatsReporter.uploadStats(activity, slotId, 1, "1,7",
                AdUtils.concatIntStrStr(code, ":", message), sourceId,
                AdUtils.elapsedSince(startTime, AdUtils.appendTwoAndTime(builder, tag, ",1_"), builder));
            return;
        }
        // Reached after a fallback start, or when reportedFlags[0] was already taken by an earlier
        // failure or a render success; the failure is still uploaded, but only as "7".
        StringBuilder builder = new StringBuilder();
        StatsReporter.uploadStats(activity, slotId, 1, "7",
            AdUtils.concatIntStrStr(code, ":", message), sourceId,
            AdUtils.elapsedSince(startTime, AdUtils.appendTwoAndTime(builder, tag, ",1_"), builder));
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        Log.d("ExpressDrawFeedAd", "loadExpressDrawFeedAd_1_onNativeExpressAdLoad");
        // A null or empty list takes the same path as onError, with a fixed message in place of
        // code and text.
        if (ads == null || ads.isEmpty()) {
            if (fallbackCallback != null) {
                if (!DrawFeedFlags.expressFallbackFired) {
                    DrawFeedFlags.expressFallbackFired = true;
                    fallbackCallback.load();
                }
            } else if (!DrawFeedFlags.reportedFlags[0]) {
                DrawFeedFlags.reportedFlags[0] = true;
                listener.onAdFail("广告加载失败:广告为空");
                StringBuilder builder = new StringBuilder();
                StatsReporter.uploadStats(activity, slotId, 1, "1,7", "广告加载失败:广告为空", sourceId,
                    AdUtils.elapsedSince(startTime, AdUtils.appendTwoAndTime(builder, tag, ",1_"), builder));
                return;
            }
            StringBuilder builder = new StringBuilder();
            StatsReporter.uploadStats(activity, slotId, 1, "7", "广告加载失败:广告为空", sourceId,
                AdUtils.elapsedSince(startTime, AdUtils.appendTwoAndTime(builder, tag, ",1_"), builder));
            return;
        }
        // Each ad is wired up and rendered. Each successful render clears the container, so the
        // last ad to render successfully is the one left showing.
        for (final TTNativeExpressAd ad : ads) {
            ad.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
                @Override public void onVideoLoad() {
                    Log.d("ExpressDrawFeedAd", "loadExpressDrawFeedAd_1_onVideoLoad");
                }
                // Only starts the fallback; with no fallback, or once it has fired, a video error
                // is neither forwarded nor uploaded.
                @Override public void onVideoError(int errCode, int extraCode) {
                    Log.d("ExpressDrawFeedAd", "loadExpressDrawFeedAd_1_onVideoError_" + errCode + ":" + extraCode);
                    if (fallbackCallback != null && !DrawFeedFlags.expressFallbackFired) {
                        DrawFeedFlags.expressFallbackFired = true;
                        fallbackCallback.load();
                    }
                }
                @Override public void onVideoAdStartPlay() {
                    Log.d("ExpressDrawFeedAd", "loadExpressDrawFeedAd_1_onVideoAdStartPlay");
                }
                @Override public void onVideoAdPaused() {
                    Log.d("ExpressDrawFeedAd", "loadExpressDrawFeedAd_1_onVideoAdPaused");
                }
                @Override public void onVideoAdContinuePlay() {
                    Log.d("ExpressDrawFeedAd", "loadExpressDrawFeedAd_1_onVideoAdContinuePlay");
                }
                @Override public void onProgressUpdate(long current, long total) {
                    Log.d("ExpressDrawFeedAd", "loadExpressDrawFeedAd_1_onProgressUpdate");
                }
                @Override public void onVideoAdComplete() {
                    Log.d("ExpressDrawFeedAd", "loadExpressDrawFeedAd_1_onVideoAdComplete");
                }
                @Override public void onClickRetry() {
                    Log.d("ExpressDrawFeedAd", "loadExpressDrawFeedAd_1_onClickRetry");
                }
            });
            ad.setCanInterruptVideoPlay(true);
            ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int adType) {
                    Log.d("ExpressDrawFeedAd", "loadExpressDrawFeedAd_1_onAdClicked");
                    if (TtConfig.drawSwitch) listener.onAdClicked();
                    // reportedFlags[2] limits the click upload to one. Every click is still
                    // forwarded while drawSwitch is set.
                    if (!DrawFeedFlags.reportedFlags[2]) {
                        DrawFeedFlags.reportedFlags[2] = true;
                        StringBuilder builder = new StringBuilder();
                        StatsReporter.uploadStats(activity, slotId, 1, "5", "", sourceId,
                            AdUtils.elapsedSince(startTime, AdUtils.appendTwoAndTime(builder, tag, ",1_"), builder));
                    }
                }
                // Only logged; success is forwarded and uploaded from onRenderSuccess instead.
                @Override
                public void onAdShow(View view, int adType) {
                    Log.d("ExpressDrawFeedAd", "loadExpressDrawFeedAd_1_onAdShow");
                }
                @Override
                public void onRenderFail(View view, String message, int code) {
                    Log.d("ExpressDrawFeedAd", "loadExpressDrawFeedAd_1_onRenderFail_" + code + ":" + message);
                    // Forwarded on every render failure, regardless of drawSwitch, and
                    // before any fallback starts.
                    listener.onRenderFail();
                    // After the listener hears of the render failure, the rest matches onError,
                    // including the "7" upload that follows a fallback start.
                    if (fallbackCallback != null) {
                        if (!DrawFeedFlags.expressFallbackFired) {
                            DrawFeedFlags.expressFallbackFired = true;
                            fallbackCallback.load();
                        }
                    } else if (!DrawFeedFlags.reportedFlags[0]) {
                        DrawFeedFlags.reportedFlags[0] = true;
                        listener.onAdFail(code + ":" + message);
                        StringBuilder builder = new StringBuilder();
                        StatsReporter.uploadStats(activity, slotId, 1, "1,7",
                            AdUtils.concatIntStrStr(code, ":", message), sourceId,
                            AdUtils.elapsedSince(startTime, AdUtils.appendTwoAndTime(builder, tag, ",1_"), builder));
                        return;
                    }
                    StringBuilder builder = new StringBuilder();
                    StatsReporter.uploadStats(activity, slotId, 1, "7",
                        AdUtils.concatIntStrStr(code, ":", message), sourceId,
                        AdUtils.elapsedSince(startTime, AdUtils.appendTwoAndTime(builder, tag, ",1_"), builder));
                }
                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    Log.d("ExpressDrawFeedAd", "loadExpressDrawFeedAd_1_onRenderSuccess");
                    // Clearing first leaves the newly rendered view as the container's only child.
                    container.removeAllViews();
                    container.addView(view);
                    // drawSwitch gates only the listener call; the view is placed and the stats
                    // upload runs either way.
                    if (TtConfig.drawSwitch) listener.onRenderSuccess();
                    // Once a failure has taken reportedFlags[0], this success is shown but not
                    // uploaded. Once this upload has taken it, no later failure reaches onAdFail.
                    if (!DrawFeedFlags.reportedFlags[0]) {
                        DrawFeedFlags.reportedFlags[0] = true;
                        StringBuilder builder = new StringBuilder();
                        StatsReporter.uploadStats(activity, slotId, 1, "1,3", "", sourceId,
                            AdUtils.elapsedSince(startTime, AdUtils.appendTwoAndTime(builder, tag, ",1_"), builder));
                    }
                }
            });
            // Results arrive through the interaction listener attached above, which is why it is
            // set before render is called.
            ad.render();
        }
    }
}
