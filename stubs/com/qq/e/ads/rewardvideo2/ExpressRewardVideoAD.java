// Stand-in for the GDT (Tencent) ad SDK (com.qq.e), written from the project's call sites.
// loadAD answers after the call returns, on the main looper: onError while GDTADManager.failLoads is
// set, else loaded and cached. Showing plays the video through, grants the reward and closes.
package com.qq.e.ads.rewardvideo2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;

public class ExpressRewardVideoAD {
    public final String posId;
    private final ExpressRewardVideoAdListener listener;

    public ExpressRewardVideoAD(Activity activity, String posId, ExpressRewardVideoAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setVolumeOn(boolean volumeOn) {
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(GDTADManager.failLoads
                ? () -> listener.onError(new AdError(-1, "no ad (GDTADManager.failLoads)"))
                : () -> {
                    listener.onAdLoaded();
                    listener.onVideoCached();
                });
    }

    public void showAD(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onShow();
            listener.onExpose();
            listener.onVideoComplete();
            listener.onReward(new HashMap<>());
            listener.onClose();
        });
    }
}
