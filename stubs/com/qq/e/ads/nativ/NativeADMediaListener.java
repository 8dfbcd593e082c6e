// Stand-in for the GDT (Tencent) ad SDK (com.qq.e), written from the project's call sites.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

public interface NativeADMediaListener {
    void onVideoInit();
    void onVideoLoading();
    void onVideoReady();
    void onVideoLoaded(int videoDuration);
    void onVideoError(AdError error);
    void onVideoStart();
    void onVideoPause();
    void onVideoStop();
    void onVideoResume();
    void onVideoCompleted();
    void onVideoClicked();
}
