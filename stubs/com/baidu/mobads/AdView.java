// Stand-in for the Baidu ad SDK (com.baidu.mobads, com.baidu.mobad.feeds), written from the project's call sites.
package com.baidu.mobads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import org.json.JSONObject;

/** The banner: a placeholder view. The request starts when the listener is set; a click on the view is an ad click. */
public class AdView extends View {
    /** When true, every load of this network answers with its failure callback. */
    public static boolean failLoads;
    /** The app id of the last setAppSid, and how many ran. */
    public static String appId;
    public static int initCount;

    public final String posId;
    private AdViewListener listener;

    public AdView(Context context, String posId) {
        super(context);
        this.posId = posId;
        setBackgroundColor(Color.LTGRAY);
        setOnClickListener(v -> listener.onAdClick(new JSONObject()));
    }

    public static void setAppSid(Context context, String appSid) {
        appId = appSid;
        initCount++;
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
        boolean fail = failLoads;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fail) {
                listener.onAdFailed("failLoads");
                return;
            }
            listener.onAdReady(this);
            listener.onAdShow(new JSONObject());
        });
    }

    public void destroy() {
    }
}
