package com.qubian.mob;

import android.view.View;

import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qubian.mob.bean.Ad;
import com.qubian.mob.bean.NativeShowRequest;
import com.qubian.mob.bean.NativeView;

import java.util.ArrayList;
import java.util.List;

/**
 * The listener types the host passes to AdLoader's request methods, and the native ads kept until
 * AdLoader destroys them.
 */
public class AdManager {

    /**
     * nvs holds the feed ads' views, nvs2 the self-rendered native ads (view null).
     */
    public static List<NativeView> nvs = new ArrayList<>(), nvs2 = new ArrayList<>();

    /**
     * Anything but VIDEO_HORIZONTAL is shown vertically.
     */
    public enum Orientation { VIDEO_VERTICAL, VIDEO_HORIZONTAL }

    public interface IFeedAdLoadListener {
        void onAdFail(String error);

        void onAdLoad(View view);

        void onAdExposure();

        void onAdClicked();

        void onAdDismiss();

        void onVideoReady();

        void onVideoComplete();
    }

    public interface IBannerAdLoadListener {
        void onAdFail(String error);

        void onAdExposure();

        void onAdClicked();

        void onAdDismiss();
    }

    public interface IDrawFeedAdLoadListener {
        void onAdFail(String error);

        void onAdClicked();

        void onRenderSuccess();

        void onRenderFail();
    }

    public interface IInteractionAdLoadListener {
        void onAdFail(String error);

        void onAdExposure();

        void onAdClicked();

        void onVideoReady();

        void onVideoComplete();

        void onAdDismiss();
    }

    public interface INativeAdLoadListener {
        void onAdFail(String error);

        /**
         * The request goes back to AdLoader.bindNativeAdToView with the ad the host binds.
         */
        void onAdLoad(List<NativeUnifiedADData> ads, NativeShowRequest request);
    }

    public interface ISplashAdLoadListener {
        void onAdFail(String error);

        void onAdExposure();

        void onAdClicked();

        void onAdDismiss();

        void onADTick(long millisUntilFinished);
    }

    public interface IFullScreenVideoAdLoadListener {
        void onAdFail(String error);

        void onAdExposure();

        void onAdClick();

        void onAdClose();

        void onVideoComplete();

        void onFullScreenVideoCached();
    }

    public interface IRewardVideoAdLoadListener {
        void onAdFail(String error);

        void onAdExposure();

        void onAdClick();

        void onAdClose();

        void onRewardVerify();

        /**
         * Called when the ad was requested without showing it; AdLoader.showRewardVideoAd shows it.
         */
        void onRewardVideoCached(Ad ad);
    }

    public interface IAdLoadListener {
        void onAdClicked();

        void onAdExposure();
    }

    /**
     * A click needs no handling by default.
     */
    public abstract static class RewardVideoAdLoadListener implements IRewardVideoAdLoadListener {
        @Override
        public void onAdClick() {
        }
    }

    public abstract static class SplashAdLoadListener implements ISplashAdLoadListener {
    }
}
