/*
 * Describes one rebate entry: a boxed id, a title, a number kept as a String, a resource string,
 * an int wing, start and end time strings, an int status and a selection flag.
 */
package com.dorrevik.tskj.data.entity.luckynineteen;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RebateInfo implements Serializable {
    /**
     * Has no annotation, so Gson still reads and writes it under the key "isSelect".
     */
    public boolean isSelect;
    @SerializedName("id")
    public Long id;

    @SerializedName("title")
    public String title;

    @SerializedName("number")
    public String number;

    @SerializedName("resource")
    public String resource;

    @SerializedName("wing")
    public int wing;

    @SerializedName("startTime")
    public String startTime;

    @SerializedName("endTime")
    public String endTime;

    @SerializedName("status")
    public int status;

    /**
     * title is not a parameter, so it stays null unless it is assigned afterwards or read from
     * JSON.
     */
    public RebateInfo(Long id, String number, String resource, int wing, String startTime, String endTime, int status, boolean isSelect) {
        this.id = id;
        this.number = number;
        this.resource = resource;
        this.wing = wing;
        this.startTime = startTime;
        this.endTime = endTime;
        this.status = status;
        this.isSelect = isSelect;
    }
}
