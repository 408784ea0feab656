// Stand-in for XPopup 2.x (com.lxj.xpopup), not served by Maven Central: only the builder calls the app makes,
// `new XPopup.Builder(context).asCustom(popup).show()`. Written from the app's callers.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public class XPopup {

    private XPopup() {
    }

    public static class Builder {

        /**
         * The app sets no builder option: every popup keeps the settings of its own PopupInfo, which its onCreate
         * changes, and shows over the Activity its own context belongs to (the same Activity the app hands here).
         */
        public Builder(Context context) {
        }

        /**
         * Returns the popup unchanged; XPopup's asCustom gives it the builder's PopupInfo.
         */
        public BasePopupView asCustom(BasePopupView popupView) {
            return popupView;
        }
    }
}
