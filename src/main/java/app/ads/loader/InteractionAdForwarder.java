/*
 * Adapts a full-screen video listener to the interaction-ad listener type by forwarding callbacks
 * to their full-screen counterparts, such as onAdClicked to onAdClick and onAdDismiss to
 * onAdClose; onVideoReady forwards nothing.
 */
package app.ads.loader;

import com.qubian.mob.AdManager;

public final class InteractionAdForwarder implements AdManager.IInteractionAdLoadListener {

	public final AdManager.IFullScreenVideoAdLoadListener listener;

	public InteractionAdForwarder(AdManager.IFullScreenVideoAdLoadListener listener) {
		this.listener = listener;
	}

	@Override
	public void onAdFail(String error) {
		listener.onAdFail(error);
	}

	@Override
	public void onAdExposure() {
		listener.onAdExposure();
	}

	@Override
	public void onAdClicked() {
		listener.onAdClick();
	}

	@Override
	public void onVideoReady() {

	}

	@Override
	public void onVideoComplete() {
		listener.onVideoComplete();
	}

	@Override
	public void onAdDismiss() {
		listener.onAdClose();
	}

}
