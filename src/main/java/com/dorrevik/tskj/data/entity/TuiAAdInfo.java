/*
 * Carries one ad's title, description, image and landing link, plus separate URLs for reporting
 * clicks and exposures; every field is a String that Gson reads from the JSON key with the same
 * name.
 */
package com.dorrevik.tskj.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TuiAAdInfo implements Serializable {
    @SerializedName(value = "extTitle")
    public String extTitle;
    @SerializedName(value = "extDesc")
    public String extDesc;
    @SerializedName(value = "imageUrl")
    public String imageUrl;
    @SerializedName(value = "activityUrl")
    public String activityUrl;
    @SerializedName(value = "reportClickUrl")
    public String reportClickUrl;
    @SerializedName(value = "reportExposureUrl")
    public String reportExposureUrl;
}
