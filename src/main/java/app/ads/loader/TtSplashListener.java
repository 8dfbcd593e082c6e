/*
 * Receives the outcome of a Tt splash request from SplashAdLoader.loadTtSplash. A loaded ad has
 * its view placed in the container and a TtSplashInteractionListener attached for display events.
 * An error, a timeout or a null ad counts as a failure. A failure either starts the fallback once,
 * guarded by SplashAdLoader.ttFinished, or, with no fallback, calls onAdFail and uploads "1,7" if
 * no exposure or failure has claimed failureReported[0] yet. The public final fields are read by
 * TtSplashInteractionListener.
 */
package app.ads.loader;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MainThread;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.qubian.mob.AdManager;

import app.report.StatsReporter;
import app.util.AdUtils;

import java.util.Date;

public final class TtSplashListener implements TTAdNative.SplashAdListener {
    /**
     * When null, failures end in listener.onAdFail rather than a hand-off.
     */
    public final AdLoader.FallbackCallback fallback;
    public final AdManager.ISplashAdLoadListener listener;
    public final Activity activity;
    /**
     * Passed as the sdkId argument of every upload, alongside provider number 1.
     */
    public final String sdkId;
    public final String adPosId;
    public final String orderNo;
    public final Date startTime;
    public final ViewGroup container;

    @MainThread
    @Override
    public void onError(int code, String message) {
        Log.d("SplashAd", "loadSplashAd_1_onError_" + code + ":" + message);
        // A fallback hand-off still falls through to the "7" upload; only an unclaimed failure
        // without a fallback returns early after "1,7". For example, two errors with a fallback
        // give one fallback.load and two "7" uploads.
        if (fallback != null) {
            if (!SplashAdLoader.ttFinished) {
                SplashAdLoader.ttFinished = true;
                fallback.load();
            }
        } else {
            if (!SplashAdLoader.failureReported[0]) {
                SplashAdLoader.failureReported[0] = true;
                listener.onAdFail(code + ":" + message);
                AdLoader.splashLoadFlags.add(true);
                StringBuilder builder = new StringBuilder();
                long time = AdUtils.appendTwoAndTime(builder, orderNo, ",1_");
                StatsReporter.uploadStats(activity, sdkId, 1, "1,7", AdUtils.concatIntStrStr(code, ":", message), adPosId, AdUtils.elapsedSince(startTime, time, builder));
                return;
            }
        }
        StringBuilder builder = new StringBuilder();
        long time = AdUtils.appendTwoAndTime(builder, orderNo, ",1_");
        StatsReporter.uploadStats(activity, sdkId, 1, "7", AdUtils.concatIntStrStr(code, ":", message), adPosId, AdUtils.elapsedSince(startTime, time, builder));
    }

    @MainThread
    @Override
    public void onSplashAdLoad(TTSplashAd ad) {
        Log.d("SplashAd", "loadSplashAd_1_onSplashAdLoad");
        // A null ad is handled like onError, with a fixed message in place of code and message,
        // and returns before touching the container.
        if (ad == null) {
            if (fallback != null) {
                if (!SplashAdLoader.ttFinished) {
                    SplashAdLoader.ttFinished = true;
                    fallback.load();
                }
            } else {
                if (!SplashAdLoader.failureReported[0]) {
                    SplashAdLoader.failureReported[0] = true;
                    listener.onAdFail("广告加载失败:广告为空");
                    AdLoader.splashLoadFlags.add(true);
                    StringBuilder builder = new StringBuilder();
                    long time = AdUtils.appendTwoAndTime(builder, orderNo, ",1_");
                    StatsReporter.uploadStats(activity, sdkId, 1, "1,7", "广告加载失败:广告为空", adPosId, AdUtils.elapsedSince(startTime, time, builder));
                    return;
                }
            }
            StringBuilder builder = new StringBuilder();
            long time = AdUtils.appendTwoAndTime(builder, orderNo, ",1_");
            StatsReporter.uploadStats(activity, sdkId, 1, "7", "广告加载失败:广告为空", adPosId, AdUtils.elapsedSince(startTime, time, builder));
            return;
        }
        View view = ad.getSplashView();
        // The view is placed only when there is a container and the activity is not finishing; the
        // interaction listener below is attached either way.
        if (container != null && !activity.isFinishing()) {
            // Clears anything already in the container so only this ad's view remains.
            container.removeAllViews();
            container.addView(view);
        }
        ad.setSplashInteractionListener(new TtSplashInteractionListener(this));
    }

    @MainThread
    @Override
    public void onTimeout() {
        Log.d("SplashAd", "loadSplashAd_1_onTimeout");
        // Same failure handling as onError, with a fixed timeout message.
        if (fallback != null) {
            if (!SplashAdLoader.ttFinished) {
                SplashAdLoader.ttFinished = true;
                fallback.load();
            }
        } else {
            if (!SplashAdLoader.failureReported[0]) {
                SplashAdLoader.failureReported[0] = true;
                listener.onAdFail("广告加载失败:超时");
                AdLoader.splashLoadFlags.add(true);
                StringBuilder builder = new StringBuilder();
                long time = AdUtils.appendTwoAndTime(builder, orderNo, ",1_");
                StatsReporter.uploadStats(activity, sdkId, 1, "1,7", "广告加载失败:超时", adPosId, AdUtils.elapsedSince(startTime, time, builder));
                return;
            }
        }
        StringBuilder builder = new StringBuilder();
        long time = AdUtils.appendTwoAndTime(builder, orderNo, ",1_");
        StatsReporter.uploadStats(activity, sdkId, 1, "7", "广告加载失败:超时", adPosId, AdUtils.elapsedSince(startTime, time, builder));
    }


    public TtSplashListener(AdLoader.FallbackCallback fallback, AdManager.ISplashAdLoadListener listener, Activity activity, String sdkId, String adPosId, String orderNo, Date startTime, ViewGroup container) {
        this.fallback = fallback;
        this.listener = listener;
        this.activity = activity;
        this.sdkId = sdkId;
        this.adPosId = adPosId;
        this.orderNo = orderNo;
        this.startTime = startTime;
        this.container = container;
    }
}
