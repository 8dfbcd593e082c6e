package app.ads.loader;

import android.content.Context;

import app.util.AdUtils;

import com.qubian.mob.utils.ValueUtils;

/**
 * Process-wide mutable settings. Each *Record is "time_count"; the starting "0_-1" is time 0 with
 * count -1, which means no cap.
 */
public class Gdt2Config {
	public static String slotId = "";
	public static String posId = "";
	public static String sourceId = "";
	public static String adCode = "";
	public static String tag = "";
	public static String title = "";
	public static String name = "";
	public static String key = "";
	public static String extra = "";
	public static boolean loadOnce = false;
	public static boolean preload = false;
	public static boolean autoClose = false;
	public static boolean fullScreen = false;
	public static boolean enabled = false;
	public static boolean canShow = false;
	public static boolean playable = false;
	public static boolean visible = false;
	public static String showRecord = "0_-1";
	public static String clickRecord = "0_-1";
	public static String closeRecord = "0_-1";
	public static String skipRecord = "0_-1";
	public static String playRecord = "0_-1";
	public static String downloadRecord = "0_-1";
	public static String cacheRecord = "0_-1";
	public static String rewardRecord = "0_-1";

	/**
	 * Decrease spends one reward allowance and keeps the time. Otherwise the record resets to now
	 * and capDisplay once capInterval has passed since the stored time.
	 */
	public static void updateRewardRecord(Context context, int capDisplay, long capInterval, boolean decrease) {
		// The record must hold text after "_", since split drops a trailing empty part and
		// parts[1] would then throw.
		String[] parts = Gdt2Config.rewardRecord.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		// With no stored count and no cap there is nothing to record.
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			// The count is floored at zero, and the window start is not moved.
			if (count <= 0) {return;}
			count--;
			CapStorage.saveGdt2RewardRecord(context, time, count);
			Gdt2Config.rewardRecord = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			// This is reached only when count differs from capDisplay.
			long now = AdUtils.currentTimeMillis();
			// A real cap with a zero or negative interval gets one day.
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			// With time 2,000 and interval 10,000, calls up to now = 12,000 return, and 12,001
			// resets.
			if (now - capInterval <= time) {return;}
			// A negative capDisplay stores -1 here, which turns the cap off.
			CapStorage.saveGdt2RewardRecord(context, now, capDisplay);
			Gdt2Config.rewardRecord = now + "_" + capDisplay;
		}
	}

	/**
	 * Same rules as updateRewardRecord, applied to clickRecord.
	 */
	public static void updateClickRecord(Context context, int capDisplay, long capInterval, boolean decrease) {
		String[] parts = Gdt2Config.clickRecord.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			if (count <= 0) {return;}
			count--;
			CapStorage.saveGdt2ClickRecord(context, time, count);
			Gdt2Config.clickRecord = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			long now = AdUtils.currentTimeMillis();
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			if (now - capInterval <= time) {return;}
			CapStorage.saveGdt2ClickRecord(context, now, capDisplay);
			Gdt2Config.clickRecord = now + "_" + capDisplay;
		}
	}

	/**
	 * Same rules as updateRewardRecord, applied to cacheRecord.
	 */
	public static void updateCacheRecord(Context context, int capDisplay, long capInterval, boolean decrease) {
		String[] parts = Gdt2Config.cacheRecord.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			if (count <= 0) {return;}
			count--;
			CapStorage.saveGdt2CacheRecord(context, time, count);
			Gdt2Config.cacheRecord = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			long now = AdUtils.currentTimeMillis();
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			if (now - capInterval <= time) {return;}
			CapStorage.saveGdt2CacheRecord(context, now, capDisplay);
			Gdt2Config.cacheRecord = now + "_" + capDisplay;
		}
	}

	/**
	 * Same rules as updateRewardRecord, applied to closeRecord.
	 */
	public static void updateCloseRecord(Context context, int capDisplay, long capInterval, boolean decrease) {
		String[] parts = Gdt2Config.closeRecord.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			if (count <= 0) {return;}
			count--;
			CapStorage.saveGdt2CloseRecord(context, time, count);
			Gdt2Config.closeRecord = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			long now = AdUtils.currentTimeMillis();
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			if (now - capInterval <= time) {return;}
			CapStorage.saveGdt2CloseRecord(context, now, capDisplay);
			Gdt2Config.closeRecord = now + "_" + capDisplay;
		}
	}

	/**
	 * Same rules as updateRewardRecord, applied to showRecord.
	 */
	public static void updateShowRecord(Context context, int capDisplay, long capInterval, boolean decrease) {
		String[] parts = Gdt2Config.showRecord.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			if (count <= 0) {return;}
			count--;
			CapStorage.saveGdt2ShowRecord(context, time, count);
			Gdt2Config.showRecord = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			long now = AdUtils.currentTimeMillis();
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			if (now - capInterval <= time) {return;}
			CapStorage.saveGdt2ShowRecord(context, now, capDisplay);
			Gdt2Config.showRecord = now + "_" + capDisplay;
		}
	}

	/**
	 * Same rules as updateRewardRecord, applied to skipRecord.
	 */
	public static void updateSkipRecord(Context context, int capDisplay, long capInterval, boolean decrease) {
		String[] parts = Gdt2Config.skipRecord.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			if (count <= 0) {return;}
			count--;
			CapStorage.saveGdt2SkipRecord(context, time, count);
			Gdt2Config.skipRecord = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			long now = AdUtils.currentTimeMillis();
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			if (now - capInterval <= time) {return;}
			CapStorage.saveGdt2SkipRecord(context, now, capDisplay);
			Gdt2Config.skipRecord = now + "_" + capDisplay;
		}
	}

	/**
	 * Same rules as updateRewardRecord, applied to playRecord.
	 */
	public static void updatePlayRecord(Context context, int capDisplay, long capInterval, boolean decrease) {
		String[] parts = Gdt2Config.playRecord.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			if (count <= 0) {return;}
			count--;
			CapStorage.saveGdt2PlayRecord(context, time, count);
			Gdt2Config.playRecord = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			long now = AdUtils.currentTimeMillis();
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			if (now - capInterval <= time) {return;}
			CapStorage.saveGdt2PlayRecord(context, now, capDisplay);
			Gdt2Config.playRecord = now + "_" + capDisplay;
		}
	}

	/**
	 * Same rules as updateRewardRecord, applied to downloadRecord.
	 */
	public static void updateDownloadRecord(Context context, int capDisplay, long capInterval, boolean decrease) {
		String[] parts = Gdt2Config.downloadRecord.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			if (count <= 0) {return;}
			count--;
			CapStorage.saveGdt2DownloadRecord(context, time, count);
			Gdt2Config.downloadRecord = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			long now = AdUtils.currentTimeMillis();
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			if (now - capInterval <= time) {return;}
			CapStorage.saveGdt2DownloadRecord(context, now, capDisplay);
			Gdt2Config.downloadRecord = now + "_" + capDisplay;
		}
	}
}
