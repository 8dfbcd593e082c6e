// Stand-in for the Baidu ad SDK (com.baidu.mobads, com.baidu.mobad.feeds), written from the project's call sites.
package com.baidu.mobads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobad.feeds.RequestParameters;

/** Constructing it requests the splash; it answers on the main looper with a placeholder view in the container, presented and then dismissed. */
public class SplashAd {
    public SplashAd(Context context, ViewGroup container, SplashAdListener listener, String posId, boolean canClick,
                    RequestParameters parameters, int timeout, boolean displayDownloadInfo, boolean popDialogIfDownload) {
        boolean fail = AdView.failLoads;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fail) {
                listener.onAdFailed("failLoads");
                return;
            }
            listener.onADLoaded();
            View view = new View(context);
            view.setBackgroundColor(Color.LTGRAY);
            view.setOnClickListener(v -> listener.onAdClick());
            container.addView(view);
            listener.onAdPresent();
            listener.onAdDismissed();
        });
    }
}
