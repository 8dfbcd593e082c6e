/*
 * Receives feed-ad callbacks from BaiduNativeManager for one load request and passes them on to an
 * AdManager.IFeedAdLoadListener, uploading stats through StatsReporter as it goes. On success,
 * onNativeLoad takes the first NativeResponse, stores it in the static AdManager.nvs list, hands
 * its web view to the listener, and attaches interaction and privacy listeners. On failure,
 * onNativeFail either starts the fallback loader once or reports the failure to the listener.
 * Once-only behaviour rests on static flags in GdtNativeLoader (reportedFlags and
 * baiduFallbackFired). KuaishouFeedAdListener uses the same flags, and this class never clears
 * them.
 */
package app.ads.loader;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.baidu.mobad.feeds.BaiduNativeManager;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.qubian.mob.AdManager;
import com.qubian.mob.bean.NativeView;

import java.util.Date;
import java.util.List;

import app.ads.loader.AdLoader.FallbackCallback;
import app.util.AdUtils;
import app.report.StatsReporter;

public final class BaiduFeedAdListener implements BaiduNativeManager.FeedAdListener {
    public final AdManager.IFeedAdLoadListener listener;
    public final ViewGroup container;
    public final Activity activity;
    public final String adPkgId;
    public final String platformAdvertId;
    public final String traceId;
    /**
     * startTime is handed, with traceId and the ",3_" tag, to the AdUtils helpers that build the
     * last argument of every stats upload in this class.
     */
    public final Date startTime;
    /**
     * fallbackCallback may be null. When it is null, failures go to the listener and the "1,7"
     * stat instead of to another loader.
     */
    public final FallbackCallback fallbackCallback;

    public BaiduFeedAdListener(AdManager.IFeedAdLoadListener iFeedLoadListener, ViewGroup container, Activity activity, String adPkgId, String platformAdvertId, String traceId, Date startTime, FallbackCallback fallbackCallback) {
        this.listener = iFeedLoadListener;
        this.container = container;
        this.activity = activity;
        this.adPkgId = adPkgId;
        this.platformAdvertId = platformAdvertId;
        this.traceId = traceId;
        this.startTime = startTime;
        this.fallbackCallback = fallbackCallback;
    }

    @Override
    public void onLpClosed() {
        Log.d("NativeAd", "loadNativeExpressAd_3_onLpClosed");
        // The landing-page close always maps to onAdDismiss, because BaiduConfig.feedSwitch is not
        // checked here.
        this.listener.onAdDismiss();
    }

