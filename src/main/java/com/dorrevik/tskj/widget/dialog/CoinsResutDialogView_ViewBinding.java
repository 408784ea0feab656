/*
 * Connects a CoinsResutDialogView to its layout. Each required view is found by id in source, cast
 * to the field's type and stored in target. The views for tvGet and ivClose also get a
 * DebouncingOnClickListener that forwards the click to target.onClick, and both are kept here so
 * unbind can detach their listeners. unbind nulls every bound field and throws if it is called
 * twice.
 */
package com.dorrevik.tskj.widget.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CoinsResutDialogView_ViewBinding implements Unbinder {
  private CoinsResutDialogView target;

  private View view2131297615;

  private View view2131297614;

  /**
   * The popup is itself a View, so it serves as its own search root.
   */
  public CoinsResutDialogView_ViewBinding(CoinsResutDialogView target) {
    this(target, target);
  }

  public CoinsResutDialogView_ViewBinding(final CoinsResutDialogView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing from the layout or
    // the view has another type.
    target.tvWing = Utils.findRequiredViewAsType(source, 2131297619, "field 'tvWing'", TextView.class);
    target.tvTotalWing = Utils.findRequiredViewAsType(source, 2131297618, "field 'tvTotalWing'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, 2131297617, "field 'tvTotalMoney'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, 2131297616, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, 2131297615, "field 'tvGet' and method 'onClick'");
    target.tvGet = Utils.castView(view, 2131297615, "field 'tvGet'", TextView.class);
    view2131297615 = view;
    // Debouncing drops a repeat tap that arrives before the previous one has been handled, which
    // helps keep a quick double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flAd = Utils.findRequiredViewAsType(source, 2131297611, "field 'flAd'", FrameLayout.class);
    target.ivAd = Utils.findRequiredViewAsType(source, 2131297612, "field 'ivAd'", ImageView.class);
    view = Utils.findRequiredView(source, 2131297614, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, 2131297614, "field 'ivClose'", ImageView.class);
    view2131297614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivFlag = Utils.findRequiredViewAsType(source, 2131297613, "field 'ivFlag'", ImageView.class);
  }

  @Override
  public void unbind() {
    CoinsResutDialogView target = this.target;
    // A null target marks a binding that is already undone, so a second unbind fails instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWing = null;
    target.tvTotalWing = null;
    target.tvTotalMoney = null;
    target.tvTime = null;
    target.tvGet = null;
    target.flAd = null;
    target.ivAd = null;
    target.ivClose = null;
    target.ivFlag = null;

    view2131297615.setOnClickListener(null);
    view2131297615 = null;
    view2131297614.setOnClickListener(null);
    view2131297614 = null;
  }
}
