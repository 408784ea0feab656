/*
 * Binds five views of FitnessCourseActionDetailActivity from its layout and routes the back icon's
 * clicks to its onClick. Construction fills the fields and remembers the back view. unbind
 * reverses both steps exactly once, and a second call throws.
 */
package com.dorrevik.tskj.activity.fitness;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dorrevik.tskj.R;

/**
 * Binds FitnessCourseActionDetailActivity's five views and wires its back button to onClick.
 */
public class FitnessCourseActionDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is how a repeated unbind is detected.
   */
  private FitnessCourseActionDetailActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View viewBack;

  public FitnessCourseActionDetailActivity_ViewBinding(FitnessCourseActionDetailActivity target) {
    // Searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FitnessCourseActionDetailActivity_ViewBinding(final FitnessCourseActionDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, when the id is missing from the layout or the
    // view has another type.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.act_fitness_action_detail_iv_img, "field 'ivImg'", ImageView.class);
    target.lavAction = Utils.findRequiredViewAsType(source, R.id.act_fitness_action_detail_lav_action, "field 'lavAction'", LottieAnimationView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.act_fitness_action_detail_tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.act_fitness_action_detail_tv_time, "field 'tvTime'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.act_fitness_action_detail_tv_des, "field 'tvDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_fitness_action_detail_iv_back, "method 'onClick'");
    viewBack = view;
    // The debouncing listener ignores a second click posted within the same frame, so the screen
    // is not finished twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FitnessCourseActionDetailActivity target = this.target;
    // Calling unbind a second time is a programming error and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a failure part way through still leaves the binding marked as
    // used.
    this.target = null;

    // Nulling the fields lets the views be collected; onDestroy in the activity checks lavAction
    // for null for this reason.
    target.ivImg = null;
    target.lavAction = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvDes = null;

    // Removes the listener so the view no longer holds the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
