/*
 * Names the Intent extra keys used to pass one record's details between screens: id, steps, time,
 * calories, distance, goal, durations and session count.
 */
package com.elravex.pedo.common;

public class IntentKey {
    public static final String DETAILS_ID = "detailsid";
    public static final String DETAILS_STEP = "detailsstep";
    public static final String DETAILS_TIME = "detailstime";
    public static final String DETAILS_CAL = "detailscal";
    public static final String DETAILS_DISTANCE = "detailsdistance";
    public static final String DETAILS_GOAL_STEP = "detailsgoalstep";
    /**
     * The key text is spelled as shown, so senders and readers must both use this constant rather
     * than retype the string.
     */
    public static final String DETAILS_DURATION_TIME = "detailsdurationime";
    public static final String DETAILS_WALK_TIME = "detailswalktime";
    public static final String DETAILS_SESSION_COUNT = "detailssessioncount";
}
