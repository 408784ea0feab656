/*
 * Gson-mapped idiom puzzle for one checkpoint: a picture url, the idiom, its explanation text and
 * a list of answer options.
 */
package com.dorrevik.tskj.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 成语
 */
public class IdiomInfo implements Serializable {

    @SerializedName("checkpoint")
    public int checkpoint;

    @SerializedName("idiomPicUrl")
    public String idiomPicUrl;

    @SerializedName("idiom")
    public String idiom;

    @SerializedName("idiomParse")
    public String idiomParse;

    /**
     * Read from JSON; it stays null when the key is absent.
     */
    @SerializedName("idiomOptions")
    public List<String> idiomOptions;

    /**
     * Stores the given list reference, so later changes the caller makes to it show through here.
     */
    public IdiomInfo(int checkpoint, String idiomPicUrl, String idiom, String idiomParse, List<String> idiomOptions) {
        this.checkpoint = checkpoint;
        this.idiomPicUrl = idiomPicUrl;
        this.idiom = idiom;
        this.idiomParse = idiomParse;
        this.idiomOptions = idiomOptions;
    }

}
