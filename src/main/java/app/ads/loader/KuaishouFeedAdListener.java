/*
 * Receives feed-ad callbacks from KsLoadManager for one load request and passes them on to an
 * AdManager.IFeedAdLoadListener, uploading stats with platform value 5 and the ",5_" tag.
 * onFeedAdLoad treats a null or empty result as a failure. Otherwise it takes the first KsFeedAd,
 * attaches interaction handling, builds its view, optionally adds it to container, stores it in
 * AdManager.nvs and hands it to the listener. onError follows the same failure rules as the
 * empty-result path. Once-only behaviour uses the static GdtNativeLoader flags (reportedFlags and
 * ksFallbackFired), and reportedFlags is shared with BaiduFeedAdListener.
 */
package app.ads.loader;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.qubian.mob.AdManager;
import com.qubian.mob.bean.NativeView;

import java.util.Date;
import java.util.List;

import app.ads.loader.AdLoader.FallbackCallback;
import app.util.AdUtils;
import app.report.StatsReporter;

public final class KuaishouFeedAdListener implements KsLoadManager.FeedAdListener {
    public final FallbackCallback fallbackCallback;
    public final AdManager.IFeedAdLoadListener listener;
    public final Activity activity;
    public final String adPkgId;
    public final String platformAdvertId;
    public final String traceId;
    public final Date startTime;
    /**
     * container may be null. The view is then not attached here, but it is still stored and passed
     * to the listener.
     */
    public final ViewGroup container;

    public KuaishouFeedAdListener(FallbackCallback fallbackCallback, AdManager.IFeedAdLoadListener iFeedLoadListener, Activity activity, String adPkgId, String platformAdvertId, String traceId, Date startTime, ViewGroup container) {
        this.fallbackCallback = fallbackCallback;
        this.listener = iFeedLoadListener;
        this.activity = activity;
        this.adPkgId = adPkgId;
        this.platformAdvertId = platformAdvertId;
        this.traceId = traceId;
        this.startTime = startTime;
        this.container = container;
    }

