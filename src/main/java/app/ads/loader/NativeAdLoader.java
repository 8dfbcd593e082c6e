/*
 * Loads native ads through NativeUnifiedAD for one position and hands them to the app's listener,
 * or moves to a FallbackCallback when there is no request id or no fill. Each loaded ad is cached
 * in AdManager.nvs2 as a NativeView, and one NativeShowRequest goes to onAdLoad with the list. The
 * static gdtFallbackFired is reset at the start of each load, and reportedFlags is shared with
 * NativeAdEventListener.
 */
package app.ads.loader;

import android.app.Activity;
import android.util.Log;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.qubian.mob.AdManager;
import com.qubian.mob.bean.NativeShowRequest;
import com.qubian.mob.bean.NativeView;

import java.util.Date;
import java.util.List;

import app.report.StatsReporter;
import app.util.AdUtils;

public class NativeAdLoader {

	public static boolean gdtFallbackFired = false;
	public static boolean[] reportedFlags = new boolean[] {
		false, false, false
	};

	public static void loadNativeAd(final int adType, final String adPosId,
			final String orderNo, final String ip, String requestId,
			int width, final Activity activity,
			final AdManager.INativeAdLoadListener listener,
			final AdLoader.FallbackCallback callback) {
		// With an empty id no request is made: the fallback, if there is one, runs at once, and
		// the listener hears nothing.
		if (requestId.isEmpty()) {
			Log.d("NativeAd2", "loadNativeAd_2_\u8be5\u7c7b\u578b\u5e7f\u544a\u4f4dID\u6ca1\u6709\u7533\u8bf7\uff0c\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458");
			if (callback != null) {
				callback.load();
			}
			return;
		}
		final Date requestDate = new Date();
		gdtFallbackFired = false;
		// The SDK calls back on this anonymous listener. loadData below gets width raised to at
		// least 1, so 0 or -5 sends 1 and 3 sends 3.
		NativeUnifiedAD nat = new NativeUnifiedAD(activity, requestId, new NativeADUnifiedListener() {

			@Override
			public void onADLoaded(List<NativeUnifiedADData> list) {
				Log.d("NativeAd2", "loadNativeAd_2_onADLoaded");
				for (NativeUnifiedADData ad : list) {
					final int type = ad.getAdPatternType();

					ad.getTitle();
					ad.getDesc();

					if (1 == type) {
						ad.getIconUrl();
						ad.getImgUrl();
					} else if (3 == type) {
						ad.getImgList();
					} else if (4 == type) {
						ad.getImgUrl();
					}

					NativeView nv = new NativeView();
					nv.ad = ad;
					nv.view = null;
					// 缓存广告对象
					AdManager.nvs2.add(nv);
				}
				NativeShowRequest request = new NativeShowRequest();

				request.sdkId = adType;
				request.myAdId = ip;
				request.orderNo = orderNo;
				request.time = adPosId;
				request.requestDate = requestDate;

				listener.onAdLoad(list, request);
			}

			@Override
			public void onNoAD(AdError error) {
				Log.d("NativeAd2", AdUtils.newBuilderWith("loadNativeAd_2_onNoAD_")
					.append(error.getErrorCode()).append(":")
					.append(error.getErrorMsg()).toString());

				// With a fallback, only the first no-ad event since the load began calls it, and
				// every event, first or not, is still reported as 7 below.
				if (callback != null) {
					if (!gdtFallbackFired) {
						gdtFallbackFired = true;
						callback.load();
					}
				} else {
					// Without a fallback, the first failure tells the listener (code 100 with
					// message none gives 100:none), reports 1,7 and returns; once the flag is set,
					// later failures are only reported as 7.
					if (!reportedFlags[0]) {
						reportedFlags[0] = true;

						listener.onAdFail("" + error.getErrorCode()
								+ ":" + error.getErrorMsg());

						StringBuilder builder = new StringBuilder().append(adPosId).append(",");
						StatsReporter.uploadStats(
								activity, ip, adType, "1,7",
								AdUtils.formatError(error, new StringBuilder(), ":"),
								orderNo,
								AdUtils.elapsedSince(
										requestDate,
										AdUtils.appendIntAndTime(builder, adType, "_"),
										builder));
						return;
					}
				}

				StringBuilder builder = new StringBuilder().append(adPosId).append(",");
				StatsReporter.uploadStats(
						activity,
						ip,
						adType,
						"7",
						AdUtils.formatError(error, new StringBuilder(), ":"),
						orderNo,
						AdUtils.elapsedSince(
								requestDate,
								AdUtils.appendIntAndTime(builder, adType, "_"),
								builder));
			}
		});
		//load ad
		nat.loadData(Math.max(width, 1));
	}
}
