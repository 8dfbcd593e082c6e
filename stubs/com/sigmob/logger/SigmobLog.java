// Stand-in for the Sigmob ad SDK (com.sigmob.windad, com.sigmob.logger), written from the project's call sites.
package com.sigmob.logger;

import android.util.Log;

public class SigmobLog {
    public static void e(String message) {
        Log.e("Sigmob", message);
    }

    public static void i(String message) {
        Log.i("Sigmob", message);
    }
}
