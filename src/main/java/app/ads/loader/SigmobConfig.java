package app.ads.loader;

import android.content.Context;

import app.util.AdUtils;

import com.qubian.mob.utils.ValueUtils;

/**
 * Process-wide mutable settings. Each *Record is "time_count", and "0_-1" means no cap.
 */
public class SigmobConfig {
	public static String slotId = "";
	public static String posId = "";
	public static String sourceId = "";
	public static String adCode = "";
	public static boolean loadOnce = false;
	public static boolean preload = false;
	public static boolean autoClose = false;
	public static boolean enabled = false;
	public static String clickRecord = "0_-1";
	public static String closeRecord = "0_-1";
	public static String showRecord = "0_-1";

	/**
	 * Decrease lowers the click count by one and keeps the time. Otherwise the record resets to
	 * now and capDisplay after capInterval, or after one day when a real cap has no positive
	 * interval.
	 */
	public static void updateClickRecord(Context context, int capDisplay, long capInterval, boolean decrease) {
		// parts[1] exists only if the record has text after "_".
		String[] parts = SigmobConfig.clickRecord.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			// The count never drops below zero.
			if (count <= 0) {return;}
			count--;
			CapStorage.saveSigmobClickRecord(context, time, count);
			SigmobConfig.clickRecord = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			long now = AdUtils.currentTimeMillis();
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			if (now - capInterval <= time) {return;}
			CapStorage.saveSigmobClickRecord(context, now, capDisplay);
			SigmobConfig.clickRecord = now + "_" + capDisplay;
		}
	}

	/**
	 * Same rules as updateClickRecord, applied to closeRecord.
	 */
	public static void updateCloseRecord(Context context, int capDisplay, long capInterval, boolean decrease) {
		String[] parts = SigmobConfig.closeRecord.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			if (count <= 0) {return;}
			count--;
			CapStorage.saveSigmobCloseRecord(context, time, count);
			SigmobConfig.closeRecord = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			long now = AdUtils.currentTimeMillis();
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			if (now - capInterval <= time) {return;}
			CapStorage.saveSigmobCloseRecord(context, now, capDisplay);
			SigmobConfig.closeRecord = now + "_" + capDisplay;
		}
	}

	/**
	 * Same rules as updateClickRecord, applied to showRecord.
	 */
	public static void updateShowRecord(Context context, int capDisplay, long capInterval, boolean decrease) {
		String[] parts = SigmobConfig.showRecord.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			if (count <= 0) {return;}
			count--;
			CapStorage.saveSigmobShowRecord(context, time, count);
			SigmobConfig.showRecord = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			long now = AdUtils.currentTimeMillis();
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			if (now - capInterval <= time) {return;}
			CapStorage.saveSigmobShowRecord(context, now, capDisplay);
			SigmobConfig.showRecord = now + "_" + capDisplay;
		}
	}
}
