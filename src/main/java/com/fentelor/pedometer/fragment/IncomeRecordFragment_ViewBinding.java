/*
 * Binds IncomeRecordFragment's three view fields to views found by id in a source view, and unbind
 * clears them again.
 */
package com.fentelor.pedometer.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tskj.jibuq.R;

public class IncomeRecordFragment_ViewBinding implements Unbinder {
  private IncomeRecordFragment target;

  /**
   * findRequiredViewAsType throws if the id is missing or the view has another type, so binding
   * fails at once on a layout mismatch.
   */
  public IncomeRecordFragment_ViewBinding(IncomeRecordFragment target, View source) {
    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.noRelativeLayout = Utils.findRequiredViewAsType(source, R.id.no_relativelayout, "field 'noRelativeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    IncomeRecordFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.noRelativeLayout = null;
  }
}
