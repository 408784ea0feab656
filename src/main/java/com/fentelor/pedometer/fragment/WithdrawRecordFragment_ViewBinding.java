/*
 * Assigns WithdrawRecordFragment's three view fields from views found by ID under the given root,
 * and sets them back to null on unbind.
 */
package com.fentelor.pedometer.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tskj.jibuq.R;

public class WithdrawRecordFragment_ViewBinding implements Unbinder {
  private WithdrawRecordFragment target;

  public WithdrawRecordFragment_ViewBinding(WithdrawRecordFragment target, View source) {
    this.target = target;

    // Each lookup throws if its ID is absent or the view has another type, so the root must
    // contain all three views.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'mRecyclerView'", RecyclerView.class);
    target.noRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'noRelativeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WithdrawRecordFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.noRelativeLayout = null;
  }
}
