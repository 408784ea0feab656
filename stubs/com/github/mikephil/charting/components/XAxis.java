// Stand-in for MPAndroidChart v3.1.0 (com.github.mikephil.charting), not served by Maven Central: the horizontal axis,
// its labels above or below the data. Written from the app's callers.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    private XAxisPosition position = XAxisPosition.TOP;
    /** Kept as a setting (2.x form, com.elravex.pedo): the labels here are spaced by the axis' own step. */
    private int spaceBetweenLabels = 4;

    public enum XAxisPosition {
        TOP, BOTTOM
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }

    /** How many characters of room to keep between two labels. */
    public void setSpaceBetweenLabels(int characters) {
        // Only stored and never read here; MPAndroidChart 3.1.0 has no such setter.
        spaceBetweenLabels = characters;
    }
}
