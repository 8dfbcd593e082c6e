// Stand-in for the Sigmob ad SDK (com.sigmob.windad, com.sigmob.logger), written from the project's call sites.
package com.sigmob.windad.Splash;

import java.util.Map;

public class WindSplashAdRequest {
    final String placementId;

    public WindSplashAdRequest(String placementId, String userId, Map options) {
        this.placementId = placementId;
    }

    public void setDisableAutoHideAd(boolean disable) {
    }

    public void setFetchDelay(int seconds) {
    }

    public void setAppTitle(String title) {
    }

    public void setAppDesc(String desc) {
    }
}
