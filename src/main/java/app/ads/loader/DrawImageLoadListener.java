/*
 * Subclasses the image loader and overrides its bitmap-loaded hook. A bitmap that arrives for an
 * INVISIBLE or GONE view is dropped, so whatever image the view already had stays.
 */
package app.ads.loader;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import app.image.ImageLoader;
import app.image.ImageOptions;

/** Shows the bitmap only when the view is visible. */
public final class DrawImageLoadListener extends ImageLoader {
    @Override
    public void onBitmapLoaded(String uri, ImageView imageView, Bitmap bitmap, ImageOptions opts) {
        if (imageView.getVisibility() == View.VISIBLE) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
