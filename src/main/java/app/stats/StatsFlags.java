/*
 * Static settings read by StatsConfig: an integer level defaulting to StatusCodes.UNSET, four
 * string settings that StatsConfig splits on commas into lists, and a long timeout passed into
 * each StatsBucket it creates.
 */
package app.stats;

import app.ads.identifier.IntegerSetting;
import app.ads.identifier.LongSetting;
import app.ads.identifier.Setting;
import app.ads.identifier.StringSetting;

public final class StatsFlags {

    public static Setting<Integer> levelKey = new IntegerSetting("gms:common:stats:connections:level",
            StatusCodes.UNSET);

    public static Setting<String> sdkKey = new StringSetting("",
            "");

    public static Setting<String> appKey = new StringSetting("",
            "");

    public static Setting<String> uidKey = new StringSetting("",
            "");

    public static Setting<String> tagKey = new StringSetting("",
            "");

    public static Setting<Long> timeOutDurationKey = new LongSetting("gms:common:stats:connections:time_out_duration",
            600000L);
}
