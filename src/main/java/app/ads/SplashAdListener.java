/*
 * Handles splash ad events by updating SplashActivity's shared flags and handler messages. Failure
 * and exposure both clear adLoading. A failure schedules message 1002 one second later. An
 * exposure removes pending 1002 and 1001, including the 1001 that SplashWebViewClient schedules. A
 * dismissal is handed to SplashActivity.onSplashAdDismiss.
 */
package app.ads;

import android.util.Log;

import com.qubian.mob.AdManager;
import com.soyea.rycdkh.SplashActivity;

public class SplashAdListener extends AdManager.SplashAdLoadListener {

    public final SplashActivity activity;

    public SplashAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFail(String error) {
        activity.adLoading = false;
        // When the web view client has already set loadFailed, the failure is neither scheduled
        // nor logged.
        if (activity.loadFailed) {
            return;
        }
        activity.handler.sendEmptyMessageDelayed(1002,1000);
        Log.e("adResult","splash_adResult" + error);
    }

    @Override
    public void onAdExposure() {
        activity.adLoading = false;
        activity.handler.removeMessages(1002);
        activity.handler.removeMessages(1001);
        Log.e("adResult","splash_onAdExposure");
    }

    @Override
    public void onAdClicked() {
        Log.e("adResult","splash_onAdClicked");
    }

    @Override
    public void onAdDismiss() {
        Log.e("adResult","splash_onAdDismiss");
        SplashActivity.onSplashAdDismiss(activity);
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        Log.e("adResult","splash_onADTick:"+millisUntilFinished);
    }
}
