/*
 * Starts rewarded-video loads on six ad SDKs and holds the process-wide state that their callbacks
 * share. Each load method returns early when posId is empty, starting the fallback if one is
 * given. Otherwise it records the start Date, clears its network's error flag, sets the activity
 * orientation and starts the SDK load with a listener, either inline or a *LoadCallback class.
 * Callbacks then either show the ad at once (showOnLoad) or append it to adCache and pass that
 * entry to onRewardVideoCached; showAd later plays a cached entry by checking its SDK type.
 * shownFlags makes the exposure-or-first-failure, reward and click uploads happen once across all
 * networks.
 */
package app.ads.loader;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.baidu.mobads.rewardvideo.AbstractScreenVideoAd;
import com.baidu.mobads.rewardvideo.RewardVideoAd;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAD;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAdListener;
import com.qq.e.comm.util.AdError;
import com.qubian.mob.AdManager;
import com.qubian.mob.bean.Ad;
import com.qubian.mob.utils.ValueUtils;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardInfo;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener;
import com.wannuosili.sdk.WNAdSdk;
import com.wannuosili.sdk.WNAdSlot;
import com.wannuosili.sdk.WNRewardVideoAd;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.report.StatsReporter;
import app.util.AdUtils;

public class RewardVideoManager {

    /**
     * Index 0 guards the exposure upload and the first failure report, index 1 the reward upload
     * and index 2 the click upload. Every network's callbacks read and set the same three entries.
     * The load methods here clear only their own error flag, not these.
     */
    public static boolean[] shownFlags = {false, false, false};
    /**
     * Entries are only appended here. Callbacks pass on the element that is last at that moment,
     * so the entry a caller receives depends on no other load appending in between.
     */
    public static final List<Ad> adCache = new ArrayList<>();
    /**
     * Each *ErrorHandled flag is set to false by its network's load method and set to true by the
     * first error that starts the fallback. This limits each load to starting its fallback once.
     */
    public static boolean ttErrorHandled = false;
    /**
     * Shared by the express and classic GDT branches of loadGdtRewardVideo.
     */
    public static boolean expressErrorHandled = false;
    /**
     * Holds the GDT ad objects, each appended before loadAD so showLatestAd and cacheLatestAd can
     * find it from the SDK callbacks. Nothing in this class removes them.
     */
    public static final List<Object> activeAds = new ArrayList<>();
    public static boolean bdErrorHandled = false;
    /**
     * Request from the latest loadSigmobRewardVideo call. showAd reuses its placement id for any
     * cached Wind ad, so it must be set before such an ad is shown.
     */
    public static com.sigmob.windad.rewardedVideo.WindRewardAdRequest windRequest;
    public static boolean windErrorHandled = false;
    /**
     * Built by each loadKsRewardVideo call from the requested orientation. KsLoadCallback and
     * showAd read it, so a later Ks load changes the config used for an earlier cached Ks ad.
     */
    public static com.kwad.sdk.api.KsVideoPlayConfig ksPlayConfig = null;
    public static boolean ksErrorHandled = false;
    public static boolean wnErrorHandled = false;

