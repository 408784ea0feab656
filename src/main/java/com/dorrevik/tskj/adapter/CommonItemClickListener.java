package com.dorrevik.tskj.adapter;

/**
 * Item单个点击监听器
 *
 * @param <T> 泛型
 */
public interface CommonItemClickListener<T> {
    /**
     * 点击
     *
     * @param t        t
     * @param position 位置
     */
    void onItemClick(T t, int position);
}
