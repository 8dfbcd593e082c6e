/*
 * Drives AdLoader's requests and the Kuaishou listeners down their failure paths and checks that
 * they end in onAdFail with the server's or SDK's message, and that a shown ad's stats rows reach
 * the config server. Each test starts a fresh ConfigServer, a Robolectric FragmentActivity with a
 * FrameLayout as content, and initialises the SDKs. Listener calls are appended as strings to
 * events, which the waits poll. The TT and GDT load failures are static switches, so tearDown
 * turns them off before the next test.
 */
package app.ads.loader;

import static org.junit.Assert.*;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qq.e.comm.managers.GDTADManager;
import com.qubian.mob.AdManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import adserver.ConfigServer;
import app.testing.AdServerSupport;

/** Error paths of the ad requests, and the stats rows an ad sends to the server. */
@RunWith(RobolectricTestRunner.class)
public class AdErrorPathsTest {
    private ConfigServer server;
    private FragmentActivity activity;
    private FrameLayout container;
    /**
     * A CopyOnWriteArrayList, so the test thread can read it inside await conditions while
     * listener calls append to it.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();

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
        // Both switches are static and outlive the test, so they are reset here even when the test
        // stopped before its own end.
        TTAdSdk.failLoads = false;
        GDTADManager.failLoads = false;
        server.stop();
    }

    /**
     * No argument sink is given; the tests read events back as the method name, with a colon and
     * the message for onAdFail.
     */
    private <T> T listener(Class<T> type) {
        return AdServerSupport.recorder(type, events, null);
    }

    /**
     * The description passed to await carries the events seen so far.
     */
    private void awaitEvent(String event) {
        AdServerSupport.await(event + " in " + events, () -> events.contains(event));
    }

    @Test
    public void serverRefusalsEndInOnAdFail() {
        // unknown position: the server's msg goes to onAdFail and to a toast
        AdLoader.requestBannerAd("99999", "1", "1.0", 0, activity, container, listener(AdManager.IBannerAdLoadListener.class));
        // The server's msg for an unknown position reaches onAdFail unchanged and is also the
        // latest toast.
        awaitEvent("onAdFail:广告位不存在: 99999");
        assertEquals("广告位不存在: 99999", ShadowToast.getTextOfLatestToast());
        // channelStatus false (20009)
        AdLoader.requestSplashAd("20009", "1", "1.0", activity, container, null, 3000, false, listener(AdManager.ISplashAdLoadListener.class));
        // A position whose channel is disabled fails with the client's own message rather than the
        // server's.
        awaitEvent("onAdFail:无法请求到广告源");
        // Two requests give two events: each refusal calls onAdFail once and nothing else.
        assertEquals("one call each", 2, events.size());
    }