    @Override
    public void onNativeLoad(List<NativeResponse> list) {
        Log.d("NativeAd", "loadNativeExpressAd_3_onNativeLoad");
        // Only the first response in the list is used, and any further responses are ignored.
        NativeResponse response = list.get(0);
        NativeView view = new NativeView();
        view.ad = response;
        view.view = response.getWebView();
        // The NativeView pairs the response with the same web view given to the listener. Adding
        // it to the static AdManager.nvs list keeps it referenced after this callback returns, and
        // nothing here removes it.
        AdManager.nvs.add(view);
        this.listener.onAdLoad(response.getWebView());
        // Clicks and exposures are bound to container, the view group passed at construction, and
        // reported through the anonymous listener below.
        response.registerViewForInteraction(this.container, new NativeResponse.AdInteractionListener() {
            @Override
            public void onAdClick() {
                Log.d("NativeAd", "loadNativeExpressAd_3_onAdClick");
                // BaiduConfig.feedSwitch gates only the listener callback, so the click stat
                // below is still uploaded when it is off.
                if (BaiduConfig.feedSwitch) {
                    BaiduFeedAdListener.this.listener.onAdClicked();
                }
                // reportedFlags[2] is static and only ever set here, so the click stat is uploaded
                // on the first click only, however many clicks or listeners follow.
                if (!GdtNativeLoader.reportedFlags[2]) {
                    GdtNativeLoader.reportedFlags[2] = true;
                    StringBuilder builder = new StringBuilder();
                    StatsReporter.uploadStats(BaiduFeedAdListener.this.activity, BaiduFeedAdListener.this.adPkgId, 3, "5", "", BaiduFeedAdListener.this.platformAdvertId, AdUtils.elapsedSince(BaiduFeedAdListener.this.startTime, AdUtils.appendTwoAndTime(builder, BaiduFeedAdListener.this.traceId, ",3_"), builder));
                }
            }

            @Override
            public void onADExposed() {
                Log.d("NativeAd", "loadNativeExpressAd_3_onADExposed");
                if (BaiduConfig.feedSwitch) {
                    BaiduFeedAdListener.this.listener.onAdExposure();
                }
                // Exposure shares reportedFlags[0] with the first-failure path in onNativeFail and
                // with the Kuaishou listener. Whichever runs first uploads its stat and sets the
                // flag. For example, after an exposure, a later failure without a fallback skips
                // the listener and uploads only "7".
                if (!GdtNativeLoader.reportedFlags[0]) {
                    GdtNativeLoader.reportedFlags[0] = true;
                    StringBuilder builder = new StringBuilder();
                    StatsReporter.uploadStats(BaiduFeedAdListener.this.activity, BaiduFeedAdListener.this.adPkgId, 3, "1,3", "", BaiduFeedAdListener.this.platformAdvertId, AdUtils.elapsedSince(BaiduFeedAdListener.this.startTime, AdUtils.appendTwoAndTime(builder, BaiduFeedAdListener.this.traceId, ",3_"), builder));
                }
            }

            // The remaining three interaction callbacks only log and leave the listener and stats
            // untouched.
            @Override
            public void onAdUnionClick() {
                Log.d("NativeAd", "loadNativeExpressAd_3_onAdUnionClick");
            }

            @Override
            public void onADStatusChanged() {
                Log.d("NativeAd", "loadNativeExpressAd_3_onADStatusChanged");
            }

            @Override
            public void onADExposureFailed(int errCode) {
                Log.d("NativeAd", "loadNativeExpressAd_3_onADExposureFailed");
            }
        });
        // Privacy events are only logged, by BaiduPrivacyListener.
        response.setAdPrivacyListener(new BaiduPrivacyListener());
    }

    @Override
    public void onNativeFail(NativeErrorCode code) {
        Log.d("NativeAd", AdUtils.newBuilderWith("loadNativeExpressAd_3_onNativeFail_BD:").append(code.name()).toString());
        // With a fallback, only the first failure while baiduFallbackFired is clear starts it, and every
        // call then uploads "7". Without a fallback, the first failure notifies the listener and
        // uploads "1,7" instead, and later failures upload "7" only.
        if (this.fallbackCallback != null) {
            if (!GdtNativeLoader.baiduFallbackFired) {
                GdtNativeLoader.baiduFallbackFired = true;
                this.fallbackCallback.load();
            }
        } else if (!GdtNativeLoader.reportedFlags[0]) {
            GdtNativeLoader.reportedFlags[0] = true;
            // The listener and the stats both get "BD:" followed by the error enum's name.
            this.listener.onAdFail(AdUtils.newBuilderWith("BD:").append(code.name()).toString());
            StringBuilder builder = new StringBuilder();
            StatsReporter.uploadStats(this.activity, this.adPkgId, 3, "1,7", AdUtils.newBuilderWith("BD:").append(code.name()).toString(), this.platformAdvertId, AdUtils.elapsedSince(this.startTime, AdUtils.appendTwoAndTime(builder, this.traceId, ",3_"), builder));
            return;
        }
        // This is reached when a fallback exists, whether it fired now or earlier, or when
        // reportedFlags[0] was already set by an exposure or an earlier failure.
        StringBuilder builder = new StringBuilder();
        StatsReporter.uploadStats(this.activity, this.adPkgId, 3, "7", AdUtils.newBuilderWith("BD:").append(code.name()).toString(), this.platformAdvertId, AdUtils.elapsedSince(this.startTime, AdUtils.appendTwoAndTime(builder, this.traceId, ",3_"), builder));
    }

    @Override
    public void onVideoDownloadSuccess() {
        // The video download callbacks only log and never reach the listener.
        Log.d("NativeAd", "loadNativeExpressAd_3_onVideoDownloadSuccess");
    }

    @Override
    public void onVideoDownloadFailed() {
        Log.d("NativeAd", "loadNativeExpressAd_3_onVideoDownloadFailed");
    }
}
