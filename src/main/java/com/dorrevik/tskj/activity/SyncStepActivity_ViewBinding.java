/*
 * Butter Knife view binding for SyncStepActivity. It assigns the three switches and routes clicks
 * on the back icon to onViewClicked through a DebouncingOnClickListener. The back icon has no
 * field in the activity, so the view is kept here only so unbind can remove its listener.
 */
package com.dorrevik.tskj.activity;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevik.tskj.R;

public class SyncStepActivity_ViewBinding implements Unbinder {
  private SyncStepActivity target;

  private View backView;

  public SyncStepActivity_ViewBinding(SyncStepActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SyncStepActivity_ViewBinding(final SyncStepActivity target, View source) {
    this.target = target;

    View view;
    target.switchSystem = Utils.findRequiredViewAsType(source, R.id.act_user_set_switch_system, "field 'switchSystem'", Switch.class);
    target.switchWX = Utils.findRequiredViewAsType(source, R.id.act_user_set_switch_wx, "field 'switchWX'", Switch.class);
    target.switchZFB = Utils.findRequiredViewAsType(source, R.id.act_user_set_switch_zfb, "field 'switchZFB'", Switch.class);
    // Only a click method is bound to this id, which is why the view is stored in backView and not
    // in an activity field.
    view = Utils.findRequiredView(source, R.id.act_sync_step_iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SyncStepActivity target = this.target;
    // A second unbind call throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchSystem = null;
    target.switchWX = null;
    target.switchZFB = null;

    // Removing the listener releases the activity that the anonymous listener captured.
    backView.setOnClickListener(null);
    backView = null;
  }
}
