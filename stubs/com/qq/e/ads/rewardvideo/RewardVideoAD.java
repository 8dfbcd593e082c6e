// Stand-in for the GDT (Tencent) ad SDK (com.qq.e), written from the project's call sites.
// loadAD answers after the call returns, on the main looper: onError while GDTADManager.failLoads is
// set, else loaded and cached. Showing plays the video through, grants the reward and closes.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;

public class RewardVideoAD {
    public final String posId;
    private final RewardVideoADListener listener;
    private long expireTimestamp;
    private boolean shown;

    public RewardVideoAD(Activity activity, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(GDTADManager.failLoads
                ? () -> listener.onError(new AdError(-1, "no ad (GDTADManager.failLoads)"))
                : () -> {
                    // Expires 30 minutes after loading, on the elapsedRealtime scale.
                    expireTimestamp = SystemClock.elapsedRealtime() + 30 * 60 * 1000;
                    listener.onADLoad();
                    listener.onVideoCached();
                });
    }

    public void showAD() {
        shown = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onVideoComplete();
            listener.onReward(new HashMap<>());
            listener.onADClose();
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }
}
