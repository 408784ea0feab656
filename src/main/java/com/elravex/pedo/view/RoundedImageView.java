/*
 * Clips the canvas to a centred circle for the parent's drawing only.
 */
package com.elravex.pedo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view that shows its image cut to the largest circle that fits in the view.
 */
public class RoundedImageView extends ImageView {
    /**
     * Reused on every draw and reset first, so onDraw allocates nothing.
     */
    private final Path mClipPath = new Path();

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mClipPath.reset();
        // The radius is half the shorter side: a 200×120 view gives centre (100, 60) and radius
        // 60.
        mClipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        // Restoring to the saved count lifts the clip before anything else draws.
        canvas.restoreToCount(save);
    }
}
