/*
 * Binds LogoutAdDialogView's cancel TextView and ad FrameLayout by id, and routes taps on the
 * cancel view and logout_ad_close_view to its onClick. The close view is held only in a field
 * here, so unbind can remove its listener. A missing id or a wrong view type throws
 * IllegalStateException during construction, that is, during ButterKnife.bind in onCreate.
 */
package com.dorrevik.tskj.widget.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevik.tskj.R;

public class LogoutAdDialogView_ViewBinding implements Unbinder {
  private LogoutAdDialogView target;

  private View view7f09057e;

  private View view7f09057f;

  public LogoutAdDialogView_ViewBinding(LogoutAdDialogView target) {
    this(target, target);
  }

  public LogoutAdDialogView_ViewBinding(final LogoutAdDialogView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_logout_ad_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_logout_ad_cancel, "field 'tvCancel'", TextView.class);
    view7f09057e = view;
    // Debouncing ignores further taps until a posted task re-enables them, so one double tap
    // cannot dismiss and call onClose twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'flAd'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.logout_ad_close_view, "method 'onClick'");
    view7f09057f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LogoutAdDialogView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    // flAd becomes null here, which the popup's null checks on flAd tolerate.
    target.flAd = null;

    view7f09057e.setOnClickListener(null);
    view7f09057e = null;
    view7f09057f.setOnClickListener(null);
    view7f09057f = null;
  }
}
