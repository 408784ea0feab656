/*
 * Binds FitnessCourseTrainingActivity's animation view, status icon and text, action labels, timer
 * text and progress list into its fields. Clicks on seven views all go to one onViewClicked
 * method, which must tell them apart by view id. Four of the clickable views are also stored as
 * fields, so a single lookup serves both the field and the listener. The constructor fills
 * everything, and unbind clears it all and may be called only once.
 */
package com.dorrevik.tskj.activity.fitness;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

public class FitnessCourseTrainingActivity_ViewBinding implements Unbinder {
  private FitnessCourseTrainingActivity target;

  private View view7f09005d;

  private View view7f09005f;

  private View view7f090063;

  private View view7f090061;

  private View view7f09005b;

  private View view7f09005c;

  private View view7f090060;

  /**
   * Uses the decor view of the activity's window as the search root.
   */
  public FitnessCourseTrainingActivity_ViewBinding(FitnessCourseTrainingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FitnessCourseTrainingActivity_ViewBinding(final FitnessCourseTrainingActivity target,
      View source) {
    this.target = target;

    View view;
    // The view must be a LottieAnimationView; a plain image view with this id fails the type
    // check.
    target.ivActionImg = Utils.findRequiredViewAsType(source, 2131296346, "field 'ivActionImg'", LottieAnimationView.class);
    // findRequiredView checks only that the view is present, and castView then checks its type, so
    // the same view becomes both the ivStatus field and a click source.
    view = Utils.findRequiredView(source, 2131296349, "field 'ivStatus' and method 'onViewClicked'");
    target.ivStatus = Utils.castView(view, 2131296349, "field 'ivStatus'", ImageView.class);
    // Kept so that unbind can detach this listener.
    view7f09005d = view;
    // All seven listeners share ButterKnife's debounce, so a quick tap on one clickable view
    // blocks a tap on another until the main thread moves on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStatus = Utils.findRequiredViewAsType(source, 2131296356, "field 'tvStatus'", TextView.class);
    view = Utils.findRequiredView(source, 2131296351, "field 'tvCurAction' and method 'onViewClicked'");
    target.tvCurAction = Utils.castView(view, 2131296351, "field 'tvCurAction'", TextView.class);
    view7f09005f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNextAction = Utils.findRequiredViewAsType(source, 2131296354, "field 'tvNextAction'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, 2131296357, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, 2131296355, "field 'tvPre' and method 'onViewClicked'");
    target.tvPre = Utils.castView(view, 2131296355, "field 'tvPre'", TextView.class);
    view7f090063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296353, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, 2131296353, "field 'tvNext'", TextView.class);
    view7f090061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvAllProgress = Utils.findRequiredViewAsType(source, 2131296350, "field 'rvAllProgress'", RecyclerView.class);
    // This view and the next two are bound only for clicks, so the activity gets no field for
    // them.
    view = Utils.findRequiredView(source, 2131296347, "method 'onViewClicked'");
    view7f09005b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296348, "method 'onViewClicked'");
    view7f09005c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296352, "method 'onViewClicked'");
    view7f090060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FitnessCourseTrainingActivity target = this.target;
    // Fails on a second call because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared so that the activity holds no view references after unbinding.
    target.ivActionImg = null;
    target.ivStatus = null;
    target.tvStatus = null;
    target.tvCurAction = null;
    target.tvNextAction = null;
    target.tvTime = null;
    target.tvPre = null;
    target.tvNext = null;
    target.rvAllProgress = null;

    // Each listener captured target, so each must be removed; the view fields are then nulled so
    // that the binding holds no views either.
    view7f09005d.setOnClickListener(null);
    view7f09005d = null;
    view7f09005f.setOnClickListener(null);
    view7f09005f = null;
    view7f090063.setOnClickListener(null);
    view7f090063 = null;
    view7f090061.setOnClickListener(null);
    view7f090061 = null;
    view7f09005b.setOnClickListener(null);
    view7f09005b = null;
    view7f09005c.setOnClickListener(null);
    view7f09005c = null;
    view7f090060.setOnClickListener(null);
    view7f090060 = null;
  }
}
