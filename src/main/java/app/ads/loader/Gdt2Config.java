/*
 * Holds one ad network's process-wide settings as static fields: placement ids, on/off switches
 * and a display cap per ad format. Each record method parses its own limit string and does one of
 * three things: leaves it alone, spends one display, or starts a new window. Any change is written
 * to CapStorage first and then copied into the static string, so the field mirrors what was last
 * saved. The methods share no state beyond their own limit field. A cap must first be armed by a
 * call with decrease false, because a zero or negative count is never lowered.
 */
package app.ads.loader;

import android.content.Context;

import app.util.AdUtils;

import com.qubian.mob.utils.ValueUtils;

/**
 * Process-wide mutable settings. Each *Limit is "time_count"; the starting "0_-1" is time 0 with
 * count -1, which means no cap.
 */
public class Gdt2Config {
	/**
	 * Ids start empty and switches start off until code outside this class assigns them.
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
	 * Each limit is read and rewritten only by its matching record method below.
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
	 * Decrease spends one allowance and keeps the time. Otherwise the record resets to now
	 * and capDisplay once capInterval has passed since the stored time.
	 */
	public static void recordNative(Context context, int capDisplay, long capInterval, boolean decrease) {
		// The string needs an underscore; without one, parts holds a single element and reading
		// parts[1] throws ArrayIndexOutOfBoundsException.
		String[] parts = Gdt2Config.nativeLimit.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		// No cap is stored and none is requested, so there is nothing to spend or reset.
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			// A count of zero has nothing left to spend, and a negative stored count is uncapped,
			// so neither is lowered; for example "500_0" stays as it is.
			if (count <= 0) {return;}
			count--;
			// The original window start is saved again, so spending a display never moves the
			// window: "500_2" becomes "500_1".
			CapStorage.saveGdt2Native2Record(context, time, count);
			Gdt2Config.nativeLimit = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			long now = AdUtils.currentTimeMillis();
			// Only a real cap (capDisplay zero or above) gets the default of 86,400,000 ms. With a
			// negative capDisplay and capInterval 0, the test below passes whenever now is past
			// the stored time, and the record becomes now_-1, lifting the cap.
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			// The window stays open while now minus the interval is at or below the start. With
			// "1000_2", capDisplay 3 and capInterval 5000, now 4000 gives -1000 and returns; now
			// 7000 gives 2000 and resets the record to "7000_3".
			if (now - capInterval <= time) {return;}
			CapStorage.saveGdt2Native2Record(context, now, capDisplay);
			Gdt2Config.nativeLimit = now + "_" + capDisplay;
		}
	}

	/**
	 * Same rules as recordNative, applied to drawLimit.
	 */
	public static void recordDraw(Context context, int capDisplay, long capInterval, boolean decrease) {
		String[] parts = Gdt2Config.drawLimit.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			if (count <= 0) {return;}
			count--;
			// Draw counts persist through saveGdt2DrawFeedRecord.
			CapStorage.saveGdt2DrawFeedRecord(context, time, count);
			Gdt2Config.drawLimit = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			long now = AdUtils.currentTimeMillis();
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			if (now - capInterval <= time) {return;}
			CapStorage.saveGdt2DrawFeedRecord(context, now, capDisplay);
			Gdt2Config.drawLimit = now + "_" + capDisplay;
		}
	}

	/**
	 * Same rules as recordNative, applied to fullScreenLimit.
	 */
	public static void recordFullScreen(Context context, int capDisplay, long capInterval, boolean decrease) {
		String[] parts = Gdt2Config.fullScreenLimit.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			if (count <= 0) {return;}
			count--;
			// Full-screen counts persist through saveGdt2FullScreenVideoRecord.
			CapStorage.saveGdt2FullScreenVideoRecord(context, time, count);
			Gdt2Config.fullScreenLimit = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			long now = AdUtils.currentTimeMillis();
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			if (now - capInterval <= time) {return;}
			CapStorage.saveGdt2FullScreenVideoRecord(context, now, capDisplay);
			Gdt2Config.fullScreenLimit = now + "_" + capDisplay;
		}
	}

	/**
	 * Same rules as recordNative, applied to feedLimit.
	 */
	public static void recordFeed(Context context, int capDisplay, long capInterval, boolean decrease) {
		String[] parts = Gdt2Config.feedLimit.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			if (count <= 0) {return;}
			count--;
			// Feed counts persist through saveGdt2NativeRecord, while recordNative uses
			// saveGdt2Native2Record; keep each limit paired with its own save method.
			CapStorage.saveGdt2NativeRecord(context, time, count);
			Gdt2Config.feedLimit = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			long now = AdUtils.currentTimeMillis();
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			if (now - capInterval <= time) {return;}
			CapStorage.saveGdt2NativeRecord(context, now, capDisplay);
			Gdt2Config.feedLimit = now + "_" + capDisplay;
		}
	}

	/**
	 * Same rules as recordNative, applied to splashLimit.
	 */
	public static void recordSplash(Context context, int capDisplay, long capInterval, boolean decrease) {
		String[] parts = Gdt2Config.splashLimit.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			if (count <= 0) {return;}
			count--;
			// Splash counts persist through saveGdt2SplashRecord, again keeping the old time.
			CapStorage.saveGdt2SplashRecord(context, time, count);
			Gdt2Config.splashLimit = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			long now = AdUtils.currentTimeMillis();
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			if (now - capInterval <= time) {return;}
			CapStorage.saveGdt2SplashRecord(context, now, capDisplay);
			Gdt2Config.splashLimit = now + "_" + capDisplay;
		}
	}

	/**
	 * Same rules as recordNative, applied to bannerLimit.
	 */
	public static void recordBanner(Context context, int capDisplay, long capInterval, boolean decrease) {
		String[] parts = Gdt2Config.bannerLimit.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			if (count <= 0) {return;}
			count--;
			CapStorage.saveGdt2BannerRecord(context, time, count);
			Gdt2Config.bannerLimit = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			long now = AdUtils.currentTimeMillis();
			if (capDisplay >= 0 && capInterval <= 0) {
				// Zero counts as a real cap here, so capDisplay 0 with no interval still waits one
				// day before resetting.
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			if (now - capInterval <= time) {return;}
			CapStorage.saveGdt2BannerRecord(context, now, capDisplay);
			Gdt2Config.bannerLimit = now + "_" + capDisplay;
		}
	}

	/**
	 * Same rules as recordNative, applied to interactionLimit.
	 */
	public static void recordInteraction(Context context, int capDisplay, long capInterval, boolean decrease) {
		String[] parts = Gdt2Config.interactionLimit.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			if (count <= 0) {return;}
			count--;
			// Interaction counts persist through saveGdt2InteractionRecord.
			CapStorage.saveGdt2InteractionRecord(context, time, count);
			Gdt2Config.interactionLimit = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			long now = AdUtils.currentTimeMillis();
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			if (now - capInterval <= time) {return;}
			CapStorage.saveGdt2InteractionRecord(context, now, capDisplay);
			Gdt2Config.interactionLimit = now + "_" + capDisplay;
		}
	}

	/**
	 * Same rules as recordNative, applied to rewardLimit.
	 */
	public static void recordReward(Context context, int capDisplay, long capInterval, boolean decrease) {
		String[] parts = Gdt2Config.rewardLimit.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			if (count <= 0) {return;}
			count--;
			CapStorage.saveGdt2RewardVideoRecord(context, time, count);
			Gdt2Config.rewardLimit = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			long now = AdUtils.currentTimeMillis();
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			// Reward resets use the same open-window test, so a reset lands only once the stored
			// time is strictly older than now minus the interval.
			if (now - capInterval <= time) {return;}
			CapStorage.saveGdt2RewardVideoRecord(context, now, capDisplay);
			Gdt2Config.rewardLimit = now + "_" + capDisplay;
		}
	}
}
