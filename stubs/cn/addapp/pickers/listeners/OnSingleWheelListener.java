// Stand-in for android-pickers (cn.addapp.pickers.listeners.OnSingleWheelListener), not served by Maven Central.
// Written from the app's callers.
package cn.addapp.pickers.listeners;

public interface OnSingleWheelListener {
    /** The wheel came to rest on another item. */
    void onWheeled(int index, String item);
}
