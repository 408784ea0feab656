package com.dorrevik.tskj.utils;

import android.content.Context;

import com.dorrevik.tskj.widget.recy.DividerDecoration;

public class DividerUtil {

    /**
     *  第三方用于recycleview分割线工具
     * @param context
     * @param heigth   分割线的高度
     * @param colorResId
     * @return
     */
    public static  DividerDecoration linnerDivider(Context context, int heigth, int colorResId){
        // A new DividerDecoration is built on every call, so each RecyclerView gets its own
        // instance.
        DividerDecoration divider = new DividerDecoration.Builder(context)
                .setHeight(heigth)      //分割线高度
                .setColorResource(colorResId)   //分割线颜色
                .build();
        return  divider;
    }
}
