/*
 * Chooses and loads ads from several SDKs for one ad format at a time, walking a server-ordered
 * list of sources. Each requestXxxAd fetches and decrypts the position config. It then lets
 * buildPositionList store per-source ids, switches and limits in the static config classes and
 * build the ordered entry list, and starts loadXxxAdAt at index 0. A dispatcher tries entry i
 * through the SDK its sdkId picks and passes a retry for i + 1, so a skipped or failed source
 * falls through to the next one. initAdSdks must run first, because it sets the app ids and
 * enabled flags these checks read.
 */
package app.ads.loader;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.util.AdUtils;
import app.util.JsonUtils;
import app.report.StatsReporter;

import com.baidu.mobad.feeds.BaiduNativeManager;
import com.baidu.mobad.feeds.RequestParameters;
import com.baidu.mobads.AdView;
import com.baidu.mobads.InterstitialAd;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.SdkConfig;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.managers.GDTADManager;
import com.qubian.mob.AdManager;
import com.qubian.mob.bean.Ad;
import com.qubian.mob.bean.NativeShowRequest;
import com.qubian.mob.bean.NativeView;
import com.qubian.mob.utils.AppUtils;
import com.qubian.mob.utils.TToast;
import com.qubian.mob.utils.ValueUtils;
import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;
import com.sigmob.windad.fullscreenvideo.WindFullScreenAdRequest;
import com.sigmob.windad.fullscreenvideo.WindFullScreenVideoAd;
import com.wannuosili.sdk.WNAdConfig;
import com.wannuosili.sdk.WNAdSdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.OkHttpClient;

public class AdLoader {
    /**
     * Cleared by requestSplashAd at the start of every splash request. The 12-second timer there
     * only reads it and fails the request when no element is true, so an empty list counts as
     * nothing loaded.
     */
    public static List<Boolean> splashLoadFlags = new ArrayList<>();
    /**
     * Created when the class is initialised. The no-argument Handler constructor throws on a
     * thread without a Looper, so the class must first be touched on a thread that has one,
     * normally the main thread.
     */
    public static Handler handler = new Handler();
    /**
     * Set by initAdSdks to the application context of the context it receives. It stays null until
     * then, and also stays null when that context is null.
     */
    public static Context appContext;


    /**
     * Destroys each ad in BannerAdLoader.loadedAds whose object is one of the three banner classes
     * tested below, then empties the list. Objects of any other type get no destroy call but are
     * still dropped from the list.
     */
    public static void destroyCachedAds() {
        for (Ad ad : BannerAdLoader.loadedAds) {
            Object o = ad.ad;
            if (o instanceof TTNativeExpressAd) {
                ((TTNativeExpressAd) o).destroy();
            } else if (o instanceof UnifiedBannerView) {
                ((UnifiedBannerView) o).destroy();
            } else if (o instanceof AdView) {
                ((AdView) o).destroy();
            }
        }

        // Cleared after the loop rather than inside it, so the for-each iteration never sees the
        // list change under it.
        BannerAdLoader.loadedAds.clear();
    }

    /**
     * Tries the draw-feed source at index i of positionEntries. Only sdkIds 1, 2, 5 and 6 have
     * branches. Any other id, or a source that is disabled or has no draw position id, falls
     * through to the next entry. time is the config-fetch duration and orderNo the per-request id;
     * both pass unchanged to every loader and retry.
     */
    public static void loadDrawFeedAdAt(final int i, List<PositionEntry> positionEntries, final String time, final int drawHeight,
                                        final String orderNo, final String myAdId, final Activity activity,
                                        final ViewGroup container, final AdManager.IDrawFeedAdLoadListener listener2) {
        // i must be a valid index. When it is past the end, the method returns without calling the
        // listener at all.
        if (positionEntries.size() >= i + 1) {
            PositionEntry po = positionEntries.get(i);
            // next is null only for the last entry. With 3 entries, i = 2 gives 3 <= 3 and no
            // retry, while i = 1 builds a retry for index 2. The retry goes to the SDK listener or
            // loader so that it can continue the chain.
            DrawFeedAdRetry next = positionEntries.size() <= i + 1 ? null : new DrawFeedAdRetry(i, positionEntries, time, drawHeight, orderNo, myAdId, activity, container, listener2);

            // A branch needs three things: the SDK enabled by initAdSdks, a draw position id
            // stored by buildPositionList, and a matching sdkId. The first branch whose test
            // passes wins.
            if (TtConfig.enabled && !TextUtils.isEmpty(TtConfig.drawPosId) && po.sdkId == 1) {
                // the second part of a stored limit being 0 skips this source
                String[] parts = TtConfig.drawLimit.split("_");
                // With the default stored limit "0_-1" the second part is -1, so the source is
                // tried. A stored "5_0" reads 0, so the next source is started and the method
                // returns, which also skips the recordDraw call at the end of this branch.
                if (ValueUtils.getInt(parts[1], -1) == 0) {
                    if (next != null) {
                        next.load();
                    }

                    return;
                }

                String sid = TtConfig.drawPosId;

                if (sid.isEmpty()) {
                    Log.d("ExpressDrawFeedAd", "loadExpressDrawFeedAd_1_该类型广告位ID没有申请，请联系管理员");
                    if (next != null) {
                        next.load();
                    }

                } else {
                    // requestTime marks the start of this SDK load. It goes to the listener
                    // alongside time, which still holds the earlier config-fetch duration.
                    Date requestTime = new Date();
                    // Reset before every express draw request, so the listener for this attempt
                    // starts with the flag clear whatever an earlier attempt left in it.
                    DrawFeedFlags.expressFallbackFired = false;

                    // A positive drawHeight is used as given. Zero or a negative value falls back
                    // to ViewRemover.getDefaultHeight for this activity.
                    float height = drawHeight > 0 ? drawHeight : ViewRemover.getDefaultHeight(activity);

                    // The accepted width is the screen width in pixels converted to
                    // density-independent units, plus 0.5. For example, 1080 px at density 3.0
                    // gives 1080 / 3 + 0.5 = 360.5. A non-positive density is replaced by 1, so
                    // the division never uses zero. One ad is requested.
                    AdSlot adSlot = new AdSlot.Builder().setCodeId(sid).setSupportDeepLink(true).setExpressViewAcceptedSize(activity.getResources().getDisplayMetrics().widthPixels / (activity.getResources().getDisplayMetrics().density > 0 ? activity.getResources().getDisplayMetrics().density : 1) + 0.5f, height).setAdCount(1).build();
                    // The ad-native object is created from the application context, while the
                    // listener keeps the activity, the container, the ids, both timings and the
                    // next retry.
                    TTAdSdk.getAdManager().createAdNative(activity.getApplicationContext()).loadExpressDrawFeedAd(adSlot, new ExpressDrawFeedLoader(next, listener2, activity, myAdId, orderNo, time, requestTime, container));
                }

                // Runs whether the request was sent or the empty-id path moved on.
                // buildPositionList calls the same method with the server limit, the period in
                // milliseconds and false, while each attempt passes 1, 0 and true.
                TtConfig.recordDraw(activity, 1, 0, true);
            } else if (GdtConfig.enabled && !TextUtils.isEmpty(GdtConfig.drawPosId) && po.sdkId == 2) {
                // Same limit test, read from GdtConfig.drawLimit, which initAdSdks loads from the
                // "GDT_drawFeed" preference.
                String[] parts = GdtConfig.drawLimit.split("_");
                if (ValueUtils.getInt(parts[1], -1) == 0) {
                    if (next != null) {
                        next.load();
                    }

                    return;
                }

                String sid = GdtConfig.drawPosId;
                // The shared draw loader gets sdkId 2 here and 6 in the Gdt2Config branch, so one
                // method serves both sources and receives next directly.
                DrawFeedFlags.loadDrawFeed(2, time, drawHeight, orderNo, myAdId, sid, activity, container, listener2, next);
                GdtConfig.recordDraw(activity, 1, 0, true);
            } else if (KsDrawFeedConfig.enabled && !TextUtils.isEmpty(KsDrawFeedConfig.drawPosId) && po.sdkId == 5) {
                String[] parts = KsDrawFeedConfig.drawLimit.split("_");
                if (ValueUtils.getInt(parts[1], -1) == 0) {
                    if (next != null) {
                        next.load();
                    }

                    return;
                }

                String sid = KsDrawFeedConfig.drawPosId;
                if (sid.isEmpty()) {
                    Log.d("ExpressDrawFeedAd", "loadExpressDrawFeedAd_5_该类型广告位ID没有申请，请联系管理员");
                    if (next != null) {
                        next.load();
                    }
                } else {
                    Date requestTime = new Date();
                    // Cleared per attempt, like the express flag in the sdkId 1 branch, before the
                    // listener for this request is created.
                    DrawFeedFlags.ksFallbackFired = false;

                    // Truncated to int because the KsScene builder's height takes an int, while
                    // the express path above keeps a float.
                    int height = drawHeight > 0 ? drawHeight : (int) ViewRemover.getDefaultHeight(activity);

                    // The position id string is turned into a long for the scene, and one draw ad
                    // is asked for.
                    KsScene scene = new KsScene.Builder(ValueUtils.getLong(sid)).adNum(1).height(height).build();

                    KsAdSDK.getLoadManager().loadDrawAd(scene, new KsDrawFeedLoader(next, listener2, activity, myAdId, orderNo, time, requestTime, container));
                }
                KsDrawFeedConfig.recordDraw(activity, 1, 0, true);
            } else if (Gdt2Config.enabled && !TextUtils.isEmpty(Gdt2Config.drawPosId) && po.sdkId == 6) {
                String[] parts = Gdt2Config.drawLimit.split("_");
                if (ValueUtils.getInt(parts[1], -1) == 0) {
                    if (next != null) {
                        next.load();
                    }

                    return;
                }

                String sid = Gdt2Config.drawPosId;
                DrawFeedFlags.loadDrawFeed(6, time, drawHeight, orderNo, myAdId, sid, activity, container, listener2, next);
                Gdt2Config.recordDraw(activity, 1, 0, true);
            } else {
                if (next != null) {
                    next.load();
                }
            }
        }
    }

