// Stand-in for the GDT (Tencent) ad SDK (com.qq.e), written from the project's call sites.
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialMediaListener {
    void onVideoComplete();
    void onVideoError(AdError error);
    void onVideoInit();
    void onVideoLoading();
    void onVideoPageClose();
    void onVideoPageOpen();
    void onVideoPause();
    void onVideoReady(long duration);
    void onVideoStart();
}
