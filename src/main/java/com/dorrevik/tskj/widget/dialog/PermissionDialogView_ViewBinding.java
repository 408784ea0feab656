/*
 * Binds the permission popup's cancel, confirm and content text views into the target and sends
 * taps on cancel and confirm to its onClick. Each clickable view is found once and serves as both
 * field and click source, while the content view is only stored. unbind may run only once; it
 * nulls the three fields, removes both listeners and drops its own view references.
 */
package com.dorrevik.tskj.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevik.tskj.R;

public class PermissionDialogView_ViewBinding implements Unbinder {
  private PermissionDialogView target;

  private View viewCancel;

  private View viewSubmit;

  public PermissionDialogView_ViewBinding(PermissionDialogView target) {
    this(target, target);
  }

  public PermissionDialogView_ViewBinding(PermissionDialogView target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view that is not a TextView, fails here before any listener is set.
    view = Utils.findRequiredView(source, R.id.layout_high_praise_tip_dialog_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.layout_high_praise_tip_dialog_cancel, "field 'tvCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_high_praise_tip_dialog_commit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.layout_high_praise_tip_dialog_commit, "field 'tvSubmit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The content view is not clickable, so only its field is assigned.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.layout_high_praise_tip_dialog_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    PermissionDialogView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of touching fields that were
    // already cleared.
    this.target = null;

    target.tvCancel = null;
    target.tvSubmit = null;
    target.tvContent = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
