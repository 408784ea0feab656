/*
 * Connects a TaskRedVideoResutDialogView to its inflated layout. Six required views are looked up
 * into the dialog's fields. The get and close views get debounced click listeners that both call
 * the dialog's onClick with the clicked view. The two clickable views are held in fields only so
 * unbind can remove their listeners. unbind is one-shot: it clears target, nulls all six fields
 * and detaches both listeners.
 */
package com.dorrevik.tskj.widget.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevik.tskj.R;

public class TaskRedVideoResutDialogView_ViewBinding implements Unbinder {
    private TaskRedVideoResutDialogView target;

    private View view7f08050e;
    private View view7f08050d;

    /**
     * The dialog is its own search root, which matches ButterKnife.bind(this) in its onCreate.
     */
    public TaskRedVideoResutDialogView_ViewBinding(TaskRedVideoResutDialogView target) {
        this(target, target);
    }

    public TaskRedVideoResutDialogView_ViewBinding(final TaskRedVideoResutDialogView target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the layout or the view has another type;
        // the quoted text identifies the field in that error.
        target.llMoney = Utils.findRequiredViewAsType(source, R.id.layout_task_red_video_result_ll_money, "field 'llMoney'", LinearLayout.class);
        target.llNone = Utils.findRequiredViewAsType(source, R.id.layout_red_result_ll_none, "field 'llNone'", LinearLayout.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.layout_task_red_video_result_tv_money, "field 'tvMoney'", TextView.class);
        target.tvWithdrawTip = Utils.findRequiredViewAsType(source, R.id.layout_task_red_video_result_tv_withdrawTip, "field 'tvWithdrawTip'", TextView.class);
        target.tvCurMoney = Utils.findRequiredViewAsType(source, R.id.layout_task_red_video_result_tv_curMoney, "field 'tvCurMoney'", TextView.class);
        target.flAd = Utils.findRequiredViewAsType(source, R.id.layout_task_red_video_result_flAd, "field 'flAd'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.layout_task_red_video_result_iv_get, "method 'onClick'");
        view7f08050e = view;
        // The debouncing listener filters out rapid repeat taps before doClick forwards the view
        // to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_task_red_video_result_iv_close, "method 'onClick'");
        view7f08050d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TaskRedVideoResutDialogView target = this.target;
        // Calling unbind twice throws here, since target was nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llMoney = null;
        target.llNone = null;
        target.tvMoney = null;
        target.tvWithdrawTip = null;
        target.tvCurMoney = null;
        target.flAd = null;

        view7f08050e.setOnClickListener(null);
        view7f08050e = null;
        view7f08050d.setOnClickListener(null);
        view7f08050d = null;
    }
}
