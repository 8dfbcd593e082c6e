/*
 * Wraps one SplashAD as a ZoomOutManager.ZoomOutCallback for ZoomOutAnimatorListener.
 */
package app.ads.loader;

import com.qq.e.ads.splash.SplashAD;

public class SplashAdHolder implements ZoomOutManager.ZoomOutCallback {
    public final SplashAD splashAd;

    public SplashAdHolder(SplashAD splashAd) {
        this.splashAd = splashAd;
    }
}
