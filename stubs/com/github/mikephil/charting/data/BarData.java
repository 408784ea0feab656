// Stand-in for MPAndroidChart v3.1.0 (com.github.mikephil.charting), not served by Maven Central: the bar data sets of a
// bar chart and the bars' width (in x units). Written from the app's callers.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData extends ChartData<IBarDataSet> {
    private float barWidth = 0.85f;
    /** The 2.x form's labels of the x indices 0, 1, 2, ..., or null. */
    private List<String> xVals;

    public BarData(IBarDataSet... dataSets) {
        super(dataSets);
    }

    /** The 2.x form (com.elravex.pedo): the labels of the x indices, then the data sets. */
    public BarData(List<String> xVals, List<? extends IBarDataSet> dataSets) {
        super(dataSets.toArray(new IBarDataSet[0]));
        this.xVals = xVals;
    }

    public List<String> getXVals() {
        return xVals;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    public float getBarWidth() {
        return barWidth;
    }
}
