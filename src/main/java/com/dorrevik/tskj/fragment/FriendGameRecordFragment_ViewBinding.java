/*
 * Looks up the three views the fragment uses in its inflated view and writes them into its
 * package-visible fields, then sets them back to null on unbind.
 */
package com.dorrevik.tskj.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrevik.tskj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FriendGameRecordFragment_ViewBinding implements Unbinder {
  private FriendGameRecordFragment target;

  @UiThread
  public FriendGameRecordFragment_ViewBinding(FriendGameRecordFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the ID is absent or the view
    // has a different type.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.iv_detail_back, "field 'mRecyclerView'", RecyclerView.class);
    target.noRelativeLayout = Utils.findRequiredViewAsType(source, R.id.iv_camera, "field 'noRelativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendGameRecordFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null leaves the fragment holding no references to the old view
    // hierarchy.
    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.noRelativeLayout = null;
  }
}
