/*
 * Binds SyncStepActivity's three Switch fields and routes taps on tv_back to onViewClicked, using
 * a debounced listener. unbind nulls the switches and detaches that listener, and it throws if
 * called a second time.
 */
package com.fentelor.pedometer.activity;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentelor.pedometer.R;

public class SyncStepActivity_ViewBinding implements Unbinder {
  private SyncStepActivity target;

  private View view7f0900a2;

  public SyncStepActivity_ViewBinding(SyncStepActivity target) {
    // The decor view is the root, so all ids in the activity content are searchable.
    this(target, target.getWindow().getDecorView());
  }

  public SyncStepActivity_ViewBinding(final SyncStepActivity target, View source) {
    this.target = target;

    View view;
    // Binding throws if any of these ids is missing or is not a Switch. The quoted field name
    // appears in that error.
    target.switchSystem = Utils.findRequiredViewAsType(source, R.id.switch_system, "field 'switchSystem'", Switch.class);
    target.switchWX = Utils.findRequiredViewAsType(source, R.id.switch_wx, "field 'switchWX'", Switch.class);
    target.switchZFB = Utils.findRequiredViewAsType(source, R.id.switch_zfb, "field 'switchZFB'", Switch.class);
    // tv_back is only a click target and is not stored on the activity, so only this class keeps a
    // reference to it.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view7f0900a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SyncStepActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchSystem = null;
    target.switchWX = null;
    target.switchZFB = null;

    // Clearing the listener drops the anonymous callback's hold on the activity.
    view7f0900a2.setOnClickListener(null);
    view7f0900a2 = null;
  }
}
