/*
 * Butter Knife binding for UserInfoListActivity. Construction assigns the recyclerView field and
 * routes back-view clicks to onViewClicked. unbind nulls both the field and the listener, and it
 * may run only once.
 */
package com.dorrevik.tskj.activity.user;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tskj.jibuq.R;

public class UserInfoListActivity_ViewBinding implements Unbinder {
  private UserInfoListActivity target;

  private View view7f0900bc;

  public UserInfoListActivity_ViewBinding(UserInfoListActivity target) {
    // Searches the window decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoListActivity_ViewBinding(final UserInfoListActivity target, View source) {
    this.target = target;

    View view;
    // Checks both that the id exists and that it is a RecyclerView; either failure throws
    // IllegalStateException naming the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.act_user_set_rv_user_info_list, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.act_user_info_list_tv_back, "method 'onViewClicked'");
    view7f0900bc = view;
    // Debouncing drops rapid repeated clicks on the back view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy keeps the activity reachable so its field can be cleared after this.target is
    // nulled.
    UserInfoListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, any code that uses recyclerView will throw a NullPointerException.
    target.recyclerView = null;

    view7f0900bc.setOnClickListener(null);
    view7f0900bc = null;
  }
}
