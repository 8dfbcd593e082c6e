// Stand-in for the GDT (Tencent) ad SDK (com.qq.e), written from the project's call sites.
// loadAD answers after the call returns, on the main looper: onNoAD while GDTADManager.failLoads is
// set, else the requested number of ad views.
package com.qq.e.ads.nativ;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAD {
    private final Activity activity;
    private final String posId;
    private final NativeExpressADListener listener;

    public NativeExpressAD(Activity activity, ADSize size, String posId, NativeExpressADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Empty here; the real SDK applies these video settings to its ads.
     */
    public void setVideoOption(VideoOption option) {
    }

    public void setVideoPlayPolicy(int policy) {
    }

    /**
     * Always delivers exactly count views and ignores the ADSize, unlike the real SDK, whose
     * server may fill fewer.
     */
    public void loadAD(int count) {
        new Handler(Looper.getMainLooper()).post(GDTADManager.failLoads
                ? () -> listener.onNoAD(new AdError(-1, "no ad (GDTADManager.failLoads)"))
                : () -> {
                    List<NativeExpressADView> ads = new ArrayList<>();
                    for (int i = 0; i < count; i++) ads.add(new NativeExpressADView(activity, posId, listener));
                    listener.onADLoaded(ads);
                });
    }

    public interface NativeExpressADListener {
        void onNoAD(AdError error);
        void onADLoaded(List<NativeExpressADView> ads);
        void onRenderFail(NativeExpressADView view);
        void onRenderSuccess(NativeExpressADView view);
        void onADExposure(NativeExpressADView view);
        void onADClicked(NativeExpressADView view);
        void onADClosed(NativeExpressADView view);
        void onADLeftApplication(NativeExpressADView view);
        void onADOpenOverlay(NativeExpressADView view);
        void onADCloseOverlay(NativeExpressADView view);
    }
}
