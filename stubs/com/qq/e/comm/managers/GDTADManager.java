// Stand-in for the GDT (Tencent) ad SDK (com.qq.e), written from the project's call sites.
// Entry class: records the init and holds the switch that makes every load of this network fail.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTADManager {
    /** When true, every load answers with its listener's onNoAD / onError. */
    public static boolean failLoads;
    /** The app id of the last initWith, and how many inits ran. */
    public static String appId;
    public static int initCount;
    private static final GDTADManager INSTANCE = new GDTADManager();

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public void initWith(Context context, String appId) {
        GDTADManager.appId = appId;
        initCount++;
    }
}
