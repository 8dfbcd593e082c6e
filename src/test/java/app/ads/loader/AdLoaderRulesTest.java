/*
 * Drives AdLoader's request and show calls against a local ConfigServer loaded with
 * rules-ads.json, and checks four rules the loader applies per position. A source whose stored
 * limit count is 0 is passed over. Limit records written to the SDK config fields survive a fresh
 * init. sdkCallType 2 rotates the first source. A callback switch that is off withholds exposure
 * while the stats row is still uploaded. setUp starts the server and points the ads.* properties
 * at it before initSdks, so the init answer comes from that server; each test then reads the
 * listener calls from events and the delivered ads from cached.
 */
package app.ads.loader;

import static org.junit.Assert.*;

import android.app.Activity;

import com.baidu.mobads.rewardvideo.RewardVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.qubian.mob.AdManager;
import com.qubian.mob.bean.Ad;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import adserver.ConfigServer;
import app.testing.AdServerSupport;

/** The loader's rules: caps, stored records, sdkCallType 2 rotation, callback switches. */
@RunWith(RobolectricTestRunner.class)
public class AdLoaderRulesTest {
    private ConfigServer server;
    private Activity activity;
    /**
     * Listener method names in call order. The list is copy-on-write so that await's condition can
     * read it while callbacks append to it.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    /**
     * Each Ad that arrived as the first argument of any listener call, in arrival order. Tests
     * index it to see which SDK served each request.
     */
    private final List<Ad> cached = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        // A dash-free UUID has 32 hex characters: the first 16 become the AES key and the last 16
        // the IV, so every test gets a new pair.
        String key = UUID.randomUUID().toString().replace("-", "");
        server = ConfigServer.start(0, "src/test/resources/rules-ads.json", key.substring(0, 16), key.substring(16)).pointSettingsHere();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Returns only after the init answer has set TtConfig.enabled back to true, so the
        // requests below see the server's init settings.
        AdServerSupport.initSdks(activity);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Keeps each cached Ad. */
    private <T> T listener(Class<T> type) {
        // The recorder logs every call into events, and this hook also keeps any Ad argument,
        // whichever callback delivered it. The null check is needed because a proxy receives null
        // arguments for methods without parameters.
        return AdServerSupport.recorder(type, events, (name, a) -> {
            if (a != null && a[0] instanceof Ad) {
                cached.add((Ad) a[0]);
            }
        });
    }

    private void requestReward(String positionId, boolean showDirectly) {
        // Tests pass false when they show the cached ad themselves, and true when they only wait
        // for onAdClose without calling show.
        AdLoader.requestRewardVideoAd(showDirectly, positionId, "1", "1.0", "user1", AdManager.Orientation.VIDEO_VERTICAL, activity, listener(AdManager.IRewardVideoAdLoadListener.class));
    }

    private void awaitEvent(String name) {
        // The wait also ends as soon as any onAdFail event arrives. A failed load then fails at
        // once at the assertTrue below, with the event list in its message, instead of running out
        // the timeout.
        AdServerSupport.await(name + " in " + events, () -> events.contains(name) || events.stream().anyMatch(e -> e.startsWith("onAdFail")));
        assertTrue(name + " in " + events, events.contains(name));
    }

    /** Waits for the stats row of the position with that sdkId and action list. */
    private void awaitRow(String positionId, int sdkId, Integer... actions) {
        // sdkId is compared through Number.intValue, so the check does not depend on the numeric
        // type the parser produced. actionList must equal the given actions in order, e.g. [1, 2,
        // 3].
        AdServerSupport.await("row " + positionId + "/" + sdkId + "/" + Arrays.toString(actions) + " in " + server.stats(),
                () -> server.stats().stream().anyMatch(r -> positionId.equals(r.get("positionId"))
                        && ((Number) r.get("sdkId")).intValue() == sdkId && Arrays.asList(actions).equals(r.get("actionList"))));
    }

    @Test
    public void cappedSourceIsSkippedAndTheNextLoaded() {
        // 30001: TT with the server's limit 0 ("<time>_0"), then Baidu
        requestReward("30001", false);
        awaitEvent("onRewardVideoCached");
        // The stored record has the form "<time>_<count>"; a count of 0 is the server's cap for TT
        // on this position.
        assertTrue(TtConfig.rewardLimit, TtConfig.rewardLimit.endsWith("_0"));
        // A cached Baidu RewardVideoAd shows that the walk moved past the capped TT to the next
        // source.
        assertTrue(cached.get(0).ad instanceof RewardVideoAd);
        AdLoader.showRewardVideoAd(activity, cached.get(0));
        awaitRow("30001", 3, 1, 2, 3);
        // No row at all with sdkId 1 (TT): the capped source was neither shown nor reported.
        assertTrue(server.stats().stream().noneMatch(r -> ((Number) r.get("sdkId")).intValue() == 1));
    }

    @Test
    public void recordsAreStoredWhereInitReadsThemBack() {
        // 30002: Sigmob limit 2 (one used by the load), then KS limit 3
        AdLoader.requestFullScreenVideoAd("30002", "1", "1.0", AdManager.Orientation.VIDEO_VERTICAL, activity, listener(AdManager.IFullScreenVideoAdLoadListener.class));
        // Exposure means the full-screen ad was loaded and shown, so the limit records have been
        // written by then.
        awaitEvent("onAdExposure");
        String sigmob = SigmobConfig.fullScreenLimit, ks = KsDrawFeedConfig.fullScreenLimit;
        // Sigmob's count goes from 2 to 1 after its one use; KS was not used and keeps its full 3.
        assertTrue(sigmob, sigmob.endsWith("_1"));
        assertTrue(ks, ks.endsWith("_3"));
        // Both fields get a different value, so the asserts below pass only if initAdSdks reads
        // the earlier strings back from storage.
        SigmobConfig.fullScreenLimit = KsDrawFeedConfig.fullScreenLimit = "0_-1";
        // There is no await here, so the records must be restored before initAdSdks returns, not
        // when the server answers.
        AdLoader.initAdSdks(activity, AdServerSupport.APP_ID);
        assertEquals(sigmob, SigmobConfig.fullScreenLimit);
        assertEquals(ks, KsDrawFeedConfig.fullScreenLimit);
    }

    @Test
    public void sdkCallType2RotatesTheFirstSource() {
        // 30003: TT (priority 10) then Baidu (5); each request starts with the source after the one the
        // last request started with, and after the last source it starts over
        for (int n = 1; n <= 3; n++) {
            requestReward("30003", false);
            final int count = n;
            AdServerSupport.await("cached ad " + n + " in " + events, () -> cached.size() >= count);
        }
        // Starts expected: TT, then Baidu, then TT again once the rotation wraps past the second
        // and last source.
        assertTrue(cached.get(0).ad instanceof TTRewardVideoAd);
        assertTrue(cached.get(1).ad instanceof RewardVideoAd);
        assertTrue(cached.get(2).ad instanceof TTRewardVideoAd);
    }

    @Test
    public void switchOffHoldsTheCallbackBackButNotItsStats() {
        // 30004: TT with callbackSwitch false
        requestReward("30004", true);
        // onAdClose still reaches the listener; only exposure is expected to be withheld while the
        // switch is off.
        awaitEvent("onAdClose");
        assertFalse(events.toString(), events.contains("onAdExposure"));
        // The upload does not depend on the switch: TT's row still carries actions 1, 2 and 3.
        awaitRow("30004", 1, 1, 2, 3);
    }
}
