// Stand-in for the Pangle/TT ad SDK (com.bytedance.sdk.openadsdk), written from the project's call sites.
// An express ad (feed, banner, draw feed or interstitial) whose view is a plain grey placeholder;
// a click on it reaches onAdClicked.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

/**
 * Render always succeeds on a grey placeholder, never calling onRenderFail, and the
 * slide-interval, interrupt and destroy calls do nothing, unlike the SDK, which renders the real
 * creative and can fail.
 */
public class TTNativeExpressAd {
    public final String codeId;
    private final boolean interaction;
    private final View view;
    private ExpressAdInteractionListener listener;
    private ExpressVideoAdListener videoListener;

    TTNativeExpressAd(Context context, String codeId, boolean interaction) {
        this.codeId = codeId;
        this.interaction = interaction;
        view = new View(context);
        view.setBackgroundColor(Color.LTGRAY);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setOnClickListener(v -> listener.onAdClicked(v, 0));
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setVideoAdListener(ExpressVideoAdListener videoListener) {
        this.videoListener = videoListener;
    }

    public void setSlideIntervalTime(int intervalMs) {
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    /** An in-place ad shows as soon as it has rendered; an interstitial waits for showInteractionExpressAd. */
    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Sizes here are the placeholder's current ones, zero before layout, whereas the SDK
            // reports the rendered ad's size.
            listener.onRenderSuccess(view, view.getWidth(), view.getHeight());
            if (!interaction) {
                listener.onAdShow(view, 0);
                if (videoListener != null) videoListener.onVideoAdComplete();
            }
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdShow(view, 0);
            if (listener instanceof AdInteractionListener) ((AdInteractionListener) listener).onAdDismiss();
        });
    }

    public void destroy() {
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdShow(View view, int type);
        void onRenderFail(View view, String msg, int code);
        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    public interface ExpressVideoAdListener {
        void onVideoLoad();
        void onVideoError(int errorCode, int extraCode);
        void onVideoAdStartPlay();
        void onVideoAdPaused();
        void onVideoAdContinuePlay();
        void onProgressUpdate(long current, long duration);
        void onVideoAdComplete();
        void onClickRetry();
    }
}
