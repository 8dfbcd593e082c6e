// Stand-in for the Sigmob ad SDK (com.sigmob.windad, com.sigmob.logger), written from the project's call sites.
package com.sigmob.windad;

import android.content.Context;

public class WindAds {
    /** When true, every load of this network answers with its error callback. */
    public static boolean failLoads;
    /** The app (site) id of the last startWithOptions, and how many ran. */
    public static String appId;
    public static int initCount;

    private static final WindAds shared = new WindAds();

    public static WindAds sharedAds() {
        return shared;
    }

    public void startWithOptions(Context context, WindAdOptions options) {
        appId = options.appId;
        initCount++;
    }
}
