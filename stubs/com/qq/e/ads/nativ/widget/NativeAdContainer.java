// Stand-in for the GDT (Tencent) ad SDK (com.qq.e), written from the project's call sites.
// The container a self-rendered ad is bound in.
package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdContainer extends FrameLayout {
    public NativeAdContainer(Context context) {
        super(context);
    }
}
