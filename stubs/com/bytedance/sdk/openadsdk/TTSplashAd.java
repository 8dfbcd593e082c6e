// Stand-in for the Pangle/TT ad SDK (com.bytedance.sdk.openadsdk), written from the project's call sites.
// A splash ad whose view is a plain grey placeholder; a click on it reaches onAdClicked. It is shown
// once the project sets its interaction listener, and ends when its time is over.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class TTSplashAd {
    public final String codeId;
    private final View view;
    private AdInteractionListener listener;

    TTSplashAd(Context context, String codeId) {
        this.codeId = codeId;
        view = new View(context);
        view.setBackgroundColor(Color.LTGRAY);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setOnClickListener(v -> listener.onAdClicked(v, 0));
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdShow(view, 0);
            listener.onAdTimeOver();
        });
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdShow(View view, int type);
        void onAdSkip();
        void onAdTimeOver();
    }
}
