/*
 * Binds the views of FitnessCourseDetailActivity's layout into its fields and sends clicks on two
 * more views to its onViewClicked method. The constructor looks up each view by id and attaches
 * the listeners. unbind later clears the fields and detaches those listeners, and it may run only
 * once per binding.
 */
package com.dorrevik.tskj.activity.fitness;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FitnessCourseDetailActivity_ViewBinding implements Unbinder {
  private FitnessCourseDetailActivity target;

  private View view7f09006b;

  private View view7f090070;

  /**
   * Uses the activity window's decor view as the search root, so the layout must already be set on
   * the window.
   */
  public FitnessCourseDetailActivity_ViewBinding(FitnessCourseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FitnessCourseDetailActivity_ViewBinding(final FitnessCourseDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if no view with this id exists under source, or if it has
    // another type, so a layout missing one of these views fails here rather than later with a
    // null field.
    target.ivImg = Utils.findRequiredViewAsType(source, 2131296364, "field 'ivImg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, 2131296374, "field 'tvTitle'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, 2131296370, "field 'tvDes'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, 2131296371, "field 'tvLevel'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, 2131296373, "field 'tvTime'", TextView.class);
    target.tvCalories = Utils.findRequiredViewAsType(source, 2131296369, "field 'tvCalories'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, 2131296372, "field 'tvNumber'", TextView.class);
    target.rvCourse = Utils.findRequiredViewAsType(source, 2131296367, "field 'rvCourse'", RecyclerView.class);
    target.rvNo = Utils.findRequiredViewAsType(source, 2131296365, "field 'rvNo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, 2131296363, "method 'onViewClicked'");
    view7f09006b = view;
    // ButterKnife's debouncing listener ignores further clicks on debounced views until the main
    // thread runs again, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296368, "method 'onViewClicked'");
    view7f090070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FitnessCourseDetailActivity target = this.target;
    // Clearing target first makes a second unbind call fail with this exception instead of working
    // on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvTitle = null;
    target.tvDes = null;
    target.tvLevel = null;
    target.tvTime = null;
    target.tvCalories = null;
    target.tvNumber = null;
    target.rvCourse = null;
    target.rvNo = null;

    // The anonymous listeners hold the activity, so removing them stops a view that outlives the
    // activity from keeping it in memory.
    view7f09006b.setOnClickListener(null);
    view7f09006b = null;
    view7f090070.setOnClickListener(null);
    view7f090070 = null;
  }
}
