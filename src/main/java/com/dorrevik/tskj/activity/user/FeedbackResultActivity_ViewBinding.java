/*
 * Binding for FeedbackResultActivity with no view fields: it only attaches debouncing click
 * listeners to the continue and finish views, both calling onClicked, and unbind detaches them
 * once.
 */
package com.dorrevik.tskj.activity.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevik.tskj.R;

public class FeedbackResultActivity_ViewBinding implements Unbinder {
  private FeedbackResultActivity target;

  /**
   * Kept only so that unbind can remove their listeners; firstView is tv_continue_report and
   * secondView is tv_finish.
   */
  private View firstView;
  private View secondView;

  public FeedbackResultActivity_ViewBinding(FeedbackResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackResultActivity_ViewBinding(final FeedbackResultActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_continue_report, "method 'onClicked'");
    firstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onClicked'");
    secondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Throws on a second call; target is cleared first, so the listeners below are removed only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    firstView.setOnClickListener(null);
    firstView = null;
    secondView.setOnClickListener(null);
    secondView = null;
  }
}
