/*
 * Plain holder of three public mutable ints, sdkId, priority and rewardType, all set by the
 * constructor.
 */
package app.ads.loader;

public class PositionEntry {
    public int sdkId;
    public int priority;
    public int rewardType;

    public PositionEntry(int sdkId, int priority, int rewardType) {
        this.sdkId = sdkId;
        this.priority = priority;
        this.rewardType = rewardType;
    }
}
