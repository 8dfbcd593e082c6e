/*
 * Each public saver fixes one preference key and passes its time and count to save. Each key is a
 * provider prefix and an ad kind joined by "_". The record* methods of GdtConfig and BaiduConfig
 * call a saver first. They then set their in-memory *Limit field to the same "time_count" text, so
 * the stored value and the field agree. The prefixes must be spelled exactly as shown, such as
 * "SigMob_" with a capital M and "BD_" for BaiduConfig, or the reader will look under another key.
 */
package app.ads.loader;

import android.content.Context;

import app.util.AdUtils;

/**
 * Persists each config's limit record as "time_count" in the "time_limit" preferences, under the
 * key from which AdLoader.initAdSdks reads that limit back. A null context writes nothing.
 */
public class CapStorage {
	/**
	 * Time 1700 and count 2 are written as "1700_2". Count -1 is written as "1700_-1", and time 0
	 * with count -1 gives "0_-1", which is the no-cap starting value of the config fields.
	 */
	private static void save(Context context, String key, long time, int count) {
		if (context != null) {
			// The value is a single string. The readers split it on "_" and expect exactly two
			// parts, which a long and an int always give.
			AdUtils.putStringPref(context, "time_limit", Context.MODE_PRIVATE, key, time + "_" + count);
		}
	}

	// TtConfig
	public static void saveCsjSplashRecord(Context context, long time, int count) {save(context, "CSJ_splash", time, count);}
	/**
	 * The CSJ keys follow the same prefix-plus-kind pattern as the GDT keys below.
	 */
	public static void saveCsjDrawFeedRecord(Context context, long time, int count) {save(context, "CSJ_drawFeed", time, count);}
	public static void saveCsjNativeRecord(Context context, long time, int count) {save(context, "CSJ_native", time, count);}
	public static void saveCsjBannerRecord(Context context, long time, int count) {save(context, "CSJ_banner", time, count);}
	public static void saveCsjInteractionRecord(Context context, long time, int count) {save(context, "CSJ_interaction", time, count);}
	public static void saveCsjRewardVideoRecord(Context context, long time, int count) {save(context, "CSJ_rewardVideo", time, count);}
	public static void saveCsjFullScreenVideoRecord(Context context, long time, int count) {save(context, "CSJ_fullScreenVideo", time, count);}

	// GdtConfig
	public static void saveGdtSplashRecord(Context context, long time, int count) {save(context, "GDT_splash", time, count);}
	/**
	 * GdtConfig.recordDraw stores drawLimit here.
	 */
	public static void saveGdtDrawFeedRecord(Context context, long time, int count) {save(context, "GDT_drawFeed", time, count);}
	/**
	 * GdtConfig.recordFeed stores feedLimit under this key. Its native limit uses GDT_native2
	 * instead.
	 */
	public static void saveGdtNativeRecord(Context context, long time, int count) {save(context, "GDT_native", time, count);}
	public static void saveGdtBannerRecord(Context context, long time, int count) {save(context, "GDT_banner", time, count);}
	public static void saveGdtInteractionRecord(Context context, long time, int count) {save(context, "GDT_interaction", time, count);}
	/**
	 * GdtConfig.recordReward stores rewardLimit here.
	 */
	public static void saveGdtRewardVideoRecord(Context context, long time, int count) {save(context, "GDT_rewardVideo", time, count);}
	/**
	 * GdtConfig.recordFullScreen stores fullScreenLimit here.
	 */
	public static void saveGdtFullScreenVideoRecord(Context context, long time, int count) {save(context, "GDT_fullScreenVideo", time, count);}
	/**
	 * GdtConfig.recordNative stores nativeLimit here, so the feed and native caps are kept as two
	 * separate records.
	 */
	public static void saveGdtNative2Record(Context context, long time, int count) {save(context, "GDT_native2", time, count);}

	// BaiduConfig
	public static void saveBaiduSplashRecord(Context context, long time, int count) {save(context, "BD_splash", time, count);}
	/**
	 * BaiduConfig.recordFeed stores feedLimit here, matching the GDT use of "native" for the feed
	 * record.
	 */
	public static void saveBaiduNativeRecord(Context context, long time, int count) {save(context, "BD_native", time, count);}
	/**
	 * BaiduConfig.recordBanner, recordInteraction and recordReward store their limits under this
	 * key and the next two.
	 */
	public static void saveBaiduBannerRecord(Context context, long time, int count) {save(context, "BD_banner", time, count);}
	public static void saveBaiduInteractionRecord(Context context, long time, int count) {save(context, "BD_interaction", time, count);}
	public static void saveBaiduRewardVideoRecord(Context context, long time, int count) {save(context, "BD_rewardVideo", time, count);}

	// SigmobConfig
	public static void saveSigmobSplashRecord(Context context, long time, int count) {save(context, "SigMob_splash", time, count);}
	/**
	 * The Sigmob set has splash, reward video and full-screen keys only.
	 */
	public static void saveSigmobRewardVideoRecord(Context context, long time, int count) {save(context, "SigMob_rewardVideo", time, count);}
	public static void saveSigmobFullScreenVideoRecord(Context context, long time, int count) {save(context, "SigMob_fullScreenVideo", time, count);}

	// KsDrawFeedConfig
	public static void saveKsSplashRecord(Context context, long time, int count) {save(context, "KS_splash", time, count);}
	/**
	 * The KS keys cover splash, draw feed, native, reward video and full screen, with no banner or
	 * interaction.
	 */
	public static void saveKsDrawFeedRecord(Context context, long time, int count) {save(context, "KS_drawFeed", time, count);}
	public static void saveKsNativeRecord(Context context, long time, int count) {save(context, "KS_native", time, count);}
	public static void saveKsRewardVideoRecord(Context context, long time, int count) {save(context, "KS_rewardVideo", time, count);}
	public static void saveKsFullScreenVideoRecord(Context context, long time, int count) {save(context, "KS_fullScreenVideo", time, count);}

	// Gdt2Config
	public static void saveGdt2SplashRecord(Context context, long time, int count) {save(context, "GDT2_splash", time, count);}
	/**
	 * The GDT2 keys mirror the GDT set one for one, native2 included, so a GDT2 cap never shares a
	 * record with the GDT cap of the same kind.
	 */
	public static void saveGdt2DrawFeedRecord(Context context, long time, int count) {save(context, "GDT2_drawFeed", time, count);}
	public static void saveGdt2NativeRecord(Context context, long time, int count) {save(context, "GDT2_native", time, count);}
	public static void saveGdt2BannerRecord(Context context, long time, int count) {save(context, "GDT2_banner", time, count);}
	public static void saveGdt2InteractionRecord(Context context, long time, int count) {save(context, "GDT2_interaction", time, count);}
	public static void saveGdt2RewardVideoRecord(Context context, long time, int count) {save(context, "GDT2_rewardVideo", time, count);}
	public static void saveGdt2FullScreenVideoRecord(Context context, long time, int count) {save(context, "GDT2_fullScreenVideo", time, count);}
	public static void saveGdt2Native2Record(Context context, long time, int count) {save(context, "GDT2_native2", time, count);}

	// YlbConfig
	public static void saveYlbRewardVideoRecord(Context context, long time, int count) {save(context, "YLB_rewardVideo", time, count);}
}
