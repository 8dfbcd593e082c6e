/*
 * Turns the response of a reward post into a NetCallback result on the main thread, judged by HTTP
 * status alone. A 2xx status calls onSuccess with a null map, so receivers get no data. Any other
 * status gives onFail("请求异常"), and an I/O failure passes on the exception message.
 */
package app.ads.loader;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import app.util.AdUtils;

public final class RewardPostCallback implements okhttp3.Callback {

    public final NetCallback callback;

    public RewardPostCallback(NetCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull final IOException e) {
        NetworkClient.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.e("Network_postReward", AdUtils.newBuilderWith("onFailure_").append(e.getMessage()).toString());
                callback.onFail(e.getMessage());
            }
        });
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        // Only the status code decides the outcome. The body is not read, so the response is
        // closed here to release its connection.
        response.close();
        // The status code is still available after close, because only the body is released.
        if (response.isSuccessful()) {
            NetworkClient.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(null);
                }
            });
        } else {
            NetworkClient.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Log.e("Network_postReward", "onFailure_response.isSuccessful()=false_请求异常");
                    callback.onFail("请求异常");
                }
            });
        }
    }
}
