/*
 * Starts one com.qq.e express feed ad request. It also holds the static flags that the feed
 * listeners in this package share, so that fallbacks and first-time uploads happen only once.
 */
package app.ads.loader;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qubian.mob.AdManager;

import app.ads.loader.AdLoader.FallbackCallback;

import java.util.Date;

public class GdtNativeLoader{

    /**
     * Set by TtNativeExpressLoader when it runs its fallback. loadAd does not reset it.
     */
    public static boolean ttCallbackFired=false;
    public static boolean gdtCallbackFired=false;
    /**
     * Index 0 marks the first failure or show upload, 1 the first video completion and 2 the first
     * click. loadAd does not reset them.
     */
    public static boolean[] reportedFlags=new boolean[]{false,false,false};
    public static boolean baiduFallbackFired=false;
    public static boolean ksFallbackFired=false;

    public static void loadAd(int posType, String orderNo,
                              String adPosId, String sdkId, String posId,
                              int width, int height, Activity act,
                              ViewGroup container,
                              AdManager.IFeedAdLoadListener listener,
                              FallbackCallback callback){
        // posId must be non-null. An empty one skips the request, and the cast requires callback
        // to be a FeedAdRetry.
        if ((posId.isEmpty())) {
            Log.d("NativeAd", "loadNativeExpressAd_2_该类型广告位ID没有申请，请联系管理员");
            if (callback!=null){
                ((FeedAdRetry) callback).load();
            }
            return;
        }
        Date requestTime=new Date();
        // Reset for each request, so that this request's first failure can run the fallback again.
        gdtCallbackFired=false;

        // a non-positive height means automatic height
        if (height<=0) {
            height = -2;
        }
        NativeExpressAD adLoader = new NativeExpressAD(act, new ADSize(width,height), posId,
                new GdtAdListener(posType, listener, act, sdkId,
                        adPosId, orderNo,
                        requestTime, callback, container));
        // Video ads are set to start muted.
        adLoader.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true).build());
        adLoader.setVideoPlayPolicy(1);
        // Requests a single ad, and GdtAdListener.onADLoaded uses only the first view.
        adLoader.loadAD(1);
    }
}
