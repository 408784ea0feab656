/*
 * Holds one option's text with a mutable isSelect flag marking whether it is picked.
 */
package com.dorrevik.tskj.data.entity;

import java.io.Serializable;

/**
 * 成语选项
 */
public class IdiomOptionsInfo implements Serializable {

    public String content;

    public boolean isSelect;

    public IdiomOptionsInfo(String content, boolean isSelect) {
        this.content = content;
        this.isSelect = isSelect;
    }
}
