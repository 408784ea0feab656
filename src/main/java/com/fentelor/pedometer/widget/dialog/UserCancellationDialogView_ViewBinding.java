/*
 * Binds a UserCancellationDialogView: fills its tvId field and routes taps on the cancel and
 * confirm buttons to its onClick, finding all three views in the given source view. unbind
 * reverses this only once, clearing tvId and the two listeners, and throws if called again.
 */
package com.fentelor.pedometer.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentelor.pedometer.R;

public class UserCancellationDialogView_ViewBinding implements Unbinder {
  private UserCancellationDialogView target;

  private View view2131297743;

  private View view2131297744;

  @UiThread
  public UserCancellationDialogView_ViewBinding(UserCancellationDialogView target) {
    this(target, target);
  }

  @UiThread
  public UserCancellationDialogView_ViewBinding(final UserCancellationDialogView target,
      View source) {
    this.target = target;

    View view;
    // tvId must be filled here before the dialog's onCreate writes the id into it. A missing view,
    // or one that is not a TextView, throws at this point.
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_cancellation_id, "field 'tvId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancellation_cancel, "method 'onClick'");
    view2131297743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancellation_submit, "method 'onClick'");
    view2131297744 = view;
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
    // The local copy keeps the dialog reachable after this.target is cleared, so its tvId field
    // can still be nulled.
    UserCancellationDialogView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvId = null;

    view2131297743.setOnClickListener(null);
    view2131297743 = null;
    view2131297744.setOnClickListener(null);
    view2131297744 = null;
  }
}
