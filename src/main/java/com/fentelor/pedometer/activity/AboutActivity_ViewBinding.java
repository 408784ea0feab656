/*
 * Attaches AboutActivity's four view fields and six click targets to views found under a root
 * view, and reverses that in unbind. Each click target is kept in its own field so unbind can
 * remove its listener later. Every click is forwarded to the activity's single onClick, which
 * switches on the view id.
 */
package com.fentelor.pedometer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentelor.pedometer.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View view7f090048;

  private View view7f090034;

  private View view7f090030;

  private View view7f090031;

  private View view7f090033;

  private View view7f09002e;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the activity's decor view as the root, so the lookups search the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view is not
    // a TextView. The quoted field name is used in that error message.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_about_logo, "field 'ivLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_about_back, "method 'onClick'");
    view7f090048 = view;
    // DebouncingOnClickListener drops a click that arrives right after another debounced click,
    // which keeps a double tap from, for example, opening two web pages.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_agreement, "method 'onClick'");
    view7f090034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_policy, "method 'onClick'");
    view7f090030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_three_list, "method 'onClick'");
    view7f090031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onClick'");
    view7f090033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record, "method 'onClick'");
    view7f09002e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind fails fast instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the views, so any further call to unbind on this instance hits the
    // check above.
    this.target = null;

    target.tvVersion = null;
    target.tvName = null;
    target.tvContent = null;
    target.ivLogo = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // anonymous listener. The field is then nulled.
    view7f090048.setOnClickListener(null);
    view7f090048 = null;
    view7f090034.setOnClickListener(null);
    view7f090034 = null;
    view7f090030.setOnClickListener(null);
    view7f090030 = null;
    view7f090031.setOnClickListener(null);
    view7f090031 = null;
    view7f090033.setOnClickListener(null);
    view7f090033 = null;
    view7f09002e.setOnClickListener(null);
    view7f09002e = null;
  }
}
