/*
 * Clips the drawn image to a rounded rectangle inside the padding, with a fixed 8dp corner radius
 * converted to pixels once at construction.
 */
package cn.frank.androidlib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角 ImageView：图片按 8dp 圆角裁剪。布局未指定 scaleType 时按 centerCrop 填满。
 */
public class YLCircleImageView extends ImageView {

    private final Path mClipPath = new Path();
    private final float mRadius;

    public YLCircleImageView(Context context) {
        this(context, null);
    }

    public YLCircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YLCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // For example, at density 3 the radius is 24 px.
        mRadius = 8 * context.getResources().getDisplayMetrics().density;
        // Same check as CircleImageView: only a scaleType written on the XML tag turns off the
        // centerCrop default.
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "scaleType") == null) {
            setScaleType(ScaleType.CENTER_CROP);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mClipPath.reset();
        // Rebuilt on each size change; the rectangle runs from the left and top padding to width
        // and height minus the right and bottom padding.
        mClipPath.addRoundRect(new RectF(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom()),
                mRadius, mRadius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // The clip wraps only super.onDraw, so the background, drawn earlier, keeps square
        // corners.
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
