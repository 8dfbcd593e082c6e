// Stand-in for the GDT (Tencent) ad SDK (com.qq.e), written from the project's call sites.
// loadAD / loadFullScreenAD answer after the call returns, on the main looper: onNoAD while
// GDTADManager.failLoads is set, else onADReceive. Showing plays the (video) ad through and closes it.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    public final String posId;
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(GDTADManager.failLoads
                ? () -> listener.onNoAD(new AdError(-1, "no ad (GDTADManager.failLoads)"))
                : listener::onADReceive);
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    public void show() {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onADExposure();
            if (mediaListener != null) mediaListener.onVideoComplete();
            listener.onADClosed();
        });
    }

    public void showFullScreenAD(Activity activity) {
        show();
    }

    /** 2: a video ad. */
    public int getAdPatternType() {
        return 2;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void destroy() {
    }
}
