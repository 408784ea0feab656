/*
 * Holds a sample user record: SerializedName maps the JSON key customerId onto the field id, while
 * nickname and avatarUrl keep their own names. toString prints all three fields and quotes the
 * strings.
 */
package com.dorrevik.tskj.net.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 示例
 */
public class TestResp implements Serializable {
    @SerializedName("customerId")
    public int id;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("avatarUrl")
    public String avatarUrl;

    @Override
    public String toString() {
        return "TestResp{" +
                "id=" + id +
                ", nickname='" + nickname + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                '}';
    }
}
