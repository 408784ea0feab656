/*
 * Binds CNovelFragment's frameLayout field to the container view in the inflated layout, failing
 * if that view is missing or has the wrong type. unbind clears the field again. It may run only
 * once: because target is nulled first, a second call throws IllegalStateException.
 */
package com.dorrevik.tskj.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrevik.tskj.R;

public class CNovelFragment_ViewBinding implements Unbinder {
  private CNovelFragment target;

  @UiThread
  public CNovelFragment_ViewBinding(CNovelFragment target, View source) {
    this.target = target;

    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.icon_group, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CNovelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
  }
}
