/*
 * Sends taps on the VIP popup's commit button to the dialog's onClick through a debouncing
 * listener, and has no view fields to fill. unbind clears the target first, so a second call
 * throws, then removes the listener and drops the button reference.
 */
package com.dorrevik.tskj.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevik.tskj.R;

public class VipTipsDialogView_ViewBinding implements Unbinder {
  private VipTipsDialogView target;

  private View commitView;

  public VipTipsDialogView_ViewBinding(VipTipsDialogView target) {
    this(target, target);
  }

  public VipTipsDialogView_ViewBinding(final VipTipsDialogView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_vip_tips_dialog_commit, "method 'onClick'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    VipTipsDialogView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    commitView.setOnClickListener(null);
    commitView = null;
  }
}
