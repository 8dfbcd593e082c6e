// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), written from the project's call sites.
package com.kwad.sdk.api;

public class SdkConfig {
    final String appId;

    SdkConfig(String appId) {
        this.appId = appId;
    }

    public static class Builder {
        private String appId;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder showNotification(boolean show) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        /**
         * Only appId survives; the real builder also keeps the other settings.
         */
        public SdkConfig build() {
            return new SdkConfig(appId);
        }
    }
}
