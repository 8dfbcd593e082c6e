// Stand-in for the WN ad SDK (com.wannuosili.sdk), written from the project's call sites.
package com.wannuosili.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class WNRewardVideoAd {
    public final String slotId;
    private InteractionListener listener;

    WNRewardVideoAd(String slotId) {
        this.slotId = slotId;
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onLoad(WNRewardVideoAd ad);
    }

    public interface InteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdClose();

        void onVideoComplete();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);
    }

    public void setInteractionListener(InteractionListener listener) {
        this.listener = listener;
    }

    /** Shows the video, plays it to its end, verifies the reward and closes. */
    public void showRewardVideoAd(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdShow();
            listener.onVideoComplete();
            listener.onRewardVerify(true, 0, "");
            listener.onAdClose();
        });
    }

    /** The ad's kind; nothing in the request sets one, so it is 0 (not an app download). */
    public int getType() {
        return 0;
    }

    public void setDownloadListener(WNAdDownloadListener listener) {
    }
}
