/*
 * Holds a content string and its realAnswer; the constructor takes content first and realAnswer
 * second, the reverse of the field order.
 */
package com.dorrevik.tskj.data.entity;

import java.io.Serializable;

/**
 * 成语
 */
public class IdiomAnswerInfo implements Serializable {

    public String realAnswer; //实际答案

    public String content;

    public IdiomAnswerInfo(String content, String realAnswer) {
        this.content = content;
        this.realAnswer = realAnswer;
    }
}
