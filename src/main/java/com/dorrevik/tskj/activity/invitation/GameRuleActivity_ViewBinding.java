/*
 * Connects `GameRuleActivity`'s four rule `TextView` fields to their views and routes clicks on
 * the close view to `onClick` through a debouncing listener. `unbind` nulls those fields and
 * removes the listener, and a second call throws.
 */
package com.dorrevik.tskj.activity.invitation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevik.tskj.R;

public class GameRuleActivity_ViewBinding implements Unbinder {
  private GameRuleActivity target;

  /**
   * Holds the clickable view so `unbind` can detach its listener.
   */
  private View view2131624053;

  public GameRuleActivity_ViewBinding(GameRuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GameRuleActivity_ViewBinding(final GameRuleActivity target, View source) {
    this.target = target;

    View view;
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.activity_income_record_time, "field 'tvOne'", TextView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.activity_invitation_friend_ll_friendDetail, "field 'tvTwo'", TextView.class);
    target.tvOnee = Utils.findRequiredViewAsType(source, R.id.activity_income_record_tvTitle, "field 'tvOnee'", TextView.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.activity_invitation_friend_ivBack, "field 'tvThree'", TextView.class);
    // This view is used only for its click handler; it is not assigned to any field of the
    // activity.
    view = Utils.findRequiredView(source, R.id.activity_goods_search_rvGoods, "method 'onClick'");
    view2131624053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    GameRuleActivity target = this.target;
    // Clearing `target` first makes any later `unbind` call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOne = null;
    target.tvTwo = null;
    target.tvOnee = null;
    target.tvThree = null;

    // Removing the listener releases the anonymous listener's captured reference to the activity.
    view2131624053.setOnClickListener(null);
    view2131624053 = null;
  }
}
