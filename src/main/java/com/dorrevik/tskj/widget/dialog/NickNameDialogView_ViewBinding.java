/*
 * Binds the nickname popup's text field and wires its close and submit views to the target's
 * onClick. The constructor fails if any of the three ids is missing or if the field is not an
 * EditText. unbind may run only once; it nulls etContent and detaches both listeners so taps no
 * longer reach a cleared target.
 */
package com.dorrevik.tskj.widget.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevik.tskj.R;

public class NickNameDialogView_ViewBinding implements Unbinder {
  private NickNameDialogView target;

  private View viewClose;

  private View viewSubmit;

  public NickNameDialogView_ViewBinding(NickNameDialogView target) {
    this(target, target);
  }

  public NickNameDialogView_ViewBinding(NickNameDialogView target, View source) {
    this.target = target;

    View view;
    // etContent must be assigned here because onClick reads it on submit.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.layout_nickname_dialog_et_nickName, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.layout_nickname_dialog_iv_close, "method 'onClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_nickname_dialog_tv_submit, "method 'onClick'");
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
    // The target is copied to a local before the field is cleared, so its bound fields can still
    // be nulled below.
    NickNameDialogView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
