/*
 * Connects DownloadWithdrawalActivity's annotated view fields and click handlers to views found
 * under a root view, and clears them again in unbind. Both clickable views forward to the
 * activity's single onClick, which switches on the view id; their references are kept so unbind
 * can detach the listeners.
 */
package com.fentelor.pedometer.activity.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentelor.pedometer.widget.recy.AutoPollRecyclerView;
import com.tskj.jibuq.R;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

public class DownloadWithdrawalActivity_ViewBinding implements Unbinder {
  private DownloadWithdrawalActivity target;

  private View view7f090079;

  private View view7f090077;

  /**
   * Searches the window's decor view, so the activity's content view must already be set.
   */
  @UiThread
  public DownloadWithdrawalActivity_ViewBinding(DownloadWithdrawalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadWithdrawalActivity_ViewBinding(final DownloadWithdrawalActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent; the description string names the field in
    // that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", AutoPollRecyclerView.class);
    target.tvNoLetters = Utils.findRequiredViewAsType(source, R.id.tv_no_letters, "field 'tvNoLetters'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // tv_download is bound both as the tvDownLoad field and as a click target, using the same
    // View.
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'tvDownLoad' and method 'onClick'");
    target.tvDownLoad = Utils.castView(view, R.id.tv_download, "field 'tvDownLoad'", TextView.class);
    view7f090079 = view;
    // The debouncing listener drops further clicks until the first has been handled, so a quick
    // double tap starts one permission check, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.zpb = Utils.findRequiredViewAsType(source, R.id.zpb, "field 'zpb'", ZzHorizontalProgressBar.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view7f090077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadWithdrawalActivity target = this.target;
    // A second unbind throws; the target is cleared first, then every field and listener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvNoLetters = null;
    target.tvMoney = null;
    target.tvDownLoad = null;
    target.zpb = null;

    view7f090079.setOnClickListener(null);
    view7f090079 = null;
    view7f090077.setOnClickListener(null);
    view7f090077 = null;
  }
}
