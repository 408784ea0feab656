/*
 * Looks up the views of InvitationFriendActivity inside a root view, stores eleven of them in the
 * activity's fields and sends clicks on eight more views to the activity's onClick. The
 * constructor does all the binding at once. unbind undoes it by clearing the activity's fields and
 * detaching each listener, and it may run only once per binding object. The eight clickable views
 * are kept in this object's own fields only so that unbind can reach them again.
 */
package com.dorrevik.tskj.activity.invitation;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevik.tskj.R;

public class InvitationFriendActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private InvitationFriendActivity target;

  /**
   * Clickable view kept only so unbind can remove its listener; the seven view fields below serve
   * the same purpose.
   */
  private View view7f0801bb;

  private View view7f0801b6;

  private View view7f0801b7;

  private View view7f0801ae;

  private View view7f0801af;

  private View view7f0801ad;

  private View view7f0801bc;

  private View view7f0801b3;

  /**
   * Uses the window's decor view as the search root, so the lookups cover the whole activity
   * window. Call it only after the activity's content view is set, or the required lookups below
   * fail.
   */
  public InvitationFriendActivity_ViewBinding(InvitationFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InvitationFriendActivity_ViewBinding(final InvitationFriendActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field in the quoted description when the
    // id is absent from the source tree or the view has another type. A layout change therefore
    // fails here instead of as a later null.
    target.llMineInvitationer = Utils.findRequiredViewAsType(source, R.id.activity_more_weather_tv_windSpeed, "field 'llMineInvitationer'", LinearLayout.class);
    target.tvMineInvitationCode = Utils.findRequiredViewAsType(source, R.id.activity_more_weather_zpb_s02, "field 'tvMineInvitationCode'", TextView.class);
    target.etMineInvitationerCode = Utils.findRequiredViewAsType(source, R.id.activity_more_xian_wan_game_ivBack, "field 'etMineInvitationerCode'", EditText.class);
    target.tvFriendNumber = Utils.findRequiredViewAsType(source, R.id.activity_more_weather_tv_windLevel, "field 'tvFriendNumber'", TextView.class);
    target.tvTodayFriendMoney = Utils.findRequiredViewAsType(source, R.id.activity_more_xian_wan_game_tvAddRecord, "field 'tvTodayFriendMoney'", TextView.class);
    target.tvTotalFriendMoney = Utils.findRequiredViewAsType(source, R.id.activity_more_xian_wan_game_tvMoney, "field 'tvTotalFriendMoney'", TextView.class);
    target.tvMineInviterName = Utils.findRequiredViewAsType(source, R.id.activity_more_xian_wan_game_iv_headimg, "field 'tvMineInviterName'", TextView.class);
    target.llMineInviterName = Utils.findRequiredViewAsType(source, R.id.activity_more_weather_wv_hours, "field 'llMineInviterName'", LinearLayout.class);
    target.tvGameMoney = Utils.findRequiredViewAsType(source, R.id.activity_more_weather_zpb_no2, "field 'tvGameMoney'", TextView.class);
    target.tvGameMoneyTempSetting = Utils.findRequiredViewAsType(source, R.id.activity_more_weather_zpb_o3, "field 'tvGameMoneyTempSetting'", TextView.class);
    target.flAd = Utils.findRequiredViewAsType(source, R.id.activity_more_weather_tv_todayWindLevl, "field 'flAd'", FrameLayout.class);
    // The same local is reused for each clickable view. Each gets a debouncing listener that drops
    // rapid repeat clicks and passes the view to target.onClick, which tells the views apart by
    // id.
    view = Utils.findRequiredView(source, R.id.activity_more_xian_wan_game_pager_indicator, "method 'onClick'");
    view7f0801bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_more_weather_zpb_pm10, "method 'onClick'");
    view7f0801b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_more_weather_zpb_pm25, "method 'onClick'");
    view7f0801b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_more_weather_tv_tomorrowTemperature, "method 'onClick'");
    view7f0801ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_more_weather_tv_windDir, "method 'onClick'");
    view7f0801af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_more_weather_tv_tomorrowAirQuality, "method 'onClick'");
    view7f0801ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_more_xian_wan_game_rcvRanking, "method 'onClick'");
    view7f0801bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_more_weather_zpb_co, "method 'onClick'");
    view7f0801b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    InvitationFriendActivity target = this.target;
    // A second call finds target already null and throws, rather than clearing state that is
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from reaching views after unbinding.
    target.llMineInvitationer = null;
    target.tvMineInvitationCode = null;
    target.etMineInvitationerCode = null;
    target.tvFriendNumber = null;
    target.tvTodayFriendMoney = null;
    target.tvTotalFriendMoney = null;
    target.tvMineInviterName = null;
    target.llMineInviterName = null;
    target.tvGameMoney = null;
    target.tvGameMoneyTempSetting = null;
    target.flAd = null;

    // Each anonymous listener holds the activity, so removing it stops the view from keeping the
    // activity reachable.
    view7f0801bb.setOnClickListener(null);
    view7f0801bb = null;
    view7f0801b6.setOnClickListener(null);
    view7f0801b6 = null;
    view7f0801b7.setOnClickListener(null);
    view7f0801b7 = null;
    view7f0801ae.setOnClickListener(null);
    view7f0801ae = null;
    view7f0801af.setOnClickListener(null);
    view7f0801af = null;
    view7f0801ad.setOnClickListener(null);
    view7f0801ad = null;
    view7f0801bc.setOnClickListener(null);
    view7f0801bc = null;
    view7f0801b3.setOnClickListener(null);
    view7f0801b3 = null;
  }
}
