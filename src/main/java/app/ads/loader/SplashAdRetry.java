/*
 * Fallback step for the splash chain. It stores the container, skip view, timeout and fetchDelay
 * flag of one splash load together with the chain's list and ids, and load() replays that load
 * through AdLoader.loadSplashAdAt, so attempt 2 is retried as attempt 3.
 */
package app.ads.loader;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qubian.mob.AdManager;

import java.util.List;

public final class SplashAdRetry implements AdLoader.FallbackCallback {

	public final int attempt;
	public final List adList;
    public final String time;
    public final String orderNo;
	public final String myAdId;
	public final Activity activity;
	public final ViewGroup container;
	public final View skipView;
	/**
	 * timeout and fetchDelay are only carried; this class reads neither of them itself.
	 */
	public final int timeout;
	public final boolean fetchDelay;
	public final AdManager.ISplashAdLoadListener listener;

	public SplashAdRetry(int attempt, List adList,
				  String time, String orderNo, String myAdId, final Activity activity,
				  ViewGroup container, View skipView, int timeout, boolean fetchDelay,
				  AdManager.ISplashAdLoadListener listener) {
		this.attempt = attempt;
		this.adList = adList;
        this.time = time;
		this.orderNo = orderNo;
		this.myAdId = myAdId;
		this.activity = activity;
		this.container = container;
		this.skipView = skipView;
		this.timeout = timeout;
		this.fetchDelay = fetchDelay;
		this.listener = listener;
	}

	/**
	 * time and orderNo are passed on as stored; only attempt changes.
	 */
	@Override
	public void load() {
		AdLoader.loadSplashAdAt(attempt + 1, adList, time, orderNo, myAdId, activity, container, skipView, timeout, fetchDelay, listener);
	}
}
