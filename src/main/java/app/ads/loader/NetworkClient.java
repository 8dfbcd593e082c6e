/*
 * Sends a GET to a base URL plus a path suffix and delivers the result to a NetCallback on the
 * main thread. The base comes from the system property ads.configUrl, with a fixed default, and
 * one OkHttpClient is created on first use and then reused. The body is read and parsed as a JSON
 * map on OkHttp's callback thread. Success or failure is then posted to mainHandler, so
 * NetCallback methods run on the main looper.
 */
package app.ads.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.qubian.mob.utils.AppUtils;
import com.qubian.mob.utils.ValueUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import app.util.JsonUtils;
import app.util.AdUtils;

public class NetworkClient {
    public static OkHttpClient httpClient;
    /**
     * Shared with RewardPostCallback and UploadCallback so that every NetCallback in this package
     * is called on the main thread.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void fetch(final Context act, final NetCallback callback, String urlEnd) {
        if (httpClient == null)
            httpClient = new OkHttpClient();
        "com.example.app".equals(AppUtils.getPackageName(act));
        Request request = new Request.Builder()
                .url(System.getProperty("ads.configUrl", "http://api.example:8084") + urlEnd)
                .build();
        httpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("Network_get", AdUtils.newBuilderWith("onFailure_").append(e.getMessage()).toString());
                        callback.onFail(e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // A response body can be read only once, so it is kept as a string and used both
                // for parsing and for the "<html>" check.
                String json = response.body().string();
                final Map<String, Object> resultMap;
                resultMap = JsonUtils.fromJson(json, Map.class);

                // Non-2xx bodies are still parsed as JSON so that their "message" can be passed to
                // onFail. A body containing "<html>" fails the same way, with an empty message.
                if (response.isSuccessful() && !json.contains("<html>")) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(resultMap);
                        }
                    });
                } else {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            String msg = ValueUtils.getString(resultMap.get("message"));
                            Log.e("Network_get", "onFailure_response.isSuccessful()=false_请求异常，message=" + msg);
                            callback.onFail("请求异常，message=" + msg);
                        }
                    });
                }
            }
        });
    }
}
