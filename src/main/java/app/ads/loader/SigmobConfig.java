/*
 * Holds one ad network's ids, switches and three display caps as static fields. Each record method
 * keeps its limit string in step with CapStorage, writing storage first and then the field. A cap
 * is armed by a call with decrease false; later calls with decrease true spend it down to zero.
 */
package app.ads.loader;

import android.content.Context;

import app.util.AdUtils;

import com.qubian.mob.utils.ValueUtils;

/**
 * Process-wide mutable settings. Each *Limit is "time_count", and "0_-1" means no cap.
 */
public class SigmobConfig {
	/**
	 * Ids start empty and switches start off until code outside this class sets them.
	 */
	public static String appId = "";
	public static String splashPosId = "";
	public static String rewardPosId = "";
	public static String fullScreenPosId = "";
	public static boolean splashSwitch = false;
	public static boolean rewardSwitch = false;
	public static boolean fullScreenSwitch = false;
	public static boolean enabled = false;
	/**
	 * Each limit is changed only by its matching record method.
	 */
	public static String splashLimit = "0_-1";
	public static String rewardLimit = "0_-1";
	public static String fullScreenLimit = "0_-1";

	/**
	 * Decrease lowers the count by one and keeps the time. Otherwise the record resets to
	 * now and capDisplay after capInterval, or after one day when a real cap has no positive
	 * interval.
	 */
	public static void recordSplash(Context context, int capDisplay, long capInterval, boolean decrease) {
		// The limit needs an underscore, or reading parts[1] throws.
		String[] parts = SigmobConfig.splashLimit.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		// Both values are negative, so no cap exists to spend or reset.
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			// A count of zero or an uncapped -1 is left unchanged.
			if (count <= 0) {return;}
			count--;
			// The window start is saved unchanged, so "500_2" becomes "500_1".
			CapStorage.saveSigmobSplashRecord(context, time, count);
			SigmobConfig.splashLimit = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			long now = AdUtils.currentTimeMillis();
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			// With "1000_2", capDisplay 3 and capInterval 5000, now 4000 returns because -1000 is
			// at most 1000, and now 7000 resets to "7000_3".
			if (now - capInterval <= time) {return;}
			CapStorage.saveSigmobSplashRecord(context, now, capDisplay);
			SigmobConfig.splashLimit = now + "_" + capDisplay;
		}
	}

	/**
	 * Same rules as recordSplash, applied to rewardLimit.
	 */
	public static void recordReward(Context context, int capDisplay, long capInterval, boolean decrease) {
		String[] parts = SigmobConfig.rewardLimit.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			if (count <= 0) {return;}
			count--;
			CapStorage.saveSigmobRewardVideoRecord(context, time, count);
			// Spending updates rewardLimit only after saveSigmobRewardVideoRecord has stored the
			// lowered count.
			SigmobConfig.rewardLimit = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			long now = AdUtils.currentTimeMillis();
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			if (now - capInterval <= time) {return;}
			CapStorage.saveSigmobRewardVideoRecord(context, now, capDisplay);
			SigmobConfig.rewardLimit = now + "_" + capDisplay;
		}
	}

	/**
	 * Same rules as recordSplash, applied to fullScreenLimit.
	 */
	public static void recordFullScreen(Context context, int capDisplay, long capInterval, boolean decrease) {
		String[] parts = SigmobConfig.fullScreenLimit.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			if (count <= 0) {return;}
			count--;
			CapStorage.saveSigmobFullScreenVideoRecord(context, time, count);
			SigmobConfig.fullScreenLimit = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			long now = AdUtils.currentTimeMillis();
			// A negative capDisplay keeps a zero interval, so a later call clears the cap to
			// now_-1.
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			if (now - capInterval <= time) {return;}
			CapStorage.saveSigmobFullScreenVideoRecord(context, now, capDisplay);
			SigmobConfig.fullScreenLimit = now + "_" + capDisplay;
		}
	}
}
