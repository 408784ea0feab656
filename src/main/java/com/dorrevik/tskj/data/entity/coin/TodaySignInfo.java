/*
 * Holds today's sign-in state read by Gson: the amount, whether the user signed in today, the
 * consecutive-day count, and two dates kept as unparsed strings.
 */
package com.dorrevik.tskj.data.entity.coin;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TodaySignInfo implements Serializable {
    @SerializedName("todaySignMoney")
    public Float todaySignMoney;
    @SerializedName("todayIsSignIn")
    public Boolean todayIsSignIn;
    @SerializedName("continueSiginDayNumber")
    public Integer continueSiginDayNumber;
    @SerializedName("lastSignInDate")
    public String lastSignInDate;
    @SerializedName("siginCycleStartDate")
    public String siginCycleStartDate;
}
