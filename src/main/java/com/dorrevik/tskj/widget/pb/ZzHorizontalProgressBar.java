/*
 * Adds a settable max to the library's horizontal progress bar; drawing and progress handling stay
 * in the parent class.
 */
package com.dorrevik.tskj.widget.pb;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * 水平圆角进度条：底色条上按 progress/max 画出进度（绘制沿用 ZzHorizontalProgressBar 本身），
 * 这里只加上可设的 max。progress is kept between 0 and max; a max of 0 draws no progress.
 */
public class ZzHorizontalProgressBar extends me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar {

    public ZzHorizontalProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMax(int max) {
        // A negative max is stored as 0.
        this.max = Math.max(0, max);
        // Re-setting the current progress makes the parent's setProgress run again against the new
        // max.
        setProgress(getProgress());
    }
}
