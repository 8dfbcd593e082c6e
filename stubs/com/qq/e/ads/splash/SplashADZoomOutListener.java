// Stand-in for the GDT (Tencent) ad SDK (com.qq.e), written from the project's call sites.
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADZoomOutListener {
    void onZoomOutPlayFinish();
    void onADClicked();
    void onADDismissed();
    void onNoAD(AdError error);
    void onZoomOut();
    boolean isSupportZoomOut();
    void onADExposure();
    void onADLoaded(long expireTimestamp);
    void onADPresent();
    void onADTick(long millisUntilFinished);
}
