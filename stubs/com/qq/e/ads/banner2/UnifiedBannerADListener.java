// Stand-in for the GDT (Tencent) ad SDK (com.qq.e), written from the project's call sites.
package com.qq.e.ads.banner2;

import com.qq.e.comm.util.AdError;

public interface UnifiedBannerADListener {
    void onNoAD(AdError error);
    void onADClicked();
    void onADExposure();
    void onADReceive();
    void onADClosed();
    void onADCloseOverlay();
    void onADLeftApplication();
    void onADOpenOverlay();
}
