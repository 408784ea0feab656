/*
 * Holds one song quiz entry, with Gson mapping the JSON keys songName, songNameOptions and songUrl
 * onto the fields answer, answerOptions and musicUrl.
 */
package com.dorrevik.tskj.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SongInfo implements Serializable {
    @SerializedName(value = "songName")
    public String answer;
    @SerializedName(value = "songNameOptions")
    public List<String> answerOptions;
    @SerializedName(value = "songUrl")
    public String musicUrl;
    @SerializedName(value = "checkpoint")
    public int checkpoint;
    @SerializedName(value = "songAuthor")
    public String author;

    /**
     * Leaves checkpoint at 0, and its parameter order (url, answer, author, options) differs from
     * the field order, so check argument order at call sites.
     */
    public SongInfo(String musicUrl, String answer, String author, List<String> answerOptions) {
        this.musicUrl = musicUrl;
        this.answer = answer;
        this.author = author;
        this.answerOptions = answerOptions;
    }
}
