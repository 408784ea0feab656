/*
 * Draws dividers from a Drawable, sized by its intrinsic width and height. getItemOffsets reserves
 * the space, either per grid cell or per list item by orientation, and onDraw paints the drawable
 * at each visible child's right and bottom edges. Nothing happens until setDrawable has been
 * called.
 */
package com.dorrevik.tskj.widget.recy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表/网格分割线，线条用 setDrawable 设置的图形（高度、宽度取其固有尺寸）。
 * VERTICAL (1) lists get a line under each item but the last; HORIZONTAL (0) lists one after each
 * item but the last. In a GridLayoutManager the cells also get a line between columns.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private final int orientation;
    private Drawable divider;

    public GridItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
    }

    public void setDrawable(@NonNull Drawable drawable) {
        this.divider = drawable;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // With no drawable set, items get no offsets and onDraw draws nothing.
        if (divider == null) {
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        int spanCount = getSpanCount(parent);
        if (spanCount > 1) {
            // Worked example with 3 spans: positions 2, 5 and 8 are in the last column and get no
            // right gap.
            boolean lastColumn = (position + 1) % spanCount == 0;
            // 7 items in 3 spans gives 7 % 3 = 1, so only position 6 is in the last row. 6 items
            // gives 6 - 3 = 3, so positions 3 to 5 are. This arithmetic treats every item as
            // taking one span.
            boolean lastRow = position >= count - (count % spanCount == 0 ? spanCount : count % spanCount);
            outRect.set(0, 0, lastColumn ? 0 : divider.getIntrinsicWidth(), lastRow ? 0 : divider.getIntrinsicHeight());
        } else if (position != count - 1) {
            if (orientation == VERTICAL) {
                outRect.set(0, 0, 0, divider.getIntrinsicHeight());
            } else {
                outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
            }
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int spanCount = getSpanCount(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // A grid paints both a bottom and a right line at every child. Plain lists paint only
            // the line matching their orientation.
            if (spanCount > 1 || orientation == VERTICAL) {
                int top = child.getBottom() + params.bottomMargin;
                // Bounds are set again before each draw because one drawable is shared by every
                // child.
                divider.setBounds(child.getLeft(), top, child.getRight(), top + divider.getIntrinsicHeight());
                divider.draw(c);
            }
            if (spanCount > 1 || orientation == HORIZONTAL) {
                int left = child.getRight() + params.rightMargin;
                divider.setBounds(left, child.getTop(), left + divider.getIntrinsicWidth(), child.getBottom());
                divider.draw(c);
            }
        }
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Any layout manager other than GridLayoutManager counts as one span and is handled as a
        // plain list.
        return layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
    }
}
