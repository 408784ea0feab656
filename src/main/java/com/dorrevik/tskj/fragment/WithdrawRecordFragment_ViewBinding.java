/*
 * Binds a WithdrawRecordFragment's three view fields by looking each one up by id in the source
 * view, and unbind later nulls those fields and the binder's own target reference.
 */
package com.dorrevik.tskj.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrevik.tskj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WithdrawRecordFragment_ViewBinding implements Unbinder {
    private WithdrawRecordFragment target;

    public WithdrawRecordFragment_ViewBinding(WithdrawRecordFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent from source or the view has another
        // type; the quoted field name is used only in that error message.
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_logout_ad_dialog_flAd, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.layout_invitation_item_tv_oprate, "field 'mRecyclerView'", RecyclerView.class);
        target.noRelativeLayout = Utils.findRequiredViewAsType(source, R.id.layout_invitation_item_tv_name, "field 'noRelativeLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        WithdrawRecordFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding may be unbound at
        // most once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mSmartRefreshLayout = null;
        target.mRecyclerView = null;
        target.noRelativeLayout = null;
    }
}
