// Stand-in for the Sigmob ad SDK (com.sigmob.windad, com.sigmob.logger), written from the project's call sites.
package com.sigmob.windad.Splash;

import com.sigmob.windad.WindAdError;

public interface WindSplashADListener {
    void onSplashAdClicked();

    void onSplashAdFailToPresent(WindAdError error, String placementId);

    void onSplashAdSuccessPresentScreen();

    void onSplashClosed();
}
