package app.ads.loader;

import android.content.Context;

import app.util.AdUtils;

import com.qubian.mob.utils.ValueUtils;

/**
 * Process-wide mutable splash settings. Each *Record is "time_count"; the starting "0_-1" means no
 * cap.
 */
public class BaiduSplashConfig {
	public static String slotId = "";
	public static String posId = "";
	public static String sourceId = "";
	public static String adCode = "";
	public static String tag = "";
	public static String title = "";
	public static boolean loadOnce = false;
	public static boolean preload = false;
	public static boolean autoClose = false;
	public static boolean fullScreen = false;
	public static boolean enabled = false;
	public static boolean canShow = false;
	public static String clickRecord = "0_-1";
	public static String closeRecord = "0_-1";
	public static String showRecord = "0_-1";
	public static String skipRecord = "0_-1";
	public static String playRecord = "0_-1";

	/**
	 * Decrease lowers the count by one and keeps the time. Otherwise the record resets to now and
	 * capDisplay once capInterval has passed since the stored time.
	 */
	public static void updateShowRecord(Context context, int capDisplay, long capInterval, boolean decrease) {
		// The record needs a non-empty part after "_", or parts[1] throws.
		String[] parts = BaiduSplashConfig.showRecord.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			// The count stops at zero, and the original window start is kept.
			if (count <= 0) {return;}
			count--;
			CapStorage.saveBaiduSplashShowRecord(context, time, count);
			BaiduSplashConfig.showRecord = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			// This is reached only when count differs from capDisplay, so a full allowance keeps
			// its old time.
			long now = AdUtils.currentTimeMillis();
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			// The window stays open while now - capInterval <= time. For example, time 5,000 with
			// a 60,000 ms interval blocks a reset until now exceeds 65,000.
			if (now - capInterval <= time) {return;}
			CapStorage.saveBaiduSplashShowRecord(context, now, capDisplay);
			BaiduSplashConfig.showRecord = now + "_" + capDisplay;
		}
	}

	/**
	 * Same rules as updateShowRecord, applied to clickRecord.
	 */
	public static void updateClickRecord(Context context, int capDisplay, long capInterval, boolean decrease) {
		String[] parts = BaiduSplashConfig.clickRecord.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			if (count <= 0) {return;}
			count--;
			CapStorage.saveBaiduSplashClickRecord(context, time, count);
			BaiduSplashConfig.clickRecord = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			long now = AdUtils.currentTimeMillis();
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			if (now - capInterval <= time) {return;}
			CapStorage.saveBaiduSplashClickRecord(context, now, capDisplay);
			BaiduSplashConfig.clickRecord = now + "_" + capDisplay;
		}
	}

	/**
	 * Same rules as updateShowRecord, applied to closeRecord.
	 */
	public static void updateCloseRecord(Context context, int capDisplay, long capInterval, boolean decrease) {
		String[] parts = BaiduSplashConfig.closeRecord.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			if (count <= 0) {return;}
			count--;
			CapStorage.saveBaiduSplashCloseRecord(context, time, count);
			BaiduSplashConfig.closeRecord = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			long now = AdUtils.currentTimeMillis();
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			if (now - capInterval <= time) {return;}
			CapStorage.saveBaiduSplashCloseRecord(context, now, capDisplay);
			BaiduSplashConfig.closeRecord = now + "_" + capDisplay;
		}
	}

	/**
	 * Same rules as updateShowRecord, applied to playRecord.
	 */
	public static void updatePlayRecord(Context context, int capDisplay, long capInterval, boolean decrease) {
		String[] parts = BaiduSplashConfig.playRecord.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			if (count <= 0) {return;}
			count--;
			CapStorage.saveBaiduSplashPlayRecord(context, time, count);
			BaiduSplashConfig.playRecord = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			long now = AdUtils.currentTimeMillis();
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			if (now - capInterval <= time) {return;}
			CapStorage.saveBaiduSplashPlayRecord(context, now, capDisplay);
			BaiduSplashConfig.playRecord = now + "_" + capDisplay;
		}
	}

	/**
	 * Same rules as updateShowRecord, applied to skipRecord.
	 */
	public static void updateSkipRecord(Context context, int capDisplay, long capInterval, boolean decrease) {
		String[] parts = BaiduSplashConfig.skipRecord.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			if (count <= 0) {return;}
			count--;
			CapStorage.saveBaiduSplashSkipRecord(context, time, count);
			BaiduSplashConfig.skipRecord = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			long now = AdUtils.currentTimeMillis();
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			if (now - capInterval <= time) {return;}
			CapStorage.saveBaiduSplashSkipRecord(context, now, capDisplay);
			BaiduSplashConfig.skipRecord = now + "_" + capDisplay;
		}
	}
}
