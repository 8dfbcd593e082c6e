package app.ads.loader;

import android.content.Context;

import app.util.AdUtils;

import com.qubian.mob.utils.ValueUtils;

/**
 * Process-wide mutable settings for one ad source. Each *Limit string holds "time_count"; "0_-1"
 * is time 0 with count -1, meaning no cap yet.
 */
public class DrawFeedConfig {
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
		// The record must contain "_" with text after it. String.split drops a trailing empty
		// part, so "5_" yields one element and parts[1] throws.
		String[] parts = DrawFeedConfig.feedLimit.split("_");
		long time = ValueUtils.getLong(parts[0]);
		// -1 is the fallback given to getInt, which matches the "no cap" value.
		int count = ValueUtils.getInt(parts[1], -1);
		// With neither a stored count nor a cap there is nothing to track.
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			// The count never goes below zero. The original time is kept, so using an allowance
			// does not move the window start.
			if (count <= 0) {return;}
			count--;
			CapStorage.saveCsjShowRecord(context, time, count);
			DrawFeedConfig.feedLimit = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			// This point is reached only when count differs from capDisplay. An allowance still
			// full at the cap keeps its old time and is never restarted.
			long now = AdUtils.currentTimeMillis();
			// With a real cap, a zero or negative interval becomes 24*60*60*1000 = 86,400,000 ms.
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			// With time 1,000 and a one-day interval, now = 86,401,000 still returns, and a
			// restart happens from 86,401,001.
			if (now - capInterval <= time) {return;}
			// If count was set and capDisplay is negative, this stores -1, which later reads as no
			// cap.
			CapStorage.saveCsjShowRecord(context, now, capDisplay);
			DrawFeedConfig.feedLimit = now + "_" + capDisplay;
		}
	}

	/**
	 * Same rules as recordFeed, applied to fullScreenLimit and saveCsjDownloadRecord.
	 */
	public static void recordFullScreen(Context context, int capDisplay, long capInterval, boolean decrease) {
		String[] parts = DrawFeedConfig.fullScreenLimit.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			if (count <= 0) {return;}
			count--;
			CapStorage.saveCsjDownloadRecord(context, time, count);
			DrawFeedConfig.fullScreenLimit = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			long now = AdUtils.currentTimeMillis();
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			if (now - capInterval <= time) {return;}
			CapStorage.saveCsjDownloadRecord(context, now, capDisplay);
			DrawFeedConfig.fullScreenLimit = now + "_" + capDisplay;
		}
	}

	/**
	 * Same rules as recordFeed, applied to rewardLimit and saveCsjPlayRecord.
	 */
	public static void recordReward(Context context, int capDisplay, long capInterval, boolean decrease) {
		String[] parts = DrawFeedConfig.rewardLimit.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			if (count <= 0) {return;}
			count--;
			CapStorage.saveCsjPlayRecord(context, time, count);
			DrawFeedConfig.rewardLimit = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			long now = AdUtils.currentTimeMillis();
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			if (now - capInterval <= time) {return;}
			CapStorage.saveCsjPlayRecord(context, now, capDisplay);
			DrawFeedConfig.rewardLimit = now + "_" + capDisplay;
		}
	}

	/**
	 * Same rules as recordFeed, applied to drawLimit and saveCsjClickRecord.
	 */
	public static void recordDraw(Context context, int capDisplay, long capInterval, boolean decrease) {
		String[] parts = DrawFeedConfig.drawLimit.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			if (count <= 0) {return;}
			count--;
			CapStorage.saveCsjClickRecord(context, time, count);
			DrawFeedConfig.drawLimit = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			long now = AdUtils.currentTimeMillis();
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			if (now - capInterval <= time) {return;}
			CapStorage.saveCsjClickRecord(context, now, capDisplay);
			DrawFeedConfig.drawLimit = now + "_" + capDisplay;
		}
	}

	/**
	 * Same rules as recordFeed, applied to bannerLimit and saveCsjCloseRecord.
	 */
	public static void recordBanner(Context context, int capDisplay, long capInterval, boolean decrease) {
		String[] parts = DrawFeedConfig.bannerLimit.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			if (count <= 0) {return;}
			count--;
			CapStorage.saveCsjCloseRecord(context, time, count);
			DrawFeedConfig.bannerLimit = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			long now = AdUtils.currentTimeMillis();
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			if (now - capInterval <= time) {return;}
			CapStorage.saveCsjCloseRecord(context, now, capDisplay);
			DrawFeedConfig.bannerLimit = now + "_" + capDisplay;
		}
	}

	/**
	 * Same rules as recordFeed, applied to interactionLimit and saveCsjSkipRecord.
	 */
	public static void recordInteraction(Context context, int capDisplay, long capInterval, boolean decrease) {
		String[] parts = DrawFeedConfig.interactionLimit.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			if (count <= 0) {return;}
			count--;
			CapStorage.saveCsjSkipRecord(context, time, count);
			DrawFeedConfig.interactionLimit = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			long now = AdUtils.currentTimeMillis();
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			if (now - capInterval <= time) {return;}
			CapStorage.saveCsjSkipRecord(context, now, capDisplay);
			DrawFeedConfig.interactionLimit = now + "_" + capDisplay;
		}
	}

	/**
	 * Same rules as recordFeed, applied to splashLimit and saveCsjCacheRecord.
	 */
	public static void recordSplash(Context context, int capDisplay, long capInterval, boolean decrease) {
		String[] parts = DrawFeedConfig.splashLimit.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			if (count <= 0) {return;}
			count--;
			CapStorage.saveCsjCacheRecord(context, time, count);
			DrawFeedConfig.splashLimit = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			long now = AdUtils.currentTimeMillis();
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			if (now - capInterval <= time) {return;}
			CapStorage.saveCsjCacheRecord(context, now, capDisplay);
			DrawFeedConfig.splashLimit = now + "_" + capDisplay;
		}
	}
}
