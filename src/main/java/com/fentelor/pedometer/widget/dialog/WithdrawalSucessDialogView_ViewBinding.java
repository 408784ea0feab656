/*
 * Routes clicks on tv_ok in the withdrawal popup to its onClick and keeps no field for the button.
 * unbind detaches the listener and may run only once.
 */
package com.fentelor.pedometer.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentelor.pedometer.R;

public class WithdrawalSucessDialogView_ViewBinding implements Unbinder {
    private WithdrawalSucessDialogView target;

    private View methodOnClickView;

    public WithdrawalSucessDialogView_ViewBinding(WithdrawalSucessDialogView target) {
        this(target, target);
    }

    public WithdrawalSucessDialogView_ViewBinding(final WithdrawalSucessDialogView target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks tv_ok; the view is kept only so unbind can remove its
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
        methodOnClickView = view;
        // Debounced, so rapid repeat taps reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target makes any second unbind throw.
        target = null;


        methodOnClickView.setOnClickListener(null);
        methodOnClickView = null;

    }
}
