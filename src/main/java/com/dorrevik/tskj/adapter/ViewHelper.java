/*
 * Resets a view's transform to its neutral state: full opacity, unit scale, and zero translation
 * and rotation on every axis. It also moves the pivot to the centre of the measured size and sets
 * a null interpolator on the view's animator.
 */
package com.dorrevik.tskj.adapter;

import android.view.View;

import androidx.core.view.ViewCompat;

public class ViewHelper {
    public ViewHelper() {
    }
    
    public static void clear(View v) {
        ViewCompat.setAlpha(v,1);
        ViewCompat.setScaleY(v,1);
        ViewCompat.setScaleX(v,1);
        ViewCompat.setTranslationY(v,0);
        ViewCompat.setTranslationX(v,0);
        ViewCompat.setRotation(v,0);
        ViewCompat.setRotationY(v,0);
        ViewCompat.setRotationX(v,0);
        // The division is done in int before the cast, so an odd size rounds down: a height of 101
        // gives a pivot of 50. A view not yet measured gets a pivot of 0.
        v.setPivotY((float)(v.getMeasuredHeight() / 2));
        ViewCompat.setPivotX(v,(float) (v.getMeasuredWidth()/2));
        ViewCompat.animate(v).setInterpolator(null);
    }
    
}
