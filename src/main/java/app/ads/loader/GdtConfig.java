/*
 * Holds one ad source's ids, switches and eight display caps as static fields. Within this class
 * each cap is a "time_count" string that only its own record method reads and rewrites. A record
 * call parses the field and then spends one allowance when decrease is set, or opens a fresh
 * window of capDisplay allowances once capInterval has elapsed. It passes the result to a
 * CapStorage save method before assigning it back to the field. No two methods share a field, but
 * feedLimit and nativeLimit are saved through different methods, saveGdtNativeRecord and
 * saveGdtNative2Record.
 */
package app.ads.loader;

import android.content.Context;

import app.util.AdUtils;

import com.qubian.mob.utils.ValueUtils;

/**
 * Process-wide mutable settings. Every *Limit is "time_count", starting at "0_-1": time 0
 * and count -1, which means no cap.
 */
public class GdtConfig {
	/**
	 * Nothing in this class uses the ids or switches; they start as empty strings and false.
	 */
	public static String appId = "";
	public static String splashPosId = "";
	public static String drawPosId = "";
	public static String feedPosId = "";
	public static String bannerPosId = "";
	public static String interactionPosId = "";
	public static String rewardPosId = "";
	public static String fullScreenPosId = "";
	public static String nativePosId = "";
	public static boolean splashSwitch = false;
	public static boolean drawSwitch = false;
	public static boolean feedSwitch = false;
	public static boolean bannerSwitch = false;
	public static boolean enabled = false;
	public static boolean interactionSwitch = false;
	public static boolean rewardSwitch = false;
	public static boolean nativeSwitch = false;
	/**
	 * Each limit must contain "_"; with none, split yields one element and parts[1] throws
	 * ArrayIndexOutOfBoundsException in the matching record method.
	 */
	public static String splashLimit = "0_-1";
	public static String drawLimit = "0_-1";
	public static String feedLimit = "0_-1";
	public static String bannerLimit = "0_-1";
	public static String interactionLimit = "0_-1";
	public static String rewardLimit = "0_-1";
	public static String fullScreenLimit = "0_-1";
	public static String nativeLimit = "0_-1";

