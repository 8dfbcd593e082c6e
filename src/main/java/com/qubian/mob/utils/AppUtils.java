package com.qubian.mob.utils;

import android.content.Context;

public class AppUtils {

    /**
     * "" for a null context, which AdLoader.initAdSdks allows.
     */
    public static String getPackageName(Context context) {
        return context == null ? "" : context.getPackageName();
    }

    /**
     * The app's label as the launcher shows it.
     */
    public static String getAppName(Context context) {
        return context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
    }
}
