// Stand-in for XPopup 2.x (com.lxj.xpopup.core.BottomPopupView), not served by Maven Central: a popup whose content
// sits at the bottom of the screen, across its whole width. Written from the app's callers.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BottomPopupView extends BasePopupView {

    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    FrameLayout.LayoutParams contentLayoutParams() {
        // The content is fixed here; XPopup's BottomPopupView can also be dragged down to dismiss.
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
    }
}
