// Stand-in for the Pangle/TT ad SDK (com.bytedance.sdk.openadsdk), written from the project's call sites.
// Entry class: records the init and holds the switch that makes every load of this network fail.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    /** When true, every load answers with its listener's onError. */
    public static boolean failLoads;
    /** The app id of the last init, and how many inits ran. */
    public static String appId;
    public static int initCount;

    public static void init(Context context, TTAdConfig config) {
        appId = config.appId;
        initCount++;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
