/*
 * Holds one configuration of a goods item: its name, price and discount price, sales, inventory,
 * wing, and an isSelect flag.
 */
package com.dorrevik.tskj.data.entity.goods;

import java.io.Serializable;

public class GoodsConfigInfo implements Serializable {

    public Long configId;
    public String name;
    public double price;
    public double discountPrice;
    public long sales;
    public long inventory;
    public Long wing;
    public boolean isSelect;

}
