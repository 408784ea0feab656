// Stand-in for the Tencent GDT (优量汇) native express ad view, not served by any public registry: only a loaded ad
// has one, and the stand-in never loads one.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class NativeExpressADView extends FrameLayout {

    protected NativeExpressADView(Context context) {
        super(context);
    }

    public abstract void destroy();
}