    /**
     * Feed counterpart of loadDrawFeedAdAt, covering sdkIds 1, 2, 3, 5 and 6. feedWidth and
     * feedHeight arrive already defaulted by requestFeedAd.
     */
    public static void loadFeedAdAt(final int i, List<PositionEntry> positionEntries, final String time, final String orderNo, final String myAdId, final int feedWidth, final int feedHeight, final Activity activity, final ViewGroup container, final AdManager.IFeedAdLoadListener listener2) {
        if (positionEntries.size() >= i + 1) {
            PositionEntry po = positionEntries.get(i);
            // The retry keeps the feed size, activity, container and listener, so every later
            // source is asked for the same layout.
            FeedAdRetry next = positionEntries.size() <= i + 1 ? null : new FeedAdRetry(i, positionEntries, time, orderNo, myAdId, feedWidth, feedHeight, activity, container, listener2);

            if (TtConfig.enabled && !TextUtils.isEmpty(TtConfig.feedPosId) && po.sdkId == 1) {
                String[] parts = TtConfig.feedLimit.split("_");
                // TtConfig.feedLimit is loaded by initAdSdks from the "CSJ_native" key, not from a
                // key named after feed. Only a second part equal to 0 skips this source.
                if (ValueUtils.getInt(parts[1], -1) == 0) {
                    if (next != null) {
                        next.load();
                    }

                    return;
                }

                String sid = TtConfig.feedPosId;
                if (sid.isEmpty()) {
                    Log.d("NativeAd", "loadNativeExpressAd_1_该类型广告位ID没有申请，请联系管理员");
                    if (next != null) {
                        next.load();
                    }

                } else {
                    Date requestTime = new Date();
                    // The flag cleared for this attempt lives in GdtNativeLoader, next to the
                    // Baidu and KsAdSDK feed flags cleared in their own branches.
                    GdtNativeLoader.ttCallbackFired = false;
                    // The express view size is exactly feedWidth by feedHeight. With the
                    // requestFeedAd defaults, a caller passing 0 by 0 is requested at 350 by 0.
                    AdSlot adSlot = new AdSlot.Builder().setCodeId(sid).setSupportDeepLink(true).setExpressViewAcceptedSize(feedWidth, feedHeight).setAdCount(1).build();
                    TTAdSdk.getAdManager().createAdNative(activity.getApplicationContext()).loadNativeExpressAd(adSlot, new TtNativeExpressLoader(next, listener2, activity, myAdId, orderNo, time, requestTime, container));
                }

                TtConfig.recordFeed(activity, 1, 0, true);
            } else if (GdtConfig.enabled && !TextUtils.isEmpty(GdtConfig.feedPosId) && po.sdkId == 2) {
                String[] parts = GdtConfig.feedLimit.split("_");
                if (ValueUtils.getInt(parts[1], -1) == 0) {
                    if (next != null) {
                        next.load();
                    }

                    return;
                }

                String sid = GdtConfig.feedPosId;
                // Sources 2 and 6 are both loaded by GdtNativeLoader.loadAd, told apart by its
                // first argument. It receives next so that it can move on when its own load fails.
                GdtNativeLoader.loadAd(2, time, orderNo, myAdId, sid, feedWidth, feedHeight, activity, container, listener2, next);
                GdtConfig.recordFeed(activity, 1, 0, true);
            } else if (BaiduConfig.enabled && !TextUtils.isEmpty(BaiduConfig.feedPosId) && po.sdkId == 3) {
                String[] parts = BaiduConfig.feedLimit.split("_");
                if (ValueUtils.getInt(parts[1], -1) == 0) {
                    if (next != null) {
                        next.load();
                    }

                    return;
                }

                String sid = BaiduConfig.feedPosId;
                if (sid.isEmpty()) {
                    Log.d("NativeAd", "loadNativeExpressAd_3_该类型广告位ID没有申请，请联系管理员");
                    if (next != null) {
                        next.load();
                    }
                } else {
                    Date requestTime = new Date();
                    GdtNativeLoader.baiduFallbackFired = false;
                    // Every request carries the same fixed extras (sex, fav_book, page_title,
                    // page_content_id, page_content_category and page_content_label) together with
                    // downloadAppConfirmPolicy 1.
                    RequestParameters requestParameters = new RequestParameters.Builder().downloadAppConfirmPolicy(1).addExtra("sex", "1").addExtra("fav_book", "这是小说的名称1/这是小说的名称2/这是小说的名称3").addExtra("page_title", "测试书名").addExtra("page_content_id", "10930484090").addExtra("page_content_category", "一级分类/二级分类").addExtra("page_content_label", "标签1/标签2/标签3").build();
                    // A new BaiduNativeManager is built for each attempt from the activity and the
                    // position id. Nothing is kept between requests.
                    BaiduNativeManager baiduNativeManager = new BaiduNativeManager(activity, sid);
                    baiduNativeManager.loadFeedAd(requestParameters, new BaiduFeedAdListener(listener2, container, activity, myAdId, orderNo, time, requestTime, next));
                }

                BaiduConfig.recordFeed(activity, 1, 0, true);
            } else if (KsDrawFeedConfig.enabled && !TextUtils.isEmpty(KsDrawFeedConfig.feedPosId) && po.sdkId == 5) {
                String[] parts = KsDrawFeedConfig.feedLimit.split("_");
                if (ValueUtils.getInt(parts[1], -1) == 0) {
                    if (next != null) {
                        next.load();
                    }

                    return;
                }

                String sid = KsDrawFeedConfig.feedPosId;
                if (sid.isEmpty()) {
                    Log.d("NativeAd", "loadNativeExpressAd_5_该类型广告位ID没有申请，请联系管理员");
                    if (next != null) {
                        next.load();
                    }
                } else {
                    Date requestTime = new Date();
                    GdtNativeLoader.ksFallbackFired = false;

                    // Width and height go to the scene as given. adNum asks for three ads, while
                    // the other feed sources request one.
                    KsScene scene = new KsScene.Builder(ValueUtils.getLong(sid)).width(feedWidth).height(feedHeight).adNum(3).build();

                    // loadConfigFeedAd is the feed call, whereas the draw path uses loadDrawAd.
                    // The listener gets next so a failure can continue the chain.
                    KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KuaishouFeedAdListener(next, listener2, activity, myAdId, orderNo, time, requestTime, container));
                }

                KsDrawFeedConfig.recordFeed(activity, 1, 0, true);
            } else if (Gdt2Config.enabled && !TextUtils.isEmpty(Gdt2Config.feedPosId) && po.sdkId == 6) {
                String[] parts = Gdt2Config.feedLimit.split("_");
                if (ValueUtils.getInt(parts[1], -1) == 0) {
                    if (next != null) {
                        next.load();
                    }

                    return;
                }

                String sid = Gdt2Config.feedPosId;
                GdtNativeLoader.loadAd(6, time, orderNo, myAdId, sid, feedWidth, feedHeight, activity, container, listener2, next);
                Gdt2Config.recordFeed(activity, 1, 0, true);
            } else {
                if (next != null) {
                    next.load();
                }
            }
        }
    }

    /**
     * Banner dispatcher for sdkIds 1, 2, 3 and 6. Each branch hands the SDK work to a
     * BannerAdLoader method together with next.
     */
    public static void loadBannerAdAt(final int i, List<PositionEntry> positionEntries, final String time, final String orderNo, final String myAdId, final int bannerWidth, final Activity activity, final ViewGroup container, final AdManager.IBannerAdLoadListener listener2) {
        if (positionEntries.size() >= i + 1) {
            PositionEntry po = positionEntries.get(i);
            // The retry carries bannerWidth and the container, so the next banner source renders
            // into the same view group.
            BannerAdRetry next = positionEntries.size() <= i + 1 ? null : new BannerAdRetry(i, positionEntries, time, orderNo, myAdId, bannerWidth, activity, container, listener2);

            if (TtConfig.enabled && !TextUtils.isEmpty(TtConfig.bannerPosId) && po.sdkId == 1) {
                String[] parts = TtConfig.bannerLimit.split("_");
                // The limit string comes from the "CSJ_banner" key read by initAdSdks. Only a
                // second part of 0 skips TtConfig for banners.
                if (ValueUtils.getInt(parts[1], -1) == 0) {
                    if (next != null) {
                        next.load();
                    }

                    return;
                }

                String sid = TtConfig.bannerPosId;
                // bannerWidth reaches only this TTAdSdk banner loader. The other banner loaders
                // are called without a width.
                BannerAdLoader.loadTouTiaoBanner(time, orderNo, myAdId, sid, bannerWidth, activity, container, listener2, next);
                TtConfig.recordBanner(activity, 1, 0, true);
            } else if (GdtConfig.enabled && !TextUtils.isEmpty(GdtConfig.bannerPosId) && po.sdkId == 2) {
                String[] parts = GdtConfig.bannerLimit.split("_");
                if (ValueUtils.getInt(parts[1], -1) == 0) {
                    if (next != null) {
                        next.load();
                    }

                    return;
                }

                String sid = GdtConfig.bannerPosId;
                // One unified banner loader serves sdkIds 2 and 6, selected by its first argument
                // and fed by the matching config's position id.
                BannerAdLoader.loadUnifiedBanner(2, time, orderNo, myAdId, sid, activity, container, listener2, next);
                GdtConfig.recordBanner(activity, 1, 0, true);
            } else if (BaiduConfig.enabled && !TextUtils.isEmpty(BaiduConfig.bannerPosId) && po.sdkId == 3) {
                String[] parts = BaiduConfig.bannerLimit.split("_");
                if (ValueUtils.getInt(parts[1], -1) == 0) {
                    if (next != null) {
                        next.load();
                    }

                    return;
                }

                String sid = BaiduConfig.bannerPosId;
                // The Baidu banner goes through its own loader. It still records the attempt with
                // 1, 0 and true like every other branch.
                BannerAdLoader.loadBaiduBanner(time, orderNo, myAdId, sid, activity, container, listener2, next);
                BaiduConfig.recordBanner(activity, 1, 0, true);
            } else if (Gdt2Config.enabled && !TextUtils.isEmpty(Gdt2Config.bannerPosId) && po.sdkId == 6) {
                String[] parts = Gdt2Config.bannerLimit.split("_");
                if (ValueUtils.getInt(parts[1], -1) == 0) {
                    if (next != null) {
                        next.load();
                    }

                    return;
                }

                String sid = Gdt2Config.bannerPosId;
                BannerAdLoader.loadUnifiedBanner(6, time, orderNo, myAdId, sid, activity, container, listener2, next);
                Gdt2Config.recordBanner(activity, 1, 0, true);
            } else {
                if (next != null) {
                    next.load();
                }
            }
        }
    }

    /**
     * Interstitial dispatcher for sdkIds 1, 2, 3 and 6. interactionWidth reaches only the express
     * loader of sdkId 1, and no container is taken.
     */
    public static void loadInteractionAdAt(final int i, List<PositionEntry> positionEntries, final String time, final String orderNo, final String myAdId, final int interactionWidth, final Activity activity, final AdManager.IInteractionAdLoadListener listener2) {
        if (positionEntries.size() >= i + 1) {
            PositionEntry po = positionEntries.get(i);
            // The retry keeps interactionWidth, the activity and the listener for the following
            // interstitial source.
            InteractionAdRetry next = positionEntries.size() <= i + 1 ? null : new InteractionAdRetry(i, positionEntries, time, orderNo, myAdId, interactionWidth, activity, listener2);

            if (TtConfig.enabled && !TextUtils.isEmpty(TtConfig.interactionPosId) && po.sdkId == 1) {
                String[] parts = TtConfig.interactionLimit.split("_");
                if (ValueUtils.getInt(parts[1], -1) == 0) {
                    if (next != null) {
                        next.load();
                    }

                    return;
                }

                String sid = TtConfig.interactionPosId;
                // The TTAdSdk interstitial is loaded as an express ad sized by interactionWidth,
                // which requestInteractionAd defaults to 450.
                InteractionAdLoader.loadTtExpressAd(time, orderNo, myAdId, sid, interactionWidth, activity, listener2, next);
                TtConfig.recordInteraction(activity, 1, 0, true);
            } else if (GdtConfig.enabled && !TextUtils.isEmpty(GdtConfig.interactionPosId) && po.sdkId == 2) {
                String[] parts = GdtConfig.interactionLimit.split("_");
                if (ValueUtils.getInt(parts[1], -1) == 0) {
                    if (next != null) {
                        next.load();
                    }

                    return;
                }

                String sid = GdtConfig.interactionPosId;
                // loadUnifiedAd is shared by sdkIds 2 and 6. loadFullScreenVideoAdAt also reuses
                // it through a forwarding listener.
                InteractionAdLoader.loadUnifiedAd(2, time, orderNo, myAdId, sid, activity, listener2, next);
                GdtConfig.recordInteraction(activity, 1, 0, true);
            } else if (BaiduConfig.enabled && !TextUtils.isEmpty(BaiduConfig.interactionPosId) && po.sdkId == 3) {
                String[] parts = BaiduConfig.interactionLimit.split("_");
                if (ValueUtils.getInt(parts[1], -1) == 0) {
                    if (next != null) {
                        next.load();
                    }

                    return;
                }

                String sid = BaiduConfig.interactionPosId;
                // The Baidu interstitial loader receives the position id but no width.
                InteractionAdLoader.loadBaiduAd(time, orderNo, myAdId, sid, activity, listener2, next);
                BaiduConfig.recordInteraction(activity, 1, 0, true);
            } else if (Gdt2Config.enabled && !TextUtils.isEmpty(Gdt2Config.interactionPosId) && po.sdkId == 6) {
                String[] parts = Gdt2Config.interactionLimit.split("_");
                if (ValueUtils.getInt(parts[1], -1) == 0) {
                    if (next != null) {
                        next.load();
                    }

                    return;
                }

                String sid = Gdt2Config.interactionPosId;
                InteractionAdLoader.loadUnifiedAd(6, time, orderNo, myAdId, sid, activity, listener2, next);
                Gdt2Config.recordInteraction(activity, 1, 0, true);
            } else {
                if (next != null) {
                    next.load();
                }
            }
        }
    }

    /**
     * Only sources 2 and 6 have a native branch here, so entries with any other sdkId are skipped
     * to the next one.
     */
    public static void loadNativeAdAt(final int i, List<PositionEntry> positionEntries, final String time, final String orderNo, final String myAdId, final int nativeWidth, final Activity activity, final AdManager.INativeAdLoadListener listener2) {
        if (positionEntries.size() >= i + 1) {
            PositionEntry po = positionEntries.get(i);
            // The retry carries nativeWidth through the chain unchanged, since requestNativeAd
            // applies no default.
            NativeAdRetry next = positionEntries.size() <= i + 1 ? null : new NativeAdRetry(i, positionEntries, time, orderNo, myAdId, nativeWidth, activity, listener2);

            if (GdtConfig.enabled && !TextUtils.isEmpty(GdtConfig.nativePosId) && po.sdkId == 2) {
                // nativeLimit comes from the "GDT_native2" key. This is separate from feedLimit,
                // which uses "GDT_native".
                String[] parts = GdtConfig.nativeLimit.split("_");
                if (ValueUtils.getInt(parts[1], -1) == 0) {
                    if (next != null) {
                        next.load();
                    }

                    return;
                }

                String sid = GdtConfig.nativePosId;
                // NativeAdLoader.loadNativeAd gets sdkId 2 here and 6 below, and the next retry
                // for a failure.
                NativeAdLoader.loadNativeAd(2, time, orderNo, myAdId, sid, nativeWidth, activity, listener2, next);
                GdtConfig.recordNative(activity, 1, 0, true);
            } else if (Gdt2Config.enabled && !TextUtils.isEmpty(Gdt2Config.nativePosId) && po.sdkId == 6) {
                String[] parts = Gdt2Config.nativeLimit.split("_");
                if (ValueUtils.getInt(parts[1], -1) == 0) {
                    if (next != null) {
                        next.load();
                    }

                    return;
                }

                String sid = Gdt2Config.nativePosId;
                NativeAdLoader.loadNativeAd(6, time, orderNo, myAdId, sid, nativeWidth, activity, listener2, next);
                Gdt2Config.recordNative(activity, 1, 0, true);
            } else {
                if (next != null) {
                    next.load();
                }
            }
        }
    }

    /**
     * Tries the splash source at index i, picked by sdkId (1 to 6). splashAdTimeout, fetchDelay
     * and skipView reach only the sdkId 2 and 6 loader.
     */
    public static void loadSplashAdAt(final int i, List<PositionEntry> positionEntries, final String time, final String orderNo, final String myAdId, final Activity activity, final ViewGroup container, final View skipView, final int splashAdTimeout, final boolean fetchDelay, final AdManager.ISplashAdLoadListener listener2) {
        if (positionEntries.size() >= i + 1) {
            PositionEntry po = positionEntries.get(i);
            // The retry stores every splash argument, including skipView, splashAdTimeout and
            // fetchDelay, so later sources receive them unchanged.
            SplashAdRetry next = positionEntries.size() <= i + 1 ? null : new SplashAdRetry(i, positionEntries, time, orderNo, myAdId, activity, container, skipView, splashAdTimeout, fetchDelay, listener2);

            if (TtConfig.enabled && !TextUtils.isEmpty(TtConfig.splashPosId) && po.sdkId == 1) {
                String[] parts = TtConfig.splashLimit.split("_");
                if (ValueUtils.getInt(parts[1], -1) == 0) {
                    if (next != null) {
                        next.load();
                    }

                    return;
                }

                String sid = TtConfig.splashPosId;
                // The TTAdSdk splash loader gets the container but no skip view or timeout.
                SplashAdLoader.loadTtSplash(time, orderNo, myAdId, sid, activity, container, listener2, next);
                TtConfig.recordSplash(activity, 1, 0, true);
            } else if (GdtConfig.enabled && !TextUtils.isEmpty(GdtConfig.splashPosId) && po.sdkId == 2) {
                String[] parts = GdtConfig.splashLimit.split("_");
                if (ValueUtils.getInt(parts[1], -1) == 0) {
                    if (next != null) {
                        next.load();
                    }

                    return;
                }

                String sid = GdtConfig.splashPosId;
                // Sources 2 and 6 share loadQqSplash, the only splash loader that receives
                // skipView, splashAdTimeout and fetchDelay.
                SplashAdLoader.loadQqSplash(2, time, orderNo, myAdId, sid, activity, container, skipView, splashAdTimeout, fetchDelay, listener2, next);
                GdtConfig.recordSplash(activity, 1, 0, true);
            } else if (BaiduConfig.enabled && !TextUtils.isEmpty(BaiduConfig.splashPosId) && po.sdkId == 3) {
                String[] parts = BaiduConfig.splashLimit.split("_");
                if (ValueUtils.getInt(parts[1], -1) == 0) {
                    if (next != null) {
                        next.load();
                    }

                    return;
                }

                String sid = BaiduConfig.splashPosId;
                // The Baidu splash is loaded into the same container with the position id from
                // BaiduConfig.splashPosId.
                SplashAdLoader.loadBaiduSplash(time, orderNo, myAdId, sid, activity, container, listener2, next);
                BaiduConfig.recordSplash(activity, 1, 0, true);
            } else if (SigmobConfig.enabled && !TextUtils.isEmpty(SigmobConfig.splashPosId) && po.sdkId == 4) {
                String[] parts = SigmobConfig.splashLimit.split("_");
                if (ValueUtils.getInt(parts[1], -1) == 0) {
                    if (next != null) {
                        next.load();
                    }

                    return;
                }

                String sid = SigmobConfig.splashPosId;
                // sdkId 4 is handled by loadWindSplash with the id stored in
                // SigmobConfig.splashPosId.
                SplashAdLoader.loadWindSplash(time, orderNo, myAdId, sid, activity, container, listener2, next);
                SigmobConfig.recordSplash(activity, 1, 0, true);
            } else if (KsDrawFeedConfig.enabled && !TextUtils.isEmpty(KsDrawFeedConfig.splashPosId) && po.sdkId == 5) {
                // the Kuaishou splash needs a FragmentActivity; on failure the next source is tried
                try {
                    String[] parts = KsDrawFeedConfig.splashLimit.split("_");
                    if (ValueUtils.getInt(parts[1], -1) == 0) {
                        if (next != null) {
                            next.load();
                        }

                        return;
                    }

                    String sid = KsDrawFeedConfig.splashPosId;
                    // The cast throws ClassCastException for an Activity that is not a
                    // FragmentActivity. The catch below then starts the next source, and
                    // recordSplash for this source is not reached.
                    SplashAdLoader.loadKsSplash(time, orderNo, myAdId, sid, (FragmentActivity) activity, container, listener2, next);
                    KsDrawFeedConfig.recordSplash(activity, 1, 0, true);
                } catch (Exception e) {
                    if (next != null) {
                        next.load();
                    }
                    return;
                }
            } else if (Gdt2Config.enabled && !TextUtils.isEmpty(Gdt2Config.splashPosId) && po.sdkId == 6) {
                String[] parts = Gdt2Config.splashLimit.split("_");
                if (ValueUtils.getInt(parts[1], -1) == 0) {
                    if (next != null) {
                        next.load();
                    }

                    return;
                }

                String sid = Gdt2Config.splashPosId;
                SplashAdLoader.loadQqSplash(6, time, orderNo, myAdId, sid, activity, container, skipView, splashAdTimeout, fetchDelay, listener2, next);
                Gdt2Config.recordSplash(activity, 1, 0, true);
            } else {
                if (next != null) {
                    next.load();
                }
            }
        }
    }

    /**
     * Full-screen video dispatcher for sdkIds 1, 2, 4, 5 and 6. orientation selects landscape or
     * portrait where a branch uses it.
     */
    public static void loadFullScreenVideoAdAt(final int i, List<PositionEntry> positionEntries, final String time, final String orderNo, final String myAdId, final AdManager.Orientation orientation, final Activity activity, final AdManager.IFullScreenVideoAdLoadListener listener2) {
        if (positionEntries.size() >= i + 1) {
            PositionEntry po = positionEntries.get(i);
            // The retry carries orientation so that each fallback source is asked for the same
            // video direction.
            FullScreenVideoAdRetry next = positionEntries.size() <= i + 1 ? null : new FullScreenVideoAdRetry(i, positionEntries, time, orderNo, myAdId, orientation, activity, listener2);

            if (TtConfig.enabled && !TextUtils.isEmpty(TtConfig.fullScreenPosId) && po.sdkId == 1) {
                String[] parts = TtConfig.fullScreenLimit.split("_");
                if (ValueUtils.getInt(parts[1], -1) == 0) {
                    if (next != null) {
                        next.load();
                    }

                    return;
                }

                String sid = TtConfig.fullScreenPosId;

                if (sid.isEmpty()) {
                    Log.d("FullScreenVideoAd", "loadFullScreenVideoAd_1_该类型广告位ID没有申请，请联系管理员");
                    if (next != null) {
                        next.load();
                    }

                } else {
                    Date requestTime = new Date();
                    // Reset per attempt, so the TTAdSdk full-screen listener created for this
                    // request starts from false.
                    AdFlags.ttFallbackFired = false;

                    // A fixed 500 by 500 accepted express size is used, independent of screen size
                    // and orientation.
                    float imgAcceptedWidth = 500.0f;
                    float imgAcceptedHeight = 500.0f;

                    // 2 = horizontal, 1 = vertical
                    AdSlot adSlot = new AdSlot.Builder().setCodeId(sid).setExpressViewAcceptedSize(imgAcceptedWidth, imgAcceptedHeight).setSupportDeepLink(true).setOrientation(orientation == AdManager.Orientation.VIDEO_HORIZONTAL ? 2 : 1).build();
                    // This listener gets no container or retry-independent state beyond the
                    // activity, ids, timings and next.
                    TTAdSdk.getAdManager().createAdNative(activity.getApplicationContext()).loadFullScreenVideoAd(adSlot, new TouTiaoFullScreenAdListener(next, listener2, activity, myAdId, orderNo, time, requestTime));
                }

                TtConfig.recordFullScreen(activity, 1, 0, true);
            } else if (GdtConfig.enabled && !TextUtils.isEmpty(GdtConfig.fullScreenPosId) && po.sdkId == 2) {
                String[] parts = GdtConfig.fullScreenLimit.split("_");
                if (ValueUtils.getInt(parts[1], -1) == 0) {
                    if (next != null) {
                        next.load();
                    }

                    return;
                }

                String sid = GdtConfig.fullScreenPosId;
                // The forwarder lets the interstitial loader report to a full-screen listener.
                InteractionAdLoader.loadUnifiedAd(2, time, orderNo, myAdId, sid, activity, new InteractionAdForwarder(listener2), next);
                GdtConfig.recordFullScreen(activity, 1, 0, true);
            } else if (SigmobConfig.enabled && !TextUtils.isEmpty(SigmobConfig.fullScreenPosId) && po.sdkId == 4) {
                String[] parts = SigmobConfig.fullScreenLimit.split("_");
                if (ValueUtils.getInt(parts[1], -1) == 0) {
                    if (next != null) {
                        next.load();
                    }

                    return;
                }

                String sid = SigmobConfig.fullScreenPosId;
                if (sid.isEmpty()) {
                    Log.d("FullScreenVideoAd", "loadFullScreenVideoAd_4_该类型广告位ID没有申请，请联系管理员");
                    if (next != null) {
                        next.load();
                    }
                } else {
                    Date requestTime = new Date();
                    AdFlags.sigmobFallbackFired = false;

                    // The ad object is a shared instance, so setting the listener replaces any
                    // listener a previous request installed. It is set before loadAd so that
                    // callbacks from this load reach it.
                    WindFullScreenVideoAd windFullScreenVideoAd = WindFullScreenVideoAd.sharedInstance();
                    // The request is built from the position id, an empty second string and an
                    // empty options map.
                    WindFullScreenAdRequest fullScreenAdRequest = new WindFullScreenAdRequest(sid, "", new HashMap<String, String>());

                    windFullScreenVideoAd.setWindFullScreenVideoAdListener(new SigmobFullScreenListener(listener2, activity, myAdId, orderNo, time, requestTime, next));
                    windFullScreenVideoAd.loadAd(activity, fullScreenAdRequest);
                }

                SigmobConfig.recordFullScreen(activity, 1, 0, true);
            } else if (KsDrawFeedConfig.enabled && !TextUtils.isEmpty(KsDrawFeedConfig.fullScreenPosId) && po.sdkId == 5) {
                String[] parts = KsDrawFeedConfig.fullScreenLimit.split("_");
                if (ValueUtils.getInt(parts[1], -1) == 0) {
                    if (next != null) {
                        next.load();
                    }

                    return;
                }

                String sid = KsDrawFeedConfig.fullScreenPosId;
                if (sid.isEmpty()) {
                    Log.d("FullScreenVideoAd", "loadFullScreenVideoAd_5_该类型广告位ID没有申请，请联系管理员");
                    if (next != null) {
                        next.load();
                    }
                } else {
                    Date requestTime = new Date();
                    AdFlags.ksFallbackFired = false;

                    // null keeps the default play config. Only VIDEO_HORIZONTAL builds one with
                    // showLandscape(true); every other orientation leaves it null.
                    KsVideoPlayConfig videoPlayConfig = null;
                    if (orientation == AdManager.Orientation.VIDEO_HORIZONTAL) {
                        videoPlayConfig = new KsVideoPlayConfig.Builder().showLandscape(true).build();
                    }

                    // Unlike the feed and draw scenes, no size or ad count is set for full-screen
                    // video.
                    KsScene scene = new KsScene.Builder(ValueUtils.getLong(sid)).build();
                    KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KuaishouFullScreenListener(next, listener2, activity, myAdId, orderNo, time, requestTime, videoPlayConfig));
                }

                KsDrawFeedConfig.recordFullScreen(activity, 1, 0, true);
            } else if (Gdt2Config.enabled && !TextUtils.isEmpty(Gdt2Config.fullScreenPosId) && po.sdkId == 6) {
                String[] parts = Gdt2Config.fullScreenLimit.split("_");
                if (ValueUtils.getInt(parts[1], -1) == 0) {
                    if (next != null) {
                        next.load();
                    }

                    return;
                }

                String sid = Gdt2Config.fullScreenPosId;
                // sdkId 6 mirrors the sdkId 2 branch, including the forwarder that wraps the
                // full-screen listener for the interstitial loader.
                InteractionAdLoader.loadUnifiedAd(6, time, orderNo, myAdId, sid, activity, new InteractionAdForwarder(listener2), next);
                Gdt2Config.recordFullScreen(activity, 1, 0, true);
            } else {
                if (next != null) {
                    next.load();
                }
            }
        }
    }

    /**
     * Fetches the feed position config for positionId and starts the source chain. Every listener
     * outcome, success or failure, comes from the fetch callback.
     */
    public static void requestFeedAd(final String positionId, final String channelNum, final String channelVersion, int feedWidth, int feedHeight, final Activity activity, final ViewGroup container, final AdManager.IFeedAdLoadListener listener) {
        final Date requestTime = new Date();
        // Non-positive sizes are defaulted: width to 350 and height to 0. A caller passing 0 by 0
        // therefore ends up with 350 by 0.
        int width = feedWidth > 0 ? feedWidth : 350;
        int height = feedHeight > 0 ? feedHeight : 0;
        NetworkClient.fetch(activity, new NetCallback() {
            @Override
            public void onSuccess(Map<String, Object> map) {
                // time is the number of milliseconds between the start of this request and the
                // config response, as text. For example, a response after 240 ms gives "240". It
                // travels to every loader in the chain.
                long elapsed = AdUtils.currentTimeMillis() - requestTime.getTime();
                String time = Long.toString(elapsed);
                // A code of 1 is success. Any other code shows the server msg as a toast and
                // reports it through onAdFail.
                if (1 == AdUtils.getIntValue(map, "code")) {
                    String data = ValueUtils.getString(map.get("data"));
                    // data arrives encrypted. StatsReporter.decrypt turns it back into the JSON
                    // text that is then parsed into a Map.
                    String jsonData = StatsReporter.decrypt(data);
                    Map jsonObj = JsonUtils.fromJson(jsonData, Map.class);
                    // A channelStatus that is not true fails the request with the same message
                    // used for an empty source list.
                    if (AdUtils.getBooleanValue(jsonObj, "channelStatus")) {
                        List<PositionEntry> entries = new ArrayList<>();
                        entries.clear();
                        // buildPositionList both fills entries and overwrites the static feed ids,
                        // switches and limits of each listed source. It must therefore run before
                        // loadFeedAdAt reads them.
                        buildPositionList("feed", activity, jsonObj, entries);
                        if (entries.size() != 0) {
                            // A fresh three-slot flag array is installed for each request before
                            // the first attempt, so flags from an earlier feed request do not
                            // carry over.
                            GdtNativeLoader.reportedFlags = new boolean[]{false, false, false};
                            // orderNo is a random UUID with its dashes removed, 32 hex characters.
                            // Every attempt of this request shares it.
                            String uuid = UUID.randomUUID().toString().replace("-", "");
                            // The chain starts at index 0, and positionId is passed to the loaders
                            // as myAdId.
                            loadFeedAdAt(0, entries, time, uuid, positionId, width, height, activity, container, listener);
                        } else {
                            // An empty list means no item in positionSetList produced an entry, so
                            // no SDK is contacted.
                            listener.onAdFail("无法请求到广告源");
                        }
                    } else {
                        listener.onAdFail("无法请求到广告源");
                    }
                } else {
                    String msg = ValueUtils.getString(map.get("msg"));
                    TToast.show(msg);
                    listener.onAdFail(msg);
                }
            }

            @Override
            public void onFail(String errorMsg) {
                // A network failure reports a fixed message; errorMsg is not passed on.
                listener.onAdFail("网络错误");
            }
        }, "/sets/v1/position?positionId=" + positionId + "&os=" + 1 + "&channelNum=" + channelNum + "&channelVersion=" + channelVersion);
    }

    /**
     * Same flow as requestFeedAd, for banners.
     */
    public static void requestBannerAd(final String positionId, final String channelNum, final String channelVersion, int bannerWidth, final Activity activity, final ViewGroup container, final AdManager.IBannerAdLoadListener listener) {
        final Date requestTime = new Date();
        // A non-positive bannerWidth defaults to 350.
        int width = bannerWidth > 0 ? bannerWidth : 350;
        NetworkClient.fetch(activity, new NetCallback() {
            @Override
            public void onSuccess(Map<String, Object> map) {
                long elapsed = AdUtils.currentTimeMillis() - requestTime.getTime();
                String time = Long.toString(elapsed);
                if (1 == AdUtils.getIntValue(map, "code")) {
                    String data = ValueUtils.getString(map.get("data"));
                    String jsonData = StatsReporter.decrypt(data);
                    Map jsonObj = JsonUtils.fromJson(jsonData, Map.class);
                    if (AdUtils.getBooleanValue(jsonObj, "channelStatus")) {
                        List<PositionEntry> entries = new ArrayList<>();
                        entries.clear();
                        // buildPositionList runs with "banner", so only the banner fields of each
                        // SDK config are rewritten.
                        buildPositionList("banner", activity, jsonObj, entries);
                        if (entries.size() != 0) {
                            // BannerAdLoader.shownFlags is replaced, not cleared, giving each
                            // banner request its own three flags.
                            BannerAdLoader.shownFlags = new boolean[]{false, false, false};
                            String uuid = UUID.randomUUID().toString().replace("-", "");
                            loadBannerAdAt(0, entries, time, uuid, positionId, width, activity, container, listener);
                        } else {
                            listener.onAdFail("无法请求到广告源");
                        }
                    } else {
                        listener.onAdFail("无法请求到广告源");
                    }
                } else {
                    String msg = ValueUtils.getString(map.get("msg"));
                    TToast.show(msg);
                    listener.onAdFail(msg);
                }
            }

            @Override
            public void onFail(String errorMsg) {
                listener.onAdFail("网络错误");
            }
        }, "/sets/v1/position?positionId=" + positionId + "&os=" + 1 + "&channelNum=" + channelNum + "&channelVersion=" + channelVersion);
    }

    /**
     * Draw-feed request. drawHeight is passed through unchanged, and loadDrawFeedAdAt applies its
     * own default for non-positive values.
     */
    public static void requestDrawFeedAd(final String positionId, final String channelNum, final String channelVersion, final int drawHeight, final Activity activity, final ViewGroup container, final AdManager.IDrawFeedAdLoadListener listener) {
        final Date requestTime = new Date();
        NetworkClient.fetch(activity, new NetCallback() {
            @Override
            public void onSuccess(Map<String, Object> map) {
                long elapsed = AdUtils.currentTimeMillis() - requestTime.getTime();
                String time = Long.toString(elapsed);
                if (1 == AdUtils.getIntValue(map, "code")) {
                    String data = ValueUtils.getString(map.get("data"));
                    String jsonData = StatsReporter.decrypt(data);
                    Map jsonObj = JsonUtils.fromJson(jsonData, Map.class);
                    if (AdUtils.getBooleanValue(jsonObj, "channelStatus")) {
                        List<PositionEntry> entries = new ArrayList<>();
                        entries.clear();
                        buildPositionList("draw", activity, jsonObj, entries);
                        if (entries.size() != 0) {
                            // DrawFeedFlags.reportedFlags is replaced with three false slots
                            // before the first draw attempt.
                            DrawFeedFlags.reportedFlags = new boolean[]{false, false, false};

                            String uuid = UUID.randomUUID().toString().replace("-", "");
                            loadDrawFeedAdAt(0, entries, time, drawHeight, uuid, positionId, activity, container, listener);
                        } else {
                            listener.onAdFail("无法请求到广告源");
                        }
                    } else {
                        listener.onAdFail("无法请求到广告源");
                    }
                } else {
                    String msg = ValueUtils.getString(map.get("msg"));
                    TToast.show(msg);
                    listener.onAdFail(msg);
                }
            }

            @Override
            public void onFail(String errorMsg) {
                listener.onAdFail("网络错误");
            }
        }, "/sets/v1/position?positionId=" + positionId + "&os=" + 1 + "&channelNum=" + channelNum + "&channelVersion=" + channelVersion);
    }

    /**
     * Interstitial request, with the same fetch, decrypt and build steps as the other formats.
     */
    public static void requestInteractionAd(final String positionId, final String channelNum, final String channelVersion, int interactionWidth, final Activity activity, final AdManager.IInteractionAdLoadListener listener) {
        final Date requestTime = new Date();
        // A non-positive interactionWidth defaults to 450, wider than the 350 feed and banner
        // default.
        int width = interactionWidth > 0 ? interactionWidth : 450;
        NetworkClient.fetch(activity, new NetCallback() {
            @Override
            public void onSuccess(Map<String, Object> map) {
                long elapsed = AdUtils.currentTimeMillis() - requestTime.getTime();
                String time = Long.toString(elapsed);
                if (1 == AdUtils.getIntValue(map, "code")) {
                    String data = ValueUtils.getString(map.get("data"));
                    String jsonData = StatsReporter.decrypt(data);
                    Map jsonObj = JsonUtils.fromJson(jsonData, Map.class);
                    if (AdUtils.getBooleanValue(jsonObj, "channelStatus")) {
                        List<PositionEntry> entries = new ArrayList<>();
                        entries.clear();
                        buildPositionList("interaction", activity, jsonObj, entries);
                        if (entries.size() != 0) {
                            // InteractionAdLoader.reported is reset here, and also by
                            // requestFullScreenVideoAd, because both formats use that loader.
                            InteractionAdLoader.reported = new boolean[]{false, false, false};
                            String uuid = UUID.randomUUID().toString().replace("-", "");
                            loadInteractionAdAt(0, entries, time, uuid, positionId, width, activity, listener);
                        } else {
                            listener.onAdFail("无法请求到广告源");
                        }
                    } else {
                        listener.onAdFail("无法请求到广告源");
                    }
                } else {
                    String msg = ValueUtils.getString(map.get("msg"));
                    TToast.show(msg);
                    listener.onAdFail(msg);
                }
            }

            @Override
            public void onFail(String errorMsg) {
                listener.onAdFail("网络错误");
            }
        }, "/sets/v1/position?positionId=" + positionId + "&os=" + 1 + "&channelNum=" + channelNum + "&channelVersion=" + channelVersion);
    }

    /**
     * Native request. nativeWidth is handed down without a default, so a zero width reaches the
     * loader as zero.
     */
    public static void requestNativeAd(final String positionId, final String channelNum, final String channelVersion, final int nativeWidth, final Activity activity, final AdManager.INativeAdLoadListener listener) {
        final Date requestTime = new Date();
        NetworkClient.fetch(activity, new NetCallback() {
            @Override
            public void onSuccess(Map<String, Object> map) {
                long elapsed = AdUtils.currentTimeMillis() - requestTime.getTime();
                String time = Long.toString(elapsed);
                if (1 == AdUtils.getIntValue(map, "code")) {
                    String data = ValueUtils.getString(map.get("data"));
                    String jsonData = StatsReporter.decrypt(data);
                    Map jsonObj = JsonUtils.fromJson(jsonData, Map.class);
                    if (AdUtils.getBooleanValue(jsonObj, "channelStatus")) {
                        List<PositionEntry> entries = new ArrayList<>();
                        entries.clear();
                        buildPositionList("native", activity, jsonObj, entries);
                        if (entries.size() != 0) {
                            // NativeAdLoader.reportedFlags is renewed per request before
                            // loadNativeAdAt starts at index 0.
                            NativeAdLoader.reportedFlags = new boolean[]{false, false, false};
                            String uuid = UUID.randomUUID().toString().replace("-", "");
                            loadNativeAdAt(0, entries, time, uuid, positionId, nativeWidth, activity, listener);
                        } else {
                            listener.onAdFail("无法请求到广告源");
                        }
                    } else {
                        listener.onAdFail("无法请求到广告源");
                    }
                } else {
                    String msg = ValueUtils.getString(map.get("msg"));
                    TToast.show(msg);
                    listener.onAdFail(msg);
                }
            }

            @Override
            public void onFail(String errorMsg) {
                listener.onAdFail("网络错误");
            }
        }, "/sets/v1/position?positionId=" + positionId + "&os=" + 1 + "&channelNum=" + channelNum + "&channelVersion=" + channelVersion);
    }

    /**
     * Splash request. It adds a 12-second overall timer on top of the config fetch and the source
     * chain.
     */
    public static void requestSplashAd(final String positionId, final String channelNum, final String channelVersion, final Activity activity, final ViewGroup container, final View skipView, final int splashAdTimeout, final boolean fetchDelay, final AdManager.ISplashAdLoadListener listener) {
        // Cleared before the fetch, so flags from an earlier splash request cannot cancel this
        // request's timeout.
        splashLoadFlags.clear();

        final Date requestTime = new Date();
        NetworkClient.fetch(activity, new NetCallback() {
            @Override
            public void onSuccess(Map<String, Object> map) {
                long elapsed = AdUtils.currentTimeMillis() - requestTime.getTime();
                String time = Long.toString(elapsed);
                if (1 == AdUtils.getIntValue(map, "code")) {
                    String data = ValueUtils.getString(map.get("data"));
                    String jsonData = StatsReporter.decrypt(data);
                    Map jsonObj = JsonUtils.fromJson(jsonData, Map.class);
                    if (AdUtils.getBooleanValue(jsonObj, "channelStatus")) {
                        List<PositionEntry> entries = new ArrayList<>();
                        entries.clear();
                        buildPositionList("splash", activity, jsonObj, entries);
                        if (entries.size() != 0) {
                            // SplashAdLoader.failureReported gets three fresh false slots before
                            // the first splash attempt.
                            SplashAdLoader.failureReported = new boolean[]{false, false, false};
                            String uuid = UUID.randomUUID().toString().replace("-", "");
                            loadSplashAdAt(0, entries, time, uuid, positionId, activity, container, skipView, splashAdTimeout, fetchDelay, listener);
                        } else {
                            listener.onAdFail("无法请求到广告源");
                        }
                    } else {
                        listener.onAdFail("无法请求到广告源");
                    }
                } else {
                    String msg = ValueUtils.getString(map.get("msg"));
                    TToast.show(msg);
                    listener.onAdFail(msg);
                }
            }

            @Override
            public void onFail(String errorMsg) {
                listener.onAdFail("网络错误");
            }
        }, "/sets/v1/position?positionId=" + positionId + "&os=" + 1 + "&channelNum=" + channelNum + "&channelVersion=" + channelVersion);

        // The timer starts when the request is made, not when the config arrives, so the 12
        // seconds include the network fetch. It runs regardless of what the chain has reported,
        // and only a true entry in splashLoadFlags keeps it from calling onAdFail.
        try {
            // fail the request if no splash source has reported a load within 12 seconds
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    boolean anyLoaded = false;
                    for (Boolean loadFlag : splashLoadFlags) {
                        if (loadFlag) {
                            anyLoaded = true;
                            break;
                        }
                    }

                    if (!anyLoaded) {
                        listener.onAdFail("请求超时");
                    }
                }
            }, 12000L);
        } catch (Exception e) {
            // new Handler() throws on a thread without a Looper. That case is only logged, and the
            // request then has no overall timeout.
            Log.e("AdManagerHolder", AdUtils.newBuilderWith("loadSplashAd_12000毫秒超时_").append(e.getMessage()).toString());
        }
    }

    /**
     * Full-screen video request; orientation is passed to every attempt.
     */
    public static void requestFullScreenVideoAd(final String positionId, final String channelNum, final String channelVersion, final AdManager.Orientation orientation, final Activity activity, final AdManager.IFullScreenVideoAdLoadListener listener) {
        final Date requestTime = new Date();
        NetworkClient.fetch(activity, new NetCallback() {
            @Override
            public void onSuccess(Map<String, Object> map) {
                long elapsed = AdUtils.currentTimeMillis() - requestTime.getTime();
                String time = Long.toString(elapsed);
                if (1 == AdUtils.getIntValue(map, "code")) {
                    String data = ValueUtils.getString(map.get("data"));
                    String jsonData = StatsReporter.decrypt(data);
                    Map jsonObj = JsonUtils.fromJson(jsonData, Map.class);
                    if (AdUtils.getBooleanValue(jsonObj, "channelStatus")) {
                        List<PositionEntry> entries = new ArrayList<>();
                        entries.clear();
                        buildPositionList("fullScreenVideo", activity, jsonObj, entries);
                        if (entries.size() != 0) {
                            // Both flag sets are reset because sources 2 and 6 of this format run
                            // through InteractionAdLoader.
                            AdFlags.reportedStages = new boolean[]{false, false, false};
                            InteractionAdLoader.reported = new boolean[]{false, false, false};
                            String uuid = UUID.randomUUID().toString().replace("-", "");
                            loadFullScreenVideoAdAt(0, entries, time, uuid, positionId, orientation, activity, listener);
                        } else {
                            listener.onAdFail("无法请求到广告源");
                        }
                    } else {
                        listener.onAdFail("无法请求到广告源");
                    }
                } else {
                    String msg = ValueUtils.getString(map.get("msg"));
                    TToast.show(msg);
                    listener.onAdFail(msg);
                }
            }

            @Override
            public void onFail(String errorMsg) {
                listener.onAdFail("网络错误");
            }
        }, "/sets/v1/position?positionId=" + positionId + "&os=" + 1 + "&channelNum=" + channelNum + "&channelVersion=" + channelVersion);
    }

    /**
     * Reward video request. showDirectly, userId and orientation are passed through to every
     * attempt.
     */
    public static void requestRewardVideoAd(final boolean showDirectly, final String positionId, final String channelNum, final String channelVersion, final String userId, final AdManager.Orientation orientation, final Activity activity, final AdManager.IRewardVideoAdLoadListener listener) {
        final Date requestTime = new Date();
        NetworkClient.fetch(activity, new NetCallback() {
            @Override
            public void onSuccess(Map<String, Object> map) {
                long elapsed = AdUtils.currentTimeMillis() - requestTime.getTime();
                String time = Long.toString(elapsed);
                if (1 == AdUtils.getIntValue(map, "code")) {
                    String data = ValueUtils.getString(map.get("data"));
                    String jsonData = StatsReporter.decrypt(data);
                    Map jsonObj = JsonUtils.fromJson(jsonData, Map.class);
                    if (AdUtils.getBooleanValue(jsonObj, "channelStatus")) {
                        List<PositionEntry> entries = new ArrayList<>();
                        entries.clear();
                        buildPositionList("rewardVideo", activity, jsonObj, entries);
                        if (entries.size() != 0) {
                            RewardVideoManager.shownFlags = new boolean[]{false, false, false};
                            String uuid = UUID.randomUUID().toString().replace("-", "");
                            // The reward name, the amount 3 and the custom data "media_extra" are
                            // fixed here rather than taken from the caller.
                            loadRewardVideoAdAt(showDirectly, 0, entries, time, uuid, positionId, orientation, activity, "金币", 3, userId, "media_extra", listener);
                        } else {
                            listener.onAdFail("无法请求到广告源");
                        }
                    } else {
                        listener.onAdFail("无法请求到广告源");
                    }
                } else {
                    String msg = ValueUtils.getString(map.get("msg"));
                    TToast.show(msg);
                    listener.onAdFail(msg);
                }
            }

            @Override
            public void onFail(String errorMsg) {
                listener.onAdFail("网络错误");
            }
        }, "/sets/v1/position?positionId=" + positionId + "&os=" + 1 + "&channelNum=" + channelNum + "&channelVersion=" + channelVersion);
    }

    /**
     * Reward video dispatcher, and the only one with an sdkId 98 branch alongside sdkIds 1 to 6.
     */
    public static void loadRewardVideoAdAt(final boolean showDirectly, final int i, List<PositionEntry> positionEntries, final String time, final String orderNo, final String myAdId, final AdManager.Orientation orientation, final Activity activity, final String rewardName, final int rewardAmount, final String userId, final String customData, final AdManager.IRewardVideoAdLoadListener listener2) {
        if (positionEntries.size() >= i + 1) {
            PositionEntry po = positionEntries.get(i);
            // The retry carries showDirectly and the reward fields so that every later source gets
            // the same values.
            RewardVideoAdRetry next = positionEntries.size() <= i + 1 ? null : new RewardVideoAdRetry(i, showDirectly, positionEntries, time, orderNo, myAdId, orientation, activity, rewardName, rewardAmount, userId, customData, listener2);

            if (TtConfig.enabled && !TextUtils.isEmpty(TtConfig.rewardPosId) && po.sdkId == 1) {
                String[] parts = TtConfig.rewardLimit.split("_");
                if (ValueUtils.getInt(parts[1], -1) == 0) {
                    if (next != null) {
                        next.load();
                    }

                    return;
                }

                String sid = TtConfig.rewardPosId;
                // Only the TTAdSdk loader receives rewardName, rewardAmount and customData. The
                // other reward loaders get userId alone.
                RewardVideoManager.loadTtRewardVideo(showDirectly, time, orderNo, myAdId, sid, orientation, activity, rewardName, rewardAmount, userId, customData, listener2, next);
                TtConfig.recordReward(activity, 1, 0, true);
            } else if (GdtConfig.enabled && !TextUtils.isEmpty(GdtConfig.rewardPosId) && po.sdkId == 2) {
                String[] parts = GdtConfig.rewardLimit.split("_");
                if (ValueUtils.getInt(parts[1], -1) == 0) {
                    if (next != null) {
                        next.load();
                    }

                    return;
                }

                String sid = GdtConfig.rewardPosId;
                // po.rewardType comes from the item's rewardType, read with 1 as the fallback in
                // buildPositionList. Only the sdkId 2 and 6 loader receives it.
                RewardVideoManager.loadGdtRewardVideo(po.rewardType, showDirectly, 2, time, orderNo, myAdId, sid, orientation, activity, userId, listener2, next);
                GdtConfig.recordReward(activity, 1, 0, true);
            } else if (BaiduConfig.enabled && !TextUtils.isEmpty(BaiduConfig.rewardPosId) && po.sdkId == 3) {
                String[] parts = BaiduConfig.rewardLimit.split("_");
                if (ValueUtils.getInt(parts[1], -1) == 0) {
                    if (next != null) {
                        next.load();
                    }

                    return;
                }

                String sid = BaiduConfig.rewardPosId;
                RewardVideoManager.loadBaiduRewardVideo(showDirectly, time, orderNo, myAdId, sid, orientation, activity, userId, listener2, next);
                BaiduConfig.recordReward(activity, 1, 0, true);
            } else if (SigmobConfig.enabled && !TextUtils.isEmpty(SigmobConfig.rewardPosId) && po.sdkId == 4) {
                String[] parts = SigmobConfig.rewardLimit.split("_");
                if (ValueUtils.getInt(parts[1], -1) == 0) {
                    if (next != null) {
                        next.load();
                    }

                    return;
                }

                String sid = SigmobConfig.rewardPosId;
                RewardVideoManager.loadSigmobRewardVideo(showDirectly, time, orderNo, myAdId, sid, orientation, activity, userId, listener2, next);
                SigmobConfig.recordReward(activity, 1, 0, true);
            } else if (KsDrawFeedConfig.enabled && !TextUtils.isEmpty(KsDrawFeedConfig.rewardPosId) && po.sdkId == 5) {
                String[] parts = KsDrawFeedConfig.rewardLimit.split("_");
                if (ValueUtils.getInt(parts[1], -1) == 0) {
                    if (next != null) {
                        next.load();
                    }

                    return;
                }

                String sid = KsDrawFeedConfig.rewardPosId;
                RewardVideoManager.loadKsRewardVideo(showDirectly, time, orderNo, myAdId, sid, orientation, activity, userId, listener2, next);
                KsDrawFeedConfig.recordReward(activity, 1, 0, true);
            } else if (Gdt2Config.enabled && !TextUtils.isEmpty(Gdt2Config.rewardPosId) && po.sdkId == 6) {
                String[] parts = Gdt2Config.rewardLimit.split("_");
                if (ValueUtils.getInt(parts[1], -1) == 0) {
                    if (next != null) {
                        next.load();
                    }

                    return;
                }

                String sid = Gdt2Config.rewardPosId;
                RewardVideoManager.loadGdtRewardVideo(po.rewardType, showDirectly, 6, time, orderNo, myAdId, sid, orientation, activity, userId, listener2, next);
                Gdt2Config.recordReward(activity, 1, 0, true);
            } else if (YlbConfig.enabled && !TextUtils.isEmpty(YlbConfig.rewardPosId) && po.sdkId == 98) {
                String[] parts = YlbConfig.rewardLimit.split("_");
                if (ValueUtils.getInt(parts[1], -1) == 0) {
                    if (next != null) {
                        next.load();
                    }

                    return;
                }

                String sid = YlbConfig.rewardPosId;
                // sdkId 98 reads its position id and limit from YlbConfig, which initAdSdks fills
                // from thirdIdMap key "98".
                RewardVideoManager.loadWnRewardVideo(showDirectly, time, orderNo, myAdId, sid, orientation, activity, userId, listener2, next);
                YlbConfig.recordReward(activity, 1, 0, true);
            } else {
                if (next != null) {
                    next.load();
                }
            }
        }
    }

    public interface FallbackCallback {
        void load();
    }

    /**
     * Destroys the entries in AdManager.nvs that are TTNativeExpressAd or NativeExpressADView
     * objects, then clears the list. The size check skips both steps when the list is empty.
     */
    public static void destroyNativeViews() {
        if (AdManager.nvs.size() != 0) {
            for (NativeView nv : AdManager.nvs) {
                Object o = nv.ad;
                if (o instanceof TTNativeExpressAd) {
                    ((TTNativeExpressAd) o).destroy();
                } else if (o instanceof NativeExpressADView) {
                    ((NativeExpressADView) o).destroy();
                }
            }

            AdManager.nvs.clear();
        }
    }

    /**
     * Destroys each ad in InteractionAdLoader.ads of the three handled interstitial types, then
     * empties the list, which also drops objects of other types.
     */
    public static void destroyInterstitialAds() {
        for (Ad ad : InteractionAdLoader.ads) {
            Object o = ad.ad;
            if (o instanceof TTNativeExpressAd) {
                ((TTNativeExpressAd) o).destroy();
            } else if (o instanceof UnifiedInterstitialAD) {
                ((UnifiedInterstitialAD) o).destroy();
            } else if (o instanceof InterstitialAd) {
                ((InterstitialAd) o).destroy();
            }
        }

        InteractionAdLoader.ads.clear();
    }

    /**
     * Only NativeUnifiedADData objects in AdManager.nvs2 are destroyed. The list is cleared
     * afterwards in either case.
     */
    public static void destroyNativeUnifiedAds() {
        if (AdManager.nvs2.size() != 0) {
            for (NativeView nv : AdManager.nvs2) {
                Object o = nv.ad;
                if (o instanceof NativeUnifiedADData) {
                    ((NativeUnifiedADData) o).destroy();
                }
            }

            AdManager.nvs2.clear();
        }
    }

    /**
     * Parses positionSetList for one ad type. Each non-empty item becomes a PositionEntry, and
     * items whose sdkId and type match a case below also store callbackSwitch, positionId and
     * limit/period in that SDK's static config. The sorted entries are appended to entries, which
     * must be empty on entry, possibly reordered by the rotation used when sdkCallType is 2.
     */
    public static void buildPositionList(String type, Activity activity, Map jsonObj, List<PositionEntry> entries) {
        List<PositionEntry> positionEntries = new ArrayList<>();
        // A missing positionSetList becomes an empty list. entries then stays empty, and the
        // caller reports that no source is available.
        List<Map> positionList = ValueUtils.getValue(jsonObj.get("positionSetList"), new ArrayList());
        for (Map item : positionList) {
            int sdkId = AdUtils.getIntValue(item, "sdkId");

            // An entry is added only for a non-empty item. rewardType is read with 1 as its
            // fallback.
            if (item.size() > 0) {
                int callbackPriority = AdUtils.getIntValue(item, "callbackPriority");
                positionEntries.add(new PositionEntry(sdkId, callbackPriority, ValueUtils.getInt(item.get("rewardType"), 1)));
            }

            // Each branch writes only the fields of the requested type. A type with no case for
            // this sdkId leaves the config untouched, though the entry still joins the list.
            if (sdkId == 1) {
                switch (type) {
                    case "splash":
                        TtConfig.splashSwitch = AdUtils.getBooleanValue(item, "callbackSwitch");
                        TtConfig.splashPosId = ValueUtils.getString(item.get("positionId"));
                        // period is multiplied by 1000, so a server period of 60 becomes 60000. A
                        // missing period reads as 0. The last argument is false here, whereas the
                        // dispatchers pass true with 1 and 0.
                        TtConfig.recordSplash(activity, AdUtils.getIntValue(item, "limit"), ValueUtils.getLong(item.get("period"), 0) * 1000, false);
                        break;
                    case "draw":
                        TtConfig.drawSwitch = AdUtils.getBooleanValue(item, "callbackSwitch");
                        TtConfig.drawPosId = ValueUtils.getString(item.get("positionId"));
                        TtConfig.recordDraw(activity, AdUtils.getIntValue(item, "limit"), ValueUtils.getLong(item.get("period"), 0) * 1000, false);
                        break;
                    case "feed":
                        TtConfig.feedSwitch = AdUtils.getBooleanValue(item, "callbackSwitch");
                        TtConfig.feedPosId = ValueUtils.getString(item.get("positionId"));
                        TtConfig.recordFeed(activity, AdUtils.getIntValue(item, "limit"), ValueUtils.getLong(item.get("period"), 0) * 1000, false);
                        break;
                    case "banner":
                        TtConfig.bannerSwitch = AdUtils.getBooleanValue(item, "callbackSwitch");
                        TtConfig.bannerPosId = ValueUtils.getString(item.get("positionId"));
                        TtConfig.recordBanner(activity, AdUtils.getIntValue(item, "limit"), ValueUtils.getLong(item.get("period"), 0) * 1000, false);
                        break;
                    case "interaction":
                        TtConfig.interactionSwitch = AdUtils.getBooleanValue(item, "callbackSwitch");
                        TtConfig.interactionPosId = ValueUtils.getString(item.get("positionId"));
                        TtConfig.recordInteraction(activity, AdUtils.getIntValue(item, "limit"), ValueUtils.getLong(item.get("period"), 0) * 1000, false);
                        break;
                    case "rewardVideo":
                        TtConfig.rewardSwitch = AdUtils.getBooleanValue(item, "callbackSwitch");
                        TtConfig.rewardPosId = ValueUtils.getString(item.get("positionId"));
                        TtConfig.recordReward(activity, AdUtils.getIntValue(item, "limit"), ValueUtils.getLong(item.get("period"), 0) * 1000, false);
                        break;
                    case "fullScreenVideo":
                        TtConfig.fullScreenSwitch = AdUtils.getBooleanValue(item, "callbackSwitch");
                        TtConfig.fullScreenPosId = ValueUtils.getString(item.get("positionId"));
                        TtConfig.recordFullScreen(activity, AdUtils.getIntValue(item, "limit"), ValueUtils.getLong(item.get("period"), 0) * 1000, false);
                        break;
                }
            } else if (sdkId == 2) {
                // sdkId 2 also has a native case, and that case feeds loadNativeAdAt.
                switch (type) {
                    case "splash":
                        GdtConfig.splashSwitch = AdUtils.getBooleanValue(item, "callbackSwitch");
                        GdtConfig.splashPosId = ValueUtils.getString(item.get("positionId"));
                        GdtConfig.recordSplash(activity, AdUtils.getIntValue(item, "limit"), ValueUtils.getLong(item.get("period"), 0) * 1000, false);
                        break;
                    case "draw":
                        GdtConfig.drawSwitch = AdUtils.getBooleanValue(item, "callbackSwitch");
                        GdtConfig.drawPosId = ValueUtils.getString(item.get("positionId"));
                        GdtConfig.recordDraw(activity, AdUtils.getIntValue(item, "limit"), ValueUtils.getLong(item.get("period"), 0) * 1000, false);
                        break;
                    case "feed":
                        GdtConfig.feedSwitch = AdUtils.getBooleanValue(item, "callbackSwitch");
                        GdtConfig.feedPosId = ValueUtils.getString(item.get("positionId"));
                        GdtConfig.recordFeed(activity, AdUtils.getIntValue(item, "limit"), ValueUtils.getLong(item.get("period"), 0) * 1000, false);
                        break;
                    case "banner":
                        GdtConfig.bannerSwitch = AdUtils.getBooleanValue(item, "callbackSwitch");
                        GdtConfig.bannerPosId = ValueUtils.getString(item.get("positionId"));
                        GdtConfig.recordBanner(activity, AdUtils.getIntValue(item, "limit"), ValueUtils.getLong(item.get("period"), 0) * 1000, false);
                        break;
                    case "interaction":
                        GdtConfig.interactionSwitch = AdUtils.getBooleanValue(item, "callbackSwitch");
                        GdtConfig.interactionPosId = ValueUtils.getString(item.get("positionId"));
                        GdtConfig.recordInteraction(activity, AdUtils.getIntValue(item, "limit"), ValueUtils.getLong(item.get("period"), 0) * 1000, false);
                        break;
                    case "rewardVideo":
                        GdtConfig.rewardSwitch = AdUtils.getBooleanValue(item, "callbackSwitch");
                        GdtConfig.rewardPosId = ValueUtils.getString(item.get("positionId"));
                        GdtConfig.recordReward(activity, AdUtils.getIntValue(item, "limit"), ValueUtils.getLong(item.get("period"), 0) * 1000, false);
                        break;
                    case "fullScreenVideo":
                        GdtConfig.interactionSwitch = AdUtils.getBooleanValue(item, "callbackSwitch");
                        GdtConfig.fullScreenPosId = ValueUtils.getString(item.get("positionId"));
                        GdtConfig.recordFullScreen(activity, AdUtils.getIntValue(item, "limit"), ValueUtils.getLong(item.get("period"), 0) * 1000, false);
                        break;
                    case "native":
                        GdtConfig.nativeSwitch = AdUtils.getBooleanValue(item, "callbackSwitch");
                        GdtConfig.nativePosId = ValueUtils.getString(item.get("positionId"));
                        GdtConfig.recordNative(activity, AdUtils.getIntValue(item, "limit"), ValueUtils.getLong(item.get("period"), 0) * 1000, false);
                        break;
                }
            } else if (sdkId == 3) {
                // sdkId 3 has no draw, native or full-screen case, so such items only add an
                // entry.
                switch (type) {
                    case "splash":
                        BaiduConfig.splashSwitch = AdUtils.getBooleanValue(item, "callbackSwitch");
                        BaiduConfig.splashPosId = ValueUtils.getString(item.get("positionId"));
                        BaiduConfig.recordSplash(activity, AdUtils.getIntValue(item, "limit"), ValueUtils.getLong(item.get("period"), 0) * 1000, false);
                        break;
                    case "feed":
                        BaiduConfig.feedSwitch = AdUtils.getBooleanValue(item, "callbackSwitch");
                        BaiduConfig.feedPosId = ValueUtils.getString(item.get("positionId"));
                        BaiduConfig.recordFeed(activity, AdUtils.getIntValue(item, "limit"), ValueUtils.getLong(item.get("period"), 0) * 1000, false);
                        break;
                    case "banner":
                        BaiduConfig.bannerSwitch = AdUtils.getBooleanValue(item, "callbackSwitch");
                        BaiduConfig.bannerPosId = ValueUtils.getString(item.get("positionId"));
                        BaiduConfig.recordBanner(activity, AdUtils.getIntValue(item, "limit"), ValueUtils.getLong(item.get("period"), 0) * 1000, false);
                        break;
                    case "interaction":
                        BaiduConfig.interactionSwitch = AdUtils.getBooleanValue(item, "callbackSwitch");
                        BaiduConfig.interactionPosId = ValueUtils.getString(item.get("positionId"));
                        BaiduConfig.recordInteraction(activity, AdUtils.getIntValue(item, "limit"), ValueUtils.getLong(item.get("period"), 0) * 1000, false);
                        break;
                    case "rewardVideo":
                        BaiduConfig.rewardSwitch = AdUtils.getBooleanValue(item, "callbackSwitch");
                        BaiduConfig.rewardPosId = ValueUtils.getString(item.get("positionId"));
                        BaiduConfig.recordReward(activity, AdUtils.getIntValue(item, "limit"), ValueUtils.getLong(item.get("period"), 0) * 1000, false);
                        break;
                }
            } else if (sdkId == 4) {
                // sdkId 4 is configured only for splash, reward video and full-screen video.
                switch (type) {
                    case "splash":
                        SigmobConfig.splashSwitch = AdUtils.getBooleanValue(item, "callbackSwitch");
                        SigmobConfig.splashPosId = ValueUtils.getString(item.get("positionId"));
                        SigmobConfig.recordSplash(activity, AdUtils.getIntValue(item, "limit"), ValueUtils.getLong(item.get("period"), 0) * 1000, false);
                        break;
                    case "rewardVideo":
                        SigmobConfig.rewardSwitch = AdUtils.getBooleanValue(item, "callbackSwitch");
                        SigmobConfig.rewardPosId = ValueUtils.getString(item.get("positionId"));
                        SigmobConfig.recordReward(activity, AdUtils.getIntValue(item, "limit"), ValueUtils.getLong(item.get("period"), 0) * 1000, false);
                        break;
                    case "fullScreenVideo":
                        SigmobConfig.fullScreenSwitch = AdUtils.getBooleanValue(item, "callbackSwitch");
                        SigmobConfig.fullScreenPosId = ValueUtils.getString(item.get("positionId"));
                        SigmobConfig.recordFullScreen(activity, AdUtils.getIntValue(item, "limit"), ValueUtils.getLong(item.get("period"), 0) * 1000, false);
                        break;
                }
            } else if (sdkId == 5) {
                // sdkId 5 covers splash, feed, reward video, full-screen video and draw, all
                // stored in KsDrawFeedConfig.
                switch (type) {
                    case "splash":
                        KsDrawFeedConfig.splashSwitch = AdUtils.getBooleanValue(item, "callbackSwitch");
                        KsDrawFeedConfig.splashPosId = ValueUtils.getString(item.get("positionId"));
                        KsDrawFeedConfig.recordSplash(activity, AdUtils.getIntValue(item, "limit"), ValueUtils.getLong(item.get("period"), 0) * 1000, false);
                        break;
                    case "feed":
                        KsDrawFeedConfig.feedSwitch = AdUtils.getBooleanValue(item, "callbackSwitch");
                        KsDrawFeedConfig.feedPosId = ValueUtils.getString(item.get("positionId"));
                        KsDrawFeedConfig.recordFeed(activity, AdUtils.getIntValue(item, "limit"), ValueUtils.getLong(item.get("period"), 0) * 1000, false);
                        break;
                    case "rewardVideo":
                        KsDrawFeedConfig.rewardSwitch = AdUtils.getBooleanValue(item, "callbackSwitch");
                        KsDrawFeedConfig.rewardPosId = ValueUtils.getString(item.get("positionId"));
                        KsDrawFeedConfig.recordReward(activity, AdUtils.getIntValue(item, "limit"), ValueUtils.getLong(item.get("period"), 0) * 1000, false);
                        break;
                    case "fullScreenVideo":
                        KsDrawFeedConfig.fullScreenSwitch = AdUtils.getBooleanValue(item, "callbackSwitch");
                        KsDrawFeedConfig.fullScreenPosId = ValueUtils.getString(item.get("positionId"));
                        KsDrawFeedConfig.recordFullScreen(activity, AdUtils.getIntValue(item, "limit"), ValueUtils.getLong(item.get("period"), 0) * 1000, false);
                        break;
                    case "draw":
                        KsDrawFeedConfig.drawSwitch = AdUtils.getBooleanValue(item, "callbackSwitch");
                        KsDrawFeedConfig.drawPosId = ValueUtils.getString(item.get("positionId"));
                        KsDrawFeedConfig.recordDraw(activity, AdUtils.getIntValue(item, "limit"), ValueUtils.getLong(item.get("period"), 0) * 1000, false);
                        break;
                }
            } else if (sdkId == 6) {
                // sdkId 6 mirrors the sdkId 2 cases, writing to Gdt2Config instead.
                switch (type) {
                    case "splash":
                        Gdt2Config.splashSwitch = AdUtils.getBooleanValue(item, "callbackSwitch");
                        Gdt2Config.splashPosId = ValueUtils.getString(item.get("positionId"));
                        Gdt2Config.recordSplash(activity, AdUtils.getIntValue(item, "limit"), ValueUtils.getLong(item.get("period"), 0) * 1000, false);
                        break;
                    case "draw":
                        Gdt2Config.drawSwitch = AdUtils.getBooleanValue(item, "callbackSwitch");
                        Gdt2Config.drawPosId = ValueUtils.getString(item.get("positionId"));
                        Gdt2Config.recordDraw(activity, AdUtils.getIntValue(item, "limit"), ValueUtils.getLong(item.get("period"), 0) * 1000, false);
                        break;
                    case "feed":
                        Gdt2Config.feedSwitch = AdUtils.getBooleanValue(item, "callbackSwitch");
                        Gdt2Config.feedPosId = ValueUtils.getString(item.get("positionId"));
                        Gdt2Config.recordFeed(activity, AdUtils.getIntValue(item, "limit"), ValueUtils.getLong(item.get("period"), 0) * 1000, false);
                        break;
                    case "banner":
                        Gdt2Config.bannerSwitch = AdUtils.getBooleanValue(item, "callbackSwitch");
                        Gdt2Config.bannerPosId = ValueUtils.getString(item.get("positionId"));
                        Gdt2Config.recordBanner(activity, AdUtils.getIntValue(item, "limit"), ValueUtils.getLong(item.get("period"), 0) * 1000, false);
                        break;
                    case "interaction":
                        Gdt2Config.interactionSwitch = AdUtils.getBooleanValue(item, "callbackSwitch");
                        Gdt2Config.interactionPosId = ValueUtils.getString(item.get("positionId"));
                        Gdt2Config.recordInteraction(activity, AdUtils.getIntValue(item, "limit"), ValueUtils.getLong(item.get("period"), 0) * 1000, false);
                        break;
                    case "rewardVideo":
                        Gdt2Config.rewardSwitch = AdUtils.getBooleanValue(item, "callbackSwitch");
                        Gdt2Config.rewardPosId = ValueUtils.getString(item.get("positionId"));
                        Gdt2Config.recordReward(activity, AdUtils.getIntValue(item, "limit"), ValueUtils.getLong(item.get("period"), 0) * 1000, false);
                        break;
                    case "fullScreenVideo":
                        Gdt2Config.interactionSwitch = AdUtils.getBooleanValue(item, "callbackSwitch");
                        Gdt2Config.fullScreenPosId = ValueUtils.getString(item.get("positionId"));
                        Gdt2Config.recordFullScreen(activity, AdUtils.getIntValue(item, "limit"), ValueUtils.getLong(item.get("period"), 0) * 1000, false);
                        break;
                    case "native":
                        Gdt2Config.nativeSwitch = AdUtils.getBooleanValue(item, "callbackSwitch");
                        Gdt2Config.nativePosId = ValueUtils.getString(item.get("positionId"));
                        Gdt2Config.recordNative(activity, AdUtils.getIntValue(item, "limit"), ValueUtils.getLong(item.get("period"), 0) * 1000, false);
                        break;
                }
            } else if (sdkId == 98) {
                // sdkId 98 is configured only for reward video.
                switch (type) {
                    case "rewardVideo":
                        YlbConfig.rewardSwitch = AdUtils.getBooleanValue(item, "callbackSwitch");
                        YlbConfig.rewardPosId = ValueUtils.getString(item.get("positionId"));
                        YlbConfig.recordReward(activity, AdUtils.getIntValue(item, "limit"), ValueUtils.getLong(item.get("period"), 0) * 1000, false);
                        break;
                }
            }
        }

        // Nothing is appended when no item produced an entry.
        if (positionEntries.size() > 0) {
            // sdkCallType is read with 1 as its fallback. Only the value 2 enables the rotation
            // below; any other value keeps the sorted order.
            int callType = ValueUtils.getInt(jsonObj.get("sdkCallType"), 1);

            // The sort runs before the rotation, so saved tokens are matched against positions in
            // AdSortComparator order.
            Collections.sort(positionEntries, new AdSortComparator());

            // call type 2: the source after the last saved one goes first, and the new choice is saved
            if (callType == 2) {
                // Tokens are stored under "priority_" + type in the "AdConfig" preferences and
                // have the form "<type>_<sdkId>_<priority>", for example "splash_2_10". A null
                // activity reads as an empty saved token, so the first sorted entry is saved and used.
                String savedToken = "";
                if (activity != null) {
                    savedToken = activity.getSharedPreferences("AdConfig", Context.MODE_PRIVATE).getString("priority_" + type, "");
                }

                // Starts true and is set false only when the saved token matches an entry that has
                // a successor.
                boolean noSuccessorPicked = true;
                if (!TextUtils.isEmpty(savedToken)) {
                    noSuccessorPicked = true;
                    // Take sorted tokens splash_1_10 (A), splash_2_5 (B) and splash_6_1 (C) with
                    // splash_1_10 saved. B is picked and saved, and entries becomes B, A, C. The
                    // next call picks C and gives C, A, B. The call after that finds C last, saves
                    // A's token and uses A, B, C.
                    for (int index = 0; index < positionEntries.size(); index++) {
                        PositionEntry pos = positionEntries.get(index);
                        String entryToken = AdUtils.concatTwo(type, "_").append(pos.sdkId).append("_").append(pos.priority).toString();

                        if (savedToken.equals(entryToken) && (index + 1) < positionEntries.size()) {
                            PositionEntry po = positionEntries.get(index + 1);
                            String firstToken = AdUtils.concatTwo(type, "_").append(po.sdkId).append("_").append(po.priority).toString();

                            // The successor's token becomes the saved one, so the next request
                            // moves one step further down the sorted list.
                            AdPriorityStore.saveCap(activity, firstToken, type);
                            entries.add(po);
                            noSuccessorPicked = false;
                        }
                    }
                }

                // This covers an empty saved token, a token matching no entry, and a token on the
                // last entry. In each case the first sorted entry's token is saved, which wraps
                // the rotation around.
                if (noSuccessorPicked) {
                    PositionEntry po = positionEntries.get(0);
                    AdPriorityStore.saveCap(activity, AdUtils.concatTwo(type, "_").append(po.sdkId).append("_").append(po.priority).toString(), type);
                }
            }

            // When the rotation picked an entry, it is already at the front of entries. The other
            // sorted entries follow it in sorted order, so the picked one appears only once.
            if (entries.size() > 0) {
                List<PositionEntry> effective = new ArrayList<>();
                for (PositionEntry po : entries) {
                    for (PositionEntry other : positionEntries) {
                        // Entries are compared on sdkId and priority together, the same two values
                        // that make up a token.
                        if (po.sdkId != other.sdkId || po.priority != other.priority) {
                            effective.add(other);
                        }
                    }
                }

                entries.addAll(effective);
            } else {
                // Without a rotation pick, the whole sorted list is used as is.
                entries.addAll(positionEntries);
            }
        }
    }

    /**
     * Registers an event listener on nad built from the request's sdkId, ids, time and request
     * date. It then binds the ad to the container with view as the single registered view, and for
     * video ads binds mediaView as well.
     */
    public static void bindNativeAdToView(final Activity activity, NativeUnifiedADData nad, NativeShowRequest request, NativeAdContainer container, View view, MediaView mediaView, boolean autoPlayMuted, final AdManager.IAdLoadListener listener2) {
        int sdkId = request.sdkId;
        String myAdId = request.myAdId;
        String orderNo = request.orderNo;

        final String time = request.time;
        final Date date = request.requestDate;
        nad.setNativeAdEventListener(new NativeAdEventListener(sdkId, listener2, activity, myAdId, orderNo, time, date));

        List<View> viewList = new ArrayList<>();
        viewList.add(view);
        // The third argument is passed as null, and viewList holds only the one view given by the
        // caller.
        nad.bindAdToView(activity, container, null, viewList);
        // pattern type 2 is a video ad
        if (2 == nad.getAdPatternType() && mediaView != null) {
            // autoPlayMuted decides whether the video starts muted. Non-video ads, or a null
            // mediaView, skip media binding entirely.
            nad.bindMediaView(mediaView, new VideoOption.Builder().setAutoPlayMuted(autoPlayMuted).build(), new NativeVideoListener());
        }
    }

    /**
     * Empties both RewardVideoManager collections without destroying the objects they hold.
     */
    public static void clearCaches() {
        RewardVideoManager.activeAds.clear();

        RewardVideoManager.adCache.clear();
    }

    public static void showRewardVideoAd(Activity activity, Ad ad) {
        RewardVideoManager.showAd(activity, ad);
    }

    /**
     * Fetches the SDK app ids for appId, records which SDKs are enabled and initialises each
     * enabled one. It then loads the stored per-source limit strings. Every dispatcher branch
     * tests the flags and ids set here, so this must run before any request.
     */
    public static void initAdSdks(final Context context, final String appId) {
        if (context != null) {
            // A null context leaves appContext as it was. The fetch below still receives the null
            // context, and the preference read falls back to defaults.
            appContext = context.getApplicationContext();
        }

        // The HTTP client is created once and reused, so a second call keeps the existing client.
        if (NetworkClient.httpClient == null) {
            NetworkClient.httpClient = new OkHttpClient();
        }

        NetworkClient.fetch(context, new NetCallback() {
            @Override
            public void onSuccess(Map<String, Object> map) {
                if (1 == AdUtils.getIntValue(map, "code")) {
                    String data = ValueUtils.getString(map.get("data"));
                    String jsonData = StatsReporter.decrypt(data);
                    Map config = JsonUtils.fromJson(jsonData, Map.class);
                    // When init is not true, no app id or enabled flag changes, and values from an
                    // earlier call stay in effect.
                    if (AdUtils.getBooleanValue(config, "init")) {
                        // thirdIdMap is keyed by sdkId as a string: "1" to "6", "98" and "99". A
                        // missing map becomes an empty HashMap.
                        Map thirdIdMap = ValueUtils.getValue(config.get("thirdIdMap"), new HashMap());
                        TtConfig.appId = ValueUtils.getString(thirdIdMap.get("1"));
                        GdtConfig.appId = ValueUtils.getString(thirdIdMap.get("2"));
                        BaiduConfig.appId = ValueUtils.getString(thirdIdMap.get("3"));
                        SigmobConfig.appId = ValueUtils.getString(thirdIdMap.get("4"));
                        KsDrawFeedConfig.appId = ValueUtils.getString(thirdIdMap.get("5"));
                        Gdt2Config.appId = ValueUtils.getString(thirdIdMap.get("6"));
                        YlbConfig.appId = ValueUtils.getString(thirdIdMap.get("98"));
                        ZkConfig.zkAppId = ValueUtils.getString(thirdIdMap.get("99"));

                        // A source is enabled exactly when its app id string is non-empty, and
                        // every dispatcher branch checks this flag first.
                        TtConfig.enabled = !TtConfig.appId.isEmpty();
                        GdtConfig.enabled = !GdtConfig.appId.isEmpty();
                        BaiduConfig.enabled = !BaiduConfig.appId.isEmpty();
                        SigmobConfig.enabled = !SigmobConfig.appId.isEmpty();
                        KsDrawFeedConfig.enabled = !KsDrawFeedConfig.appId.isEmpty();
                        Gdt2Config.enabled = !Gdt2Config.appId.isEmpty();
                        YlbConfig.enabled = !YlbConfig.appId.isEmpty();
                        ZkConfig.zkAppId.isEmpty();

                        Context ctx = context;
                        if (TtConfig.enabled) {
                            // The app name comes from AppUtils, while the remaining TTAdSdk
                            // builder options are fixed values.
                            String appName = AppUtils.getAppName(ctx);
                            TTAdSdk.init(ctx,
                                    new TTAdConfig.Builder()
                                            .appId(TtConfig.appId)
                                            .useTextureView(true)
                                            .appName(appName)
                                            .titleBarTheme(1)
                                            .allowShowNotify(true)
                                            .allowShowPageWhenScreenLock(true)
                                            .debug(false)
                                            .directDownloadNetworkType(4, 3)
                                            .supportMultiProcess(false)
                                            .needClearTaskReset()
                                            .build());
                        }

                        // One initWith call serves both sdkId 2 and 6, and it is given
                        // GdtConfig.appId.
                        if (GdtConfig.enabled || Gdt2Config.enabled) {
                            GDTADManager.getInstance().initWith(ctx, GdtConfig.appId);
                        }

                        if (BaiduConfig.enabled) {
                            // The Baidu app id is registered once through the static
                            // AdView.setAppSid.
                            AdView.setAppSid(ctx, BaiduConfig.appId);
                        }

                        if (SigmobConfig.enabled) {
                            WindAds mWindAd = WindAds.sharedAds();
                            String mSdk_siteid = "";
                            String mSdk_appkey = "";
                            // the Sigmob id is stored as "<appId>_<appKey>"
                            String[] ids = SigmobConfig.appId.split("_");
                            // For example, "12345_abcdef" sets the site id to "12345" and the key
                            // to "abcdef". A value without an underscore leaves the key empty, and
                            // any parts after the second are ignored.
                            for (int index = 0; index < ids.length; index++) {
                                if (index == 0) {
                                    mSdk_siteid = ids[index];
                                }

                                if (index == 1) {
                                    mSdk_appkey = ids[index];
                                }
                            }

                            mWindAd.startWithOptions(ctx, new WindAdOptions(mSdk_siteid, mSdk_appkey));
                        }

                        if (KsDrawFeedConfig.enabled) {
                            // The KsAdSDK config gets an empty app name, unlike the TTAdSdk
                            // config, which uses the real one.
                            KsAdSDK.init(ctx, new SdkConfig.Builder()
                                    .appId(KsDrawFeedConfig.appId)
                                    .appName("")
                                    .showNotification(true)
                                    .debug(false)
                                    .build());
                        }

                        if (YlbConfig.enabled) {
                            WNAdSdk.initialize(new WNAdConfig.Builder()
                                    .setAppId(YlbConfig.appId)
                                    .setDebug(false)
                                    .setContext(ctx).build());
                        }
                    }
                } else {
                    // A non-success code logs and toasts the server msg, and no SDK is
                    // initialised.
                    String msg = ValueUtils.getString(map.get("msg"));
                    Log.e("AdManagerHolder", AdUtils.newBuilderWith("init_onResponse_").append(msg).toString());
                    TToast.show(msg);
                }
            }

            @Override
            public void onFail(String errorMsg) {
                // A network failure is logged and shown as a toast; flags and ids keep their
                // previous values.
                Log.e("AdManagerHolder", "init_onFailure_" + errorMsg);
                TToast.show(errorMsg);
            }
        }, "/sets/init?appId=" + appId);

        // Limits are read right after the fetch is started, not in its callback, so they are set
        // even when the fetch fails. A null context sets every limit to "0_-1", whose second part
        // -1 lets each source be tried.
        SharedPreferences sp = context == null ? null : context.getSharedPreferences("time_limit", Context.MODE_PRIVATE);
        // Keys have the form "<source>_<format>". Feed limits use the "_native" keys, native
        // limits the "_native2" keys and draw limits the "_drawFeed" keys.
        TtConfig.splashLimit = sp == null ? "0_-1" : sp.getString("CSJ_splash", "0_-1");
        GdtConfig.splashLimit = sp == null ? "0_-1" : sp.getString("GDT_splash", "0_-1");
        BaiduConfig.splashLimit = sp == null ? "0_-1" : sp.getString("BD_splash", "0_-1");
        SigmobConfig.splashLimit = sp == null ? "0_-1" : sp.getString("SigMob_splash", "0_-1");
        KsDrawFeedConfig.splashLimit = sp == null ? "0_-1" : sp.getString("KS_splash", "0_-1");
        Gdt2Config.splashLimit = sp == null ? "0_-1" : sp.getString("GDT2_splash", "0_-1");
        if (sp != null) {
            sp.getString("ZK_splash", "0_-1");
        }

        TtConfig.interactionLimit = sp == null ? "0_-1" : sp.getString("CSJ_interaction", "0_-1");
        GdtConfig.interactionLimit = sp == null ? "0_-1" : sp.getString("GDT_interaction", "0_-1");
        BaiduConfig.interactionLimit = sp == null ? "0_-1" : sp.getString("BD_interaction", "0_-1");
        Gdt2Config.interactionLimit = sp == null ? "0_-1" : sp.getString("GDT2_interaction", "0_-1");
        if (sp != null) {
            sp.getString("ZK_interaction", "0_-1");
        }

        TtConfig.bannerLimit = sp == null ? "0_-1" : sp.getString("CSJ_banner", "0_-1");
        GdtConfig.bannerLimit = sp == null ? "0_-1" : sp.getString("GDT_banner", "0_-1");
        BaiduConfig.bannerLimit = sp == null ? "0_-1" : sp.getString("BD_banner", "0_-1");
        Gdt2Config.bannerLimit = sp == null ? "0_-1" : sp.getString("GDT2_banner", "0_-1");

        TtConfig.feedLimit = sp == null ? "0_-1" : sp.getString("CSJ_native", "0_-1");
        GdtConfig.feedLimit = sp == null ? "0_-1" : sp.getString("GDT_native", "0_-1");
        BaiduConfig.feedLimit = sp == null ? "0_-1" : sp.getString("BD_native", "0_-1");
        KsDrawFeedConfig.feedLimit = sp == null ? "0_-1" : sp.getString("KS_native", "0_-1");
        Gdt2Config.feedLimit = sp == null ? "0_-1" : sp.getString("GDT2_native", "0_-1");

        TtConfig.rewardLimit = sp == null ? "0_-1" : sp.getString("CSJ_rewardVideo", "0_-1");
        GdtConfig.rewardLimit = sp == null ? "0_-1" : sp.getString("GDT_rewardVideo", "0_-1");
        BaiduConfig.rewardLimit = sp == null ? "0_-1" : sp.getString("BD_rewardVideo", "0_-1");
        SigmobConfig.rewardLimit = sp == null ? "0_-1" : sp.getString("SigMob_rewardVideo", "0_-1");
        KsDrawFeedConfig.rewardLimit = sp == null ? "0_-1" : sp.getString("KS_rewardVideo", "0_-1");
        Gdt2Config.rewardLimit = sp == null ? "0_-1" : sp.getString("GDT2_rewardVideo", "0_-1");
        YlbConfig.rewardLimit = sp == null ? "0_-1" : sp.getString("YLB_rewardVideo", "0_-1");
        if (sp != null) {
            sp.getString("ZK_rewardVideo", "0_-1");
        }

        TtConfig.fullScreenLimit = sp == null ? "0_-1" : sp.getString("CSJ_fullScreenVideo", "0_-1");
        GdtConfig.fullScreenLimit = sp == null ? "0_-1" : sp.getString("GDT_fullScreenVideo", "0_-1");
        SigmobConfig.fullScreenLimit = sp == null ? "0_-1" : sp.getString("SigMob_fullScreenVideo", "0_-1");
        KsDrawFeedConfig.fullScreenLimit = sp == null ? "0_-1" : sp.getString("KS_fullScreenVideo", "0_-1");
        Gdt2Config.fullScreenLimit = sp == null ? "0_-1" : sp.getString("GDT2_fullScreenVideo", "0_-1");

        TtConfig.drawLimit = sp == null ? "0_-1" : sp.getString("CSJ_drawFeed", "0_-1");
        GdtConfig.drawLimit = sp == null ? "0_-1" : sp.getString("GDT_drawFeed", "0_-1");
        KsDrawFeedConfig.drawLimit = sp == null ? "0_-1" : sp.getString("KS_drawFeed", "0_-1");
        Gdt2Config.drawLimit = sp == null ? "0_-1" : sp.getString("GDT2_drawFeed", "0_-1");

        GdtConfig.nativeLimit = sp == null ? "0_-1" : sp.getString("GDT_native2", "0_-1");
        Gdt2Config.nativeLimit = sp == null ? "0_-1" : sp.getString("GDT2_native2", "0_-1");
    }
}
