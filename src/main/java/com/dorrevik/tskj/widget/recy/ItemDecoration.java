/*
 * Leaves a gap of dividerWidth px to the right of and dividerHeight px below every item, the last
 * included, and fills those gaps with one solid colour.
 */
package com.dorrevik.tskj.widget.recy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格间距：每一项右边留 dividerWidth、下边留 dividerHeight（px），间隙用 color 填充。
 * With 0 and 0 the items sit edge to edge and nothing is drawn.
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint;
    private final int dividerWidth;
    private final int dividerHeight;

    public ItemDecoration(Context context, int color, int dividerWidth, int dividerHeight) {
        this.paint = new Paint();
        this.paint.setColor(color);
        this.paint.setStyle(Paint.Style.FILL);
        this.dividerWidth = dividerWidth;
        this.dividerHeight = dividerHeight;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Every item gets the same offsets, so the gaps also appear after the last column and the
        // last row.
        outRect.set(0, 0, dividerWidth, dividerHeight);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (dividerWidth > 0) {
                // The right strip reaches dividerHeight below the child so the corner where the
                // two gaps meet is filled. For a child at (0,0,100,50) with 4 and 6, it is
                // (100,0,104,56).
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + dividerWidth, child.getBottom() + dividerHeight, paint);
            }
            if (dividerHeight > 0) {
                // The bottom strip spans the child's own width: (0,50,100,56) in the same example.
                // Child margins are not added.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + dividerHeight, paint);
            }
        }
    }
}
