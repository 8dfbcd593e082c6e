/*
 * Seven record methods each own one limit field and one CapStorage save method whose names use
 * Csj, such as feedLimit with saveCsjNativeRecord. Each parses its "time_count" field and decides
 * whether to spend an allowance, open a new window or do nothing. Any new value goes to storage
 * first and then to the field, so both hold the same time and count. Ids and switches are plain
 * fields that no method here touches.
 */
package app.ads.loader;

import android.content.Context;

import app.util.AdUtils;

import com.qubian.mob.utils.ValueUtils;

/**
 * Process-wide mutable settings for one ad source. Each *Limit string holds "time_count"; "0_-1"
 * is time 0 with count -1, meaning no cap yet.
 */
public class TtConfig {
	public static String appId = "";
	public static String splashPosId = "";
	public static String drawPosId = "";
	public static String feedPosId = "";
	public static String bannerPosId = "";
	public static String interactionPosId = "";
	public static String rewardPosId = "";
	public static String fullScreenPosId = "";
	public static boolean splashSwitch = false;
	public static boolean drawSwitch = false;
	public static boolean feedSwitch = false;
	public static boolean bannerSwitch = false;
	public static boolean enabled = false;
	public static boolean interactionSwitch = false;
	public static boolean rewardSwitch = false;
	public static boolean fullScreenSwitch = false;
	/**
	 * Keep the "_" in every limit: each record method reads parts[1] after split and would throw
	 * ArrayIndexOutOfBoundsException on a value without it.
	 */
	public static String splashLimit = "0_-1";
	public static String drawLimit = "0_-1";
	public static String feedLimit = "0_-1";
	public static String bannerLimit = "0_-1";
	public static String interactionLimit = "0_-1";
	public static String rewardLimit = "0_-1";
	public static String fullScreenLimit = "0_-1";

