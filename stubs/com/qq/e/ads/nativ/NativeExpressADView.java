// Stand-in for the Tencent GDT (优量汇) native express ad view, not served by any public registry: only a loaded ad
// has one, and the stand-in never loads one.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;

import java.util.HashMap;
import java.util.Map;

public abstract class NativeExpressADView extends FrameLayout {
    /** Extra values of the ad, such as its click URL. */
    public final Map<String, Object> ext = new HashMap<>();

    protected NativeExpressADView(Context context) {
        super(context);
    }

    public abstract AdData getBoundData();

    public abstract void render();

    public abstract void destroy();
}
