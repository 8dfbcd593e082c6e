/*
 * Receives video playback callbacks for a pattern-type-2 feed ad loaded through GdtAdListener and
 * reads every request value (listener, posType, orderNo, fallback) from that listener's fields. A
 * ready video is always forwarded, and a completed one is forwarded only when the feed switch
 * allows. Errors take the same fallback-or-fail path as GdtAdListener.onNoAD. Because
 * gdtCallbackFired is shared, once one of the two handlers runs the fallback, the other does not
 * run it again.
 */
package app.ads.loader;

import android.util.Log;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;

import app.report.StatsReporter;
import app.util.AdUtils;

/**
 * 广点通 - 信息流视频播放监听
 */

public class GdtMediaListener implements NativeExpressMediaListener{

    /**
     * This is the source of all request fields. It is set once, when GdtAdListener.onADLoaded
     * attaches this listener.
     */
    public final GdtAdListener outer;

    public GdtMediaListener(GdtAdListener outer){
        this.outer=outer;
    }

    @Override
    public void onVideoInit(NativeExpressADView nativeExpressADView) {
        Log.d("NativeAd","loadNativeExpressAd_2_onVideoInit");
    }

    @Override
    public void onVideoLoading(NativeExpressADView nativeExpressADView) {
        Log.d("NativeAd","loadNativeExpressAd_2_onVideoLoading");
    }

    @Override
    public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
        Log.d("NativeAd","loadNativeExpressAd_2_onVideoReady");
        // Forwarded with no feed switch check, unlike completion.
        outer.listener.onVideoReady();
    }

    @Override
    public void onVideoStart(NativeExpressADView nativeExpressADView) {
        Log.d("NativeAd","loadNativeExpressAd_2_onVideoStart");
    }

    @Override
    public void onVideoPause(NativeExpressADView nativeExpressADView) {
        Log.d("NativeAd","loadNativeExpressAd_2_onVideoPause");
    }

    @Override
    public void onVideoComplete(NativeExpressADView nativeExpressADView) {
        Log.d("NativeAd","loadNativeExpressAd_2_onVideoComplete");
        // posType 2 is gated by GdtConfig.feedSwitch and every other value by Gdt2Config.feedSwitch. The
        // upload below runs regardless.
        if(outer.posType==2?GdtConfig.feedSwitch:Gdt2Config.feedSwitch){
            outer.listener.onVideoComplete();
        }
        // reportedFlags[1] is used only here and nothing in these classes clears it, so the "4"
        // upload happens once across all media listeners.
        if(!GdtNativeLoader.reportedFlags[1]){
            GdtNativeLoader.reportedFlags[1]=true;
            StringBuilder builder=new StringBuilder();
            builder.append(outer.orderNo);
            builder.append(",");
            long time=AdUtils.appendIntAndTime(builder,outer.posType,"_");
            StatsReporter.uploadStats(outer.activity,outer.sdkId,outer.posType,
                    "4","",outer.adPosId,
                    AdUtils.elapsedSince(outer.requestTime,time,builder));
        }
    }

    @Override
    public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
        Log.d("NativeAd",AdUtils.newBuilderWith("loadNativeExpressAd_2_onVideoError_")
                .append(adError.getErrorCode()).append(":")
        .append(adError.getErrorMsg()).toString());
        // Uses the same decision as GdtAdListener.onNoAD. A fallback runs once per reset of
        // gdtCallbackFired, and the "7" upload below still follows. Without a fallback, the first
        // failure under reportedFlags[0] goes to onAdFail and uploads "1,7".
        if(outer.callback!=null){
            if(!GdtNativeLoader.gdtCallbackFired){
                GdtNativeLoader.gdtCallbackFired=true;
                outer.callback.load();
            }
        }else if(!GdtNativeLoader.reportedFlags[0]){
            GdtNativeLoader.reportedFlags[0]=true;
            outer.listener.onAdFail(adError.getErrorCode()+":"+adError.getErrorMsg());
            String error=AdUtils.formatError(adError,new StringBuilder(),":");
            StringBuilder builder=new StringBuilder();
            builder.append(outer.orderNo);
            builder.append(",");
            long time=AdUtils.appendIntAndTime(builder,outer.posType,"_");
            StatsReporter.uploadStats(outer.activity,outer.sdkId,outer.posType,
                                    "1,7",
                                    error,
                                    outer.adPosId,
                                    AdUtils.elapsedSince(outer.requestTime,time,builder));
            return;
        }
        // Reached when a fallback is present or after reportedFlags[0] is set, so the error is
        // uploaded with "7" only.
        String error=AdUtils.formatError(adError,new StringBuilder(),":");
        StringBuilder builder=new StringBuilder();
        builder.append(outer.orderNo);
        builder.append(",");
        long time=AdUtils.appendIntAndTime(builder,outer.posType,"_");
        StatsReporter.uploadStats(outer.activity,outer.sdkId,outer.posType,
                "7",
                error,
                outer.adPosId,
                AdUtils.elapsedSince(outer.requestTime,time,builder));
    }

    @Override
    public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
        Log.d("NativeAd","loadNativeExpressAd_2_onVideoPageOpen");
    }

    @Override
    public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
        Log.d("NativeAd","loadNativeExpressAd_2_onVideoPageClose");
    }
}
