/*
 * Paints a TextView as a rounded colour tag for an air-quality level string, mapping each level
 * through a string switch to one background colour.
 */
package com.dorrevik.tskj.utils;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

public class WeatherUtils {

    /**
     * 空气质量等级背景色：1优 2良 3轻度污染 4中度污染 5重度污染 6严重污染。
     * An empty or unknown level gets the grey background.
     */
    public static void setAirBg(TextView textView, String airLevel) {
        int color;
        // Null becomes "" and surrounding spaces are trimmed, so " 3" still matches. Anything else
        // takes the default case.
        switch (airLevel == null ? "" : airLevel.trim()) {
            case "1":
                color = Color.parseColor("#4CAF50");
                break;
            case "2":
                color = Color.parseColor("#E6B800");
                break;
            case "3":
                color = Color.parseColor("#FF9800");
                break;
            case "4":
                color = Color.parseColor("#F44336");
                break;
            case "5":
                color = Color.parseColor("#9C27B0");
                break;
            case "6":
                color = Color.parseColor("#7E0023");
                break;
            default:
                color = Color.parseColor("#9E9E9E");
                break;
        }
        // Each call builds a new drawable, replacing whatever background the view had.
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        // A 4 dp radius is converted to pixels; at density 3 this is 12 px.
        background.setCornerRadius(textView.getResources().getDisplayMetrics().density * 4);
        textView.setBackground(background);
        textView.setTextColor(Color.WHITE);
    }
}
