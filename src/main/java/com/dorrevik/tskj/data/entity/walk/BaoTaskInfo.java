/*
 * Describes a task: a boxed id, title and des strings, and int category, type and status. Its
 * prize is given by prizeType, a float prizeMoney and three int discount counts.
 */
package com.dorrevik.tskj.data.entity.walk;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaoTaskInfo implements Serializable {

    @SerializedName("id")
    public Long id;

    @SerializedName("title")
    public String title;

    @SerializedName("des")
    public String des;

    @SerializedName("category")
    public int category;

    @SerializedName("type")
    public int type;

    @SerializedName("prizeType")
    public int prizeType;

    @SerializedName("prizeMoney")
    public float prizeMoney;

    @SerializedName("prizeDiscountNumber")
    public int prizeDiscountNumber;

    /**
     * The explicit 0 equals the int default, and Gson leaves it in place when the key is absent.
     */
    @SerializedName("totalPrizeDiscountNumber")
    public int totalPrizeDiscountNumber = 0;

    @SerializedName("getPrizeDiscountNumber")
    public int getPrizeDiscountNumber = 0;

    @SerializedName("status")
    public int status;

}
