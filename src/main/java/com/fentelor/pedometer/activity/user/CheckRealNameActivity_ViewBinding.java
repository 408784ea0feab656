/*
 * Binds CheckRealNameActivity's two EditTexts and three TextViews to its fields and routes clicks
 * on three views to its single onClick method, each through a DebouncingOnClickListener. The
 * clicked views are kept in fields so unbind can detach their listeners; unbind clears every field
 * and throws if called twice.
 */
package com.fentelor.pedometer.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CheckRealNameActivity_ViewBinding implements Unbinder {
  private CheckRealNameActivity target;

  private View tvSubmitView;

  private View tvKefuView;

  private View buttonView;

  /**
   * Uses the window's decor view as the source, so the activity's layout must be set before
   * binding or the required lookups fail.
   */
  public CheckRealNameActivity_ViewBinding(CheckRealNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CheckRealNameActivity_ViewBinding(final CheckRealNameActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, 2131296492, "field 'etName'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, 2131296491, "field 'etIdCard'", EditText.class);
    // This view is both the tvSubmit field and a click source: it is found once as a plain View,
    // then castView checks that it is a TextView before it is assigned.
    view = Utils.findRequiredView(source, 2131296496, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, 2131296496, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvShengMing = Utils.findRequiredViewAsType(source, 2131296495, "field 'tvShengMing'", TextView.class);
    view = Utils.findRequiredView(source, 2131296494, "field 'tvKefu' and method 'onClick'");
    target.tvKefu = Utils.castView(view, 2131296494, "field 'tvKefu'", TextView.class);
    tvKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view has no field on the activity; buttonView keeps it only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, 2131296493, "method 'onClick'");
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CheckRealNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etIdCard = null;
    target.tvSubmit = null;
    // tvShengMing never got a listener, so only its field is cleared.
    target.tvShengMing = null;
    target.tvKefu = null;

    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvKefuView.setOnClickListener(null);
    tvKefuView = null;
    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
