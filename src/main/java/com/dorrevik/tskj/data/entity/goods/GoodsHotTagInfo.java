/*
 * Wraps a single tag name given to the constructor.
 */
package com.dorrevik.tskj.data.entity.goods;

import java.io.Serializable;

public class GoodsHotTagInfo implements Serializable {

    public String name;

    public GoodsHotTagInfo(String name) {
        this.name = name;
    }
}
