package com.qubian.mob.utils;

import android.widget.Toast;

import app.ads.loader.AdLoader;

public class TToast {

    /**
     * Uses the application context that AdLoader.initAdSdks keeps; shows nothing before that.
     */
    public static void show(String msg) {
        if (AdLoader.appContext != null) {
            Toast.makeText(AdLoader.appContext, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
