/*
 * Handles load and render callbacks for an openadsdk express feed ad request, forwarding results
 * to the app's IFeedAdLoadListener and uploading stats with a fixed posType of 1. The first loaded
 * ad gets an interaction listener and is rendered. Only a successful render adds its view,
 * registers it in AdManager.nvs and reports load and exposure. A failure at load, an empty result
 * and a render failure all take one path: run the fallback once under
 * GdtNativeLoader.ttCallbackFired, or else report onAdFail under the shared reportedFlags[0].
 * Stats strings come from appendTwoAndTime with posId and ",1_", not from an order number.
 */
package app.ads.loader;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qubian.mob.AdManager;
import com.qubian.mob.bean.NativeView;

import app.ads.loader.AdLoader.FallbackCallback;
import app.report.StatsReporter;
import app.util.AdUtils;

import java.util.Date;
import java.util.List;

public final class TtNativeExpressLoader implements TTAdNative.NativeExpressAdListener{

    /**
     * When non-null, a failure runs this instead of calling onAdFail.
     */
    public final FallbackCallback callback;
    public final AdManager.IFeedAdLoadListener listener;
    public final Activity activity;
    public final String sdkId;
    public final String adPosId;
    /**
     * Used only to build the stats string. It plays no part in the request itself.
     */
    public final String posId;
    public final Date requestTime;
    public final ViewGroup container;

    public TtNativeExpressLoader(FallbackCallback callback, AdManager.IFeedAdLoadListener listener,
                          Activity act, String sdkId,
                          String adPosId, String posId, Date requestTime,
                          ViewGroup container){
        this.callback=callback;
        this.listener=listener;
        this.activity=act;
        this.sdkId=sdkId;
        this.adPosId=adPosId;
        this.posId=posId;
        this.requestTime=requestTime;
        this.container =container;
    }

