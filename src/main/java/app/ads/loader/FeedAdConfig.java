package app.ads.loader;

import android.content.Context;

import app.util.AdUtils;

import com.qubian.mob.utils.ValueUtils;

/**
 * Process-wide mutable feed settings. Each *Record is "time_count", starting at "0_-1": count -1,
 * which means no cap.
 */
public class FeedAdConfig {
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
	public static String playRecord = "0_-1";
	public static String clickRecord = "0_-1";
	public static String closeRecord = "0_-1";
	public static String skipRecord = "0_-1";
	public static String showRecord = "0_-1";

	/**
	 * Decrease spends one click allowance and keeps the time. Otherwise the record restarts at now
	 * with capDisplay once capInterval has passed.
	 */
	public static void updateClickRecord(Context context, int capDisplay, long capInterval, boolean decrease) {
		// The read of parts[1] throws if the record has nothing after "_".
		String[] parts = FeedAdConfig.clickRecord.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			// The count stops at zero, and the window start is unchanged.
			if (count <= 0) {return;}
			count--;
			CapStorage.saveFeedClickRecord(context, time, count);
			FeedAdConfig.clickRecord = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			// A count already equal to the cap returned earlier, so an unspent allowance is never
			// restarted.
			long now = AdUtils.currentTimeMillis();
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			// With a one-day default of 86,400,000 ms, a record stamped at 0 resets on the first
			// call.
			if (now - capInterval <= time) {return;}
			CapStorage.saveFeedClickRecord(context, now, capDisplay);
			FeedAdConfig.clickRecord = now + "_" + capDisplay;
		}
	}

	/**
	 * Same rules as updateClickRecord, applied to playRecord.
	 */
	public static void updatePlayRecord(Context context, int capDisplay, long capInterval, boolean decrease) {
		String[] parts = FeedAdConfig.playRecord.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			if (count <= 0) {return;}
			count--;
			CapStorage.saveFeedPlayRecord(context, time, count);
			FeedAdConfig.playRecord = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			long now = AdUtils.currentTimeMillis();
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			if (now - capInterval <= time) {return;}
			CapStorage.saveFeedPlayRecord(context, now, capDisplay);
			FeedAdConfig.playRecord = now + "_" + capDisplay;
		}
	}

	/**
	 * Same rules as updateClickRecord, applied to showRecord.
	 */
	public static void updateShowRecord(Context context, int capDisplay, long capInterval, boolean decrease) {
		String[] parts = FeedAdConfig.showRecord.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			if (count <= 0) {return;}
			count--;
			CapStorage.saveFeedShowRecord(context, time, count);
			FeedAdConfig.showRecord = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			long now = AdUtils.currentTimeMillis();
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			if (now - capInterval <= time) {return;}
			CapStorage.saveFeedShowRecord(context, now, capDisplay);
			FeedAdConfig.showRecord = now + "_" + capDisplay;
		}
	}

	/**
	 * Same rules as updateClickRecord, applied to skipRecord.
	 */
	public static void updateSkipRecord(Context context, int capDisplay, long capInterval, boolean decrease) {
		String[] parts = FeedAdConfig.skipRecord.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			if (count <= 0) {return;}
			count--;
			CapStorage.saveFeedSkipRecord(context, time, count);
			FeedAdConfig.skipRecord = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			long now = AdUtils.currentTimeMillis();
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			if (now - capInterval <= time) {return;}
			CapStorage.saveFeedSkipRecord(context, now, capDisplay);
			FeedAdConfig.skipRecord = now + "_" + capDisplay;
		}
	}

	/**
	 * Same rules as updateClickRecord, applied to closeRecord.
	 */
	public static void updateCloseRecord(Context context, int capDisplay, long capInterval, boolean decrease) {
		String[] parts = FeedAdConfig.closeRecord.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			if (count <= 0) {return;}
			count--;
			CapStorage.saveFeedCloseRecord(context, time, count);
			FeedAdConfig.closeRecord = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			long now = AdUtils.currentTimeMillis();
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			if (now - capInterval <= time) {return;}
			CapStorage.saveFeedCloseRecord(context, now, capDisplay);
			FeedAdConfig.closeRecord = now + "_" + capDisplay;
		}
	}
}
