/*
 * Assigns WingLogRecordFragment's three layout views by id in the constructor and clears them in
 * unbind. No listeners are attached, so unbind only nulls fields. A missing id or a wrong view
 * type makes the constructor throw, and a second unbind throws IllegalStateException.
 */
package com.fentelor.pedometer.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentelor.pedometer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WingLogRecordFragment_ViewBinding implements Unbinder {
  private WingLogRecordFragment target;

  @UiThread
  public WingLogRecordFragment_ViewBinding(WingLogRecordFragment target, View source) {
    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srlView, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'mRecyclerView'", RecyclerView.class);
    target.noRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_no, "field 'noRelativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WingLogRecordFragment target = this.target;
    // Because target is nulled before the fields, any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.noRelativeLayout = null;
  }
}
