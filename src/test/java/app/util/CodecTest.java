/*
 * Checks JsonUtils and the AES/Base64 handling in StatsReporter against a local ConfigServer. A
 * stats upload must arrive as a row the server can decrypt. A position answer must decrypt to its
 * JSON. Under a different key, a native request must end with the no-source failure. The last test
 * feeds buildPositionList parsed and unparsable JSON to see which entries survive and in what
 * order.
 */
package app.util;

import static org.junit.Assert.*;

import android.app.Activity;

import com.qubian.mob.AdManager;
import com.qubian.mob.bean.NativeShowRequest;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import adserver.ConfigServer;
import app.ads.loader.AdLoader;
import app.ads.loader.NetCallback;
import app.ads.loader.NetworkClient;
import app.ads.loader.PositionEntry;
import app.report.StatsReporter;
import app.testing.AdServerSupport;

/** JsonUtils and Base64Codec through StatsReporter and AdLoader. */
@RunWith(RobolectricTestRunner.class)
public class CodecTest {
    private ConfigServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = AdServerSupport.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void statsUploadArrivesDecryptable() {
        // The action string "1,3" is expected to arrive as the list [1, 3], and the position id as
        // a string.
        StatsReporter.uploadStats(activity, "20001", 1, "1,3", "0", "order-1", "remark");
        AdServerSupport.await("stats row", () -> !server.stats().isEmpty());
        Map<String, Object> row = server.stats().get(0);
        assertEquals("20001", row.get("positionId"));
        assertEquals(1, row.get("sdkId"));
        assertEquals(Arrays.asList(1, 3), row.get("actionList"));
        assertEquals("order-1", row.get("orderNo"));
        assertEquals("0", row.get("errorNum"));
    }

    @Test
    public void decryptOpensServerAnswerAndWrongKeyEndsAtNoSource() {
        final List<Map<String, Object>> answers = new ArrayList<>();
        // fetch hands back the outer answer map; its data field is still encrypted and is opened
        // with StatsReporter.decrypt below.
        NetworkClient.fetch(activity, new NetCallback() {
            public void onSuccess(Map<String, Object> resultMap) { answers.add(resultMap); }
            public void onFail(String msg) { fail(msg); }
        }, "/sets/v1/position?positionId=20006&os=1&channelNum=1&channelVersion=1");
        AdServerSupport.await("position answer", () -> !answers.isEmpty());
        // The data file is expected to give position 20006 an enabled channel with sdkId 5 as its
        // first source.
        Map position = JsonUtils.fromJson(StatsReporter.decrypt((String) answers.get(0).get("data")), Map.class);
        assertEquals(true, position.get("channelStatus"));
        assertEquals(5, ((Map) ((List) position.get("positionSetList")).get(0)).get("sdkId"));

        // Another key opens nothing: decrypt gives "", fromJson an empty Map, and the walk has no source.
        System.setProperty("ads.aesKey", "0123456789abcdef");
        final List<String> fails = new ArrayList<>();
        // "0123456789abcdef" has 16 bytes, a valid AES-128 key that is not the server's. The test
        // relies on the key property being read again for this request.
        AdLoader.requestNativeAd("20008", "1", "1.0", 300, activity, new AdManager.INativeAdLoadListener() {
            public void onAdFail(String error) { fails.add(error); }
            public void onAdLoad(List<NativeUnifiedADData> ads, NativeShowRequest request) { fails.add("loaded"); }
        });
        AdServerSupport.await("native answer", () -> !fails.isEmpty());
        // Exactly one callback, the no-source failure; a successful load would have added "loaded"
        // instead.
        assertEquals(Arrays.asList("无法请求到广告源"), fails);
    }

    @Test
    public void positionListFromJsonIsSortedByPriority() {
        // Four items: a complete one, one without rewardType, an empty object, and one with sdkId
        // 99.
        Map json = JsonUtils.fromJson("{\"channelStatus\":true,\"sdkCallType\":1,\"positionSetList\":["
                + "{\"sdkId\":3,\"callbackPriority\":5,\"rewardType\":2},{\"sdkId\":4,\"callbackPriority\":9},{},"
                + "{\"sdkId\":99,\"callbackPriority\":7,\"rewardType\":1}]}", Map.class);
        List<PositionEntry> entries = new ArrayList<>();
        AdLoader.buildPositionList("draw", activity, json, entries);
        // The empty object is dropped and sdkId 99 is kept, leaving three entries.
        assertEquals(3, entries.size());
        // Each row is {sdkId, priority, rewardType}. The order is by descending callbackPriority
        // 9, 7, 5, and a missing rewardType becomes 1.
        int[][] expected = {{4, 9, 1}, {99, 7, 1}, {3, 5, 2}};
        for (int i = 0; i < expected.length; i++) {
            PositionEntry entry = entries.get(i);
            assertArrayEquals(expected[i], new int[]{entry.sdkId, entry.priority, entry.rewardType});
        }

        // Empty text, malformed JSON and null must each parse to an empty Map instead of throwing,
        // and an empty Map must yield no entries.
        for (String bad : new String[]{"", "{bad", null}) {
            Map empty = JsonUtils.fromJson(bad, Map.class);
            assertTrue(empty.isEmpty());
            // A new list each round, so entries left from the parsed case cannot hide a wrong
            // result.
            AdLoader.buildPositionList("draw", activity, empty, entries = new ArrayList<>());
            assertTrue(entries.isEmpty());
        }
    }
}
