// Stand-in for the GDT (Tencent) ad SDK (com.qq.e), written from the project's call sites.
// fetchAndShowIn answers after the call returns, on the main looper: onNoAD while
// GDTADManager.failLoads is set, else the ad is loaded, a plain grey placeholder view (whose click
// reaches onADClicked) is shown in the container, exposed, and dismissed. When the listener's
// isSupportZoomOut() is true, it is not dismissed at once: onZoomOut comes 3 s after the exposure,
// and onADDismissed, then onZoomOutPlayFinish, 5 s after that.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

public class SplashAD {
    public final String posId;
    private final SplashADZoomOutListener listener;

    public SplashAD(Activity activity, String posId, SplashADZoomOutListener listener, int fetchTimeout) {
        this(activity, null, posId, listener, fetchTimeout);
    }

    public SplashAD(Activity activity, View skipContainer, String posId, SplashADZoomOutListener listener, int fetchTimeout) {
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(GDTADManager.failLoads
                ? () -> listener.onNoAD(new AdError(-1, "no ad (GDTADManager.failLoads)"))
                : () -> {
                    // Expires 30 minutes after loading, on the elapsedRealtime scale.
                    listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000);
                    View view = new View(container.getContext());
                    view.setBackgroundColor(Color.GRAY);
                    view.setOnClickListener(v -> listener.onADClicked());
                    container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    listener.onADPresent();
                    listener.onADExposure();
                    if (!listener.isSupportZoomOut()) {
                        listener.onADDismissed();
                        return;
                    }
                    handler.postDelayed(listener::onZoomOut, 3000);
                    handler.postDelayed(() -> {
                        listener.onADDismissed();
                        listener.onZoomOutPlayFinish();
                    }, 8000);
                });
    }
}