    @Override
    public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
        Log.d("NativeAd", "loadNativeExpressAd_5_onFeedAdLoad");
        // A null or empty list is handled like onError. The fallback runs once while
        // ksFallbackFired is clear. Otherwise the first failure notifies the listener and uploads
        // "1,7", and every other case uploads "7".
        if (list == null || list.isEmpty()) {
            if (this.fallbackCallback != null) {
                if (!GdtNativeLoader.ksFallbackFired) {
                    GdtNativeLoader.ksFallbackFired = true;
                    this.fallbackCallback.load();
                }
            } else if (!GdtNativeLoader.reportedFlags[0]) {
                GdtNativeLoader.reportedFlags[0] = true;
                // The same fixed message goes to both the listener and the stats upload, and no
                // SDK error code is available on this path.
                this.listener.onAdFail("广告加载失败:告数据为空");
                StringBuilder builder = new StringBuilder();
                StatsReporter.uploadStats(this.activity, this.adPkgId, 5, "1,7", "广告加载失败:告数据为空", this.platformAdvertId, AdUtils.elapsedSince(this.startTime, AdUtils.appendTwoAndTime(builder, this.traceId, ",5_"), builder));
                return;
            }
            StringBuilder builder = new StringBuilder();
            StatsReporter.uploadStats(this.activity, this.adPkgId, 5, "7", "广告加载失败:告数据为空", this.platformAdvertId, AdUtils.elapsedSince(this.startTime, AdUtils.appendTwoAndTime(builder, this.traceId, ",5_"), builder));
            return;
        }
        // Only the first ad is used, and any further ads in the list are ignored.
        KsFeedAd ad = list.get(0);
        // The interaction listener is attached before getFeedView is called, so it is in place by
        // the time the view exists.
        ad.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                Log.d("NativeAd", "loadNativeExpressAd_5_onAdClicked");
                // KsDrawFeedConfig.feedSwitch gates only the listener callback, so the click stat is
                // uploaded either way.
                if (KsDrawFeedConfig.feedSwitch) {
                    KuaishouFeedAdListener.this.listener.onAdClicked();
                }
                // reportedFlags[2] is only set here and in the Baidu click handler, so only the
                // first click across both uploads the "5" stat.
                if (!GdtNativeLoader.reportedFlags[2]) {
                    GdtNativeLoader.reportedFlags[2] = true;
                    StringBuilder builder = new StringBuilder();
                    StatsReporter.uploadStats(KuaishouFeedAdListener.this.activity, KuaishouFeedAdListener.this.adPkgId, 5, "5", "", KuaishouFeedAdListener.this.platformAdvertId, AdUtils.elapsedSince(KuaishouFeedAdListener.this.startTime, AdUtils.appendTwoAndTime(builder, KuaishouFeedAdListener.this.traceId, ",5_"), builder));
                }
            }

            @Override
            public void onDislikeClicked() {
                Log.d("NativeAd", "loadNativeExpressAd_5_onDislikeClicked");
                // Dislike always maps to onAdDismiss, because KsDrawFeedConfig.feedSwitch is not
                // checked here.
                KuaishouFeedAdListener.this.listener.onAdDismiss();
            }

            @Override
            public void onAdShow() {
                Log.d("NativeAd", "loadNativeExpressAd_5_onAdShow");
                if (KsDrawFeedConfig.feedSwitch) {
                    KuaishouFeedAdListener.this.listener.onAdExposure();
                }
                // Exposure shares reportedFlags[0] with both failure paths of this class. If the
                // ad is shown first, a later onError without a fallback skips the listener and
                // uploads only "7".
                if (!GdtNativeLoader.reportedFlags[0]) {
                    GdtNativeLoader.reportedFlags[0] = true;
                    StringBuilder builder = new StringBuilder();
                    StatsReporter.uploadStats(KuaishouFeedAdListener.this.activity, KuaishouFeedAdListener.this.adPkgId, 5, "1,3", "", KuaishouFeedAdListener.this.platformAdvertId, AdUtils.elapsedSince(KuaishouFeedAdListener.this.startTime, AdUtils.appendTwoAndTime(builder, KuaishouFeedAdListener.this.traceId, ",5_"), builder));
                }
            }
        });
        // The view is created with activity as its context.
        View feedView = ad.getFeedView(this.activity);
        // A null view, or one that already has a parent, is skipped entirely. It is neither stored
        // nor passed to onAdLoad, so the listener gets neither a load nor a failure callback from
        // this call.
        if (feedView != null && feedView.getParent() == null) {
            if (this.container != null) {
                this.container.addView(feedView);
            }
            // The NativeView is stored in the static AdManager.nvs list, which keeps the ad and
            // its view referenced after this callback returns.
            NativeView view = new NativeView();
            view.ad = ad;
            view.view = feedView;
            AdManager.nvs.add(view);
            // The listener gets the view whether or not a container attached it.
            this.listener.onAdLoad(feedView);
        }
    }

    @Override
    public void onError(int code, String errorMsg) {
        Log.d("NativeAd", "loadNativeExpressAd_5_onError_" + code + ":" + errorMsg);
        if (this.fallbackCallback != null) {
            if (!GdtNativeLoader.ksFallbackFired) {
                GdtNativeLoader.ksFallbackFired = true;
                this.fallbackCallback.load();
            }
        } else if (!GdtNativeLoader.reportedFlags[0]) {
            GdtNativeLoader.reportedFlags[0] = true;
            // For example, code 40003 with message "no ad" gives "40003:no ad". The stats upload
            // below builds the same text through AdUtils.concatIntStrStr.
            this.listener.onAdFail(code + ":" + errorMsg);
            StringBuilder builder = new StringBuilder();
            StatsReporter.uploadStats(this.activity, this.adPkgId, 5, "1,7", AdUtils.concatIntStrStr(code, ":", errorMsg), this.platformAdvertId, AdUtils.elapsedSince(this.startTime, AdUtils.appendTwoAndTime(builder, this.traceId, ",5_"), builder));
            return;
        }
        // This is reached when a fallback exists, whether it fired now or earlier, or when
        // reportedFlags[0] was already set.
        StringBuilder builder = new StringBuilder();
        StatsReporter.uploadStats(this.activity, this.adPkgId, 5, "7", AdUtils.concatIntStrStr(code, ":", errorMsg), this.platformAdvertId, AdUtils.elapsedSince(this.startTime, AdUtils.appendTwoAndTime(builder, this.traceId, ",5_"), builder));
    }
}
