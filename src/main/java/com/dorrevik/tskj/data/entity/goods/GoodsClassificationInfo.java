/*
 * Holds a goods category as an id, an image string and a name.
 */
package com.dorrevik.tskj.data.entity.goods;

import java.io.Serializable;

public class GoodsClassificationInfo implements Serializable {

    public Long id;
    public String img;
    public String name;

}
