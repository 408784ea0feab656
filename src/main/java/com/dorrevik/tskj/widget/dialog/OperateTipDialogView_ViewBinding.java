/*
 * Binds the operate-tip popup's three text views and sends taps on the confirm view to the
 * target's onClick. The confirm view is looked up once and serves both as the tvSubmit field and
 * as the click source. unbind may run only once; it nulls all three fields and removes the click
 * listener.
 */
package com.dorrevik.tskj.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevik.tskj.R;

public class OperateTipDialogView_ViewBinding implements Unbinder {
  private OperateTipDialogView target;

  private View viewSubmit;

  public OperateTipDialogView_ViewBinding(OperateTipDialogView target) {
    this(target, target);
  }

  public OperateTipDialogView_ViewBinding(OperateTipDialogView target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so an error for a missing id reports
    // both uses.
    view = Utils.findRequiredView(source, R.id.layout_operate_tip_dialog_commit, "field 'tvSubmit' and method 'onClick'");
    // castView checks that the view found is a TextView before storing it.
    target.tvSubmit = Utils.castView(view, R.id.layout_operate_tip_dialog_commit, "field 'tvSubmit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.layout_operate_tip_dialog_content, "field 'tvContent'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.layout_operate_tip_dialog_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    OperateTipDialogView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubmit = null;
    target.tvContent = null;
    target.tvTitle = null;

    // Detaching the listener keeps taps from calling onClick on a target whose fields are now
    // null.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
