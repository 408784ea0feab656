/*
 * Binds the banner carousel and the close button inside the source view when constructed. The
 * banner is stored on the target, and close clicks are sent to target.onClick. unbind undoes both
 * and may run only once.
 */
package com.dorrevik.tskj.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevik.tskj.R;
import com.youth.banner.Banner;

/**
 * Binds ChaPingAdDialogView's carousel and wires its close button to onClick.
 */
public class ChaPingAdDialogView_ViewBinding implements Unbinder {
  private ChaPingAdDialogView target;

  private View viewClose;

  /**
   * Uses the target itself as the source view, so both ids must be found inside
   * ChaPingAdDialogView's own view tree.
   */
  public ChaPingAdDialogView_ViewBinding(ChaPingAdDialogView target) {
    this(target, target);
  }

  public ChaPingAdDialogView_ViewBinding(final ChaPingAdDialogView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not a Banner, so a
    // layout change fails here at bind time rather than later.
    target.banner = Utils.findRequiredViewAsType(source, R.id.layout_cha_ping_ad_dialog_banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.layout_cha_ping_ad_dialog_iv_close, "method 'onClick'");
    // Kept only so unbind can remove the listener.
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChaPingAdDialogView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw before it touches any view.
    this.target = null;

    target.banner = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
