/*
 * Keeps one ad source's ids, switches and five display caps in static fields, each cap a
 * "time_count" string. Every record method parses its own limit field. It then either spends one
 * allowance (decrease) or starts a new window of capDisplay allowances once capInterval has passed
 * since the stored time. Any change goes to a CapStorage save method first and then back into the
 * field, so both carry the same time and count. The five methods differ only in the field and save
 * method they use.
 */
package app.ads.loader;

import android.content.Context;

import app.util.AdUtils;

import com.qubian.mob.utils.ValueUtils;

/**
 * Process-wide mutable settings. Each *Limit is "time_count"; the starting "0_-1" means no
 * cap.
 */
public class BaiduConfig {
	/**
	 * No method of this class reads or writes the ids and switches; they start empty or false.
	 */
	public static String appId = "";
	public static String splashPosId = "";
	public static String feedPosId = "";
	public static String bannerPosId = "";
	public static String interactionPosId = "";
	public static String rewardPosId = "";
	public static boolean splashSwitch = false;
	public static boolean feedSwitch = false;
	public static boolean bannerSwitch = false;
	public static boolean interactionSwitch = false;
	public static boolean enabled = false;
	public static boolean rewardSwitch = false;
	/**
	 * A limit without an underscore splits into one part, so parts[1] in its record method throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static String splashLimit = "0_-1";
	public static String feedLimit = "0_-1";
	public static String bannerLimit = "0_-1";
	public static String interactionLimit = "0_-1";
	public static String rewardLimit = "0_-1";

	/**
	 * Decrease is tested before the count == capDisplay check, so with decrease set a count above
	 * 0 is lowered even when it equals the cap: "1000_3" becomes "1000_2" and time 1000 stays.
	 */
	public static void recordBanner(Context context, int capDisplay, long capInterval, boolean decrease) {
		String[] parts = BaiduConfig.bannerLimit.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		// Count below 0 and capDisplay below 0: no cap is held and none is asked, so nothing
		// changes.
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			// Neither a spent count of 0 nor an uncapped negative count is lowered, so decrease
			// never drives the count below 0.
			if (count <= 0) {return;}
			count--;
			CapStorage.saveBaiduBannerRecord(context, time, count);
			BaiduConfig.bannerLimit = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			long now = AdUtils.currentTimeMillis();
			// A cap with no positive interval gets one day, 86,400,000 ms. With capDisplay below 0
			// the interval is left as given, so a count of 2 with capInterval 0 passes the next
			// test (unless time is at or after now) and the limit becomes now_-1, lifting the cap.
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			// Returns while time is within capInterval of now. Example: time 1000, interval
			// 86,400,000: now 86,401,000 returns, 86,401,001 resets. From "0_-1", a first call
			// with capDisplay 3 resets at once to now_3.
			if (now - capInterval <= time) {return;}
			// Storage is written before the field, both with now and capDisplay.
			CapStorage.saveBaiduBannerRecord(context, now, capDisplay);
			BaiduConfig.bannerLimit = now + "_" + capDisplay;
		}
	}

	/**
	 * Same rules as recordBanner, applied to splashLimit.
	 */
	public static void recordSplash(Context context, int capDisplay, long capInterval, boolean decrease) {
		String[] parts = BaiduConfig.splashLimit.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			if (count <= 0) {return;}
			count--;
			CapStorage.saveBaiduSplashRecord(context, time, count);
			BaiduConfig.splashLimit = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			long now = AdUtils.currentTimeMillis();
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			if (now - capInterval <= time) {return;}
			CapStorage.saveBaiduSplashRecord(context, now, capDisplay);
			BaiduConfig.splashLimit = now + "_" + capDisplay;
		}
	}

	/**
	 * Same rules as recordBanner, applied to feedLimit.
	 */
	public static void recordFeed(Context context, int capDisplay, long capInterval, boolean decrease) {
		String[] parts = BaiduConfig.feedLimit.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			if (count <= 0) {return;}
			count--;
			// feedLimit is persisted through saveBaiduNativeRecord.
			CapStorage.saveBaiduNativeRecord(context, time, count);
			BaiduConfig.feedLimit = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			long now = AdUtils.currentTimeMillis();
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			if (now - capInterval <= time) {return;}
			CapStorage.saveBaiduNativeRecord(context, now, capDisplay);
			BaiduConfig.feedLimit = now + "_" + capDisplay;
		}
	}

	/**
	 * Same rules as recordBanner, applied to rewardLimit.
	 */
	public static void recordReward(Context context, int capDisplay, long capInterval, boolean decrease) {
		String[] parts = BaiduConfig.rewardLimit.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			if (count <= 0) {return;}
			count--;
			CapStorage.saveBaiduRewardVideoRecord(context, time, count);
			BaiduConfig.rewardLimit = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			long now = AdUtils.currentTimeMillis();
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			if (now - capInterval <= time) {return;}
			CapStorage.saveBaiduRewardVideoRecord(context, now, capDisplay);
			BaiduConfig.rewardLimit = now + "_" + capDisplay;
		}
	}

	/**
	 * Same rules as recordBanner, applied to interactionLimit.
	 */
	public static void recordInteraction(Context context, int capDisplay, long capInterval, boolean decrease) {
		String[] parts = BaiduConfig.interactionLimit.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			if (count <= 0) {return;}
			count--;
			// Lowering keeps the stored time, so the next reset is still measured from the reset
			// that opened this window.
			CapStorage.saveBaiduInteractionRecord(context, time, count);
			BaiduConfig.interactionLimit = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			long now = AdUtils.currentTimeMillis();
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			if (now - capInterval <= time) {return;}
			CapStorage.saveBaiduInteractionRecord(context, now, capDisplay);
			BaiduConfig.interactionLimit = now + "_" + capDisplay;
		}
	}
}
