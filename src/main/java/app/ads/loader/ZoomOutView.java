package app.ads.loader;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Holds the zoomed-out splash ad in the content frame. ZoomOutAnimatorListener attaches it there at
 * the target position (offsetX is already applied to that position), and SplashAdLoader removes
 * it when the ad is dismissed.
 */
public class ZoomOutView extends FrameLayout {
    public ZoomOutView(Context context, int offsetX) {
        super(context);
    }
}
