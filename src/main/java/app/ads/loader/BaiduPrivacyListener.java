/*
 * Handles the privacy callbacks of a NativeResponse. Each one only writes a debug log under the
 * "NativeAd" tag and has no effect on the ad, a listener or stats.
 */
package app.ads.loader;

import android.util.Log;

import com.baidu.mobad.feeds.NativeResponse;

public class BaiduPrivacyListener implements NativeResponse.AdPrivacyListener {
    @Override
    public void onADPrivacyClick() {
        Log.d("NativeAd", "loadNativeExpressAd_3_onADPrivacyClick");
    }

    @Override
    public void onADPermissionShow() {
        Log.d("NativeAd", "loadNativeExpressAd_3_onADPermissionShow");
    }

    @Override
    public void onADPermissionClose() {
        Log.d("NativeAd", "loadNativeExpressAd_3_onADPermissionClose");
    }
}
