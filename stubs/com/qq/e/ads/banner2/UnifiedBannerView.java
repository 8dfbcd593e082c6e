// Stand-in for the GDT (Tencent) ad SDK (com.qq.e), written from the project's call sites.
// A banner: a plain grey placeholder view whose click reaches onADClicked. loadAD answers after the
// call returns, on the main looper: onNoAD while GDTADManager.failLoads is set, else received and
// exposed (the project has already added the view to its container).
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {
    public final String posId;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
        setBackgroundColor(Color.GRAY);
        setOnClickListener(v -> listener.onADClicked());
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(GDTADManager.failLoads
                ? () -> listener.onNoAD(new AdError(-1, "no ad (GDTADManager.failLoads)"))
                : () -> {
                    listener.onADReceive();
                    listener.onADExposure();
                });
    }

    public void destroy() {
    }
}
