// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), written from the project's call sites.
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    /** When true, every load of this network answers with the listener's onError. */
    public static boolean failLoads;
    /** The app id of the last init, and how many inits ran. */
    public static String appId;
    public static int initCount;

    public static void init(Context context, SdkConfig config) {
        appId = config.appId;
        initCount++;
    }

    public static KsLoadManager getLoadManager() {
        return new KsLoadManager();
    }
}
