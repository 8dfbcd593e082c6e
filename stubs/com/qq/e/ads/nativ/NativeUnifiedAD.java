// Stand-in for the GDT (Tencent) ad SDK (com.qq.e), written from the project's call sites.
// loadData answers after the call returns, on the main looper: onNoAD while GDTADManager.failLoads
// is set, else the requested number of ads.
package com.qq.e.ads.nativ;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAD {
    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Activity activity, String posId, NativeADUnifiedListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadData(int count) {
        new Handler(Looper.getMainLooper()).post(GDTADManager.failLoads
                ? () -> listener.onNoAD(new AdError(-1, "no ad (GDTADManager.failLoads)"))
                : () -> {
                    List<NativeUnifiedADData> ads = new ArrayList<>();
                    for (int i = 0; i < count; i++) ads.add(new NativeUnifiedADData(posId));
                    listener.onADLoaded(ads);
                });
    }
}
