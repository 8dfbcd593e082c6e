/*
 * Receives the result of a Ks splash request started by SplashAdLoader.loadKsSplash. On success it
 * wraps the ad in a fragment bound to a new KsSplashInteractionListener and puts that fragment
 * into the container. On an error, or a null ad or fragment, it either starts the fallback once or
 * reports the failure. Its public final fields carry the request data that
 * KsSplashInteractionListener reads in its own callbacks.
 */
package app.ads.loader;

import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.qubian.mob.AdManager;

import app.report.StatsReporter;
import app.util.AdUtils;

import java.util.Date;

public final class KsSplashListener implements KsLoadManager.SplashScreenAdListener {
    /**
     * Next provider to try; when null, failures end in listener.onAdFail instead of a hand-off.
     */
    public final AdLoader.FallbackCallback fallback;
    public final AdManager.ISplashAdLoadListener listener;
    public final FragmentActivity activity;
    public final String sdkId;
    public final String adPosId;
    public final String orderNo;
    /**
     * Time the request began; every upload passes it to AdUtils.elapsedSince together with the
     * time from appendTwoAndTime.
     */
    public final Date startTime;
    /**
     * Fragment host; its view id is the target of the fragment replace, so it must carry an id.
     */
    public final ViewGroup container;

    @Override
    public void onError(int code, String message) {
        Log.d("SplashAd", "loadSplashAd_5_onError_" + code + ":" + message);
        // A fallback runs once per load, guarded by ksFinished. Without one, only a failure that
        // finds failureReported[0] still false calls onAdFail, uploads "1,7" and returns. Every
        // other path, including a fallback hand-off, ends in the "7" upload. For example, two
        // errors with a fallback give one fallback.load and two "7" uploads.
        if (fallback != null) {
            if (!SplashAdLoader.ksFinished) {
                SplashAdLoader.ksFinished = true;
                fallback.load();
            }
        } else {
            if (!SplashAdLoader.failureReported[0]) {
                SplashAdLoader.failureReported[0] = true;
                listener.onAdFail(code + ":" + message);
                AdLoader.splashLoadFlags.add(true);
                StringBuilder builder = new StringBuilder();
                long time = AdUtils.appendTwoAndTime(builder, orderNo, ",5_");
                StatsReporter.uploadStats(activity, sdkId, 5, "1,7", AdUtils.concatIntStrStr(code, ":", message), adPosId, AdUtils.elapsedSince(startTime, time, builder));
                return;
            }
        }
        StringBuilder builder = new StringBuilder();
        long time = AdUtils.appendTwoAndTime(builder, orderNo, ",5_");
        StatsReporter.uploadStats(activity, sdkId, 5, "7", AdUtils.concatIntStrStr(code, ":", message), adPosId, AdUtils.elapsedSince(startTime, time, builder));
    }

    public KsSplashListener(AdLoader.FallbackCallback fallback, AdManager.ISplashAdLoadListener listener, FragmentActivity activity, String sdkId, String adPosId, String orderNo, Date startDate, ViewGroup container) {
        this.fallback = fallback;
        this.listener = listener;
        this.activity = activity;
        this.sdkId = sdkId;
        this.adPosId = adPosId;
        this.orderNo = orderNo;
        this.startTime = startDate;
        this.container = container;
    }

    @Override
    public void onRequestResult(int code) {
        // Only logged; success and failure arrive through onSplashScreenAdLoad and onError.
        Log.d("SplashAd", "loadSplashAd_5_onRequestResult_" + code);
    }

    /**
     * 请求开屏广告资源成功
     *
     * @param ksSplashScreenAd 广告实例
     */
    @Override
    public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
        Log.d("SplashAd", "loadSplashAd_5_onSplashScreenAdLoad");
        // The ad is delivered as a Fragment bound to a KsSplashInteractionListener. A null ad or
        // fragment is handled as a load error with code -1.
        Fragment fragment = ksSplashScreenAd == null ? null : ksSplashScreenAd.getFragment(new KsSplashInteractionListener(this));
        if (fragment != null) {
            try {
                // replace swaps out any fragment already in the container's id.
                // commitAllowingStateLoss lets the commit proceed after state is saved, where
                // commit() would throw. Any other exception is handled as a load error too.
                activity.getSupportFragmentManager().beginTransaction().replace(container.getId(), fragment).commitAllowingStateLoss();
            } catch (Exception e) {
                onError(-1, e.toString());
            }
        } else {
            onError(-1, "广告加载失败");
        }
    }


}
