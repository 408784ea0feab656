/*
 * Connects a UserDisableDialogView to its layout. It looks up the id row, the id text and the
 * description text views and stores them in the dialog's fields. It also sends clicks on the
 * cancel and commit buttons to the dialog's onClick. The dialog's onCreate calls ButterKnife.bind
 * before it reads llId, tvId or tvDes, so those fields are set by the time they are used. unbind
 * undoes every assignment and listener, and a second unbind throws.
 */
package com.dorrevik.tskj.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevik.tskj.R;

public class UserDisableDialogView_ViewBinding implements Unbinder {
  private UserDisableDialogView target;

  private View cancelView;

  private View commitView;

  public UserDisableDialogView_ViewBinding(UserDisableDialogView target) {
    this(target, target);
  }

  public UserDisableDialogView_ViewBinding(final UserDisableDialogView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view is of another type. A layout
    // change that drops any of these views therefore breaks binding when the popup is created.
    target.llId = Utils.findRequiredViewAsType(source, R.id.layout_user_disable_dialog_ll_id, "field 'llId'", LinearLayout.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.layout_user_disable_dialog_tv_id, "field 'tvId'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.layout_user_disable_dialog_tv_des, "field 'tvDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_user_disable_dialog_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_user_disable_dialog_commit, "method 'onClick'");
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
    UserDisableDialogView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llId = null;
    target.tvId = null;
    target.tvDes = null;

    // The listeners are removed before the references are dropped, so the views no longer hold
    // anonymous classes that point back to the dialog.
    cancelView.setOnClickListener(null);
    cancelView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
