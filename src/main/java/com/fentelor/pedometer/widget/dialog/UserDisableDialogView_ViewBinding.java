/*
 * Binds a UserDisableDialogView: fills its id row, id text and description fields, and routes taps
 * on its cancel and confirm buttons to onClick, searching the given source view. unbind clears the
 * three fields and detaches both listeners, and works only once.
 */
package com.fentelor.pedometer.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentelor.pedometer.R;

public class UserDisableDialogView_ViewBinding implements Unbinder {
  private UserDisableDialogView target;

  private View view2131297747;

  private View view2131297748;

  @UiThread
  public UserDisableDialogView_ViewBinding(UserDisableDialogView target) {
    this(target, target);
  }

  @UiThread
  public UserDisableDialogView_ViewBinding(final UserDisableDialogView target, View source) {
    this.target = target;

    View view;
    // All three fields must be found before the dialog's onCreate uses them to show or hide the id
    // row and set the description. Each lookup throws if its id is missing or the view has another
    // type.
    target.llId = Utils.findRequiredViewAsType(source, R.id.ll_id, "field 'llId'", LinearLayout.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_disable_cancel, "method 'onClick'");
    view2131297747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_disable_submit, "method 'onClick'");
    view2131297748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Held in a local so the dialog's fields can be nulled after the binding marks itself cleared.
    UserDisableDialogView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llId = null;
    target.tvId = null;
    target.tvDes = null;

    view2131297747.setOnClickListener(null);
    view2131297747 = null;
    view2131297748.setOnClickListener(null);
    view2131297748 = null;
  }
}
