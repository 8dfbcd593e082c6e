package app.ads.loader;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Ends the splash zoom-out started in SplashAdLoader.onZoomOut: when the shrink animation ends, the
 * ad view moves into zoomOutView, which takes its place in the content frame at (x, y) with the
 * target size. The holder and the ad's start position on screen (xy) are not needed for that.
 */
public class ZoomOutAnimatorListener implements Animator.AnimatorListener {
    public final ZoomOutManager manager;
    public final View adView;
    public final ViewGroup contentFrame;
    public final float x;
    public final float y;
    public final ZoomOutView zoomOutView;

    public ZoomOutAnimatorListener(ZoomOutManager manager, ZoomOutManager.ZoomOutCallback holder, View adView,
                                   ViewGroup contentFrame, float x, int[] xy, float y, ZoomOutView zoomOutView) {
        this.manager = manager;
        this.adView = adView;
        this.contentFrame = contentFrame;
        this.x = x;
        this.y = y;
        this.zoomOutView = zoomOutView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The ad is laid out at the target size instead of being scaled down.
        ViewRemover.remove(adView);
        adView.setScaleX(1);
        adView.setScaleY(1);
        adView.setX(0);
        adView.setY(0);
        zoomOutView.addView(adView, new FrameLayout.LayoutParams(manager.zoomWidth, manager.zoomHeight));
        contentFrame.addView(zoomOutView, new FrameLayout.LayoutParams(manager.zoomWidth, manager.zoomHeight));
        zoomOutView.setX(x);
        zoomOutView.setY(y);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