	/**
	 * Keeps feedLimit and its stored copy tied to a display cap. With decrease it uses up one
	 * allowance. Otherwise it restarts the window with capDisplay allowances once capInterval has
	 * passed since the stored time.
	 */
	public static void recordFeed(Context context, int capDisplay, long capInterval, boolean decrease) {
		// Parsed on every call, so a value assigned to feedLimit from outside takes effect on the
		// next call.
		String[] parts = TtConfig.feedLimit.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		// Negative count and negative capDisplay: uncapped with no cap requested, so no write.
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			// Decrease is tested before count == capDisplay, so with capDisplay 4 and "2000_4" a
			// decrease still writes "2000_3". A spent count (0) or an uncapped one (negative) is
			// left unchanged.
			if (count <= 0) {return;}
			count--;
			CapStorage.saveCsjNativeRecord(context, time, count);
			TtConfig.feedLimit = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			// Reached with decrease clear and count different from capDisplay, including the
			// starting count -1 whenever a cap of 0 or more is given.
			long now = AdUtils.currentTimeMillis();
			// A non-negative cap with capInterval of 0 or less uses one day, 86,400,000 ms. A
			// negative cap keeps the passed interval, so capInterval 0 with a stored count such as
			// 5 writes now_-1 and clears the cap.
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			// Returns if time is not yet more than capInterval old. Example: time 10,000 with one
			// day: now 86,410,000 returns, 86,410,001 writes now_capDisplay. Time 0 from "0_-1"
			// passes once now exceeds capInterval.
			if (now - capInterval <= time) {return;}
			// Storage is written before the field, with the same now and capDisplay.
			CapStorage.saveCsjNativeRecord(context, now, capDisplay);
			TtConfig.feedLimit = now + "_" + capDisplay;
		}
	}

	/**
	 * Same rules as recordFeed, applied to fullScreenLimit and saveCsjFullScreenVideoRecord.
	 */
	public static void recordFullScreen(Context context, int capDisplay, long capInterval, boolean decrease) {
		String[] parts = TtConfig.fullScreenLimit.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			if (count <= 0) {return;}
			count--;
			CapStorage.saveCsjFullScreenVideoRecord(context, time, count);
			TtConfig.fullScreenLimit = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			long now = AdUtils.currentTimeMillis();
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			if (now - capInterval <= time) {return;}
			CapStorage.saveCsjFullScreenVideoRecord(context, now, capDisplay);
			TtConfig.fullScreenLimit = now + "_" + capDisplay;
		}
	}

	/**
	 * Same rules as recordFeed, applied to rewardLimit and saveCsjRewardVideoRecord.
	 */
	public static void recordReward(Context context, int capDisplay, long capInterval, boolean decrease) {
		String[] parts = TtConfig.rewardLimit.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			if (count <= 0) {return;}
			count--;
			// rewardLimit keeps its old time when lowered, so its window still ends relative to
			// the last reset.
			CapStorage.saveCsjRewardVideoRecord(context, time, count);
			TtConfig.rewardLimit = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			long now = AdUtils.currentTimeMillis();
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			if (now - capInterval <= time) {return;}
			CapStorage.saveCsjRewardVideoRecord(context, now, capDisplay);
			TtConfig.rewardLimit = now + "_" + capDisplay;
		}
	}

	/**
	 * Same rules as recordFeed, applied to drawLimit and saveCsjDrawFeedRecord.
	 */
	public static void recordDraw(Context context, int capDisplay, long capInterval, boolean decrease) {
		String[] parts = TtConfig.drawLimit.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			if (count <= 0) {return;}
			count--;
			CapStorage.saveCsjDrawFeedRecord(context, time, count);
			TtConfig.drawLimit = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			long now = AdUtils.currentTimeMillis();
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			// capInterval is not saved with the record; each call's own interval decides when
			// drawLimit may reset.
			if (now - capInterval <= time) {return;}
			CapStorage.saveCsjDrawFeedRecord(context, now, capDisplay);
			TtConfig.drawLimit = now + "_" + capDisplay;
		}
	}

	/**
	 * Same rules as recordFeed, applied to bannerLimit and saveCsjBannerRecord.
	 */
	public static void recordBanner(Context context, int capDisplay, long capInterval, boolean decrease) {
		String[] parts = TtConfig.bannerLimit.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			if (count <= 0) {return;}
			count--;
			CapStorage.saveCsjBannerRecord(context, time, count);
			TtConfig.bannerLimit = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			long now = AdUtils.currentTimeMillis();
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			if (now - capInterval <= time) {return;}
			CapStorage.saveCsjBannerRecord(context, now, capDisplay);
			TtConfig.bannerLimit = now + "_" + capDisplay;
		}
	}

	/**
	 * Same rules as recordFeed, applied to interactionLimit and saveCsjInteractionRecord.
	 */
	public static void recordInteraction(Context context, int capDisplay, long capInterval, boolean decrease) {
		String[] parts = TtConfig.interactionLimit.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			if (count <= 0) {return;}
			count--;
			CapStorage.saveCsjInteractionRecord(context, time, count);
			TtConfig.interactionLimit = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			// interactionLimit follows the same reset rules, with the new time taken from
			// AdUtils.currentTimeMillis.
			long now = AdUtils.currentTimeMillis();
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			if (now - capInterval <= time) {return;}
			CapStorage.saveCsjInteractionRecord(context, now, capDisplay);
			TtConfig.interactionLimit = now + "_" + capDisplay;
		}
	}

	/**
	 * Same rules as recordFeed, applied to splashLimit and saveCsjSplashRecord.
	 */
	public static void recordSplash(Context context, int capDisplay, long capInterval, boolean decrease) {
		String[] parts = TtConfig.splashLimit.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			if (count <= 0) {return;}
			count--;
			CapStorage.saveCsjSplashRecord(context, time, count);
			TtConfig.splashLimit = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			long now = AdUtils.currentTimeMillis();
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			// splashLimit resets only past this check; the stored record then carries the new
			// start time.
			if (now - capInterval <= time) {return;}
			CapStorage.saveCsjSplashRecord(context, now, capDisplay);
			TtConfig.splashLimit = now + "_" + capDisplay;
		}
	}
}
