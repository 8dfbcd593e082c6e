// Stand-in for the WN ad SDK (com.wannuosili.sdk), written from the project's call sites.
package com.wannuosili.sdk;

import android.os.Handler;
import android.os.Looper;

public class WNAdSdk {
    /** When true, every load of this network answers with the listener's onError. */
    public static boolean failLoads;
    /** The app id of the last initialize, and how many ran. */
    public static String appId;
    public static int initCount;

    public static void initialize(WNAdConfig config) {
        appId = config.appId;
        initCount++;
    }

    public static AdManager getAdManager() {
        return new AdManager();
    }

    public static class AdManager {
        /** Answers after it returns, on the main looper: one ad for the slot id, or onError when failLoads is set. */
        public void loadRewardVideoAd(WNAdSlot slot, WNRewardVideoAd.RewardVideoAdListener listener) {
            boolean fail = failLoads;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (fail) {
                    listener.onError(-1, "failLoads");
                } else {
                    listener.onLoad(new WNRewardVideoAd(slot.slotId));
                }
            });
        }
    }
}
