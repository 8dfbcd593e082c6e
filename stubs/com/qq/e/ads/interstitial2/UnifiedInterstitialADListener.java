// Stand-in for the GDT (Tencent) ad SDK (com.qq.e), written from the project's call sites.
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialADListener {
    void onADClicked();
    void onADClosed();
    void onADExposure();
    void onADLeftApplication();
    void onADOpened();
    void onADReceive();
    void onNoAD(AdError error);
    void onVideoCached();
}
