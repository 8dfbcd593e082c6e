// Stand-in for the Baidu ad SDK (com.baidu.mobads, com.baidu.mobad.feeds), written from the project's call sites.
package com.baidu.mobad.feeds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mobads.AdView;

import java.util.Collections;
import java.util.List;

public class BaiduNativeManager {
    private final Context context;
    private final String posId;

    public BaiduNativeManager(Context context, String posId) {
        this.context = context;
        this.posId = posId;
    }

    public interface FeedAdListener {
        void onLpClosed();

        void onNativeLoad(List<NativeResponse> ads);

        void onNativeFail(NativeErrorCode code);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();
    }

    /** Answers after it returns, on the main looper: one ad for the position id, or onNativeFail when AdView.failLoads is set. */
    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        boolean fail = AdView.failLoads;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fail) {
                listener.onNativeFail(NativeErrorCode.LOAD_AD_FAILED);
            } else {
                listener.onNativeLoad(Collections.singletonList(new NativeResponse(context, posId)));
            }
        });
    }
}
