// Stand-in for android-pickers (cn.addapp.pickers.listeners.OnItemPickListener), not served by Maven Central.
// Written from the app's callers.
package cn.addapp.pickers.listeners;

public interface OnItemPickListener<T> {
    /** The picker's choice was confirmed. */
    void onItemPicked(int index, T item);
}
