/*
 * ButterKnife binding for BingPhoneTipsDialogView. The constructor looks up both buttons in the
 * view and routes their clicks to target.onClick, and unbind detaches the listeners and clears
 * every reference.
 */
package com.dorrevik.tskj.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevik.tskj.R;

/**
 * Wires BingPhoneTipsDialogView's two buttons to onClick. ButterKnife.bind(this) in the view's
 * onCreate creates it.
 */
public class BingPhoneTipsDialogView_ViewBinding implements Unbinder {
  private BingPhoneTipsDialogView target;

  private View viewCancel;

  private View viewSubmit;

  public BingPhoneTipsDialogView_ViewBinding(BingPhoneTipsDialogView target) {
    // The dialog is also the view searched for the button ids.
    this(target, target);
  }

  public BingPhoneTipsDialogView_ViewBinding(final BingPhoneTipsDialogView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent, naming the method in
    // the message.
    view = Utils.findRequiredView(source, R.id.layout_bing_phone_tips_dialog_tv_cancel, "method 'onClick'");
    viewCancel = view;
    // DebouncingOnClickListener ignores further clicks on debounced views until its reset runs on
    // the main thread, so a quick double tap fires onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_bing_phone_tips_dialog_tv_submit, "method 'onClick'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners drops the anonymous classes' hold on target.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
