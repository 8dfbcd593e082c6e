/*
 * Runs every ad type through AdLoader end to end against a local ConfigServer under Robolectric:
 * splash, reward video, full-screen video, interaction, banner, feed, draw feed and native, plus
 * the SDK init and the destroy calls. Each request is followed by waits on the recorded listener
 * calls and on the stats rows the server received, matched by position id, sdkId and action
 * number. The fallback tests make TT loads fail and check that the next source in the position's
 * list serves the ad while TT's row records an error. tearDown turns the failure switch off again.
 */
package app.ads.loader;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.baidu.mobads.AdView;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.kwad.sdk.api.KsAdSDK;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.managers.GDTADManager;
import com.qubian.mob.AdManager;
import com.qubian.mob.bean.NativeShowRequest;
import com.sigmob.windad.WindAds;
import com.wannuosili.sdk.WNAdSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import adserver.ConfigServer;
import app.testing.AdServerSupport;

/** Every ad job run end to end through AdLoader against the config server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {
    private ConfigServer server;
    private FragmentActivity activity;
    private FrameLayout container;
    private final List<String> events = new CopyOnWriteArrayList<>();
    /**
     * Holds the arguments of the latest call of each listener method by name, so tests can read
     * the View or the native ads and request that onAdLoad passed.
     */
    private final Map<String, Object[]> args = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        server = AdServerSupport.start();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        AdServerSupport.initSdks(activity);
    }

    @After
    public void tearDown() {
        TTAdSdk.failLoads = false;
        server.stop();
    }

    private <T> T listener(Class<T> type) {
        return AdServerSupport.recorder(type, events, args::put);
    }

    /** Waits until every named listener call has been made; a failure call ends the wait. */
    private void awaitEvents(String... names) {
        // Any onAdFail ends the wait early, so a failing source does not keep the test waiting;
        // the asserts below then name the event that is missing.
        AdServerSupport.await(String.join(",", names), () -> events.stream().anyMatch(e -> e.startsWith("onAdFail"))
                || events.containsAll(Arrays.asList(names)));
        for (String name : names) {
            assertTrue(name + " in " + events, events.contains(name));
        }
    }

    /** Waits for a stats row of the position and sdk that holds the action, and returns it. */
    private Map<String, Object> awaitStats(String positionId, int sdkId, int action) {
        // A one-element array, so the lambda can hand the matching row out.
        Map<String, Object>[] row = new Map[1];
        AdServerSupport.await("stats " + positionId + "/" + sdkId + "/" + action, () -> {
            for (Map<String, Object> r : server.stats()) {
                // Ids are compared through Number.intValue, so the row may give them as any Number
                // type.
                if (positionId.equals(r.get("positionId")) && ((Number) r.get("sdkId")).intValue() == sdkId
                        && ((List<?>) r.get("actionList")).stream().anyMatch(x -> ((Number) x).intValue() == action)) {
                    row[0] = r;
                    return true;
                }
            }
            return false;
        });
        return row[0];
    }

    /**
     * Position 20002 for user1; with showDirectly false the ad stays in RewardVideoManager's cache
     * instead of being shown.
     */
    private void requestReward(boolean showDirectly) {
        AdLoader.requestRewardVideoAd(showDirectly, "20002", "1", "1.0", "user1", AdManager.Orientation.VIDEO_VERTICAL, activity, listener(AdManager.IRewardVideoAdLoadListener.class));
    }

    @Test
    public void initSetsEachNetworksAppId() {
        // All six ids are cleared first, so the asserts show that this init set them, not an
        // earlier one.
        TTAdSdk.appId = GDTADManager.appId = AdView.appId = WindAds.appId = KsAdSDK.appId = WNAdSdk.appId = null;
        AdServerSupport.initSdks(activity);
        assertEquals("5100001", TTAdSdk.appId);
        assertEquals("1110000002", GDTADManager.appId);
        assertEquals("b3a00003", AdView.appId);
        assertEquals("40004", WindAds.appId);
        assertEquals("500500005", KsAdSDK.appId);
        assertEquals("wn9800001", WNAdSdk.appId);
    }

    @Test
    public void splashIsShownAndDismissed() {
        AdLoader.requestSplashAd("20001", "1", "1.0", activity, container, null, 3000, false, listener(AdManager.ISplashAdLoadListener.class));
        awaitEvents("onAdExposure", "onAdDismiss");
        // TT, sdkId 1, has to send the exposure row, action 3.
        awaitStats("20001", 1, 3);
    }

    @Test
    public void gdtSplashZoomsOutIntoTheContentFrameUntilDismissed() {
        // Position 20012 with the last argument true, so the splash zooms out rather than ending
        // in place.
        AdLoader.requestSplashAd("20012", "1", "1.0", activity, container, null, 3000, true, listener(AdManager.ISplashAdLoadListener.class));
        awaitEvents("onAdExposure");
        ZoomOutManager zoom = ZoomOutManager.Holder.INSTANCE;
        // Advances the clock past 3000 ms, the zoom duration and another 100 ms, so the zoom view
        // is already in place.
        AdServerSupport.runFor(3000 + zoom.duration + 100);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The zoom view is added last to android.R.id.content, so it is that frame's last child.
        View zoomView = content.getChildAt(content.getChildCount() - 1);
        assertTrue(zoomView instanceof ZoomOutView);
        assertEquals(1, ((ViewGroup) zoomView).getChildCount());
        // Sized zoomWidth by zoomHeight and placed offsetX and offsetY in from the content's right
        // and bottom edges; for example, content 1080 wide with zoomWidth 300 and offsetX 40 gives
        // x = 1080 - 40 - 300 = 740.
        assertEquals(Arrays.asList(zoom.zoomWidth, zoom.zoomHeight), Arrays.asList(zoomView.getLayoutParams().width, zoomView.getLayoutParams().height));
        assertEquals(content.getWidth() - zoom.offsetX - zoom.zoomWidth, zoomView.getX(), 0);
        assertEquals(content.getHeight() - zoom.offsetY - zoom.zoomHeight, zoomView.getY(), 0);
        // The original splash container is hidden while the zoom view holds the ad.
        assertEquals(View.GONE, container.getVisibility());
        AdServerSupport.runFor(5000);
        awaitEvents("onAdDismiss");
        // After the dismissal the zoom view has been removed from the content frame.
        assertNull(zoomView.getParent());
    }

    @Test
    public void rewardVideoIsShownVerifiedClosedAndRewarded() {
        requestReward(true);
        awaitEvents("onAdExposure", "onRewardVerify", "onAdClose");
        // The server's reward callback arrives apart from the listener calls, so it gets its own
        // wait.
        AdServerSupport.await("reward callback", () -> !server.rewards().isEmpty());
        assertEquals("20002", server.rewards().get(0).get("positionId"));
        // The callback carries the position and the user id that were passed to the request.
        assertEquals("user1", server.rewards().get(0).get("userKey"));
    }

    @Test
    public void sigmobRewardVideoShownOnLoadIsVerifiedClosedAndRewarded() {
        AdLoader.requestRewardVideoAd(true, "20010", "1", "1.0", "user1", AdManager.Orientation.VIDEO_VERTICAL, activity, listener(AdManager.IRewardVideoAdLoadListener.class));
        // For this source only the verify and close calls are awaited.
        awaitEvents("onRewardVerify", "onAdClose");
        AdServerSupport.await("reward callback", () -> !server.rewards().isEmpty());
        assertEquals("20010", server.rewards().get(0).get("positionId"));
    }

    @Test
    public void baiduRewardVideoShownOnLoadIsVerifiedClosedAndRewarded() {
        AdLoader.requestRewardVideoAd(true, "20013", "1", "1.0", "user1", AdManager.Orientation.VIDEO_VERTICAL, activity, listener(AdManager.IRewardVideoAdLoadListener.class));
        awaitEvents("onAdExposure", "onRewardVerify", "onAdClose");
        AdServerSupport.await("reward callback", () -> !server.rewards().isEmpty());
        assertEquals("20013", server.rewards().get(0).get("positionId"));
    }

    @Test
    public void fullScreenVideoIsShown() {
        AdLoader.requestFullScreenVideoAd("20003", "1", "1.0", AdManager.Orientation.VIDEO_VERTICAL, activity, listener(AdManager.IFullScreenVideoAdLoadListener.class));
        awaitEvents("onAdExposure", "onVideoComplete", "onAdClose");
        // Position 20003 is served by sdkId 4.
        awaitStats("20003", 4, 3);
    }

    @Test
    public void interactionIsShown() {
        AdLoader.requestInteractionAd("20004", "1", "1.0", 0, activity, listener(AdManager.IInteractionAdLoadListener.class));
        awaitEvents("onAdExposure");
        // Position 20004 is served by sdkId 2.
        awaitStats("20004", 2, 3);
    }

    @Test
    public void bannerIsShown() {
        AdLoader.requestBannerAd("20005", "1", "1.0", 0, activity, container, listener(AdManager.IBannerAdLoadListener.class));
        awaitEvents("onAdExposure");
        // Position 20005 is served by sdkId 6.
        awaitStats("20005", 6, 3);
    }

    @Test
    public void feedIsLoadedAndShown() {
        AdLoader.requestFeedAd("20006", "1", "1.0", 0, 0, activity, container, listener(AdManager.IFeedAdLoadListener.class));
        awaitEvents("onAdLoad", "onAdExposure");
        // onAdLoad hands over the feed's View as its first argument.
        assertTrue(args.get("onAdLoad")[0] instanceof View);
        // Position 20006 is served by sdkId 5.
        awaitStats("20006", 5, 3);
    }

    @Test
    public void drawFeedIsRendered() {
        AdLoader.requestDrawFeedAd("20007", "1", "1.0", 0, activity, container, listener(AdManager.IDrawFeedAdLoadListener.class));
        // Draw feed success shows as onRenderSuccess, not as onAdExposure.
        awaitEvents("onRenderSuccess");
        awaitStats("20007", 1, 3);
    }

    @Test
    public void nativeIsLoadedAndBoundToAView() {
        AdLoader.requestNativeAd("20008", "1", "1.0", 0, activity, listener(AdManager.INativeAdLoadListener.class));
        awaitEvents("onAdLoad");
        // The ads and the NativeShowRequest from onAdLoad go back unchanged into
        // bindNativeAdToView.
        List<NativeUnifiedADData> ads = (List<NativeUnifiedADData>) args.get("onAdLoad")[0];
        NativeShowRequest request = (NativeShowRequest) args.get("onAdLoad")[1];
        // sdkId 2 is the GDT source, the one that answered this native request.
        assertEquals(2, request.sdkId);
        View view = new View(activity);
        AdLoader.bindNativeAdToView(activity, ads.get(0), request, new NativeAdContainer(activity), view, new MediaView(activity), true, listener(AdManager.IAdLoadListener.class));
        awaitEvents("onAdExposure");
        // The clicked view is the one passed to bindNativeAdToView, and the click has to reach
        // onAdClicked.
        view.performClick();
        awaitEvents("onAdClicked");
    }

    @Test
    public void destroyCallsEmptyTheCaches() {
        // the lists are static: empty what earlier tests left so that only these loads fill them
        BannerAdLoader.loadedAds.clear();
        AdManager.nvs.clear();
        AdManager.nvs2.clear();
        InteractionAdLoader.ads.clear();
        RewardVideoManager.adCache.clear();
        AdLoader.requestBannerAd("20005", "1", "1.0", 0, activity, container, listener(AdManager.IBannerAdLoadListener.class));
        AdLoader.requestFeedAd("20006", "1", "1.0", 0, 0, activity, container, listener(AdManager.IFeedAdLoadListener.class));
        AdLoader.requestNativeAd("20008", "1", "1.0", 0, activity, listener(AdManager.INativeAdLoadListener.class));
        AdLoader.requestInteractionAd("20004", "1", "1.0", 0, activity, listener(AdManager.IInteractionAdLoadListener.class));
        requestReward(false);
        // Waits until every cache holds at least one ad, so the empty checks afterwards show the
        // effect of the destroy calls.
        AdServerSupport.await("caches filled", () -> !BannerAdLoader.loadedAds.isEmpty() && !AdManager.nvs.isEmpty()
                && !AdManager.nvs2.isEmpty() && !InteractionAdLoader.ads.isEmpty() && !RewardVideoManager.adCache.isEmpty());
        // The four destroy calls and clearCaches all run before any list is checked.
        AdLoader.destroyCachedAds();
        AdLoader.destroyNativeViews();
        AdLoader.destroyInterstitialAds();
        AdLoader.destroyNativeUnifiedAds();
        AdLoader.clearCaches();
        assertTrue(BannerAdLoader.loadedAds.isEmpty());
        assertTrue(AdManager.nvs.isEmpty());
        assertTrue(AdManager.nvs2.isEmpty());
        assertTrue(InteractionAdLoader.ads.isEmpty());
        // Both the reward cache and its active ads have to end empty.
        assertTrue(RewardVideoManager.adCache.isEmpty() && RewardVideoManager.activeAds.isEmpty());
    }

    @Test
    public void failingTtSplashFallsBackToBaidu() {
        TTAdSdk.failLoads = true;
        AdLoader.requestSplashAd("20001", "1", "1.0", activity, container, null, 3000, false, listener(AdManager.ISplashAdLoadListener.class));
        awaitEvents("onAdExposure", "onAdDismiss");
        // With TT failing, the splash for 20001 has to be exposed by sdkId 3.
        awaitStats("20001", 3, 3);
        // TT's failure row has action 7 and a non-empty errorNum.
        assertFalse(awaitStats("20001", 1, 7).get("errorNum").toString().isEmpty());
    }

    @Test
    public void failingTtDrawFallsBackToGdtDraw() {
        TTAdSdk.failLoads = true;
        AdLoader.requestDrawFeedAd("20007", "1", "1.0", 0, activity, container, listener(AdManager.IDrawFeedAdLoadListener.class));
        awaitEvents("onRenderSuccess");
        // With TT failing, GDT, sdkId 2, has to report the draw's exposure.
        awaitStats("20007", 2, 3);
        // Only GDT's draw view ends up in the container.
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void failingTtRewardFallsBackToWn() {
        TTAdSdk.failLoads = true;
        requestReward(true);
        awaitEvents("onAdExposure", "onRewardVerify", "onAdClose");
        // With TT failing, sdkId 98 has to serve the 20002 reward video, and TT's row still
        // records the error.
        awaitStats("20002", 98, 3);
        assertFalse(awaitStats("20002", 1, 7).get("errorNum").toString().isEmpty());
    }
}
