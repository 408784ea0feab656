/*
 * Draws its text with a blue-green-red horizontal gradient that slides across the view, redrawing
 * itself every 300 ms. The first onDraw builds the gradient over the width measured at that
 * moment. Later draws only shift the gradient, so a later size change keeps the old width.
 */
package com.dorrevik.tskj.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class FlashTextView extends AppCompatTextView {
    private Paint mPaint;
    private LinearGradient gradient;
    private Matrix matrix;
    private int mWidth;
    private int deltaX;

    public FlashTextView(Context context) {
        super(context);
    }

    public FlashTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlashTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (matrix != null) {
            // With a width of 700, the offset steps 0, 100, … 700, 800, then resets to -175 and
            // starts again.
            if (deltaX <= mWidth) {
                deltaX += (mWidth / 7);
            } else {
                deltaX = -mWidth / 4;
            }
        } else {
            matrix = new Matrix();
            mWidth = getMeasuredWidth();
            mPaint = getPaint();
            mPaint.setColor(getResources().getColor(android.R.color.holo_blue_dark));
            mPaint.setStyle(Paint.Style.FILL);
            gradient = new LinearGradient(0, 0, mWidth, 0, new int[]{Color.BLUE, Color.GREEN, Color.RED}, null, Shader.TileMode.CLAMP);
            mPaint.setShader(gradient);
        }
        // These are set after super.onDraw, so the new shader offset shows on the next frame.
        matrix.setTranslate(deltaX, 0);
        gradient.setLocalMatrix(matrix);
        postInvalidateDelayed(300);
    }
}
