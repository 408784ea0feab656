/*
 * Wires DownloadWithdrawalActivity to its layout. It looks up each required view by id, casts it
 * into the activity's fields, and attaches debounced click listeners that forward to the
 * activity's onClick. unbind reverses this by clearing the fields and listeners, and it may run
 * only once.
 */
package com.dorrevik.tskj.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevik.tskj.R;
import com.dorrevik.tskj.widget.recy.AutoPollRecyclerView;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

public class DownloadWithdrawalActivity_ViewBinding implements Unbinder {
  private DownloadWithdrawalActivity target;

  /**
   * Kept so unbind can detach the listener from the download label.
   */
  private View view7f080079;

  /**
   * Kept so unbind can detach the listener from the close icon.
   */
  private View view7f080077;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public DownloadWithdrawalActivity_ViewBinding(DownloadWithdrawalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DownloadWithdrawalActivity_ViewBinding(final DownloadWithdrawalActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or of another type, and the message names the
    // field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.act_key_login_real_ll_keyPhone, "field 'recyclerView'", AutoPollRecyclerView.class);
    target.tvNoLetters = Utils.findRequiredViewAsType(source, R.id.act_key_login_real_tv_wxLogin, "field 'tvNoLetters'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.act_key_login_real_tv_toAccount, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_key_login_real_tv_phone, "field 'tvDownLoad' and method 'onClick'");
    target.tvDownLoad = Utils.castView(view, R.id.act_key_login_real_tv_phone, "field 'tvDownLoad'", TextView.class);
    view7f080079 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not start two
    // permission checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.zpb = Utils.findRequiredViewAsType(source, R.id.act_login_cb_agree, "field 'zpb'", ZzHorizontalProgressBar.class);
    view = Utils.findRequiredView(source, R.id.act_key_login_real_iv_close, "method 'onClick'");
    view7f080077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DownloadWithdrawalActivity target = this.target;
    // A second call throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvNoLetters = null;
    target.tvMoney = null;
    target.tvDownLoad = null;
    target.zpb = null;

    view7f080079.setOnClickListener(null);
    view7f080079 = null;
    view7f080077.setOnClickListener(null);
    view7f080077 = null;
  }
}
