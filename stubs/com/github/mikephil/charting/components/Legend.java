// Stand-in for MPAndroidChart v3.1.0 (com.github.mikephil.charting), not served by Maven Central: the legend, which
// every chart of the app turns off; none is drawn. Written from the app's callers.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
