/*
 * Builds RecyclerView item decorations. Two factory methods wrap DividerDecoration's builder with
 * a height and a color resource, and a third returns SpaceItemDecoration, which pads grid items by
 * a fixed pixel space.
 */
package com.dorrevik.tskj.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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
        return new DividerDecoration.Builder(context)
                .setHeight(heigth)      //分割线高度
                .setColorResource(colorResId)   //分割线颜色
                .build();
    }

    /**
     *  第三方用于recycleview分割线工具
     * @param context
     * @param heigth   分割线的高度
     * @param colorResId
     * @return
     */
    public static DividerDecoration linnerDivider1(Context context, int heigth, int colorResId){
        return new DividerDecoration.Builder(context)
                .setHeight(heigth)      //分割线高度
                .setColorResource(colorResId)   //分割线颜色
                .build();
    }
    /**
     * 网格间距分割线
     *
     * @return
     */
    public static SpaceItemDecoration linnerDividerN(int space ,int number) {

           return new SpaceItemDecoration(space,number);

    }



    /**
     * Every item gets space pixels below it and to its left, except items whose layout position is
     * a multiple of nubmer, which get no left space; with nubmer 3, positions 0, 3 and 6 sit flush
     * left while 1, 2, 4 and 5 are inset.
     */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space = 0;
        private int nubmer = 0;

        public SpaceItemDecoration(int space, int nubmer) {//space 分割线的像素
            this.space = space;
            this.nubmer = nubmer;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            outRect.left = space;
            outRect.bottom = space;

            // nubmer is used as a modulus, so it must be nonzero or this line throws
            // ArithmeticException.
            if (parent.getChildLayoutPosition(view) % nubmer == 0) {

                outRect.left = 0;
            }

        }
    }
}
