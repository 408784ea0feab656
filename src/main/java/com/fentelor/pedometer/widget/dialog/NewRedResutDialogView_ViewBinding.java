/*
 * Binds the views of NewRedResutDialogView to its fields and its click handler, and releases them
 * again. The constructor looks up seven views under the source view and stores them in the
 * dialog's fields. It then routes clicks on two further views to the dialog's onClick through
 * debouncing listeners. unbind undoes all of this once; calling it again throws.
 */
package com.fentelor.pedometer.widget.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds the bound dialog until unbind sets it to null, which also marks the bindings as cleared.
 */
public class NewRedResutDialogView_ViewBinding implements Unbinder {
  private NewRedResutDialogView target;

  /**
   * The clickable view is kept so that unbind can remove its listener later.
   */
  private View view2131297667;

  private View view2131297668;

  /**
   * The dialog itself is used as the root view that lookups search under.
   */
  public NewRedResutDialogView_ViewBinding(NewRedResutDialogView target) {
    this(target, target);
  }

  public NewRedResutDialogView_ViewBinding(NewRedResutDialogView target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the field, if the id is missing
    // from the layout or the view has a different type.
    target.llMoney = Utils.findRequiredViewAsType(source, 2131297669, "field 'llMoney'", LinearLayout.class);
    target.llNone = Utils.findRequiredViewAsType(source, 2131297694, "field 'llNone'", LinearLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, 2131297671, "field 'tvMoney'", TextView.class);
    target.tvWithdrawTip = Utils.findRequiredViewAsType(source, 2131297672, "field 'tvWithdrawTip'", TextView.class);
    target.tvCurMoney = Utils.findRequiredViewAsType(source, 2131297670, "field 'tvCurMoney'", TextView.class);
    target.flAd = Utils.findRequiredViewAsType(source, 2131297664, "field 'flAd'", FrameLayout.class);
    target.ivAd = Utils.findRequiredViewAsType(source, 2131297666, "field 'ivAd'", ImageView.class);
    view = Utils.findRequiredView(source, 2131297668, "method 'onClick'");
    view2131297668 = view;
    // The debouncing listener drops rapid repeat taps, so onClick runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297667, "method 'onClick'");
    view2131297667 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    NewRedResutDialogView target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the dialog from holding on to views after unbind.
    target.llMoney = null;
    target.llNone = null;
    target.tvMoney = null;
    target.tvWithdrawTip = null;
    target.tvCurMoney = null;
    target.flAd = null;
    target.ivAd = null;

    view2131297668.setOnClickListener(null);
    view2131297668 = null;
    view2131297667.setOnClickListener(null);
    view2131297667 = null;
  }
}
