/*
 * Fluent builder over a root view that keeps a current target view plus per-request settings
 * (flags, tag, proxy, request, options). findViewById retargets to a descendant of the root and
 * clears those settings. load and setText act only when the target is an ImageView or TextView and
 * do nothing otherwise. The self type T lets subclasses chain calls.
 */
package app.view;

import app.image.ImageLoader;
import app.image.ImageRequest;

import app.view.config.ImageConfig;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.WeakHashMap;

import org.apache.http.HttpHost;

public abstract class AbstractViewBuilder<T extends AbstractViewBuilder<T>> {

    /**
     * Weak keys let dialogs be garbage-collected while they are still mapped here.
     */
    public static WeakHashMap<Dialog, Void> dialogTokens = new WeakHashMap();

    public int flags = 0;
    public Object tag;
    public View rootView;
    public View targetView;
    public ImageRequest request;
    public ImageConfig options;
    public HttpHost proxy;
    public Context context;

    public AbstractViewBuilder(View rootView) {
        this.rootView = rootView;
        this.targetView = rootView;
    }

    public T load(String imageUrl, final boolean cache, final boolean trueColor) {
        if (targetView instanceof ImageView) {
            // Without a root view, the context field set on the builder is used.
            Context context = rootView != null ? rootView.getContext() : this.context;
            ImageLoader.loadImage(null, context, (ImageView) targetView, imageUrl, cache, trueColor, 0,
                    0, null, 0, 0.0F, Float.MAX_VALUE, tag, flags, 0, proxy, null);
            // Settings are cleared only after an image load, so they stay in place when the target
            // is not an ImageView.
            reset();
        }

        return (T) this;
    }

    public T setText(CharSequence text) {
        if (targetView instanceof TextView) {
            ((TextView) targetView).setText(text);
        }
        return (T) this;
    }

    public void reset() {
        options = null;
        tag = null;
        request = null;
        flags = 0;
        proxy = null;
    }

    public T findViewById(int id) {
        // With no root view the target becomes null, so later load and setText calls do nothing.
        targetView = rootView != null ? rootView.findViewById(id) : null;
        reset();
        return (T) this;
    }
}
