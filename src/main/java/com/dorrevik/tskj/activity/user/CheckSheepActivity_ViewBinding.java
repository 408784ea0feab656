/*
 * Wires CheckSheepActivity's views by resource id. The constructor finds the image and text views,
 * writes them into the activity's fields, and attaches a debouncing click listener that forwards
 * to onViewClicked. unbind reverses this, clearing the fields and the listener, and it can run
 * only once.
 */
package com.dorrevik.tskj.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CheckSheepActivity_ViewBinding implements Unbinder {
  private CheckSheepActivity target;

  private View clickableView;

  public CheckSheepActivity_ViewBinding(CheckSheepActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CheckSheepActivity_ViewBinding(final CheckSheepActivity target, View source) {
    this.target = target;

    View view;
    target.ivPeople = Utils.findRequiredViewAsType(source, 2131296316, "field 'ivPeople'", ImageView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, 2131296317, "field 'tvDes'", TextView.class);
    view = Utils.findRequiredView(source, 2131296315, "method 'onViewClicked'");
    clickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CheckSheepActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPeople = null;
    target.tvDes = null;

    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
