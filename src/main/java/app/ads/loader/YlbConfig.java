/*
 * recordReward keeps the reward-video cap in rewardLimit and, through CapStorage, in storage. With
 * decrease it spends one remaining show. Otherwise, once capInterval has passed since the stored
 * time, it starts a new window at now with capDisplay shows.
 */
package app.ads.loader;

import android.content.Context;

import app.util.AdUtils;

import com.qubian.mob.utils.ValueUtils;

/**
 * Process-wide mutable settings. rewardLimit is "time_count", and "0_-1" means no cap.
 */
public class YlbConfig {
	public static String appId = "";
	public static String rewardPosId = "";
	public static boolean enabled = false;
	public static boolean rewardSwitch = false;
	public static String rewardLimit = "0_-1";

	public static void recordReward(Context context, int capDisplay, long capInterval, boolean decrease) {
		String[] parts = YlbConfig.rewardLimit.split("_");
		long time = ValueUtils.getLong(parts[0]);
		int count = ValueUtils.getInt(parts[1], -1);
		if (count < 0 && capDisplay < 0) {
			return;
		} else if (decrease) {
			if (count <= 0) {return;}
			count--;
			CapStorage.saveYlbRewardVideoRecord(context, time, count);
			YlbConfig.rewardLimit = time + "_" + count;
		} else if (count == capDisplay) {return;
		} else {
			long now = AdUtils.currentTimeMillis();
			if (capDisplay >= 0 && capInterval <= 0) {
				capInterval = 24 * 60 * 60 * 1000L;//1天
			}
			// For example, capDisplay 3 with no interval waits one day. From "0_-1" it writes
			// now_3, and a decrease then gives now_2. A later call restores 3 only after that day.
			if (now - capInterval <= time) {return;}
			CapStorage.saveYlbRewardVideoRecord(context, now, capDisplay);
			YlbConfig.rewardLimit = now + "_" + capDisplay;
		}
	}
}
