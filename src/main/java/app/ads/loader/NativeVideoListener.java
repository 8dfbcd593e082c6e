/*
 * Media listener for native video ads that only logs. Each video event writes one debug line under
 * the NativeAd2 tag, and onVideoError adds the error code and message joined by a colon, so code
 * 100 with message none ends in 100:none. It changes no state and forwards nothing to the app's
 * listener.
 */
package app.ads.loader;

import android.util.Log;

import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.comm.util.AdError;

import app.util.AdUtils;

public final class NativeVideoListener implements NativeADMediaListener {

	@Override
	public void onVideoInit() {
		Log.d("NativeAd2", "loadNativeAd_2_onVideoInit");
	}

	@Override
	public void onVideoLoading() {
		Log.d("NativeAd2", "loadNativeAd_2_onVideoLoading");
	}

	@Override
	public void onVideoReady() {
		Log.d("NativeAd2", "loadNativeAd_2_onVideoReady");
	}

	@Override
	public void onVideoLoaded(int videoDuration) {
		Log.d("NativeAd2", "loadNativeAd_2_onVideoLoaded");
	}

	@Override
	public void onVideoError(AdError error) {
		Log.d("NativeAd2", AdUtils.newBuilderWith("loadNativeAd_2_onVideoError_")
				.append(error.getErrorCode()).append(":")
				.append(error.getErrorMsg()).toString());
	}

	@Override
	public void onVideoStart() {
		Log.d("NativeAd2", "loadNativeAd_2_onVideoStart");
	}

	@Override
	public void onVideoPause() {
		Log.d("NativeAd2", "loadNativeAd_2_onVideoPause");
	}

	@Override
	public void onVideoStop() {
		Log.d("NativeAd2", "loadNativeAd_2_onVideoStop");
	}

	@Override
	public void onVideoResume() {
		Log.d("NativeAd2", "loadNativeAd_2_onVideoResume");
	}

	@Override
	public void onVideoCompleted() {
		Log.d("NativeAd2", "loadNativeAd_2_onVideoCompleted");
	}

	@Override
	public void onVideoClicked() {
		Log.d("NativeAd2", "loadNativeAd_2_onVideoClicked");
	}
}
