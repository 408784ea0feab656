// Stand-in for AndroidAutoSize (me.jessyan.autosize.unit.Subunits), not served by Maven Central: the subunit the
// app chooses (none). Written from the app's callers.
package me.jessyan.autosize.unit;

public enum Subunits {
    /**
     * Only NONE here; AndroidAutoSize's Subunits also has PT, IN and MM.
     */
    NONE
}
