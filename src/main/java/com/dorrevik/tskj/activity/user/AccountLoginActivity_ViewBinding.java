/*
 * Connects the login screen's layout views to AccountLoginActivity. It fills eight view fields on
 * the activity and routes taps on six views to the activity's single onClick method. The View
 * fields kept here exist so that unbind can detach each listener. unbind then nulls every
 * reference, so the activity's fields must not be used after it runs. The activity supplies the
 * target, and the lookups search either its window's decor view or a given source view.
 */
package com.dorrevik.tskj.activity.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevik.tskj.R;

public class AccountLoginActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null. A null target therefore marks the binding as
   * already cleared.
   */
  private AccountLoginActivity target;

  /**
   * These six View fields keep each clicked view so that unbind can remove its listener. tvXieYi,
   * tvYinSi and ivClose have no matching field on the activity and are reached only through these.
   */
  private View tvLoginView;

  private View tvWxLoginView;

  private View tvGetCodeView;

  private View tvXieYiView;

  private View tvYinSiView;

  private View ivCloseView;

  public AccountLoginActivity_ViewBinding(AccountLoginActivity target) {
    // Searches from the window's decor view, so the activity's content layout must already be set
    // when this runs, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public AccountLoginActivity_ViewBinding(final AccountLoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, quoting the description string, when the
    // id is missing from source or the view has a different type.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.activity_account_login_cb_agree, "field 'checkBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.activity_account_login_tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.activity_account_login_tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    // All six listeners forward to the same target.onClick, so that method must branch on the view
    // id. The debouncing wrapper drops a tap that arrives right after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_account_login_tv_wxLogin, "field 'tvWxLogin' and method 'onClick'");
    target.tvWxLogin = Utils.castView(view, R.id.activity_account_login_tv_wxLogin, "field 'tvWxLogin'", TextView.class);
    tvWxLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.activity_account_login_phone_et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.activity_account_login_phone_et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_account_login_phone_tv_getCode, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = Utils.castView(view, R.id.activity_account_login_phone_tv_getCode, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llNewTips = Utils.findRequiredViewAsType(source, R.id.activity_account_login_ll_newTips, "field 'llNewTips'", LinearLayout.class);
    target.flAd = Utils.findRequiredViewAsType(source, R.id.activity_account_login_flAd, "field 'flAd'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_account_login_tvXieYi, "method 'onClick'");
    tvXieYiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_account_login_tvYinSi, "method 'onClick'");
    tvYinSiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_login_iv_close, "method 'onClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountLoginActivity target = this.target;
    // Calling unbind a second time throws here rather than failing later on the already-nulled
    // view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
    target.tvLogin = null;
    target.tvWxLogin = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.llNewTips = null;
    target.flAd = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures target.
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvWxLoginView.setOnClickListener(null);
    tvWxLoginView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvXieYiView.setOnClickListener(null);
    tvXieYiView = null;
    tvYinSiView.setOnClickListener(null);
    tvYinSiView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
