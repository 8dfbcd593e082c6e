package com.soyea.rycdkh;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.qubian.mob.AdManager;

import app.ads.RewardAdListener;
import app.ads.TouchBlocker;
import app.ads.loader.AdLoader;

/**
 * 主页: requests the reward video and shows it on load; a cover swallows touches while it is up.
 */
public class MainActivity extends Activity {

    /**
     * 1002: the reward video failed and no exposure followed within a second; the cover goes as on
     * close.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1002) {
                onAdClose(MainActivity.this);
            }
        }
    };

    private View cover;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        cover = findViewById(R.id.touch_cover);
        cover.setOnTouchListener(new TouchBlocker(this));

        // showDirectly: RewardAdListener keeps no ad, so the ad is shown as soon as it loads.
        AdLoader.requestRewardVideoAd(true, getString(R.string.reward_position_id), getString(R.string.channel_num), getString(R.string.channel_version),
                getString(R.string.user_id), AdManager.Orientation.VIDEO_VERTICAL, this, new RewardAdListener(this));
    }

    public static void onAdClose(MainActivity activity) {
        activity.cover.setVisibility(View.GONE);
    }
}
