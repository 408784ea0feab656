/*
 * Looks up the x5wv WebView of a CalendarFragment by id and fails if the view is missing or has
 * another type. unbind nulls the field and throws IllegalStateException on a second call.
 */
package com.fentelor.pedometer.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.tskj.jibuq.R;

public class CalendarFragment_ViewBinding implements Unbinder {
  private CalendarFragment target;

  @UiThread
  public CalendarFragment_ViewBinding(CalendarFragment target, View source) {
    this.target = target;

    target.x5wv = Utils.findRequiredViewAsType(source, R.id.x5wv, "field 'x5wv'", WebView.class);
  }

  @Override
  public void unbind() {
    CalendarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.x5wv = null;
  }
}
