// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), written from the project's call sites.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

/** Each load answers after it returns, on the main looper: one ad for the scene's position id, or onError when KsAdSDK.failLoads is set. */
public class KsLoadManager {
    public interface SplashScreenAdListener {
        void onError(int code, String message);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRequestResult(int adNumber);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);

        void onRequestResult(int adNumber);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface DrawAdListener {
        void onError(int code, String message);

        void onDrawAdLoad(List<KsDrawAd> ads);
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        answer(() -> listener.onError(-1, "failLoads"), () -> {
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new KsSplashScreenAd(scene.posId));
        });
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        answer(() -> listener.onError(-1, "failLoads"), () -> {
            listener.onRequestResult(1);
            listener.onRewardVideoAdLoad(Collections.singletonList(new KsRewardVideoAd(scene.posId)));
        });
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        answer(() -> listener.onError(-1, "failLoads"), () -> {
            listener.onRequestResult(1);
            listener.onFullScreenVideoAdLoad(Collections.singletonList(new KsFullScreenVideoAd(scene.posId)));
        });
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        answer(() -> listener.onError(-1, "failLoads"),
                () -> listener.onFeedAdLoad(Collections.singletonList(new KsFeedAd(scene.posId))));
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        answer(() -> listener.onError(-1, "failLoads"),
                () -> listener.onDrawAdLoad(Collections.singletonList(new KsDrawAd(scene.posId))));
    }

    /**
     * No request is made here: the answer is built locally, unlike the real SDK, which fetches ads
     * from its server and can fail for network or fill reasons.
     */
    private static void answer(Runnable error, Runnable success) {
        new Handler(Looper.getMainLooper()).post(KsAdSDK.failLoads ? error : success);
    }
}
