// Stand-in for the Sigmob ad SDK (com.sigmob.windad, com.sigmob.logger), written from the project's call sites.
package com.sigmob.windad.fullscreenvideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;

import java.util.HashSet;
import java.util.Set;

/** One shared ad object; a placement is ready from its load answer until it is shown. */
public class WindFullScreenVideoAd {
    private static final WindFullScreenVideoAd shared = new WindFullScreenVideoAd();
    private final Set<String> ready = new HashSet<>();
    private WindFullScreenVideoAdListener listener;

    public static WindFullScreenVideoAd sharedInstance() {
        return shared;
    }

    public void setWindFullScreenVideoAdListener(WindFullScreenVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(Activity activity, WindFullScreenAdRequest request) {
        String id = request.getPlacementId();
        boolean fail = WindAds.failLoads;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fail) {
                listener.onFullScreenVideoAdLoadError(new WindAdError(-1, "failLoads"), id);
                return;
            }
            ready.add(id);
            listener.onFullScreenVideoAdPreLoadSuccess(id);
            listener.onFullScreenVideoAdLoadSuccess(id);
        });
    }

    public boolean isReady(String placementId) {
        return ready.contains(placementId);
    }

    /** Plays the video to its end and closes. */
    public void show(Activity activity, WindFullScreenAdRequest request) {
        String id = request.getPlacementId();
        ready.remove(id);
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onFullScreenVideoAdPlayStart(id);
            listener.onFullScreenVideoAdPlayEnd(id);
            listener.onFullScreenVideoAdClosed(id);
        });
    }
}
