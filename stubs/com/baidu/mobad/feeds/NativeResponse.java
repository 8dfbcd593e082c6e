// Stand-in for the Baidu ad SDK (com.baidu.mobads, com.baidu.mobad.feeds), written from the project's call sites.
package com.baidu.mobad.feeds;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class NativeResponse {
    public final String posId;
    private final View webView;

    NativeResponse(Context context, String posId) {
        this.posId = posId;
        webView = new View(context);
        webView.setBackgroundColor(Color.LTGRAY);
    }

    public interface AdInteractionListener {
        void onAdClick();

        void onADExposed();

        void onAdUnionClick();

        void onADStatusChanged();

        void onADExposureFailed(int code);
    }

    public interface AdPrivacyListener {
        void onADPrivacyClick();

        void onADPermissionShow();

        void onADPermissionClose();
    }

    /** The ad's placeholder view, the same one on every call. */
    public View getWebView() {
        return webView;
    }

    /** The ad counts as exposed once registered; a click on its view is an ad click. */
    public void registerViewForInteraction(View view, AdInteractionListener listener) {
        webView.setOnClickListener(v -> listener.onAdClick());
        new Handler(Looper.getMainLooper()).post(listener::onADExposed);
    }

    public void setAdPrivacyListener(AdPrivacyListener listener) {
    }
}
