// Stand-in for the GDT (Tencent) ad SDK (com.qq.e), written from the project's call sites.
package com.qq.e.ads.rewardvideo2;

import com.qq.e.comm.util.AdError;

import java.util.Map;

public interface ExpressRewardVideoAdListener {
    void onAdLoaded();
    void onShow();
    void onExpose();
    void onReward(Map<String, Object> info);
    void onClick();
    void onVideoComplete();
    void onClose();
    void onVideoCached();
    void onError(AdError error);
}