    /**
     * Shows the GDT ad appended last to activeAds. That is the calling listener's own ad only if
     * no other GDT load started after it. A last element of any other type is ignored, and
     * exceptions are printed rather than rethrown.
     */
    public static void showLatestAd() {
        try {
            if (activeAds.isEmpty() || activeAds.size() <= 0) {
                return;
            }
            // Always the newest element; older GDT ads in the list are never shown from here.
            Object last = activeAds.get(activeAds.size() - 1);
            if (last instanceof RewardVideoAD) {
                ((RewardVideoAD) last).showAD();
            } else if (last instanceof ExpressRewardVideoAD) {
                ((ExpressRewardVideoAD) last).showAD(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the last activeAds element in a new Ad and appends it to adCache without checking its
     * type. With activeAds empty nothing is appended, and the GDT onVideoCached handlers that call
     * this then read whatever entry was already last, or fail on an empty adCache.
     */
    public static void cacheLatestAd() {
        try {
            if (activeAds.isEmpty() || activeAds.size() <= 0) {
                return;
            }
            Object last = activeAds.get(activeAds.size() - 1);
            Ad cached = new Ad();
            cached.ad = last;
            adCache.add(cached);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays a cached Ad by testing the wrapped object against each SDK type in turn; an object of
     * none of these types is ignored. Any exception, including one from a null ad, is printed
     * rather than propagated. A short toast is shown instead, unless the activity is finishing.
     */
    public static void showAd(Activity activity, Ad ad) {
        try {
            if (ad.ad instanceof TTRewardVideoAd) {
                ((TTRewardVideoAd) ad.ad).showRewardVideoAd(activity);
            } else if (ad.ad instanceof RewardVideoAD) {
                RewardVideoAD rewardVideoAD = (RewardVideoAD) ad.ad;
                // Skips a classic GDT ad that was already shown or is within one second of its
                // expiry timestamp. For example, expiry 60000 and elapsedRealtime 59200 gives
                // 59200 < 59000, which is false, so nothing plays and the caller is not told.
                if (!rewardVideoAD.hasShown() && SystemClock.elapsedRealtime() < rewardVideoAD.getExpireTimestamp() - 1000) {
                    rewardVideoAD.showAD();
                }
            } else if (ad.ad instanceof ExpressRewardVideoAD) {
                ((ExpressRewardVideoAD) ad.ad).showAD(null);
            } else if (ad.ad instanceof RewardVideoAd) {
                ((RewardVideoAd) ad.ad).show();
            } else if (ad.ad instanceof WindRewardedVideoAd) {
                WindRewardedVideoAd newHandler = (WindRewardedVideoAd) ad.ad;
                // Uses the placement id and request of the most recent Sigmob load, not
                // necessarily those of the load that produced this entry. When isReady is false
                // nothing is shown. A null windRequest throws into the catch below.
                if (newHandler.isReady(windRequest.getPlacementId())) {
                    newHandler.show(activity, windRequest);
                }
            } else if (ad.ad instanceof KsRewardVideoAd) {
                ((KsRewardVideoAd) ad.ad).showRewardVideoAd(activity, ksPlayConfig);
            } else if (ad.ad instanceof WNRewardVideoAd) {
                ((WNRewardVideoAd) ad.ad).showRewardVideoAd(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!activity.isFinishing()) {
                Toast.makeText(activity, "广告播放失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    // 加载广点通激励视频广告
    public static void loadGdtRewardVideo(int adInfoNetCallBack,
                                         final boolean showOnLoad, final int adType, final String orderNo,
                                         final String adInfo, final String sdkPos,
                                         final String posId, final AdManager.Orientation orientation,
                                         final Activity activity, final String userId,
                                         final AdManager.IRewardVideoAdLoadListener listener,
                                         final AdLoader.FallbackCallback fallbackCallback) {
        // An empty posId counts as an unfilled slot: the fallback, if any, starts and no stats are
        // uploaded. A null posId throws here, before any state changes.
        if (posId.isEmpty()) {
            Log.d("RewardVideoAd", "loadRewardVideoAd_2_该类型广告位ID没有申请，请联系管理员");
            if (fallbackCallback != null) {
                fallbackCallback.load();
            }
            return;
        }
        // Start time of this load. Every stats upload from these listeners passes it to
        // elapsedSince.
        final Date date = new Date();
        // Cleared so that the first error of this load can start the fallback, even if an earlier
        // GDT load already used it.
        expressErrorHandled = false;
        // The activity's orientation is changed before the request, for both branches.
        if (orientation == AdManager.Orientation.VIDEO_HORIZONTAL) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The value 2 selects ExpressRewardVideoAD and any other value selects the classic
        // RewardVideoAD. Both branches report the same events with the same stats codes and share
        // shownFlags and expressErrorHandled.
        if (adInfoNetCallBack == 2) {
            final ExpressRewardVideoAD expressRewardVideoAD = new ExpressRewardVideoAD(activity, posId, new ExpressRewardVideoAdListener() {
                @Override
                public void onAdLoaded() {
                    Log.d("RewardVideoAd", "loadRewardVideoAd_2_onAdLoaded");
                    // With showOnLoad the ad is shown as soon as it loads, through showLatestAd
                    // rather than through this ad object directly.
                    if (showOnLoad) {
                        showLatestAd();
                    }
                }

                @Override
                public void onShow() {
                    Log.d("RewardVideoAd", "loadRewardVideoAd_2_onShow");
                }

                @Override
                public void onExpose() {
                    Log.d("RewardVideoAd", "loadRewardVideoAd_2_onExpose");
                    // The caller hears of exposure only when the config flag for this adType is
                    // on: GdtConfig for 2, Gdt2Config otherwise. The stats upload below does not
                    // depend on that flag.
                    if (adType == 2 ? GdtConfig.rewardSwitch : Gdt2Config.rewardSwitch) {
                        listener.onAdExposure();
                    }
                    if (!shownFlags[0]) {
                        shownFlags[0] = true;
                        StringBuilder builder = new StringBuilder();
                        // For GDT the builder starts with orderNo and the network number comes
                        // from adType. adInfo goes in the sixth uploadStats argument, where the
                        // other networks pass orderNo.
                        builder.append(orderNo);
                        builder.append(",");
                        long time = AdUtils.appendIntAndTime(builder, adType, "_");
                        StatsReporter.uploadStats(activity,
                                sdkPos, adType, "1,2,3", "", adInfo,
                                AdUtils.elapsedSince(date, time, builder));
                    }
                }

                @Override
                public void onReward(Map<String, Object> info) {
                    Log.d("RewardVideoAd", "loadRewardVideoAd_2_onReward");
                    // The caller gets onRewardVerify on every reward callback, with no
                    // rewardSwitch gate. The upload and reportReward happen only for the first
                    // reward while shownFlags[1] is false.
                    listener.onRewardVerify();
                    if (!shownFlags[1]) {
                        shownFlags[1] = true;
                        StringBuilder builder = new StringBuilder();
                        builder.append(orderNo);
                        builder.append(",");
                        long time = AdUtils.appendIntAndTime(builder, adType, "_");
                        StatsReporter.uploadStats(activity, sdkPos, adType, "4,6", "", adInfo, AdUtils.elapsedSince(date, time, builder));
                        StatsReporter.reportReward(activity, sdkPos, userId);
                    }
                }

                @Override
                public void onClick() {
                    Log.d("RewardVideoAd", "loadRewardVideoAd_2_onClick");
                    // Same gate as onExpose. The click upload is once-only through shownFlags[2].
                    if (adType == 2 ? GdtConfig.rewardSwitch : Gdt2Config.rewardSwitch) {
                        listener.onAdClick();
                    }
                    if (!shownFlags[2]) {
                        shownFlags[2] = true;
                        StringBuilder builder = new StringBuilder();
                        builder.append(orderNo);
                        builder.append(",");
                        long time = AdUtils.appendIntAndTime(builder, adType, "_");
                        StatsReporter.uploadStats(activity, sdkPos, adType, "5", "", adInfo, AdUtils.elapsedSince(date, time, builder));
                    }
                }

                @Override
                public void onVideoComplete() {
                    Log.d("RewardVideoAd", "loadRewardVideoAd_2_onVideoComplete");
                }

                @Override
                public void onClose() {
                    Log.d("RewardVideoAd", "loadRewardVideoAd_2_onClose");
                    // Closing is always forwarded, with no stats.
                    listener.onAdClose();
                }

                @Override
                public void onVideoCached() {
                    Log.d("RewardVideoAd", "loadRewardVideoAd_2_onVideoCached");
                    // Without showOnLoad the ad is cached only once its video is cached, as the
                    // last activeAds element. With showOnLoad nothing is cached.
                    if (!showOnLoad) {
                        cacheLatestAd();
                        listener.onRewardVideoCached(adCache.get(adCache.size() - 1));
                    }
                }

                @Override
                public void onError(AdError error) {
                    Log.d("RewardVideoAd", "loadRewardVideoAd_2_onError_" + error.getErrorCode() + ":" + error.getErrorMsg());
                    // With a fallback, the first error of this load starts it and every error then
                    // uploads "7" below. Without one, the first error while shownFlags[0] is false
                    // calls onAdFail and uploads "1,7" with the error text from formatError. After
                    // that, including after an exposure, only "7" is uploaded.
                    if (fallbackCallback != null) {
                        if (!expressErrorHandled) {
                            expressErrorHandled = true;
                            fallbackCallback.load();
                        }
                    } else if (!shownFlags[0]) {
                        shownFlags[0] = true;
                        listener.onAdFail(error.getErrorCode() + ":" + error.getErrorMsg());
                        StringBuilder builder = new StringBuilder();
                        builder.append(orderNo);
                        builder.append(",");
                        long time = AdUtils.appendIntAndTime(builder, adType, "_");
                        StatsReporter.uploadStats(activity,
                                sdkPos, adType, "1,7", AdUtils.formatError(error, new StringBuilder(), ":"), adInfo,
                                AdUtils.elapsedSince(date, time, builder));
                        return;
                    }
                    StringBuilder builder = new StringBuilder();
                    builder.append(orderNo);
                    builder.append(",");
                    long time = AdUtils.appendIntAndTime(builder, adType, "_");
                    StatsReporter.uploadStats(activity,
                            sdkPos, adType, "7", AdUtils.formatError(error, new StringBuilder(), ":"), adInfo,
                            AdUtils.elapsedSince(date, time, builder));
                }
            });
            expressRewardVideoAD.setVolumeOn(true);
            // Added before loadAD so that the listener's showLatestAd and cacheLatestAd calls find
            // it.
            activeAds.add(expressRewardVideoAD);
            expressRewardVideoAD.loadAD();
        } else {
            final RewardVideoAD rewardVideoAD = new RewardVideoAD(activity, posId,
                    new RewardVideoADListener() {

                        @Override
                        public void onADLoad() {
                            Log.d("RewardVideoAd", "loadRewardVideoAd_2_onADLoad");
                            // Same show-on-load path as the express onAdLoaded.
                            if (showOnLoad) {
                                showLatestAd();
                            }
                        }

                        @Override
                        public void onVideoCached() {
                            Log.d("RewardVideoAd", "loadRewardVideoAd_2_onVideoCached");
                            // Same caching as the express branch, read back as adCache's last
                            // element.
                            if (!showOnLoad) {
                                cacheLatestAd();
                                listener.onRewardVideoCached(adCache.get(adCache.size() - 1));
                            }
                        }

                        @Override
                        public void onADShow() {
                            Log.d("RewardVideoAd", "loadRewardVideoAd_2_onADShow");
                        }

                        @Override
                        public void onADExpose() {
                            Log.d("RewardVideoAd", "loadRewardVideoAd_2_onADExpose");
                            // Gated by the same adType-selected switch as the express branch.
                            if (adType == 2 ? GdtConfig.rewardSwitch : Gdt2Config.rewardSwitch) {
                                listener.onAdExposure();
                            }
                            if (!shownFlags[0]) {
                                shownFlags[0] = true;
                                StringBuilder builder = new StringBuilder();
                                builder.append(orderNo);
                                builder.append(",");
                                long time = AdUtils.appendIntAndTime(builder, adType, "_");
                                StatsReporter.uploadStats(activity,
                                        sdkPos, adType, "1,2,3", "", adInfo,
                                        AdUtils.elapsedSince(date, time, builder));
                            }
                        }

                        @Override
                        public void onReward(Map<String, Object> info) {
                            Log.d("RewardVideoAd", "loadRewardVideoAd_2_onReward");
                            // Same reward rules as the express branch: the caller is told every
                            // time, stats are sent once.
                            listener.onRewardVerify();
                            if (!shownFlags[1]) {
                                shownFlags[1] = true;
                                StringBuilder builder = new StringBuilder();
                                builder.append(orderNo);
                                builder.append(",");
                                long time = AdUtils.appendIntAndTime(builder, adType, "_");
                                StatsReporter.uploadStats(activity, sdkPos, adType, "4,6", "", adInfo, AdUtils.elapsedSince(date, time, builder));
                                StatsReporter.reportReward(activity, sdkPos, userId);
                            }
                        }

                        @Override
                        public void onADClick() {
                            Log.d("RewardVideoAd", "loadRewardVideoAd_2_onADClick");
                            if (adType == 2 ? GdtConfig.rewardSwitch : Gdt2Config.rewardSwitch) {
                                listener.onAdClick();
                            }
                            if (!shownFlags[2]) {
                                shownFlags[2] = true;
                                StringBuilder builder = new StringBuilder();
                                builder.append(orderNo);
                                builder.append(",");
                                long time = AdUtils.appendIntAndTime(builder, adType, "_");
                                StatsReporter.uploadStats(activity, sdkPos, adType, "5", "", adInfo, AdUtils.elapsedSince(date, time, builder));
                            }
                        }

                        @Override
                        public void onVideoComplete() {
                            Log.d("RewardVideoAd", "loadRewardVideoAd_2_onVideoComplete");
                        }

                        @Override
                        public void onADClose() {
                            Log.d("RewardVideoAd", "loadRewardVideoAd_2_onADClose");
                            listener.onAdClose();
                        }

                        @Override
                        public void onError(AdError error) {
                            Log.d("RewardVideoAd", "loadRewardVideoAd_2_onError_" + error.getErrorCode() + ":" + error.getErrorMsg());
                            // Same error rules as the express branch, sharing expressErrorHandled
                            // and shownFlags[0].
                            if (fallbackCallback != null) {
                                if (!expressErrorHandled) {
                                    expressErrorHandled = true;
                                    fallbackCallback.load();
                                }
                            } else if (!shownFlags[0]) {
                                shownFlags[0] = true;
                                listener.onAdFail(error.getErrorCode() + ":" + error.getErrorMsg());
                                StringBuilder builder = new StringBuilder();
                                builder.append(orderNo);
                                builder.append(",");
                                long time = AdUtils.appendIntAndTime(builder, adType, "_");
                                StatsReporter.uploadStats(activity,
                                        sdkPos, adType, "1,7", AdUtils.formatError(error, new StringBuilder(), ":"), adInfo,
                                        AdUtils.elapsedSince(date, time, builder));
                                return;
                            }
                            StringBuilder builder = new StringBuilder();
                            builder.append(orderNo);
                            builder.append(",");
                            long time = AdUtils.appendIntAndTime(builder, adType, "_");
                            StatsReporter.uploadStats(activity,
                                    sdkPos, adType, "7", AdUtils.formatError(error, new StringBuilder(), ":"), adInfo,
                                    AdUtils.elapsedSince(date, time, builder));
                        }
                    }, true);
            // Registered before loadAD for the same reason as the express ad.
            activeAds.add(rewardVideoAD);
            rewardVideoAD.loadAD();
        }
    }

    // 加载穿山甲激励视频广告
    public static void loadTtRewardVideo(final boolean showOnLoad, final String adInfo,
                                         final String orderNo, final String sdkPos,
                                         final String posId, final AdManager.Orientation orientation,
                                         final Activity activity, final String rewardName,
                                         final int rewardAmount, final String userId,
                                         final String mediaExtra,
                                         final AdManager.IRewardVideoAdLoadListener listener,
                                         final AdLoader.FallbackCallback fallbackCallback) {
        // Same empty-posId rule as the other loaders, logged under network number 1.
        if (posId.isEmpty()) {
            Log.d("RewardVideoAd", "loadRewardVideoAd_1_该类型广告位ID没有申请，请联系管理员");
            if (fallbackCallback != null) {
                fallbackCallback.load();
            }
            return;
        }
        final Date date = new Date();
        // Also set by TtInteractionCallback on a play error, so load and play errors together
        // start the fallback at most once.
        ttErrorHandled = false;
        // The bytedance slot takes 2 for horizontal and 1 for vertical, while loadWnRewardVideo
        // uses 0 and 1.
        int orientationType;
        if (orientation == AdManager.Orientation.VIDEO_HORIZONTAL) {
            // 横屏
            orientationType = 2;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            // 竖屏
            orientationType = 1;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // An empty or null userId is replaced by the fixed id "user123". The 500 by 500 express
        // size is fixed, and rewardName, rewardAmount and mediaExtra pass through unchanged.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(posId).setSupportDeepLink(true).setRewardName(rewardName).setRewardAmount(rewardAmount).setExpressViewAcceptedSize(500.0f, 500.0f).setUserID(TextUtils.isEmpty(userId) ? "user123" : userId).setMediaExtra(mediaExtra).setOrientation(orientationType).build();
        TTAdManager mTTAdManager = TTAdSdk.getAdManager();
        // The native loader gets the application context. The activity itself is kept in
        // TtLoadCallback for showing and stats.
        TTAdNative mTTAdNative = mTTAdManager.createAdNative(activity.getApplicationContext());
        // Showing, caching, error handling and stats for this request all run in TtLoadCallback
        // and the TtInteractionCallback it attaches.
        mTTAdNative.loadRewardVideoAd(adSlot, new TtLoadCallback(fallbackCallback, listener, activity, sdkPos, orderNo, adInfo,
                date, showOnLoad, userId));
    }

    /*
     * 加载百度激励视频广告
     */
    public static void loadBaiduRewardVideo(final boolean showOnLoad, final String adInfo,
                                            final String orderNo, final String sdkPos, final String posId,
                                            final AdManager.Orientation orientation,
                                            final Activity activity, final String userId,
                                            final AdManager.IRewardVideoAdLoadListener listener,
                                            final AdLoader.FallbackCallback fallbackCallback) {
        // Same empty-posId rule, logged under network number 3.
        if (posId.isEmpty()) {
            Log.d("RewardVideoAd", "loadRewardVideoAd_3_该类型广告位ID没有申请，请联系管理员");
            if (fallbackCallback != null) {
                fallbackCallback.load();
            }
            return;
        }
        final Date date = new Date();
        // Cleared so the first failure of this load can start the fallback.
        bdErrorHandled = false;
        if (orientation == AdManager.Orientation.VIDEO_HORIZONTAL) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Holds the ad once it is built, so onVideoDownloadSuccess can show it.
        final AbstractScreenVideoAd[] loaded = new AbstractScreenVideoAd[1];
        final AbstractScreenVideoAd rewardVideoAd = new RewardVideoAd(activity, posId,
                new RewardVideoAd.RewardVideoAdListener() {

                    @Override
                    public void onAdShow() {
                        Log.d("RewardVideoAd", "loadRewardVideoAd_3_onAdShow");
                        // Caller exposure is gated by BaiduConfig.rewardSwitch; the stats upload
                        // is not.
                        if (BaiduConfig.rewardSwitch) {
                            listener.onAdExposure();
                        }
                        if (!shownFlags[0]) {
                            shownFlags[0] = true;
                            StringBuilder builder = new StringBuilder();
                            // Baidu uses the fixed network number 3 with ",3_" as the builder tag,
                            // and passes orderNo in the sixth argument.
                            long time = AdUtils.appendTwoAndTime(builder, adInfo, ",3_");
                            StatsReporter.uploadStats(activity,
                                    sdkPos, 3, "1,2,3", "", orderNo,
                                    AdUtils.elapsedSince(date, time, builder));
                        }
                    }

                    @Override
                    public void onAdClick() {
                        Log.d("RewardVideoAd", "loadRewardVideoAd_3_onAdClick");
                        if (BaiduConfig.rewardSwitch) {
                            listener.onAdClick();
                        }
                        if (!shownFlags[2]) {
                            shownFlags[2] = true;
                            StringBuilder builder = new StringBuilder();
                            long time = AdUtils.appendTwoAndTime(builder, adInfo, ",3_");
                            StatsReporter.uploadStats(activity, sdkPos, 3, "5", "", orderNo, AdUtils.elapsedSince(date, time, builder));
                        }
                    }

                    @Override
                    public void onAdClose(float playScale) {
                        Log.d("RewardVideoAd", "loadRewardVideoAd_3_onAdClose");
                        // Always forwarded, whatever playScale is; playScale is not used.
                        listener.onAdClose();
                    }

                    @Override
                    public void playCompletion() {
                        Log.d("RewardVideoAd", "loadRewardVideoAd_3_playCompletion");
                        // The reward is tied to playCompletion. The caller gets onRewardVerify
                        // each time, but stats and reportReward only the first time.
                        listener.onRewardVerify();
                        if (!shownFlags[1]) {
                            shownFlags[1] = true;
                            StringBuilder builder = new StringBuilder();
                            long time = AdUtils.appendTwoAndTime(builder, adInfo, ",3_");
                            StatsReporter.uploadStats(activity, sdkPos, 3, "4,6", "", orderNo, AdUtils.elapsedSince(date, time, builder));
                            StatsReporter.reportReward(activity, sdkPos, userId);
                        }
                    }

                    @Override
                    public void onVideoDownloadSuccess() {
                        Log.d("RewardVideoAd", "loadRewardVideoAd_3_onVideoDownloadSuccess");
                        // Reads the last adCache entry, which the non-showOnLoad path below
                        // appended right after load(). With showOnLoad, the ad is shown here.
                        if (!showOnLoad) {
                            listener.onRewardVideoCached(adCache.get(adCache.size() - 1));
                        } else {
                            // With showOnLoad the ad is shown only when its video download
                            // succeeds, not when it loads.
                            loaded[0].show();
                        }
                    }

                    @Override
                    public void onVideoDownloadFailed() {
                        // A failed download is only logged: it starts no fallback and sends no
                        // failure report.
                        Log.d("RewardVideoAd", "loadRewardVideoAd_3_onVideoDownloadFailed");
                    }

                    @Override
                    public void onAdFailed(String reason) {
                        Log.d("RewardVideoAd", "loadRewardVideoAd_3_onAdFailed_BD:" + reason);
                        // Same fallback-or-failure rules as the other networks. The message is
                        // "BD:" followed by the reason.
                        if (fallbackCallback != null) {
                            if (!bdErrorHandled) {
                                bdErrorHandled = true;
                                fallbackCallback.load();
                            }
                        } else if (!shownFlags[0]) {
                            shownFlags[0] = true;
                            listener.onAdFail("BD:" + reason);
                            StringBuilder builder = new StringBuilder();
                            long time = AdUtils.appendTwoAndTime(builder, adInfo, ",3_");
                            StatsReporter.uploadStats(activity,
                                    sdkPos, 3, "1,7", AdUtils.concatStrStr("BD:", reason), orderNo,
                                    AdUtils.elapsedSince(date, time, builder));
                            return;
                        }
                        StringBuilder builder = new StringBuilder();
                        long time = AdUtils.appendTwoAndTime(builder, adInfo, ",3_");
                        StatsReporter.uploadStats(activity,
                                sdkPos, 3, "7", AdUtils.concatStrStr("BD:", reason), orderNo,
                                AdUtils.elapsedSince(date, time, builder));
                    }
                }, true);
        // Filled before load() starts the request, so the listener can reach the ad through the
        // holder.
        loaded[0] = rewardVideoAd;
        rewardVideoAd.load();
        // The ad is cached right after load() is called, before its video downloads and whether or
        // not the load later fails. A failed load can therefore leave its entry in adCache.
        if (!showOnLoad) {
            Ad adCached = new Ad();
            adCached.ad = rewardVideoAd;
            adCache.add(adCached);
        }
    }

    /*
     * 加载Sigmob激励视频广告
     */
    public static void loadSigmobRewardVideo(final boolean showOnLoad, final String adInfo,
                                           final String orderNo, final String sdkPos,
                                           final String posId, final AdManager.Orientation orientation,
                                           final Activity activity, final String userId,
                                           final AdManager.IRewardVideoAdLoadListener listener,
                                           final AdLoader.FallbackCallback fallbackCallback) {
        // Same empty-posId rule, logged under network number 4.
        if (posId.isEmpty()) {
            Log.d("RewardVideoAd", "loadRewardVideoAd_4_该类型广告位ID没有申请，请联系管理员");
            if (fallbackCallback != null) {
                fallbackCallback.load();
            }
            return;
        }
        final Date date = new Date();
        // Cleared so this load's first load, preload or play error can start the fallback.
        windErrorHandled = false;
        activity.setRequestedOrientation(orientation == AdManager.Orientation.VIDEO_HORIZONTAL ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The handler comes from sharedInstance. The listener set below belongs to this load, and
        // windRequest is overwritten on every call.
        final WindRewardedVideoAd newHandler = WindRewardedVideoAd.sharedInstance();
        // The request carries posId, userId as given and an empty option map.
        windRequest = new WindRewardAdRequest(posId, userId, new HashMap<>());
        //设置监听
        newHandler.setWindRewardedVideoAdListener(new WindRewardedVideoAdListener() {
            @Override
            public void onVideoAdLoadSuccess(String pPlacementId) {
                Log.d("RewardVideoAd", "loadRewardVideoAd_4_onVideoAdLoadSuccess");
                // Cached only on load success and only without showOnLoad; with it, shown here.
                if (!showOnLoad) {
                    Ad adCached = new Ad();
                    adCached.ad = newHandler;
                    adCache.add(adCached);
                    listener.onRewardVideoCached(adCache.get(adCache.size() - 1));
                } else {
                    newHandler.show(activity, windRequest);
                }
            }

            @Override
            public void onVideoAdPreLoadSuccess(String placementId) {
                Log.d("RewardVideoAd", "loadRewardVideoAd_4_onVideoAdPreLoadSuccess");
                // Exposure is signalled and "1,2,3" uploaded on preload success, before any show.
                // SigmobConfig.rewardSwitch gates only the caller's notification.
                if (SigmobConfig.rewardSwitch) {
                    listener.onAdExposure();
                }
                if (!shownFlags[0]) {
                    shownFlags[0] = true;
                    StringBuilder builder = new StringBuilder();
                    long time = AdUtils.appendTwoAndTime(builder, adInfo, ",4_");
                    StatsReporter.uploadStats(activity,
                            sdkPos, 4, "1,2,3", "", orderNo,
                            AdUtils.elapsedSince(date, time, builder));
                }
            }

            @Override
            public void onVideoAdPlayStart(String placementId) {
                Log.d("RewardVideoAd", "loadRewardVideoAd_4_onVideoAdPlayStart");
            }

            @Override
            public void onVideoAdPlayError(WindAdError code, String placementId) {
                Log.d("RewardVideoAd", "loadRewardVideoAd_4_onVideoAdPlayError");
                // Play errors only start the fallback, once per load through windErrorHandled.
                // With no fallback they are only logged.
                if (fallbackCallback != null && !windErrorHandled) {
                    windErrorHandled = true;
                    fallbackCallback.load();
                }
            }

            @Override
            public void onVideoAdClicked(String placementId) {
                Log.d("RewardVideoAd", "loadRewardVideoAd_4_onVideoAdClicked");
                if (SigmobConfig.rewardSwitch) {
                    listener.onAdClick();
                }
                if (!shownFlags[2]) {
                    shownFlags[2] = true;
                    StringBuilder builder = new StringBuilder();
                    long time = AdUtils.appendTwoAndTime(builder, adInfo, ",4_");
                    StatsReporter.uploadStats(activity, sdkPos, 4, "5", "", orderNo, AdUtils.elapsedSince(date, time, builder));
                }
            }

            @Override
            public void onVideoAdPlayEnd(String placementId) {
                Log.d("RewardVideoAd", "loadRewardVideoAd_4_onVideoAdPlayEnd");
            }

            @Override
            public void onVideoAdClosed(WindRewardInfo windRewardInfo, String placementId) {
                Log.d("RewardVideoAd", "loadRewardVideoAd_4_onVideoAdClosed");
                // The reward is given only for a completed view, before onAdClose. The caller
                // gets onAdClose for every view.
                if (windRewardInfo.isComplete()) {
                    listener.onRewardVerify();
                    if (!shownFlags[1]) {
                        shownFlags[1] = true;
                        StringBuilder builder = new StringBuilder();
                        long time = AdUtils.appendTwoAndTime(builder, adInfo, ",4_");
                        StatsReporter.uploadStats(activity, sdkPos, 4, "4,6", "", orderNo, AdUtils.elapsedSince(date, time, builder));
                        StatsReporter.reportReward(activity, sdkPos, userId);
                    }
                }
                listener.onAdClose();
            }

            @Override
            public void onVideoAdLoadError(WindAdError error, String placementId) {
                Log.d("RewardVideoAd", "loadRewardVideoAd_4_onVideoAdLoadError_" + error.getErrorCode() + ":" + error.getMessage());
                // Same fallback-or-failure rules as the other networks, with the SDK error code
                // and message.
                if (fallbackCallback != null) {
                    if (!windErrorHandled) {
                        windErrorHandled = true;
                        fallbackCallback.load();
                    }
                } else if (!shownFlags[0]) {
                    shownFlags[0] = true;
                    listener.onAdFail(error.getErrorCode() + ":" + error.getMessage());
                    StringBuilder builder = new StringBuilder();
                    long time = AdUtils.appendTwoAndTime(builder, adInfo, ",4_");
                    StatsReporter.uploadStats(activity,
                            sdkPos, 4, "1,7", error.getErrorCode() + ":" + error.getMessage(), orderNo,
                            AdUtils.elapsedSince(date, time, builder));
                    return;
                }
                StringBuilder builder = new StringBuilder();
                long time = AdUtils.appendTwoAndTime(builder, adInfo, ",4_");
                StatsReporter.uploadStats(activity,
                        sdkPos, 4, "7", error.getErrorCode() + ":" + error.getMessage(), orderNo,
                        AdUtils.elapsedSince(date, time, builder));
            }

            @Override
            public void onVideoAdPreLoadFail(String placementId) {
                Log.d("RewardVideoAd", "loadRewardVideoAd_4_onVideoAdPreLoadFail_广告加载失败:激励视频广告数据返回失败");
                // Preload failure follows the same rules, with a fixed message instead of an SDK
                // error.
                if (fallbackCallback != null) {
                    if (!windErrorHandled) {
                        windErrorHandled = true;
                        fallbackCallback.load();
                    }
                } else if (!shownFlags[0]) {
                    shownFlags[0] = true;
                    listener.onAdFail("广告加载失败:激励视频广告数据返回失败");
                    StringBuilder builder = new StringBuilder();
                    long time = AdUtils.appendTwoAndTime(builder, adInfo, ",4_");
                    StatsReporter.uploadStats(activity,
                            sdkPos, 4, "1,7", "广告加载失败:激励视频广告数据返回失败", orderNo,
                            AdUtils.elapsedSince(date, time, builder));
                    return;
                }
                StringBuilder builder = new StringBuilder();
                long time = AdUtils.appendTwoAndTime(builder, adInfo, ",4_");
                StatsReporter.uploadStats(activity,
                        sdkPos, 4, "7", "广告加载失败:激励视频广告数据返回失败", orderNo,
                        AdUtils.elapsedSince(date, time, builder));
            }
        });
        // Loads with the request just stored in windRequest, which showAd and the show-on-load
        // path reuse.
        newHandler.loadAd(activity, windRequest);
    }

    /*
     * 加载快手激励视频广告
     */
    public static void loadKsRewardVideo(boolean showOnLoad, String adInfo,
                                         final String orderNo, final String sdkPos,
                                         final String posId, final AdManager.Orientation orientation,
                                         final Activity activity, final String userId,
                                         final AdManager.IRewardVideoAdLoadListener listener,
                                         final AdLoader.FallbackCallback fallbackCallback) {
        // Same empty-posId rule, logged under network number 5.
        if (posId.isEmpty()) {
            Log.d("RewardVideoAd", "loadRewardVideoAd_5_该类型广告位ID没有申请，请联系管理员");
            if (fallbackCallback != null) {
                fallbackCallback.load();
            }
            return;
        }
        final Date date = new Date();
        // KsLoadCallback and KsInteractionCallback set this on their first error.
        ksErrorHandled = false;
        KsVideoPlayConfig.Builder ksPlayConfigBuilder;
        if (orientation == AdManager.Orientation.VIDEO_HORIZONTAL) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            ksPlayConfigBuilder = new KsVideoPlayConfig.Builder().showLandscape(true);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ksPlayConfigBuilder = new KsVideoPlayConfig.Builder().showLandscape(false);
        }
        // Stored statically before the load starts, because KsLoadCallback and showAd read it
        // rather than a per-request copy.
        ksPlayConfig = ksPlayConfigBuilder.build();
        // ValueUtils.getLong turns the string posId into the long the KsScene builder takes.
        KsScene scene = new KsScene.Builder(ValueUtils.getLong(posId)).build();
        // All result handling continues in KsLoadCallback. Its constructor takes userId before
        // showOnLoad.
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadCallback(fallbackCallback, listener, activity, sdkPos, orderNo, adInfo,
                date, userId, showOnLoad));
    }

    /*
     * 加载WN激励视频广告
     */
    public static void loadWnRewardVideo(final boolean showOnLoad, final String adInfo,
                                         final String orderNo, final String sdkPos,
                                         final String posId, final AdManager.Orientation orientation,
                                         final Activity activity, final String userId,
                                         final AdManager.IRewardVideoAdLoadListener listener,
                                         final AdLoader.FallbackCallback fallbackCallback) {
        // Same empty-posId rule, logged under network number 98.
        if (posId.isEmpty()) {
            Log.d("RewardVideoAd", "loadRewardVideoAd_98_该类型广告位ID没有申请，请联系管理员");
            if (fallbackCallback != null) {
                fallbackCallback.load();
            }
            return;
        }
        final Date date = new Date();
        // Set to true only by WnLoadCallback.onError.
        wnErrorHandled = false;
        int orientationType;
        // The slot takes 0 for horizontal and 1 for vertical, unlike the 2 and 1 of
        // loadTtRewardVideo.
        if (orientation == AdManager.Orientation.VIDEO_HORIZONTAL) {
            // 横屏
            orientationType = 0;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            // 竖屏
            orientationType = 1;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The media extra is the fixed string "media_extra". userId is passed unchanged, with no
        // default id as in the bytedance slot.
        WNAdSlot adSlot = new WNAdSlot.Builder().setSlotId(posId).setOrientation(orientationType).setUserId(userId).setMediaExtra("media_extra").build();
        // Result handling continues in WnLoadCallback, which, like KsLoadCallback, takes userId
        // before showOnLoad.
        WNAdSdk.getAdManager().loadRewardVideoAd(adSlot, new WnLoadCallback(fallbackCallback, listener, activity, sdkPos, orderNo, adInfo,
                date, userId, showOnLoad));
    }
}
