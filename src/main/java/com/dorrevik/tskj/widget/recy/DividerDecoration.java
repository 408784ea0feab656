/*
 * Gives every row but the last a gap of height px below it and paints that gap with one solid
 * colour across the list's padded width. Instances come only from Builder, which turns dimen and
 * colour resource ids into pixels and a colour.
 */
package com.dorrevik.tskj.widget.recy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表分割线：每一项下面画一条指定高度和颜色的线（最后一项除外）。
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final int height;
    private final Paint paint;

    /**
     * Private so height and color arrive through Builder.
     */
    private DividerDecoration(int height, int color) {
        this.height = height;
        this.paint = new Paint();
        this.paint.setColor(color);
        this.paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Reserving the space here is what leaves room for onDraw's rectangle; the last row gets
        // no offset and so no gap.
        if (!isLast(view, parent, state)) {
            outRect.set(0, 0, 0, height);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Builder's default height of 0 lands here: nothing is drawn, and the offsets are 0 too.
        if (height <= 0) {
            return;
        }
        int left = parent.getPaddingLeft();
        // The line spans the list's padded width, not the child's width.
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent, state)) {
                continue;
            }
            // Starts below the child's bottom margin, so it fills exactly the offset reserved in
            // getItemOffsets.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            c.drawRect(left, top, right, top + height, paint);
        }
    }

    private boolean isLast(View view, RecyclerView parent, RecyclerView.State state) {
        // With 5 items only adapter position 4 is last. A view leaving the adapter reports
        // position -1, which counts as last only when the item count is 0.
        return parent.getChildAdapterPosition(view) == state.getItemCount() - 1;
    }

    public static class Builder {
        private final Context context;
        private int height;
        private int color;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * @param heightRes 分割线高度的 dimen 资源
         */
        public Builder setHeight(@DimenRes int heightRes) {
            // getDimensionPixelSize rounds to whole pixels and gives at least 1 px for a non-zero
            // dimen.
            this.height = context.getResources().getDimensionPixelSize(heightRes);
            return this;
        }

        public Builder setColorResource(@ColorRes int colorRes) {
            this.color = ContextCompat.getColor(context, colorRes);
            return this;
        }

        /**
         * Unset fields stay 0: no divider, and colour 0 is fully transparent.
         */
        public DividerDecoration build() {
            return new DividerDecoration(height, color);
        }
    }
}
