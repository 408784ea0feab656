/*
 * Holds three pairs of a boxed id and a display name: one for the game mode, one for the win mode
 * and one for the failure mode. Gson maps each field from the JSON key of the same name, and the
 * class is Serializable, so it can go through Java serialization.
 */
package com.dorrevik.tskj.data.entity.luckynineteen;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 描述：幸运十九九自动追加输赢中模式信息
 */
public class LuckyNineteenAutoAddModeInfo implements Serializable {

    @SerializedName("gameModeId")
    public Long gameModeId;

    @SerializedName("gameModeName")
    public String gameModeName;

    @SerializedName("winModeId")
    public Long winModeId;

    @SerializedName("winModeName")
    public String winModeName;

    @SerializedName("failureModeId")
    public Long failureModeId;

    @SerializedName("failureModeName")
    public String failureModeName;

    /**
     * Stores each argument as given with no checks, so any of the three ids or names may be null.
     */
    public LuckyNineteenAutoAddModeInfo(Long gameModeId,
                                        String gameModeName,
                                        Long winModeId,
                                        String winModeName,
                                        Long failureModeId,
                                        String failureModeName) {
        this.gameModeId = gameModeId;
        this.gameModeName = gameModeName;
        this.winModeId = winModeId;
        this.winModeName = winModeName;
        this.failureModeId = failureModeId;
        this.failureModeName = failureModeName;
    }

}
