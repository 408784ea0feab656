/*
 * Connects WingResutDialogView to its layout. The constructor finds each view by ID, stores it in
 * the dialog's fields and routes tvGet and ivClose clicks to the dialog's onClick; unbind undoes
 * all of this and may run only once. The one-argument form searches within the dialog itself.
 */
package com.dorrevik.tskj.widget.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevik.tskj.R;

public class WingResutDialogView_ViewBinding implements Unbinder {
    private WingResutDialogView target;

    private View tvGetView;
    private View ivCloseView;

    public WingResutDialogView_ViewBinding(WingResutDialogView target) {
        this(target, target);
    }

    public WingResutDialogView_ViewBinding(final WingResutDialogView target, View source) {
        this.target = target;

        // Required lookups throw if the ID is missing or the view has another type, so the layout
        // and the fields must match.
        target.tvWing = Utils.findRequiredViewAsType(source, R.id.tv_wing, "field 'tvWing'", TextView.class);
        target.tvTotalWing = Utils.findRequiredViewAsType(source, R.id.tv_total_wing, "field 'tvTotalWing'", TextView.class);
        target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_get, "field 'tvGet' and method 'onClick'");
        target.tvGet = Utils.castView(view, R.id.tv_get, "field 'tvGet'", TextView.class);
        // Clickable views are kept so unbind can detach their listeners after clearing the
        // dialog's fields.
        tvGetView = view;
        // The debouncing wrapper drops clicks that follow another too quickly, so a double tap
        // reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.flAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'flAd'", FrameLayout.class);
        target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'ivFlag'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Clearing target first makes a second unbind throw instead of repeating the work.
        WingResutDialogView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvWing = null;
        target.tvTotalWing = null;
        target.tvTotalMoney = null;
        target.tvTime = null;
        target.tvGet = null;
        target.flAd = null;
        target.ivAd = null;
        target.ivClose = null;
        target.ivFlag = null;

        // Removing the listeners stops the views from keeping a reference to the dialog.
        tvGetView.setOnClickListener(null);
        tvGetView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;

    }
}
