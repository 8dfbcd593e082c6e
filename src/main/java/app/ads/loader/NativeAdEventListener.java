/*
 * Handles the click, exposure, error and status events of one loaded native ad and logs each one.
 * Clicks and exposures reach the app's listener behind a per-type switch, and each is reported to
 * StatsReporter at most once, guarded by the static flags in NativeAdLoader.reportedFlags (index 2
 * for clicks, 0 for exposures). Every error is reported, with no guard and without telling the
 * listener. Each report passes a builder that starts with requestId and a comma through
 * AdUtils.appendIntAndTime and AdUtils.elapsedSince.
 */
package app.ads.loader;

import android.app.Activity;
import android.util.Log;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;
import com.qubian.mob.AdManager;

import java.util.Date;

import app.report.StatsReporter;
import app.util.AdUtils;

public final class NativeAdEventListener implements NativeADEventListener {

	public final int adType;
	public final AdManager.IAdLoadListener listener;
	public final Activity activity;
	public final String adPosId;
	public final String orderNo;
	public final String requestId;
	public final Date requestDate;

	public NativeAdEventListener(final int adType,
			final AdManager.IAdLoadListener listener, final Activity activity,
			final String adPosId, final String orderNo,
			final String requestId, final Date requestDate) {
		this.adType = adType;
		this.listener = listener;
		this.activity = activity;
		this.adPosId = adPosId;
		this.orderNo = orderNo;
		this.requestId = requestId;
		this.requestDate = requestDate;
	}

	@Override
	public void onADClicked() {

		Log.d("NativeAd2", "loadNativeAd_2_onADClicked");
		// The listener hears the click only if the per-type switch is on: GdtConfig.nativeSwitch for
		// type 2, Gdt2Config.nativeSwitch otherwise.
		if (adType == 2 ? GdtConfig.nativeSwitch : Gdt2Config.nativeSwitch) {
			listener.onAdClicked();
		}
		// The flag is set before the upload, so a later click on this ad, or on any other ad
		// sharing the static array, sends no report.
		if (!NativeAdLoader.reportedFlags[2]) {
			NativeAdLoader.reportedFlags[2] = true;

			StringBuilder builder = new StringBuilder().append(requestId).append(",");
			StatsReporter.uploadStats(
					activity,
					adPosId,
					adType,
					"5",
					"",
					orderNo,
					AdUtils.elapsedSince(
							requestDate,
							AdUtils.appendIntAndTime(builder, adType, "_"),
							builder));
		}
	}

	@Override
	public void onADError(AdError error) {
		Log.d("NativeAd2", AdUtils.newBuilderWith("loadNativeAd_2_onADError_")
				.append(error.getErrorCode()).append(":")
				.append(error.getErrorMsg()).toString());

		// The report text is built on its own builder, apart from the log line above.
		String errorText = AdUtils.formatError(error, new StringBuilder(), ":");
		StringBuilder builder = new StringBuilder().append(requestId).append(",");
		StatsReporter.uploadStats(
				activity,
				adPosId,
				adType,
				"7",
				errorText,
				orderNo,
				AdUtils.elapsedSince(
						requestDate,
						AdUtils.appendIntAndTime(builder, adType, "_"),
						builder));
	}

	@Override
	public void onADExposed() {
		Log.d("NativeAd2", "loadNativeAd_2_onADExposed");

		if (adType == 2 ? GdtConfig.nativeSwitch : Gdt2Config.nativeSwitch) {
			listener.onAdExposure();
		}
		// Index 0 is shared with NativeAdLoader's no-ad path when there is no fallback; whichever
		// path sets it first stops the other's report.
		if (!NativeAdLoader.reportedFlags[0]) {
			NativeAdLoader.reportedFlags[0] = true;
			StringBuilder builder = new StringBuilder().append(requestId).append(",");
			StatsReporter.uploadStats(
					activity, 
					adPosId,
					adType,
					"1,3",
					"",
					orderNo,
					AdUtils.elapsedSince(
							requestDate,
							AdUtils.appendIntAndTime(builder, adType, "_"),
							builder));
		}
	}

	@Override
	public void onADStatusChanged() {
		Log.d("NativeAd2", "loadNativeAd_2_onADStatusChanged");
	}
}
