package app.testing;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.List;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.BooleanSupplier;

import adserver.ConfigServer;
import app.ads.loader.AdLoader;
import app.ads.loader.TtConfig;

/** Starts the config server's stand-in on loopback with a fresh key, and waits on the main looper. */
public final class AdServerSupport {
    public static final String APP_ID = "10001";

    private AdServerSupport() {
    }

    public static ConfigServer start() throws IOException {
        return ConfigServer.start(0, "stubs/adserver/ads.json", random16(), random16()).pointSettingsHere();
    }

    private static String random16() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    }

    /** Runs the main looper until the condition holds, 15 s at most. */
    public static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run on, so that delayed messages fire. */
    public static void runFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs AdLoader.initAdSdks against the stand-in and waits for its answer. */
    public static void initSdks(Context context) {
        TtConfig.enabled = false;
        AdLoader.initAdSdks(context, APP_ID);
        await("init answer", () -> TtConfig.enabled);
    }

    /**
     * A listener of the given type that records each call in events as its method name (":" + a
     * lone String argument), and hands the name and arguments to onCall when one is given.
     */
    public static <T> T recorder(Class<T> type, List<String> events, BiConsumer<String, Object[]> onCall) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            if (m.getDeclaringClass() == Object.class) {
                return m.getName().equals("equals") ? p == a[0] : m.getName().equals("hashCode") ? (Object) System.identityHashCode(p) : type.getName();
            }
            if (onCall != null) {
                onCall.accept(m.getName(), a);
            }
            events.add(m.getName() + (a != null && a.length == 1 && a[0] instanceof String ? ":" + a[0] : ""));
            return null;
        }));
    }
}
