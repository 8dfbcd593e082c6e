/*
 * Runs the app under Robolectric from the splash page through the reward video, with a local
 * ConfigServer, and prints each stage as it is reached. Each stage is checked by step, which polls
 * either an activity field or an exact message under the "adResult" log tag while it drives the
 * main looper. The page finish is signalled by hand between create and start. The intent the
 * splash starts is then used to build MainActivity. The run ends once the server holds at least
 * three stats rows and one reward callback, and the server is stopped in the finally block
 * whatever step fails.
 */
package com.soyea.rycdkh;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import adserver.ConfigServer;

/**
 * Starts the app as its host would, under Robolectric, against the config server's stand-in, and
 * prints what it does. Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The two random16 values are fresh on each run, so no state carries over between runs
        // through them.
        ConfigServer server = ConfigServer.start(0, "stubs/adserver/ads.json", random16(), random16()).pointSettingsHere();
        try {
            System.out.println("[server] config server stand-in on " + server.baseUrl());
            // Only create runs here, so the page client exists before onPageFinished is called
            // below and before start and resume run.
            ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create();
            SplashActivity splash = controller.get();
            WebView page = splash.findViewById(R.id.web_view);
            System.out.println("[app] SplashActivity created, loading " + page.getUrl());
            // Robolectric's WebView loads nothing: tell the page client the page has finished, as a WebView would.
            shadowOf(page).getWebViewClient().onPageFinished(page, page.getUrl());
            controller.start().resume().visible();
            step("[app] page finished and shown", () -> splash.pageReady);
            step("[app] splash ad shown", () -> logged("splash_onAdExposure"));
            step("[app] splash ad dismissed", () -> logged("splash_onAdDismiss"));
            // This is the intent the splash activity passed to startActivity; the shadow records
            // it rather than launching anything.
            Intent next = shadowOf(splash).getNextStartedActivity();
            System.out.println("[app] " + next.getComponent().getClassName() + " started; splash finishing: " + splash.isFinishing());
            // Building MainActivity from the recorded intent gives it the same component and
            // extras, and setup runs create, start, postCreate, resume and visible in order.
            Robolectric.buildActivity(MainActivity.class, next).setup();
            step("[app] reward video shown", () -> logged("reward_onAdExposure"));
            step("[app] reward verified", () -> logged("reward_onRewardVerify"));
            step("[app] reward video closed, touch cover gone", () -> logged("reward_onAdClose"));
            // the splash ad's stats row, the reward video's two, and the reward callback
            step("[server] received:", () -> server.stats().size() >= 3 && !server.rewards().isEmpty());
            // Each row is a map parsed by the server, so a missing field prints as null rather
            // than failing.
            for (Map<String, Object> row : server.stats()) {
                System.out.println("[server]   stats: position " + row.get("positionId") + ", sdk " + row.get("sdkId") + ", actions " + row.get("actionList"));
            }
            System.out.println("[server]   reward callback: " + server.rewards().get(0));
        } finally {
            server.stop();
        }
    }

    /** Lets the main looper run, its clock keeping pace, until done holds; then prints what. */
    private static void step(String what, BooleanSupplier done) throws InterruptedException {
        // The deadline is wall-clock time, not looper time, so a stuck stage fails after about 15
        // seconds of real running.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("never got to: " + what);
            }
            // Each pass moves the looper clock 10 ms and sleeps 10 ms, so delayed messages come
            // due while the server's threads get real time; a message posted 1000 ms ahead needs
            // about 100 passes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        System.out.println(what);
    }

    private static boolean logged(String msg) {
        // The match is exact and covers every log since the run began, so "splash_adResult"
        // followed by an error text never counts as a match.
        return ShadowLog.getLogsForTag("adResult").stream().anyMatch(l -> l.msg.equals(msg));
    }

    private static String random16() {
        // A UUID string has 32 hex digits once its four dashes are removed; the first 16 of them
        // are kept.
        return UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    }
}
