/*
 * Handles reward video ad events by logging each one and driving MainActivity through its handler.
 * A failure schedules message 1002 one second later. An exposure removes any pending 1002, so an
 * ad shown within that second cancels it. A close is handed to MainActivity.onAdClose. Reward
 * verification and caching are only logged.
 */
package app.ads;

import android.util.Log;

import com.qubian.mob.AdManager;
import com.qubian.mob.bean.Ad;
import com.soyea.rycdkh.MainActivity;

public class RewardAdListener extends AdManager.RewardVideoAdLoadListener {

    public final MainActivity activity;

    public RewardAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFail(String error) {
        Log.e("adResult","reward_onAdFail" + error);
        activity.handler.sendEmptyMessageDelayed(1002,1000);
    }

    @Override
    public void onAdExposure() {
        Log.e("adResult","reward_onAdExposure");

        activity.handler.removeMessages(1002);
    }

    @Override
    public void onAdClose() {
        Log.e("adResult","reward_onAdClose");
        MainActivity.onAdClose(activity);
    }

    @Override
    public void onRewardVerify() {
        Log.e("adResult","reward_onRewardVerify");
    }

    @Override
    public void onRewardVideoCached(Ad ad) {
        Log.e("adResult","reward_onRewardVideoCached");
    }
}
