/*
 * Links AboutActivity's annotated fields and click handler to views in its layout. The constructor
 * assigns four views to the activity's fields and routes clicks from six views through debouncing
 * listeners into target.onClick. unbind reverses all of this and may run only once.
 */
package com.dorrevik.tskj.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevik.tskj.R;

public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can null the target's fields; unbind clears it first to mark the binding
   * as spent.
   */
  private AboutActivity target;

  /**
   * Each clickable view is kept in its own field so that unbind can detach its listener.
   */
  private View view7f08005d;

  private View view7f08002e;

  private View view7f080030;

  private View view7f080033;

  private View view7f080031;

  private View view7f080034;

  /**
   * The decor view is the search root, so the activity's content must already be set before this
   * runs.
   */
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has another type, the lookup throws with an error naming
    // the field, so a layout mismatch fails at bind time.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.act_about_tv_version, "field 'tvVersion'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.act_about_tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.act_about_tv_content, "field 'tvContent'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.act_about_ivLogo, "field 'ivLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.act_cpu_about_iv_back, "method 'onClick'");
    view7f08005d = view;
    // The debouncing listener ignores clicks that follow too closely, so a double tap does not
    // open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_about_tv_yinsi, "method 'onClick'");
    view7f080034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_about_tv_peoplelist, "method 'onClick'");
    view7f080030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_about_tv_thirdList, "method 'onClick'");
    view7f080031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_about_tv_xieyi, "method 'onClick'");
    view7f080033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_about_tv_icp, "method 'onClick'");
    view7f08002e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;
    target.tvName = null;
    target.tvContent = null;
    target.ivLogo = null;

    // Listeners are removed before the views are dropped, because each anonymous listener holds a
    // reference to target.
    view7f08005d.setOnClickListener(null);
    view7f08005d = null;
    view7f080034.setOnClickListener(null);
    view7f080034 = null;
    view7f080030.setOnClickListener(null);
    view7f080030 = null;
    view7f080031.setOnClickListener(null);
    view7f080031 = null;
    view7f080033.setOnClickListener(null);
    view7f080033 = null;
    view7f08002e.setOnClickListener(null);
    view7f08002e = null;
  }
}
