// Stand-in for the WN ad SDK (com.wannuosili.sdk), written from the project's call sites.
package com.wannuosili.sdk;

import android.content.Context;

public class WNAdConfig {
    final String appId;

    WNAdConfig(String appId) {
        this.appId = appId;
    }

    public static class Builder {
        private String appId;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder setContext(Context context) {
            return this;
        }

        public WNAdConfig build() {
            return new WNAdConfig(appId);
        }
    }
}
