// Stand-in for the Sigmob ad SDK (com.sigmob.windad, com.sigmob.logger), written from the project's call sites.
package com.sigmob.windad.Splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;

/** Constructing it requests the splash; it answers on the main looper with a placeholder view in the container, presented and then closed. */
public class WindSplashAD {
    public WindSplashAD(Activity activity, ViewGroup container, WindSplashAdRequest request, WindSplashADListener listener) {
        boolean fail = WindAds.failLoads;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fail) {
                listener.onSplashAdFailToPresent(new WindAdError(-1, "failLoads"), request.placementId);
                return;
            }
            View view = new View(activity);
            view.setBackgroundColor(Color.LTGRAY);
            view.setOnClickListener(v -> listener.onSplashAdClicked());
            container.addView(view);
            listener.onSplashAdSuccessPresentScreen();
            listener.onSplashClosed();
        });
    }
}
