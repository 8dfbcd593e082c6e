package app.ads.loader;

import android.content.Context;

import app.util.AdUtils;

import com.qubian.mob.utils.ValueUtils;

/**
 * Process-wide mutable settings for one ad source. Each *Record string holds "time_count"; "0_-1"
 * is time 0 with count -1, meaning no cap yet.
 */
public class CsjConfig {
	public static String slotId = "";
	public static String posId = "";
	public static String sourceId = "";
	public static String adCode = "";
	public static String tag = "";
	public static String title = "";
	public static String name = "";
	public static String key = "";
	public static boolean loadOnce = false;
	public static boolean preload = false;
	public static boolean autoClose = false;
	public static boolean fullScreen = false;
	public static boolean enabled = false;
	public static boolean skipEnabled = false;
	public static boolean canShow = false;
	public static boolean playable = false;
	public static String cacheRecord = "0_-1";
	public static String clickRecord = "0_-1";
	public static String showRecord = "0_-1";
	public static String closeRecord = "0_-1";
	public static String skipRecord = "0_-1";
	public static String playRecord = "0_-1";
	public static String downloadRecord = "0_-1";

	/**
	 * Keeps showRecord and its stored copy tied to a display cap. With decrease it uses up one
	 * allowance. Otherwise it restarts the window with capDisplay allowances once capInterval has
	 * passed since the stored time.
	 */
	public static void updateShowRecord(Context context, int capDisplay, long capInterval, boolean decrease) {
		// The record must contain "_" with text after it. String.split drops a trailing empty
		// part, so "5_" yields one element and parts[1] throws.
		String[] parts = CsjConfig.showRecord.split("_");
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
			CsjConfig.showRecord = time + "_" + count;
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
			CsjConfig.showRecord = now + "_" + capDisplay;
		}
	}

	/**
	 * Same rules as updateShowRecord, applied to downloadRecord and saveCsjDownloadRecord.
	 */
	public static void updateDownloadRecord(Context context, int capDisplay, long capInterval, boolean decrease) {
		String[] parts = CsjConfig.downloadRecord.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			if (count <= 0) {return;}
			count--;
			CapStorage.saveCsjDownloadRecord(context, time, count);
			CsjConfig.downloadRecord = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			long now = AdUtils.currentTimeMillis();
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			if (now - capInterval <= time) {return;}
			CapStorage.saveCsjDownloadRecord(context, now, capDisplay);
			CsjConfig.downloadRecord = now + "_" + capDisplay;
		}
	}

	/**
	 * Same rules as updateShowRecord, applied to playRecord and saveCsjPlayRecord.
	 */
	public static void updatePlayRecord(Context context, int capDisplay, long capInterval, boolean decrease) {
		String[] parts = CsjConfig.playRecord.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			if (count <= 0) {return;}
			count--;
			CapStorage.saveCsjPlayRecord(context, time, count);
			CsjConfig.playRecord = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			long now = AdUtils.currentTimeMillis();
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			if (now - capInterval <= time) {return;}
			CapStorage.saveCsjPlayRecord(context, now, capDisplay);
			CsjConfig.playRecord = now + "_" + capDisplay;
		}
	}

	/**
	 * Same rules as updateShowRecord, applied to clickRecord and saveCsjClickRecord.
	 */
	public static void updateClickRecord(Context context, int capDisplay, long capInterval, boolean decrease) {
		String[] parts = CsjConfig.clickRecord.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			if (count <= 0) {return;}
			count--;
			CapStorage.saveCsjClickRecord(context, time, count);
			CsjConfig.clickRecord = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			long now = AdUtils.currentTimeMillis();
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			if (now - capInterval <= time) {return;}
			CapStorage.saveCsjClickRecord(context, now, capDisplay);
			CsjConfig.clickRecord = now + "_" + capDisplay;
		}
	}

	/**
	 * Same rules as updateShowRecord, applied to closeRecord and saveCsjCloseRecord.
	 */
	public static void updateCloseRecord(Context context, int capDisplay, long capInterval, boolean decrease) {
		String[] parts = CsjConfig.closeRecord.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			if (count <= 0) {return;}
			count--;
			CapStorage.saveCsjCloseRecord(context, time, count);
			CsjConfig.closeRecord = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			long now = AdUtils.currentTimeMillis();
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			if (now - capInterval <= time) {return;}
			CapStorage.saveCsjCloseRecord(context, now, capDisplay);
			CsjConfig.closeRecord = now + "_" + capDisplay;
		}
	}

	/**
	 * Same rules as updateShowRecord, applied to skipRecord and saveCsjSkipRecord.
	 */
	public static void updateSkipRecord(Context context, int capDisplay, long capInterval, boolean decrease) {
		String[] parts = CsjConfig.skipRecord.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			if (count <= 0) {return;}
			count--;
			CapStorage.saveCsjSkipRecord(context, time, count);
			CsjConfig.skipRecord = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			long now = AdUtils.currentTimeMillis();
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			if (now - capInterval <= time) {return;}
			CapStorage.saveCsjSkipRecord(context, now, capDisplay);
			CsjConfig.skipRecord = now + "_" + capDisplay;
		}
	}

	/**
	 * Same rules as updateShowRecord, applied to cacheRecord and saveCsjCacheRecord.
	 */
	public static void updateCacheRecord(Context context, int capDisplay, long capInterval, boolean decrease) {
		String[] parts = CsjConfig.cacheRecord.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			if (count <= 0) {return;}
			count--;
			CapStorage.saveCsjCacheRecord(context, time, count);
			CsjConfig.cacheRecord = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			long now = AdUtils.currentTimeMillis();
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			if (now - capInterval <= time) {return;}
			CapStorage.saveCsjCacheRecord(context, now, capDisplay);
			CsjConfig.cacheRecord = now + "_" + capDisplay;
		}
	}
}
