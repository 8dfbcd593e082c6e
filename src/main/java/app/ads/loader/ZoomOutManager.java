package app.ads.loader;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Target of the GDT splash zoom-out, read by SplashAdLoader.onZoomOut: the small view is
 * zoomWidth x zoomHeight px, offsetX px from the left (anchorMode 0) or the right edge of the
 * content frame and offsetY px up from its bottom, reached in duration ms. One shared instance.
 */
public class ZoomOutManager {
    public int zoomWidth;
    public int zoomHeight;
    public int anchorMode = 1;
    public int offsetX = 30;
    public int offsetY = 100;
    public long duration = 300;

    private ZoomOutManager() {
        // A third of the screen on each axis: 1080x1920 gives 360x640.
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        zoomWidth = dm.widthPixels / 3;
        zoomHeight = dm.heightPixels / 3;
    }

    public static class Holder {
        public static final ZoomOutManager INSTANCE = new ZoomOutManager();
    }

    /**
     * Marks the holder of the ad being zoomed (SplashAdHolder).
     */
    public interface ZoomOutCallback {
    }
}
