/*
 * Finds the fragment's three views by id in the given view and assigns them to its package-visible
 * fields. unbind later sets those fields to null so the fragment no longer holds the views. Each
 * instance binds one target and may be unbound only once.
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
 * @ClassName: InvitationRecordFragment_ViewBinding
 */
public class InvitationRecordFragment_ViewBinding implements Unbinder {
    private InvitationRecordFragment target;

    @UiThread
    public InvitationRecordFragment_ViewBinding(InvitationRecordFragment target, View source) {
        this.target = target;

        // Throws if no view has this id or the view is not of the given type; the quoted field
        // name is used in that error.
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_coins_result_dialog_flAd, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.layout_checkout_name_sucess_ll_content, "field 'mRecyclerView'", RecyclerView.class);
        target.noRelativeLayout = Utils.findRequiredViewAsType(source, R.id.layout_checkout_name_sucess_dialog_tv_ok, "field 'noRelativeLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InvitationRecordFragment target = this.target;
        // target is cleared on the first unbind, so a second call fails here instead of nulling
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSmartRefreshLayout = null;
        target.mRecyclerView = null;
        target.noRelativeLayout = null;
    }
}
