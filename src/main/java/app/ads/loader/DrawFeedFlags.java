/*
 * Requests one Gdt native express ad sized to the screen width and renders the first ad returned.
 * On success it puts that ad in the container, and it reports outcomes both to the listener and
 * through StatsReporter. A failure either runs the fallback, at most once per request, or reports
 * through the listener once. The state lives in static fields: gdtFallbackFired is cleared at the
 * start of each request, but reportedFlags is not touched there. So if a flag is already set, the
 * outcome or click it guards is not reported again.
 */
package app.ads.loader;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.qubian.mob.AdManager;

import app.report.StatsReporter;
import app.util.AdUtils;

import java.util.Date;
import java.util.List;

/**
 * Entry point for the Gdt express draw feed (sdk 2 and 6). Owns the static guards of the draw-feed
 * chain, shared with ExpressDrawFeedLoader and KsDrawFeedLoader: reportedFlags index 0 is the load
 * outcome and index 2 the first click.
 */
public class DrawFeedFlags {

    public static boolean expressFallbackFired = false;
    public static boolean ksFallbackFired = false;
    public static boolean gdtFallbackFired = false;
    public static boolean[] reportedFlags = new boolean[]{false, false, false};

    /**
     * sdkType 2 reads GdtConfig.drawSwitch and any other value reads Gdt2Config.drawSwitch. time
     * begins the elapsed-time stats string, and drawHeight is in dp.
     */
    public static void loadDrawFeed(final int sdkType, final String time, int drawHeight, final String orderNo,
                                    final String myAdId, String posId, final Activity activity,
                                    final ViewGroup container, final AdManager.IDrawFeedAdLoadListener listener,
                                    final AdLoader.FallbackCallback fallback) {
        // With no position id, no request is made and nothing is uploaded. Without a fallback, the
        // listener hears nothing at all.
        if (posId.isEmpty()) {
            Log.d("ExpressDrawFeedAd", "loadExpressDrawFeedAd_" + sdkType + "_该类型广告位ID没有申请，请联系管理员");
            if (fallback != null) {
                fallback.load();
            }
            return;
        }
        // Elapsed time in every upload for this request is measured from here, because the
        // listener captures this startTime.
        final Date startTime = new Date();
        // Cleared for each request so its first failure can run the fallback once.
        gdtFallbackFired = false;
        // The screen width in dp, as for the sdk-1 draw request; a non-positive height means
        // automatic height.
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // For example, 1080 px at density 2.75 gives 392.7, plus 0.5 is 393.2, truncated to 393
        // dp. A zero density is treated as 1.
        int width = (int) (dm.widthPixels / (dm.density > 0 ? dm.density : 1) + 0.5f);
        NativeExpressAD adLoader = new NativeExpressAD(activity, new ADSize(width, drawHeight > 0 ? drawHeight : -2), posId,
                new NativeExpressAD.NativeExpressADListener() {
                    // Uploads with the same fields as the feed loader: myAdId, sdkType, orderNo and
                    // "time,<sdkType>_<elapsed>".
                    private void upload(String action, String error) {
                        // A new builder is made on each upload, so a stats string never carries
                        // text left over from an earlier event.
                        StringBuilder builder = new StringBuilder();
                        StatsReporter.uploadStats(activity, myAdId, sdkType, action, error, orderNo,
                                AdUtils.elapsedSince(startTime, AdUtils.appendIntAndTime(builder.append(time).append(","), sdkType, "_"), builder));
                    }

                    // With a fallback, the first failure runs it once under gdtFallbackFired and
                    // every failure uploads "7". Without one, the first outcome under
                    // reportedFlags[0] calls onAdFail and uploads "1,7"; later failures upload "7".
                    private void fail(String error) {
                        if (fallback != null) {
                            if (!gdtFallbackFired) {
                                gdtFallbackFired = true;
                                fallback.load();
                            }
                        } else if (!reportedFlags[0]) {
                            reportedFlags[0] = true;
                            listener.onAdFail(error);
                            upload("1,7", error);
                            return;
                        }
                        upload("7", error);
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        Log.d("ExpressDrawFeedAd", "loadExpressDrawFeedAd_" + sdkType + "_onNoAD_" + adError.getErrorCode() + ":" + adError.getErrorMsg());
                        // The error is passed on as "code:message".
                        fail(adError.getErrorCode() + ":" + adError.getErrorMsg());
                    }

                    @Override
                    public void onADLoaded(List<NativeExpressADView> list) {
                        Log.d("ExpressDrawFeedAd", "loadExpressDrawFeedAd_" + sdkType + "_onADLoaded");
                        // Only the first ad is rendered; the result arrives in onRender*.
                        list.get(0).render();
                    }

                    @Override
                    public void onRenderFail(NativeExpressADView view) {
                        Log.d("ExpressDrawFeedAd", "loadExpressDrawFeedAd_" + sdkType + "_onRenderFail");
                        // Forwarded on every render failure, before any fallback starts.
                        listener.onRenderFail();
                        // A render failure is counted as a failure like onNoAD, with a fixed
                        // message.
                        fail("广告渲染失败");
                    }

                    @Override
                    public void onRenderSuccess(NativeExpressADView view) {
                        Log.d("ExpressDrawFeedAd", "loadExpressDrawFeedAd_" + sdkType + "_onRenderSuccess");
                        // Clearing the container first leaves only this ad in it.
                        container.removeAllViews();
                        container.addView(view);
                        // The switch only gates the listener call; the "1,3" upload below happens
                        // either way.
                        if (sdkType == 2 ? GdtConfig.drawSwitch : Gdt2Config.drawSwitch) {
                            listener.onRenderSuccess();
                        }
                        // Success and failure share this flag, so whichever arrives first is the
                        // only one reported as the load outcome.
                        if (!reportedFlags[0]) {
                            reportedFlags[0] = true;
                            upload("1,3", "");
                        }
                    }

                    @Override
                    public void onADExposure(NativeExpressADView view) {
                        // Exposure, close, leave-application and overlay events only log; they
                        // reach neither the listener nor the stats.
                        Log.d("ExpressDrawFeedAd", "loadExpressDrawFeedAd_" + sdkType + "_onADExposure");
                    }

                    @Override
                    public void onADClicked(NativeExpressADView view) {
                        Log.d("ExpressDrawFeedAd", "loadExpressDrawFeedAd_" + sdkType + "_onADClicked");
                        // With the switch on, the listener hears every click, but only the first
                        // click while reportedFlags[2] is clear uploads "5".
                        if (sdkType == 2 ? GdtConfig.drawSwitch : Gdt2Config.drawSwitch) {
                            listener.onAdClicked();
                        }
                        if (!reportedFlags[2]) {
                            reportedFlags[2] = true;
                            upload("5", "");
                        }
                    }

                    @Override
                    public void onADClosed(NativeExpressADView view) {
                        Log.d("ExpressDrawFeedAd", "loadExpressDrawFeedAd_" + sdkType + "_onADClosed");
                    }

                    @Override
                    public void onADLeftApplication(NativeExpressADView view) {
                        Log.d("ExpressDrawFeedAd", "loadExpressDrawFeedAd_" + sdkType + "_onADLeftApplication");
                    }

                    @Override
                    public void onADOpenOverlay(NativeExpressADView view) {
                        Log.d("ExpressDrawFeedAd", "loadExpressDrawFeedAd_" + sdkType + "_onADOpenOverlay");
                    }

                    @Override
                    public void onADCloseOverlay(NativeExpressADView view) {
                        Log.d("ExpressDrawFeedAd", "loadExpressDrawFeedAd_" + sdkType + "_onADCloseOverlay");
                    }
                });
        // Requests a single ad, which is why onADLoaded renders only the first entry.
        adLoader.loadAD(1);
    }
}
