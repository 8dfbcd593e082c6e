/*
 * Keeps one ad source's ids, switches and five display caps in static fields, each cap a
 * "time_count" string. Each record method parses its field and adjusts it by the rules on
 * recordFeed. It passes the new time and count to its CapStorage save method before writing them
 * back, so storage and field match. The methods share no field; feedLimit is saved through
 * saveKsNativeRecord and drawLimit through saveKsDrawFeedRecord.
 */
package app.ads.loader;

import android.content.Context;

import app.util.AdUtils;

import com.qubian.mob.utils.ValueUtils;

/**
 * Process-wide mutable settings. Each *Limit is "time_count", starting at "0_-1": count -1,
 * which means no cap.
 */
public class KsDrawFeedConfig {
	/**
	 * No method here reads or writes the ids or switches.
	 */
	public static String appId = "";
	public static String splashPosId = "";
	public static String feedPosId = "";
	public static String rewardPosId = "";
	public static String fullScreenPosId = "";
	public static String drawPosId = "";
	public static boolean splashSwitch = false;
	public static boolean feedSwitch = false;
	public static boolean rewardSwitch = false;
	public static boolean fullScreenSwitch = false;
	public static boolean enabled = false;
	public static boolean drawSwitch = false;
	/**
	 * A limit value must keep the "_" separator, since each record method reads parts[1] after
	 * split and throws ArrayIndexOutOfBoundsException without it.
	 */
	public static String splashLimit = "0_-1";
	public static String feedLimit = "0_-1";
	public static String rewardLimit = "0_-1";
	public static String fullScreenLimit = "0_-1";
	public static String drawLimit = "0_-1";

	/**
	 * Decrease spends one allowance and keeps the time. Otherwise the record restarts at now
	 * with capDisplay once capInterval has passed.
	 */
	public static void recordFeed(Context context, int capDisplay, long capInterval, boolean decrease) {
		String[] parts = KsDrawFeedConfig.feedLimit.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		// Count and capDisplay both below 0: no cap held or asked, so nothing is written.
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			// Decrease wins over the equality test below, so "7000_2" becomes "7000_1" even when
			// capDisplay is 2. A count of 0 is spent and a negative one is uncapped; neither is
			// lowered, so decrease never makes the count negative.
			if (count <= 0) {return;}
			count--;
			CapStorage.saveKsNativeRecord(context, time, count);
			KsDrawFeedConfig.feedLimit = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			long now = AdUtils.currentTimeMillis();
			// A cap with no positive interval defaults to one day (86,400,000 ms). A capDisplay
			// below 0 keeps the interval given, so capInterval 0 resets at once to now_-1.
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			// Example with capDisplay 3 and the starting "0_-1": count -1 differs from 3 and time
			// 0 is far behind now, so the record becomes now_3. A second call with capDisplay 3
			// stops at the equality test, while capDisplay 5 within a day returns here.
			if (now - capInterval <= time) {return;}
			CapStorage.saveKsNativeRecord(context, now, capDisplay);
			KsDrawFeedConfig.feedLimit = now + "_" + capDisplay;
		}
	}

	/**
	 * Same rules as recordFeed, applied to splashLimit.
	 */
	public static void recordSplash(Context context, int capDisplay, long capInterval, boolean decrease) {
		String[] parts = KsDrawFeedConfig.splashLimit.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			if (count <= 0) {return;}
			count--;
			CapStorage.saveKsSplashRecord(context, time, count);
			KsDrawFeedConfig.splashLimit = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			long now = AdUtils.currentTimeMillis();
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			if (now - capInterval <= time) {return;}
			CapStorage.saveKsSplashRecord(context, now, capDisplay);
			KsDrawFeedConfig.splashLimit = now + "_" + capDisplay;
		}
	}

	/**
	 * Same rules as recordFeed, applied to drawLimit.
	 */
	public static void recordDraw(Context context, int capDisplay, long capInterval, boolean decrease) {
		String[] parts = KsDrawFeedConfig.drawLimit.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			if (count <= 0) {return;}
			count--;
			CapStorage.saveKsDrawFeedRecord(context, time, count);
			KsDrawFeedConfig.drawLimit = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			long now = AdUtils.currentTimeMillis();
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			// The window length comes from this call's capInterval, so time is compared against
			// whatever interval the caller passes now.
			if (now - capInterval <= time) {return;}
			CapStorage.saveKsDrawFeedRecord(context, now, capDisplay);
			KsDrawFeedConfig.drawLimit = now + "_" + capDisplay;
		}
	}

	/**
	 * Same rules as recordFeed, applied to fullScreenLimit.
	 */
	public static void recordFullScreen(Context context, int capDisplay, long capInterval, boolean decrease) {
		String[] parts = KsDrawFeedConfig.fullScreenLimit.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			if (count <= 0) {return;}
			count--;
			CapStorage.saveKsFullScreenVideoRecord(context, time, count);
			KsDrawFeedConfig.fullScreenLimit = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			long now = AdUtils.currentTimeMillis();
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			if (now - capInterval <= time) {return;}
			CapStorage.saveKsFullScreenVideoRecord(context, now, capDisplay);
			KsDrawFeedConfig.fullScreenLimit = now + "_" + capDisplay;
		}
	}

	/**
	 * Same rules as recordFeed, applied to rewardLimit.
	 */
	public static void recordReward(Context context, int capDisplay, long capInterval, boolean decrease) {
		String[] parts = KsDrawFeedConfig.rewardLimit.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			if (count <= 0) {return;}
			count--;
			CapStorage.saveKsRewardVideoRecord(context, time, count);
			KsDrawFeedConfig.rewardLimit = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			long now = AdUtils.currentTimeMillis();
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			if (now - capInterval <= time) {return;}
			CapStorage.saveKsRewardVideoRecord(context, now, capDisplay);
			KsDrawFeedConfig.rewardLimit = now + "_" + capDisplay;
		}
	}
}
