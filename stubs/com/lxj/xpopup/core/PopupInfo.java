// Stand-in for XPopup 2.x (com.lxj.xpopup.core.PopupInfo), not served by Maven Central: the settings a popup reads
// while it is shown; the app's popups change them in onCreate(). Written from the app's callers.
package com.lxj.xpopup.core;

public class PopupInfo {
    /** A back press closes the popup; when false the popup still takes the press, so the screen below keeps it. */
    public boolean isDismissOnBackPressed = true;
    /** A tap on the dimmed area around the popup's content closes it. */
    public boolean isDismissOnTouchOutside = true;
    /** Kept as a setting: this stand-in has no drag-to-close. */
    public boolean enableDrag = true;
    /** Kept as a setting: this stand-in does not move popups up for the soft keyboard. */
    public boolean isMoveUpToKeyboard = true;
}
