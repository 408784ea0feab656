/*
 * Connects a TaskLuckyNineteenSiginDialogView to its inflated layout. The constructor looks up
 * three required views and stores them in the target's fields. It then puts debounced click
 * listeners on the get and close views, and both forward to the target's onClick. The two
 * clickable views are kept in fields so that unbind can detach their listeners later. unbind may
 * run only once; it clears the target's view fields and both listeners.
 */
package com.dorrevik.tskj.widget.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevik.tskj.R;

public class TaskLuckyNineteenSiginDialogView_ViewBinding implements Unbinder {
    private TaskLuckyNineteenSiginDialogView target;

    private View view7f080508;
    private View view7f080507;

    /**
     * Uses the target itself as the root to search, for when the target is the inflated view.
     */
    public TaskLuckyNineteenSiginDialogView_ViewBinding(TaskLuckyNineteenSiginDialogView target) {
        this(target, target);
    }

    public TaskLuckyNineteenSiginDialogView_ViewBinding(final TaskLuckyNineteenSiginDialogView target, View source) {
        this.target = target;

        View view;
        // A missing view, or one of another type, makes the lookup throw; the quoted text names
        // the binding in that error.
        target.tvRebate = Utils.findRequiredViewAsType(source, R.id.layout_task_lucky_nineteen_sign_tv_rebate, "field 'tvRebate'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.layout_task_lucky_nineteen_sign_tv_number, "field 'tvNumber'", TextView.class);
        target.flAd = Utils.findRequiredViewAsType(source, R.id.layout_task_lucky_nineteen_sign_flAd, "field 'flAd'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.layout_task_lucky_nineteen_sign_tv_get, "method 'onClick'");
        view7f080508 = view;
        // DebouncingOnClickListener filters out rapid repeated clicks before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_task_lucky_nineteen_sign_iv_close, "method 'onClick'");
        view7f080507 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TaskLuckyNineteenSiginDialogView target = this.target;
        // A second call finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRebate = null;
        target.tvNumber = null;
        target.flAd = null;

        view7f080508.setOnClickListener(null);
        view7f080508 = null;
        view7f080507.setOnClickListener(null);
        view7f080507 = null;
    }
}
