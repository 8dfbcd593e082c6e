package app.ads.loader;

import android.content.Context;

import app.util.AdUtils;

import com.qubian.mob.utils.ValueUtils;

/**
 * Process-wide mutable banner settings. Every *Record is "time_count", starting at "0_-1": time 0
 * and count -1, which means no cap.
 */
public class BannerCaps {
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
	public static String impressionRecord = "0_-1";
	public static String clickRecord = "0_-1";
	public static String closeRecord = "0_-1";
	public static String skipRecord = "0_-1";
	public static String playRecord = "0_-1";
	public static String downloadRecord = "0_-1";
	public static String cacheRecord = "0_-1";
	public static String rewardRecord = "0_-1";

	/**
	 * Tracks impressions against a cap. Decrease spends one remaining allowance and keeps the
	 * time. Otherwise, once the interval since the stored time is over, the record is reset to the
	 * current time and capDisplay.
	 */
	public static void updateImpressionRecord(Context context, int capDisplay, long capInterval, boolean decrease) {
		// A record without a part after "_" has no parts[1], and the read throws.
		String[] parts = BannerCaps.impressionRecord.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		// A negative count and a negative cap mean nothing is limited, so nothing is written.
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			// At zero the allowance is used up, and further decreases do nothing.
			if (count <= 0) {return;}
			count--;
			CapStorage.saveBannerImpressionRecord(context, time, count);
			BannerCaps.impressionRecord = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			// An allowance still equal to the cap is never reset here, so its time stays where it
			// was.
			long now = AdUtils.currentTimeMillis();
			// A cap without a positive interval falls back to one day.
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			// From "0_-1" with capDisplay 3, the check passes at once and the record becomes
			// now_3.
			if (now - capInterval <= time) {return;}
			// When capDisplay is negative, this writes count -1 and lifts the cap.
			CapStorage.saveBannerImpressionRecord(context, now, capDisplay);
			BannerCaps.impressionRecord = now + "_" + capDisplay;
		}
	}

	/**
	 * Same rules as updateImpressionRecord, applied to rewardRecord.
	 */
	public static void updateRewardRecord(Context context, int capDisplay, long capInterval, boolean decrease) {
		String[] parts = BannerCaps.rewardRecord.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			if (count <= 0) {return;}
			count--;
			CapStorage.saveBannerRewardRecord(context, time, count);
			BannerCaps.rewardRecord = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			long now = AdUtils.currentTimeMillis();
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			if (now - capInterval <= time) {return;}
			CapStorage.saveBannerRewardRecord(context, now, capDisplay);
			BannerCaps.rewardRecord = now + "_" + capDisplay;
		}
	}

	/**
	 * Same rules as updateImpressionRecord, applied to playRecord.
	 */
	public static void updatePlayRecord(Context context, int capDisplay, long capInterval, boolean decrease) {
		String[] parts = BannerCaps.playRecord.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			if (count <= 0) {return;}
			count--;
			CapStorage.saveBannerPlayRecord(context, time, count);
			BannerCaps.playRecord = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			long now = AdUtils.currentTimeMillis();
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			if (now - capInterval <= time) {return;}
			CapStorage.saveBannerPlayRecord(context, now, capDisplay);
			BannerCaps.playRecord = now + "_" + capDisplay;
		}
	}

	/**
	 * Same rules as updateImpressionRecord, applied to clickRecord.
	 */
	public static void updateClickRecord(Context context, int capDisplay, long capInterval, boolean decrease) {
		String[] parts = BannerCaps.clickRecord.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			if (count <= 0) {return;}
			count--;
			CapStorage.saveBannerClickRecord(context, time, count);
			BannerCaps.clickRecord = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			long now = AdUtils.currentTimeMillis();
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			if (now - capInterval <= time) {return;}
			CapStorage.saveBannerClickRecord(context, now, capDisplay);
			BannerCaps.clickRecord = now + "_" + capDisplay;
		}
	}

	/**
	 * Same rules as updateImpressionRecord, applied to closeRecord.
	 */
	public static void updateCloseRecord(Context context, int capDisplay, long capInterval, boolean decrease) {
		String[] parts = BannerCaps.closeRecord.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			if (count <= 0) {return;}
			count--;
			CapStorage.saveBannerCloseRecord(context, time, count);
			BannerCaps.closeRecord = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			long now = AdUtils.currentTimeMillis();
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			if (now - capInterval <= time) {return;}
			CapStorage.saveBannerCloseRecord(context, now, capDisplay);
			BannerCaps.closeRecord = now + "_" + capDisplay;
		}
	}

	/**
	 * Same rules as updateImpressionRecord, applied to skipRecord.
	 */
	public static void updateSkipRecord(Context context, int capDisplay, long capInterval, boolean decrease) {
		String[] parts = BannerCaps.skipRecord.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			if (count <= 0) {return;}
			count--;
			CapStorage.saveBannerSkipRecord(context, time, count);
			BannerCaps.skipRecord = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			long now = AdUtils.currentTimeMillis();
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			if (now - capInterval <= time) {return;}
			CapStorage.saveBannerSkipRecord(context, now, capDisplay);
			BannerCaps.skipRecord = now + "_" + capDisplay;
		}
	}

	/**
	 * Same rules as updateImpressionRecord, applied to downloadRecord.
	 */
	public static void updateDownloadRecord(Context context, int capDisplay, long capInterval, boolean decrease) {
		String[] parts = BannerCaps.downloadRecord.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			if (count <= 0) {return;}
			count--;
			CapStorage.saveBannerDownloadRecord(context, time, count);
			BannerCaps.downloadRecord = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			long now = AdUtils.currentTimeMillis();
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			if (now - capInterval <= time) {return;}
			CapStorage.saveBannerDownloadRecord(context, now, capDisplay);
			BannerCaps.downloadRecord = now + "_" + capDisplay;
		}
	}

	/**
	 * Same rules as updateImpressionRecord, applied to cacheRecord.
	 */
	public static void updateCacheRecord(Context context, int capDisplay, long capInterval, boolean decrease) {
		String[] parts = BannerCaps.cacheRecord.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			if (count <= 0) {return;}
			count--;
			CapStorage.saveBannerCacheRecord(context, time, count);
			BannerCaps.cacheRecord = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			long now = AdUtils.currentTimeMillis();
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			if (now - capInterval <= time) {return;}
			CapStorage.saveBannerCacheRecord(context, now, capDisplay);
			BannerCaps.cacheRecord = now + "_" + capDisplay;
		}
	}
}
