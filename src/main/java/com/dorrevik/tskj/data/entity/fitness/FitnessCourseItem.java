/*
 * Describes a fitness course read by Gson: counters, a level string, its actions and child courses
 * of the same type, so courses can nest to any depth.
 */
package com.dorrevik.tskj.data.entity.fitness;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FitnessCourseItem implements Serializable {
    @SerializedName("id")
    public Long id;
    @SerializedName("title")
    public String title;
    @SerializedName("thumbnailImg")
    public String thumbnailImg;
    @SerializedName("coverImg")
    public String coverImg;
    @SerializedName("des")
    public String des;
    @SerializedName("participateNumber")
    public Long participateNumber;
    @SerializedName("finishNumber")
    public Long finishNumber;
    @SerializedName("unlockNumber")
    public Long unlockNumber;
    @SerializedName("childNumber")
    public Long childNumber;
    @SerializedName("level")
    public String level;
    @SerializedName("actionList")
    public List<FitnessActionItem> actionList;
    /**
     * This list is not initialized, so it stays null when the JSON omits it. A recursive walk
     * needs a null check at each level.
     */
    @SerializedName("childCourseList")
    public List<FitnessCourseItem> childCourseList;

    @SerializedName("isNeedUnlock")
    public Long isNeedUnlock;
}
