/*
 * Holds a payment result as a single int status code.
 */
package com.dorrevik.tskj.data.entity.goods;

import java.io.Serializable;

public class GoodsOrderPayResutInfo implements Serializable {

    public int status;

}
