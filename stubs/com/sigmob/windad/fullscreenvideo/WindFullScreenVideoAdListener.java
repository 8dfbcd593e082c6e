// Stand-in for the Sigmob ad SDK (com.sigmob.windad, com.sigmob.logger), written from the project's call sites.
package com.sigmob.windad.fullscreenvideo;

import com.sigmob.windad.WindAdError;

/**
 * WindFullScreenVideoAd here never calls the clicked, play error or preload fail callbacks.
 */
public interface WindFullScreenVideoAdListener {
    void onFullScreenVideoAdLoadError(WindAdError error, String placementId);

    void onFullScreenVideoAdClicked(String placementId);

    void onFullScreenVideoAdClosed(String placementId);

    void onFullScreenVideoAdLoadSuccess(String placementId);

    void onFullScreenVideoAdPlayEnd(String placementId);

    void onFullScreenVideoAdPlayError(WindAdError error, String placementId);

    void onFullScreenVideoAdPlayStart(String placementId);

    void onFullScreenVideoAdPreLoadFail(String placementId);

    void onFullScreenVideoAdPreLoadSuccess(String placementId);
}
