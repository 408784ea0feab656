// Stand-in for the banner view of the Google Mobile Ads SDK (com.google.android.gms.ads), an ad SDK, not rebuilt
// here: an empty frame in the layout; the app never loads a banner into it. Written from the app's callers.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
