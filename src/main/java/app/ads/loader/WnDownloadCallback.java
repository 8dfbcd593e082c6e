/*
 * Logs the start, finish or failure of a download that a WNRewardVideoAd begins. WnLoadCallback
 * attaches it only to ads whose getType() is 5, and it reports nothing to the caller or to stats.
 */
package app.ads.loader;

import android.util.Log;

import com.wannuosili.sdk.WNAdDownloadListener;

public class WnDownloadCallback implements WNAdDownloadListener {
    public WnDownloadCallback() {
    }

    @Override
    public void onDownloadFinished(long totalSize, String url, String appName) {
        Log.d("RewardVideoAd", "loadRewardVideoAd_98_onDownloadFinished");
    }

    @Override
    public void onDownloadFailed(String url, String appName) {
        Log.d("RewardVideoAd", "loadRewardVideoAd_98_onDownloadFailed");
    }

    @Override
    public void onDownloadStarted(long totalSize, String url, String appName) {
        Log.d("RewardVideoAd", "loadRewardVideoAd_98_onDownloadStarted");
    }
}
