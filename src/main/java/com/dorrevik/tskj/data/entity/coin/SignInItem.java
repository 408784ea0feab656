/*
 * Holds one sign-in entry that Gson fills from the JSON keys given in the annotations. It is
 * Serializable, so it can go through Java serialization.
 */
package com.dorrevik.tskj.data.entity.coin;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SignInItem implements Serializable {
    @SerializedName("siginSettingId")
    public Long siginSettingId;
    @SerializedName("day")
    public Long day;
    @SerializedName("title")
    public String title;


    @SerializedName("status")
    public Long status;
    @SerializedName("prizeMoney")
    public Float prizeMoney;
    @SerializedName("morePrizeMoney")
    public Float morePrizeMoney;
    /**
     * The Java name differs from the JSON key showMore, so renaming the field is safe but changing
     * the annotation is not.
     */
    @SerializedName("showMore")
    public Boolean isShowMore;
}
