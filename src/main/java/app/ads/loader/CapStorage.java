package app.ads.loader;

import android.content.Context;

import app.util.AdUtils;

/**
 * Persists each config's limit record as "time_count" in the "time_limit" preferences, under the
 * key from which AdLoader.initAdSdks reads that limit back. A null context writes nothing.
 */
public class CapStorage {
	private static void save(Context context, String key, long time, int count) {
		if (context != null) {
			AdUtils.putStringPref(context, "time_limit", Context.MODE_PRIVATE, key, time + "_" + count);
		}
	}

	// DrawFeedConfig
	public static void saveCsjCacheRecord(Context context, long time, int count) {save(context, "CSJ_splash", time, count);}
	public static void saveCsjClickRecord(Context context, long time, int count) {save(context, "CSJ_drawFeed", time, count);}
	public static void saveCsjShowRecord(Context context, long time, int count) {save(context, "CSJ_native", time, count);}
	public static void saveCsjCloseRecord(Context context, long time, int count) {save(context, "CSJ_banner", time, count);}
	public static void saveCsjSkipRecord(Context context, long time, int count) {save(context, "CSJ_interaction", time, count);}
	public static void saveCsjPlayRecord(Context context, long time, int count) {save(context, "CSJ_rewardVideo", time, count);}
	public static void saveCsjDownloadRecord(Context context, long time, int count) {save(context, "CSJ_fullScreenVideo", time, count);}

	// GdtConfig
	public static void saveBannerImpressionRecord(Context context, long time, int count) {save(context, "GDT_splash", time, count);}
	public static void saveBannerClickRecord(Context context, long time, int count) {save(context, "GDT_drawFeed", time, count);}
	public static void saveBannerCloseRecord(Context context, long time, int count) {save(context, "GDT_native", time, count);}
	public static void saveBannerSkipRecord(Context context, long time, int count) {save(context, "GDT_banner", time, count);}
	public static void saveBannerPlayRecord(Context context, long time, int count) {save(context, "GDT_interaction", time, count);}
	public static void saveBannerDownloadRecord(Context context, long time, int count) {save(context, "GDT_rewardVideo", time, count);}
	public static void saveBannerCacheRecord(Context context, long time, int count) {save(context, "GDT_fullScreenVideo", time, count);}
	public static void saveBannerRewardRecord(Context context, long time, int count) {save(context, "GDT_native2", time, count);}

	// BaiduConfig
	public static void saveBaiduSplashClickRecord(Context context, long time, int count) {save(context, "BD_splash", time, count);}
	public static void saveBaiduSplashCloseRecord(Context context, long time, int count) {save(context, "BD_native", time, count);}
	public static void saveBaiduSplashShowRecord(Context context, long time, int count) {save(context, "BD_banner", time, count);}
	public static void saveBaiduSplashSkipRecord(Context context, long time, int count) {save(context, "BD_interaction", time, count);}
	public static void saveBaiduSplashPlayRecord(Context context, long time, int count) {save(context, "BD_rewardVideo", time, count);}

	// SigmobConfig
	public static void saveSigmobClickRecord(Context context, long time, int count) {save(context, "SigMob_splash", time, count);}
	public static void saveSigmobCloseRecord(Context context, long time, int count) {save(context, "SigMob_rewardVideo", time, count);}
	public static void saveSigmobShowRecord(Context context, long time, int count) {save(context, "SigMob_fullScreenVideo", time, count);}

	// KsDrawFeedConfig
	public static void saveFeedPlayRecord(Context context, long time, int count) {save(context, "KS_splash", time, count);}
	public static void saveFeedShowRecord(Context context, long time, int count) {save(context, "KS_drawFeed", time, count);}
	public static void saveFeedClickRecord(Context context, long time, int count) {save(context, "KS_native", time, count);}
	public static void saveFeedCloseRecord(Context context, long time, int count) {save(context, "KS_rewardVideo", time, count);}
	public static void saveFeedSkipRecord(Context context, long time, int count) {save(context, "KS_fullScreenVideo", time, count);}

	// Gdt2Config
	public static void saveGdt2ShowRecord(Context context, long time, int count) {save(context, "GDT2_splash", time, count);}
	public static void saveGdt2ClickRecord(Context context, long time, int count) {save(context, "GDT2_drawFeed", time, count);}
	public static void saveGdt2CloseRecord(Context context, long time, int count) {save(context, "GDT2_native", time, count);}
	public static void saveGdt2SkipRecord(Context context, long time, int count) {save(context, "GDT2_banner", time, count);}
	public static void saveGdt2PlayRecord(Context context, long time, int count) {save(context, "GDT2_interaction", time, count);}
	public static void saveGdt2DownloadRecord(Context context, long time, int count) {save(context, "GDT2_rewardVideo", time, count);}
	public static void saveGdt2CacheRecord(Context context, long time, int count) {save(context, "GDT2_fullScreenVideo", time, count);}
	public static void saveGdt2RewardRecord(Context context, long time, int count) {save(context, "GDT2_native2", time, count);}

	// YlbConfig
	public static void saveDrawShowRecord(Context context, long time, int count) {save(context, "YLB_rewardVideo", time, count);}
}
