/*
 * Connects a UserCancellationDialogView to its layout. It looks up the id text view and the two
 * button views inside a source view, stores the text view in the dialog's tvId field, and sends
 * both buttons' clicks to the dialog's onClick. ButterKnife.bind in the dialog's onCreate leads to
 * this constructor. unbind reverses each step, so one object supports one bind and at most one
 * unbind.
 */
package com.dorrevik.tskj.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevik.tskj.R;

public class UserCancellationDialogView_ViewBinding implements Unbinder {
  private UserCancellationDialogView target;

  private View cancelView;

  private View commitView;

  /**
   * The popup is itself the root of its view tree, so it serves as both the target and the search
   * source.
   */
  public UserCancellationDialogView_ViewBinding(UserCancellationDialogView target) {
    this(target, target);
  }

  public UserCancellationDialogView_ViewBinding(final UserCancellationDialogView target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // message string names the field that needed it.
    target.tvId = Utils.findRequiredViewAsType(source, R.id.layout_user_cancellation_dialog_tv_id, "field 'tvId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_user_cancellation_dialog_cancel, "method 'onClick'");
    cancelView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap calls onClick, and so the
    // listener, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_user_cancellation_dialog_commit, "method 'onClick'");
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
    UserCancellationDialogView target = this.target;
    // Clearing target first makes a second unbind fail here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvId = null;

    // Removing the listeners releases the anonymous classes that hold the dialog, and then the
    // view references are dropped.
    cancelView.setOnClickListener(null);
    cancelView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
