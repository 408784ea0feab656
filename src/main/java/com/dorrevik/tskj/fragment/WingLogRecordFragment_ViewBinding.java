/*
 * Finds the fragment's three views by id in the given view and assigns them to its fields. unbind
 * sets those fields to null and clears its own target, so one instance binds and unbinds one
 * fragment exactly once.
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

/**
 * @ClassName: WingLogRecordFragment_ViewBinding
 */
public class WingLogRecordFragment_ViewBinding implements Unbinder {
    private WingLogRecordFragment target;

    @UiThread
    public WingLogRecordFragment_ViewBinding(WingLogRecordFragment target, View source) {
        this.target = target;

        // Throws if a view with this id is missing or has the wrong type, naming the quoted field
        // in the error.
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_invitation_item_civ_img, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.layout_ignore_item_name, "field 'mRecyclerView'", RecyclerView.class);
        target.noRelativeLayout = Utils.findRequiredViewAsType(source, R.id.layout_ignore_item_memory, "field 'noRelativeLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WingLogRecordFragment target = this.target;
        // The first unbind clears target, so any later call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSmartRefreshLayout = null;
        target.mRecyclerView = null;
        target.noRelativeLayout = null;
    }
}
