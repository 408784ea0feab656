// Stand-in for MPAndroidChart v3.1.0 (com.github.mikephil.charting), not served by Maven Central: a text drawn in the
// chart's bottom right corner when it is not empty. Written from the app's callers.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String text = "";

    public void setText(String text) {
        // Starts empty; MPAndroidChart's description starts as "Description Label".
        this.text = text == null ? "" : text;
    }

    public String getText() {
        return text;
    }
}
