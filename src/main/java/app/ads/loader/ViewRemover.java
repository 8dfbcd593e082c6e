package app.ads.loader;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

/**
 * View helpers of the loaders: detaching a view from its parent, and the default draw-feed height.
 */
public class ViewRemover {

    /**
     * The screen height in dp, with its fraction (1922 px at density 3.0 gives 640.67). A density
     * of 0 or less is replaced by 1, as for the draw width in AdLoader.
     */
    public static float getDefaultHeight(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        return dm.heightPixels / (dm.density > 0 ? dm.density : 1);
    }

    /**
     * Detaches view from its parent, so that it can be added elsewhere. A null view or one without
     * a parent is left as it is.
     */
    public static void remove(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