    @Override
    public void onError(int code, String message) {
        Log.d("NativeAd","loadNativeExpressAd_1_onError_"+code+":"+message);
        // With a fallback, only the first failure since ttCallbackFired was last cleared runs it,
        // and the "7" upload below still follows. Without a fallback, the first failure under
        // reportedFlags[0] calls onAdFail with code and message joined by ":", and uploads "1,7".
        // For example, 40 and "timeout" become "40:timeout".
        if(callback!=null){
            if(!GdtNativeLoader.ttCallbackFired){
                GdtNativeLoader.ttCallbackFired=true;
                callback.load();
            }
        }else if(!GdtNativeLoader.reportedFlags[0]){
            GdtNativeLoader.reportedFlags[0]=true;
            listener.onAdFail(code+":"+message);
            String error=AdUtils.concatIntStrStr(code,":",message);
            StringBuilder builder=new StringBuilder();
            long time=AdUtils.appendTwoAndTime(builder,posId,",1_");
            StatsReporter.uploadStats(activity, sdkId,1,"1,7",error,
                    adPosId,AdUtils.elapsedSince(requestTime,time,builder));
            return;
        }
        // Reached when a fallback is present or once reportedFlags[0] is set.
        String error=AdUtils.concatIntStrStr(code,":",message);
        StringBuilder builder=new StringBuilder();
        long time=AdUtils.appendTwoAndTime(builder,posId,",1_");
        StatsReporter.uploadStats(activity, sdkId,1,"7",error,
                adPosId,AdUtils.elapsedSince(requestTime,time,builder));
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        Log.d("NativeAd","loadNativeExpressAd_1_onNativeExpressAdLoad");
        // A null or empty list is treated as a failure with the fixed message "广告加载失败:广告为空". It
        // takes the same three branches as onError.
        if(ads==null||ads.size()==0){
            if(callback!=null){
                if(!GdtNativeLoader.ttCallbackFired){
                    GdtNativeLoader.ttCallbackFired=true;
                    callback.load();
                }
            }else if(!GdtNativeLoader.reportedFlags[0]){
                GdtNativeLoader.reportedFlags[0]=true;
                listener.onAdFail("广告加载失败:广告为空");
                StringBuilder builder=new StringBuilder();
                long time=AdUtils.appendTwoAndTime(builder,posId,",1_");
                StatsReporter.uploadStats(activity, sdkId,1,"1,7","广告加载失败:广告为空",
                        adPosId,AdUtils.elapsedSince(requestTime,time,builder));
                return;
            }
            // Reached when a fallback is present or reportedFlags[0] was already set.
            StringBuilder builder=new StringBuilder();
            long time=AdUtils.appendTwoAndTime(builder,posId,",1_");
            StatsReporter.uploadStats(activity, sdkId,1,"7","广告加载失败:广告为空",
                    adPosId,AdUtils.elapsedSince(requestTime,time,builder));
        } else {
            // Only the first ad is used. It is final so that the anonymous listener below can
            // store it in the NativeView.
            final TTNativeExpressAd ad=ads.get(0);
            ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    Log.d("NativeAd","loadNativeExpressAd_1_onAdClicked");
                    // Forwarding is gated by TtConfig.feedSwitch. The first click under
                    // reportedFlags[2] is uploaded either way.
                    if(TtConfig.feedSwitch){
                        listener.onAdClicked();
                    }
                    if(!GdtNativeLoader.reportedFlags[2]){
                        GdtNativeLoader.reportedFlags[2]=true;
                        StringBuilder builder=new StringBuilder();
                        long time=AdUtils.appendTwoAndTime(builder,posId,",1_");
                        StatsReporter.uploadStats(activity,sdkId,1,
                                "5","",adPosId,AdUtils.elapsedSince(requestTime,time,builder));

                    }
                }

                @Override
                public void onAdShow(View view, int type) {
                    // Shows are not forwarded here. Exposure is reported from onRenderSuccess
                    // instead.
                    Log.d("NativeAd","loadNativeExpressAd_1_onAdShow");
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    Log.d("NativeAd","loadNativeExpressAd_1_onRenderFail_"+code+":"+msg);
                    // Uses the same three-way failure handling as onError, with the render error's
                    // code and message.
                    if(callback!=null){
                        if(!GdtNativeLoader.ttCallbackFired){
                            GdtNativeLoader.ttCallbackFired=true;
                            callback.load();
                        }
                    }else if(!GdtNativeLoader.reportedFlags[0]){
                        GdtNativeLoader.reportedFlags[0]=true;
                        listener.onAdFail(code+":"+msg);
                        String error=AdUtils.concatIntStrStr(code,":",msg);
                        StringBuilder builder=new StringBuilder();
                        long time=AdUtils.appendTwoAndTime(builder,posId,",1_");
                        StatsReporter.uploadStats(activity, sdkId,1,
                                "1,7",error,adPosId,AdUtils.elapsedSince(requestTime,time,builder));
                        return;
                    }
                    // Reached when a fallback is present or reportedFlags[0] is already set.
                    String error=AdUtils.concatIntStrStr(code,":",msg);
                    StringBuilder builder=new StringBuilder();
                    long time=AdUtils.appendTwoAndTime(builder,posId,",1_");
                    StatsReporter.uploadStats(activity, sdkId,1,
                            "7",error,adPosId,AdUtils.elapsedSince(requestTime,time,builder));
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    Log.d("NativeAd","loadNativeExpressAd_1_onRenderSuccess");
                    NativeView nv=new NativeView();
                    // The view reaches the container, AdManager.nvs and onAdLoad only after a
                    // successful render. onAdExposure follows straight away when
                    // TtConfig.feedSwitch is on.
                    if (container!=null){
                        container.addView(view);
                    }
                    nv.ad=ad;
                    nv.view=view;
                    AdManager.nvs.add(nv);
                    listener.onAdLoad(view);
                    if(TtConfig.feedSwitch){
                        listener.onAdExposure();
                    }
                    // This shares reportedFlags[0] with every failure path. Once a failure is
                    // reported, this "1,3" upload is skipped, and the reverse also holds.
                    if(!GdtNativeLoader.reportedFlags[0]){
                        GdtNativeLoader.reportedFlags[0]=true;
                        StringBuilder builder=new StringBuilder();
                        long time=AdUtils.appendTwoAndTime(builder,posId,",1_");
                        StatsReporter.uploadStats(activity, sdkId,1,
                                "1,3","",adPosId,AdUtils.elapsedSince(requestTime,time,builder));
                    }
                }
            });
            // The interaction listener is set before render(), so that the onRenderSuccess and
            // onRenderFail results reach it.
            ad.render();
        }
    }
}
