/*
 * Binds FitnessCourseDetailHasChildActivity's image, two text views, course list and rvNo layout
 * into its fields. It also sends clicks on one more view to onViewClicked, which finishes the
 * activity for that id. unbind clears the fields and the listener and may be called only once.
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

public class FitnessCourseDetailHasChildActivity_ViewBinding implements Unbinder {
  private FitnessCourseDetailHasChildActivity target;

  private View view7f090066;

  public FitnessCourseDetailHasChildActivity_ViewBinding(FitnessCourseDetailHasChildActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FitnessCourseDetailHasChildActivity_ViewBinding(
      final FitnessCourseDetailHasChildActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under source or if the view has another type.
    target.ivImg = Utils.findRequiredViewAsType(source, 2131296359, "field 'ivImg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, 2131296362, "field 'tvTitle'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, 2131296361, "field 'tvDes'", TextView.class);
    target.rvCourse = Utils.findRequiredViewAsType(source, 2131296360, "field 'rvCourse'", RecyclerView.class);
    target.rvNo = Utils.findRequiredViewAsType(source, 2131296366, "field 'rvNo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, 2131296358, "method 'onViewClicked'");
    view7f090066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FitnessCourseDetailHasChildActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvTitle = null;
    target.tvDes = null;
    target.rvCourse = null;
    target.rvNo = null;

    // Removing the listener drops its reference to the activity.
    view7f090066.setOnClickListener(null);
    view7f090066 = null;
  }
}
