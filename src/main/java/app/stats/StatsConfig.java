/*
 * Holds a lazily created singleton of list and bucket settings. The constructor consults getLevel:
 * when it reports StatusCodes.UNSET, every list is empty and bucket stays null. Otherwise each of
 * four StatsFlags strings is split on commas into a list, and a StatsBucket of size 1024 is built
 * with the flag timeout.
 */
package app.stats;

import android.content.ServiceConnection;

import androidx.collection.SimpleArrayMap;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class StatsConfig {
    /**
     * Null until getLevel first runs; after that, getLevel returns this cached value without
     * recomputing it.
     */
    public static Integer cachedLevel = null;

    public static final Object lock = new Object();
    public static StatsConfig instance;

    public final List<String> sdkList;
    public final List<String> appList;
    public final List<String> uidList;
    public final List<String> tagList;

    public StatsBucket bucket;

    public StatsConfig() {
        if (getLevel() == StatusCodes.UNSET) {
            sdkList = Collections.EMPTY_LIST;
            appList = Collections.EMPTY_LIST;
            uidList = Collections.EMPTY_LIST;
            tagList = Collections.EMPTY_LIST;
        } else {
            String sdkValue = StatsFlags.sdkKey.get();
            this.sdkList = sdkValue == null ? Collections.EMPTY_LIST : Arrays.asList(sdkValue.split(","));
            String appValue = StatsFlags.appKey.get();
            this.appList = appValue == null ? Collections.EMPTY_LIST : Arrays.asList(appValue.split(","));
            String uidValue = StatsFlags.uidKey.get();
            this.uidList = uidValue == null ? Collections.EMPTY_LIST : Arrays.asList(uidValue.split(","));
            String tagValue = StatsFlags.tagKey.get();
            this.tagList = tagValue == null ? Collections.EMPTY_LIST : Arrays.asList(tagValue.split(","));
            this.bucket = new StatsBucket(1024, StatsFlags.timeOutDurationKey.get());
            StatsFlags.timeOutDurationKey.get().longValue();
            new SimpleArrayMap<>();
        }
    }

    /**
     * The first call stores StatusCodes.UNSET in cachedLevel, and every later call returns
     * whatever cachedLevel then holds.
     */
    public static int getLevel() {
        if (cachedLevel == null) {
            try {
                cachedLevel = StatusCodes.UNSET;
            } catch (SecurityException e) {
                cachedLevel = StatusCodes.UNSET;
            }
        }
        return cachedLevel;
    }

    /**
     * Creation is guarded by lock, so concurrent first calls build a single instance.
     */
    public static StatsConfig getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new StatsConfig();
            }
        }
        return instance;
    }

    // 进程id放在高32位，连接对象的identityHashCode放在低32位
    public final String getConnectionKey(ServiceConnection serviceConnection) {
        int pid = android.os.Process.myPid();
        // Masking with 0xffffffffL stops a negative hash from sign-extending over the pid bits.
        // For example, pid 100 with hash -1 gives 429496729600 | 4294967295 = 433791696895.
        return String.valueOf(((long) pid) << 32 | (System.identityHashCode(serviceConnection) & 0xffffffffL));
    }
}