    @Test
    public void serverDownOrAnsweringAnHtmlPageIsANetworkError() throws Exception {
        // With the server stopped the config request cannot connect, and that surfaces as the
        // network-error message.
        server.stop();
        AdLoader.requestInteractionAd("20004", "1", "1.0", 0, activity, listener(AdManager.IInteractionAdLoadListener.class));
        awaitEvent("onAdFail:网络错误");
        // Cleared so the second wait cannot be met by the first failure.
        events.clear();
        // A local server on an ephemeral port answers every path with status 200 and an HTML body,
        // so the body itself has to be rejected.
        HttpServer proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        proxy.createContext("/", exchange -> {
            byte[] page = "<html><body>502 Bad Gateway</body></html>".getBytes();
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        proxy.start();
        // Points the config requests at the proxy's port.
        System.setProperty("ads.configUrl", "http://127.0.0.1:" + proxy.getAddress().getPort());
        try {
            AdLoader.requestInteractionAd("20004", "1", "1.0", 0, activity, listener(AdManager.IInteractionAdLoadListener.class));
            awaitEvent("onAdFail:网络错误");
        } finally {
            // Stopped in finally, so the port is released even when the wait fails.
            proxy.stop(0);
        }
    }

    @Test
    public void kuaishouAnswersWithoutAnAdAndShowErrorsEndInOnAdFail() {
        Date start = new Date();
        // Reset to three unset flags, so stage reports from earlier tests do not carry over.
        AdFlags.reportedStages = new boolean[]{false, false, false};
        new KuaishouFullScreenListener(null, listener(AdManager.IFullScreenVideoAdLoadListener.class), activity, "5000000003", "20003", "order", start, null)
                .onFullScreenVideoAdLoad(Collections.emptyList());
        assertEquals(1, events.stream().filter(e -> e.startsWith("onAdFail:")).count());
        events.clear();
        SplashAdLoader.failureReported = new boolean[]{false, false, false};
        KsSplashListener splash = new KsSplashListener(null, listener(AdManager.ISplashAdLoadListener.class), activity, "5000000001", "20001", "order", start, container);
        // A null splash ad is answered as a load failure with code -1, and nothing else is
        // recorded.
        splash.onSplashScreenAdLoad(null);
        assertEquals(Collections.singletonList("onAdFail:-1:广告加载失败"), events);
        // a play error after the exposure still ends the splash
        events.clear();
        SplashAdLoader.failureReported = new boolean[]{false, false, false};
        // The interaction listener wraps the loaded splash listener; onAdShowStart stands for the
        // exposure and is followed by a show error.
        KsSplashInteractionListener shown = new KsSplashInteractionListener(splash);
        shown.onAdShowStart();
        shown.onAdShowError(3, "play");
        // The error code and message reach onAdFail as code:message even after the exposure.
        assertTrue(events.toString(), events.contains("onAdFail:3:play"));
    }

    @Test
    public void lastSourceFailingEndsInOnAdFailAndItsRow() {
        // draw 20007 has TT, then GDT: with both failing, GDT's error has no next entry to fall back to
        TTAdSdk.failLoads = true;
        GDTADManager.failLoads = true;
        AdLoader.requestDrawFeedAd("20007", "1", "1.0", 0, activity, container, listener(AdManager.IDrawFeedAdLoadListener.class));
        // GDT reports as sdkId 2; its stats row is awaited before the events are checked.
        AdServerSupport.await("GDT's row in " + server.stats(), () -> server.stats().stream().anyMatch(r -> r.get("sdkId").equals(2)));
        Map<String, Object> row = server.stats().stream().filter(r -> r.get("sdkId").equals(2)).findFirst().get();
        // The errorNum that GDT's row carries is the text the host gets in onAdFail.
        assertTrue(events.toString(), events.contains("onAdFail:" + row.get("errorNum")));
        // The row keeps the position id, and its actions are 1 and 7, 7 being the action that
        // failed loads carry.
        assertEquals(Arrays.asList("20007", Arrays.asList(1, 7)), Arrays.asList(row.get("positionId"), row.get("actionList")));
    }

    @Test
    public void secondGdtFullScreenFailingOnItsLastSourceEndsInOnAdFail() {
        // 20011 has GDT alone: the first request is shown, the second fails with no source left
        AdLoader.requestFullScreenVideoAd("20011", "1", "1.0", AdManager.Orientation.VIDEO_VERTICAL, activity, listener(AdManager.IFullScreenVideoAdLoadListener.class));
        // The first request has to be exposed before GDT loads are made to fail, so only the
        // second meets the failure.
        awaitEvent("onAdExposure");
        GDTADManager.failLoads = true;
        AdLoader.requestFullScreenVideoAd("20011", "1", "1.0", AdManager.Orientation.VIDEO_VERTICAL, activity, listener(AdManager.IFullScreenVideoAdLoadListener.class));
        // Any onAdFail ends the wait; with a single source there is nothing to fall back to.
        AdServerSupport.await("onAdFail in " + events, () -> events.stream().anyMatch(e -> e.startsWith("onAdFail")));
    }

    @Test
    public void shownRewardVideoSendsItsStatsRows() {
        // With showDirectly true the loaded ad is shown at once and plays through to onAdClose.
        AdLoader.requestRewardVideoAd(true, "20002", "1", "1.0", "user1", AdManager.Orientation.VIDEO_VERTICAL, activity, listener(AdManager.IRewardVideoAdLoadListener.class));
        awaitEvent("onAdClose");
        // At least two rows are needed, because the exposure and the reward are uploaded
        // separately.
        AdServerSupport.await("2 rows in " + server.stats(), () -> server.stats().size() >= 2);
        // the exposure row "1,2,3" and the reward row "4,6", with one order number; the two uploads
        // run in parallel, so they may arrive in either order
        List<Map<String, Object>> rows = server.stats();
        assertEquals(new HashSet<>(Arrays.asList(Arrays.asList(1, 2, 3), Arrays.asList(4, 6))), rows.stream().map(r -> r.get("actionList")).collect(Collectors.toSet()));
        for (Map<String, Object> row : rows) {
            assertEquals("20002", row.get("positionId"));
            // sdkId 1 served position 20002 without failing, so errorNum is empty in every row.
            assertEquals(1, row.get("sdkId"));
            assertEquals("", row.get("errorNum"));
            // Every row has to share the first row's order number.
            assertEquals(rows.get(0).get("orderNo"), row.get("orderNo"));
        }
        // That order number is not empty, so the equality above cannot be met by blanks.
        assertFalse(rows.get(0).get("orderNo").toString().isEmpty());
    }
}
