/*
 * Holds one list entry with id, title, objective, scenario and tag, each mapped by Gson from the
 * JSON key with the same name.
 */
package com.dorrevik.tskj.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserInfoList implements Serializable {
    @SerializedName(value = "id")
    public int id;
    @SerializedName(value = "title")
    public String title;
    @SerializedName(value = "objective")
    public String objective;
    @SerializedName(value = "scenario")
    public String scenario;
    @SerializedName(value = "tag")
    public String tag;

    /**
     * Assigns each argument to the field of the same name, so entries can also be built in code
     * without JSON.
     */
    public UserInfoList(int id, String title, String objective, String scenario, String tag) {
        this.id = id;
        this.title = title;
        this.objective = objective;
        this.scenario = scenario;
        this.tag = tag;
    }
}
