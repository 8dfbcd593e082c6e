// Stand-in for the Baidu ad SDK (com.baidu.mobads, com.baidu.mobad.feeds), written from the project's call sites.
package com.baidu.mobads.utils;

import android.util.Log;

public class XAdSDKFoundationFacade {
    public static XAdSDKFoundationFacade getInstance() {
        return new XAdSDKFoundationFacade();
    }

    public AdLogger getAdLogger() {
        return new AdLogger();
    }

    public static class AdLogger {
        public void d(Throwable t) {
            Log.d("XAdSDK", String.valueOf(t), t);
        }
    }
}