	/**
	 * Spends or resets the splash cap. The decrease branch comes before the equality test, so with
	 * decrease set a count above 0 is always lowered, and with it clear a count equal to
	 * capDisplay is left alone. Example: splashLimit "5000_1" with decrease becomes "5000_0";
	 * another decrease then returns because count is 0.
	 */
	public static void recordSplash(Context context, int capDisplay, long capInterval, boolean decrease) {
		String[] parts = GdtConfig.splashLimit.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		// An uncapped record with no cap requested needs no write.
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			// Zero means the allowance is spent and a negative count means no cap, so both stay as
			// they are.
			if (count <= 0) {return;}
			count--;
			CapStorage.saveGdtSplashRecord(context, time, count);
			GdtConfig.splashLimit = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			long now = AdUtils.currentTimeMillis();
			// A cap given without a positive interval is measured over one day, 86,400,000 ms; a
			// negative capDisplay keeps the given interval instead.
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			// The window is still open while now is at most capInterval past time. With time 5000
			// and interval 60,000, now 65,000 returns and 65,001 writes now_capDisplay. The
			// starting time 0 lets the first capped call reset at once.
			if (now - capInterval <= time) {return;}
			// Storage is updated before the field, with the same now and capDisplay, so the stored
			// record and the field hold the same values.
			CapStorage.saveGdtSplashRecord(context, now, capDisplay);
			GdtConfig.splashLimit = now + "_" + capDisplay;
		}
	}

	/**
	 * Same rules as recordSplash, applied to nativeLimit.
	 */
	public static void recordNative(Context context, int capDisplay, long capInterval, boolean decrease) {
		String[] parts = GdtConfig.nativeLimit.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			if (count <= 0) {return;}
			count--;
			// nativeLimit is stored through saveGdtNative2Record, not saveGdtNativeRecord, which
			// recordFeed uses.
			CapStorage.saveGdtNative2Record(context, time, count);
			GdtConfig.nativeLimit = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			long now = AdUtils.currentTimeMillis();
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			if (now - capInterval <= time) {return;}
			CapStorage.saveGdtNative2Record(context, now, capDisplay);
			GdtConfig.nativeLimit = now + "_" + capDisplay;
		}
	}

	/**
	 * Same rules as recordSplash, applied to interactionLimit.
	 */
	public static void recordInteraction(Context context, int capDisplay, long capInterval, boolean decrease) {
		String[] parts = GdtConfig.interactionLimit.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			if (count <= 0) {return;}
			count--;
			CapStorage.saveGdtInteractionRecord(context, time, count);
			GdtConfig.interactionLimit = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			long now = AdUtils.currentTimeMillis();
			// With capDisplay -1 and capInterval 0, a held count such as 4 reaches the write below
			// and interactionLimit becomes now_-1, removing the cap.
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			if (now - capInterval <= time) {return;}
			CapStorage.saveGdtInteractionRecord(context, now, capDisplay);
			GdtConfig.interactionLimit = now + "_" + capDisplay;
		}
	}

	/**
	 * Same rules as recordSplash, applied to drawLimit.
	 */
	public static void recordDraw(Context context, int capDisplay, long capInterval, boolean decrease) {
		String[] parts = GdtConfig.drawLimit.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			if (count <= 0) {return;}
			count--;
			CapStorage.saveGdtDrawFeedRecord(context, time, count);
			GdtConfig.drawLimit = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			long now = AdUtils.currentTimeMillis();
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			if (now - capInterval <= time) {return;}
			CapStorage.saveGdtDrawFeedRecord(context, now, capDisplay);
			GdtConfig.drawLimit = now + "_" + capDisplay;
		}
	}

	/**
	 * Same rules as recordSplash, applied to feedLimit.
	 */
	public static void recordFeed(Context context, int capDisplay, long capInterval, boolean decrease) {
		String[] parts = GdtConfig.feedLimit.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			if (count <= 0) {return;}
			count--;
			// feedLimit is stored through saveGdtNativeRecord.
			CapStorage.saveGdtNativeRecord(context, time, count);
			GdtConfig.feedLimit = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			long now = AdUtils.currentTimeMillis();
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			if (now - capInterval <= time) {return;}
			CapStorage.saveGdtNativeRecord(context, now, capDisplay);
			GdtConfig.feedLimit = now + "_" + capDisplay;
		}
	}

	/**
	 * Same rules as recordSplash, applied to bannerLimit.
	 */
	public static void recordBanner(Context context, int capDisplay, long capInterval, boolean decrease) {
		String[] parts = GdtConfig.bannerLimit.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			if (count <= 0) {return;}
			count--;
			CapStorage.saveGdtBannerRecord(context, time, count);
			GdtConfig.bannerLimit = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			long now = AdUtils.currentTimeMillis();
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			// The test uses the capInterval passed in on this call, not one stored with the
			// record, so a shorter interval on a later call can end the window early.
			if (now - capInterval <= time) {return;}
			CapStorage.saveGdtBannerRecord(context, now, capDisplay);
			GdtConfig.bannerLimit = now + "_" + capDisplay;
		}
	}

	/**
	 * Same rules as recordSplash, applied to rewardLimit.
	 */
	public static void recordReward(Context context, int capDisplay, long capInterval, boolean decrease) {
		String[] parts = GdtConfig.rewardLimit.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			if (count <= 0) {return;}
			count--;
			CapStorage.saveGdtRewardVideoRecord(context, time, count);
			GdtConfig.rewardLimit = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			long now = AdUtils.currentTimeMillis();
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			if (now - capInterval <= time) {return;}
			CapStorage.saveGdtRewardVideoRecord(context, now, capDisplay);
			GdtConfig.rewardLimit = now + "_" + capDisplay;
		}
	}

	/**
	 * Same rules as recordSplash, applied to fullScreenLimit.
	 */
	public static void recordFullScreen(Context context, int capDisplay, long capInterval, boolean decrease) {
		String[] parts = GdtConfig.fullScreenLimit.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			if (count <= 0) {return;}
			count--;
			CapStorage.saveGdtFullScreenVideoRecord(context, time, count);
			// Lowering keeps the stored time, so the next reset is still measured from when this
			// window opened.
			GdtConfig.fullScreenLimit = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			long now = AdUtils.currentTimeMillis();
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			if (now - capInterval <= time) {return;}
			CapStorage.saveGdtFullScreenVideoRecord(context, now, capDisplay);
			GdtConfig.fullScreenLimit = now + "_" + capDisplay;
		}
	}
}
