package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;
import android.widget.ImageView;

import org.apache.http.HttpHost;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches an image off the main thread and hands it to onBitmapLoaded on the main looper. A load
 * failure or an undecodable body is only logged.
 */
public class ImageLoader {

    public static OkHttpClient client = new OkHttpClient();
    public static LruCache<String, Bitmap> memoryCache = new LruCache<>(20);
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The image is kept in memory and taken from there when cache is set; trueColor decodes it
     * with ARGB_8888, else RGB_565. Arguments not named here are ignored. The bitmap goes to
     * the default onBitmapLoaded, so a subclass's override is not reached from here.
     */
    public static void loadImage(Object activity, Context context, final ImageView imageView, final String url,
                                 final boolean cache, boolean trueColor, int arg7, int arg8, Object preset,
                                 int arg10, float arg11, float arg12, Object tag, int flags, int arg15,
                                 HttpHost proxy, Object arg17) {
        final ImageLoader loader = new ImageLoader();
        Bitmap cached = cache ? memoryCache.get(url) : null;
        if (cached != null) {
            loader.onBitmapLoaded(url, imageView, cached, null);
            return;
        }
        OkHttpClient http = proxy == null ? client : client.newBuilder()
                .proxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxy.getHostName(), proxy.getPort())))
                .build();
        final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inPreferredConfig = trueColor ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        http.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("ImageLoader", "load failed: " + url, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                final Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream(), null, decodeOptions);
                response.close();
                if (bitmap == null) {
                    Log.e("ImageLoader", "not an image: " + url);
                    return;
                }
                if (cache) {
                    memoryCache.put(url, bitmap);
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        loader.onBitmapLoaded(url, imageView, bitmap, null);
                    }
                });
            }
        });
    }

    /**
     * options is null when called from loadImage.
     */
    public void onBitmapLoaded(String url, ImageView imageView, Bitmap bitmap, ImageOptions options) {
        imageView.setImageBitmap(bitmap);
    }
}
