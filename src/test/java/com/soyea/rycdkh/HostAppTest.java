/*
 * Runs the host app's SplashActivity and MainActivity under Robolectric against a local
 * ConfigServer. The splash tests call the WebView client's methods by hand, use await to run due
 * messages and runFor to fire delayed ones, and read starts through getNextStartedActivity. The
 * last test checks that MainActivity's cover swallows touches until the reward video closes, and
 * that the reward callback reaches the server. stop() resets the failLoads flags of TTAdSdk and
 * AdView so that a failing test does not affect the next one.
 */
package com.soyea.rycdkh;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baidu.mobads.AdView;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;

import adserver.ConfigServer;
import app.ads.loader.BaiduConfig;
import app.ads.loader.TtConfig;
import app.testing.AdServerSupport;

@RunWith(RobolectricTestRunner.class)
public class HostAppTest {
    private ConfigServer server;

    @Before
    public void start() throws IOException {
        server = AdServerSupport.start();
        // a cold start: only SplashActivity's own init enables the splash sources (sdk 1 and 3)
        TtConfig.enabled = false;
        BaiduConfig.enabled = false;
    }

    @After
    public void stop() {
        TTAdSdk.failLoads = false;
        AdView.failLoads = false;
        server.stop();
    }

    @Test
    public void splashAdDismissedStartsMain() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        WebView page = activity.findViewById(R.id.web_view);
        // Robolectric's WebView loads nothing, so the page's end is signalled by calling the
        // client's onPageFinished directly.
        shadowOf(page).getWebViewClient().onPageFinished(page, page.getUrl());
        // await runs only messages that are due: no 1001/1002, the dismiss itself goes on
        AdServerSupport.await("splash finished", activity::isFinishing);
        // Both parts must be in place: the page is marked ready and visible, and the splash
        // container holds one ad view.
        assertTrue(activity.pageReady);
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.splash_container)).getChildCount());
        assertStartedMain(activity);
        AdServerSupport.runFor(5000); // the page's 1001 starts nothing more
        // getNextStartedActivity removes each start it returns, so null here means nothing was
        // started after MainActivity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void splashAdFailingStartsMainAfterTheDelay() {
        TTAdSdk.failLoads = true;
        AdView.failLoads = true;
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // When adLoading turns false the failed splash load is over, yet MainActivity must not
        // have started at that point.
        AdServerSupport.await("splash failure", () -> !activity.adLoading);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Advancing the looper clock by 1000 ms fires the delayed start of MainActivity.
        AdServerSupport.runFor(1000);
        assertStartedMain(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageErrorReloadsThePage() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        WebView page = activity.findViewById(R.id.web_view);
        // An error for the page's own URL followed by onPageFinished must neither mark the page
        // ready nor reload it at once.
        shadowOf(page).getWebViewClient().onReceivedError(page, WebViewClient.ERROR_HOST_LOOKUP, "unreachable", page.getUrl());
        shadowOf(page).getWebViewClient().onPageFinished(page, page.getUrl());
        assertEquals(0, shadowOf(page).getReloadInvocations());
        AdServerSupport.runFor(1000);
        // The reload comes only after the clock moves on: none before, exactly one after 1000 ms.
        assertEquals(1, shadowOf(page).getReloadInvocations());
        assertFalse(activity.pageReady);
    }

    @Test
    public void rewardClosedHidesTheCover() {
        AdServerSupport.initSdks(RuntimeEnvironment.getApplication()); // as SplashActivity did
        // create() runs no looper task, so the reward video cannot have come and gone yet
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        View cover = controller.get().findViewById(R.id.touch_cover);
        assertEquals(View.VISIBLE, cover.getVisibility());
        // dispatchTouchEvent returning true means the cover consumed the touch.
        assertTrue("the cover swallows touches", cover.dispatchTouchEvent(touch()));
        // Starting and resuming lets the queued looper tasks run, which begins the reward video
        // flow that ends by hiding the cover.
        controller.start().resume().visible();
        AdServerSupport.await("reward closed", () -> cover.getVisibility() == View.GONE);
        assertTrue(logged("reward_onAdExposure") && logged("reward_onRewardVerify"));
        // With the cover gone, the parent's dispatch is expected to return false, meaning nothing
        // consumes a touch at (10, 10).
        assertFalse("touches reach the screen", ((View) cover.getParent()).dispatchTouchEvent(touch()));
        AdServerSupport.await("reward callback", () -> !server.rewards().isEmpty());
        // "user1" is the user key MainActivity is expected to send with the reward callback body.
        assertEquals("user1", server.rewards().get(0).get("userKey"));
    }

    private static void assertStartedMain(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("MainActivity started", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    private static MotionEvent touch() {
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at (10, 10) with no meta state, timed now for both down and event
        // time.
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0);
    }

    private static boolean logged(String msg) {
        // The reward checks look for messages logged under the tag "adResult", such as
        // "reward_onAdExposure".
        return ShadowLog.getLogsForTag("adResult").stream().anyMatch(l -> l.msg.equals(msg));
    }
}
