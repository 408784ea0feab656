/*
 * Key strings for two stored preference values: a step target and a play status.
 */
package com.dorrevik.tskj.config;

public class PreferencesConstants {
    public static String stepTarget_KEY ="stepTarget_KEY";
    public static String playStatus_KEY ="playStatus_KEY";
}
