/*
 * Connects PermissionDialogView's fields and clicks to the views in its layout, and undoes that on
 * unbind. The constructor looks up tv_cancel, tv_submit and tv_content under the source view and
 * fails if any is absent or of the wrong type. It keeps the two clickable views and gives each a
 * debouncing listener that forwards to target.onClick. unbind clears the target's fields and both
 * listeners, and it may run only once.
 */
package com.fentelor.pedometer.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentelor.pedometer.R;

public class PermissionDialogView_ViewBinding implements Unbinder {
  private PermissionDialogView target;

  private View tvCancelClickView;

  private View tvSubmitClickView;

  public PermissionDialogView_ViewBinding(PermissionDialogView target) {
    // The single-argument form uses the dialog itself as the root searched for views.
    this(target, target);
  }

  public PermissionDialogView_ViewBinding(final PermissionDialogView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    PermissionDialogView target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvSubmit = null;
    target.tvContent = null;

    tvCancelClickView.setOnClickListener(null);
    tvCancelClickView = null;
    tvSubmitClickView.setOnClickListener(null);
    tvSubmitClickView = null;
  }
}
