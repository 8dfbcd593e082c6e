// Stand-in for the GDT (Tencent) ad SDK (com.qq.e), written from the project's call sites.
// The view a video ad plays in.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
