/*
 * Caps the measured height at maxHeight pixels, where any value of 0 or less, including the
 * default -1, means no cap. onMeasure first narrows the height spec, then trims the result if the
 * children still measured taller.
 */
package com.dorrevik.tskj.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 限制最大高度的 FrameLayout
 */
public class MaxHeightFrameLayout extends FrameLayout {
    
    private int maxHeight = -1;
    
    public MaxHeightFrameLayout(Context context) {
        super(context);
    }
    
    public MaxHeightFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public MaxHeightFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    /**
     * 设置最大高度（像素）
     */
    public void setMaxHeightPx(int heightPx) {
        this.maxHeight = heightPx;
        // requestLayout makes the new cap take effect on the next measure pass.
        requestLayout();
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > 0) {
            // 限制最大高度
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            int size = MeasureSpec.getSize(heightMeasureSpec);
            
            if (size > maxHeight || mode == MeasureSpec.UNSPECIFIED) {
                // With a cap of 600, an EXACTLY 800 spec becomes AT_MOST 600, so shorter content
                // now wraps instead of filling 800.
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
            }
        }
        
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        
        // 再次检查实际测量高度
        if (maxHeight > 0 && getMeasuredHeight() > maxHeight) {
            setMeasuredDimension(getMeasuredWidth(), maxHeight);
        }
    }
}
