/*
 * A plain holder for a size limit, a timeout duration and a mutable String-to-Long map;
 * StatsConfig builds one with size 1024.
 */
package app.stats;

import androidx.collection.SimpleArrayMap;

public class StatsBucket {
    public final int maxSize;
    public final long timeOutDuration;
    public final SimpleArrayMap<String, Long> entries;

    public StatsBucket(int maxSize, long timeOutDuration) {
        this.timeOutDuration = timeOutDuration;
        this.maxSize = maxSize;
        this.entries = new SimpleArrayMap<>();
    }

}
