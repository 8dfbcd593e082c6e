/*
 * Handles an upload response much as NetworkClient.fetch handles a GET: the body is parsed as a
 * JSON map before the status is checked, and the outcome is posted to the main thread. Unlike
 * fetch, a failed response does not read a message from the body.
 */
package app.ads.loader;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import app.util.JsonUtils;
import app.util.AdUtils;

public final class UploadCallback implements okhttp3.Callback {
    public final NetCallback callback;

    public UploadCallback(NetCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull final IOException e) {
        NetworkClient.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.e("Network_postUpload", AdUtils.newBuilderWith("onFailure_").append(e.getMessage()).toString());
                callback.onFail(e.getMessage());
            }
        });
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        // Reading and parsing happen on OkHttp's thread before posting, so the main thread
        // receives only the finished map.
        String json = response.body().string();
        final Map<String, Object> resultMap = JsonUtils.fromJson(json, Map.class);
        // A non-2xx response, or a body containing "<html>", gives the fixed message "请求异常".
        // The parsed map is not used in that case.
        if (response.isSuccessful() && !json.contains("<html>")) {
            NetworkClient.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(resultMap);
                }
            });
        } else {
            NetworkClient.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Log.e("Network_postUpload", "onFailure_response.isSuccessful()=false_请求异常");
                    callback.onFail("请求异常");
                }
            });
        }
    }
}
