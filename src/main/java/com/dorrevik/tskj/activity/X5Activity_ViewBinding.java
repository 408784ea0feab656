/*
 * Binds X5Activity's title view and WebView from the layout and routes the back icon's clicks to
 * X5Activity.onClick. The constructor fills the activity's fields and keeps the back view. unbind
 * then reverses that work once: it clears the fields and detaches the listener. A second call to
 * unbind throws.
 */
package com.dorrevik.tskj.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevik.tskj.R;
import com.tencent.smtt.sdk.WebView;

public class X5Activity_ViewBinding implements Unbinder {
  private X5Activity target;

  private View backView;

  /**
   * Uses the window's decor view as the root to search for the ids.
   */
  public X5Activity_ViewBinding(X5Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public X5Activity_ViewBinding(final X5Activity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field when the id is missing or the view has
    // another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.act_x5_tv_title, "field 'tvTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.act_x5_webView, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.act_x5_iv_back, "method 'onClick'");
    // Kept only so unbind can detach the listener again.
    backView = view;
    // ButterKnife's debouncing listener drops a second click that arrives within the same frame,
    // so a double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    X5Activity target = this.target;
    // Clearing target first makes a second unbind fail instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mWebView = null;

    // Detaching the listener drops its reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
