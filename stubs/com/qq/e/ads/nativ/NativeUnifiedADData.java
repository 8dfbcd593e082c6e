// Stand-in for the GDT (Tencent) ad SDK (com.qq.e), written from the project's call sites.
// A self-rendered (video) ad with no creative content: bound to the project's views it is exposed,
// and a click on one of them reaches onADClicked.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.Collections;
import java.util.List;

public class NativeUnifiedADData {
    public final String posId;
    private NativeADEventListener listener;

    NativeUnifiedADData(String posId) {
        this.posId = posId;
    }

    /** 2: a video ad. */
    public int getAdPatternType() {
        return 2;
    }

    public String getTitle() {
        return null;
    }

    public String getDesc() {
        return null;
    }

    public String getIconUrl() {
        return null;
    }

    public String getImgUrl() {
        return null;
    }

    public List<String> getImgList() {
        return Collections.emptyList();
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.listener = listener;
    }

    public void bindAdToView(Context context, NativeAdContainer container, Object layoutParams, List<View> clickViews) {
        for (View view : clickViews) view.setOnClickListener(v -> listener.onADClicked());
        new Handler(Looper.getMainLooper()).post(() -> listener.onADExposed());
    }

    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener mediaListener) {
        new Handler(Looper.getMainLooper()).post(mediaListener::onVideoCompleted);
    }

    public void destroy() {
    }
}
