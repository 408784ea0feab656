/*
 * Connects a UseGoodsOrderDialogView to its layout. Seven required views, including the account
 * EditText, are looked up into the dialog's fields. The submit and close views get debounced click
 * listeners that call the dialog's onClick with the clicked view. The two clickable views are held
 * only so unbind can detach their listeners. unbind runs once; it clears target, nulls all seven
 * fields and removes both listeners.
 */
package com.dorrevik.tskj.widget.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevik.tskj.R;

public class UseGoodsOrderDialogView_ViewBinding implements Unbinder {
    private UseGoodsOrderDialogView target;

    private View view7f08049c;
    private View view7f080495;

    /**
     * The single-argument form searches the dialog's own view tree.
     */
    public UseGoodsOrderDialogView_ViewBinding(UseGoodsOrderDialogView target) {
        this(target, target);
    }

    public UseGoodsOrderDialogView_ViewBinding(final UseGoodsOrderDialogView target, View source) {
        this.target = target;

        View view;
        // Lookups throw if an id is missing or the view is of another type, so the layout must
        // contain every one of these ids.
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.layout_goods_order_dialog_etAccount, "field 'etAccount'", EditText.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.layout_goods_order_dialog_tvTitle, "field 'tvTitle'", TextView.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.layout_goods_order_dialog_ivImg, "field 'ivImage'", ImageView.class);
        target.tvGuiGe = Utils.findRequiredViewAsType(source, R.id.layout_goods_order_dialog_tvGuiGe, "field 'tvGuiGe'", TextView.class);
        target.tvWing = Utils.findRequiredViewAsType(source, R.id.layout_goods_order_dialog_tvWing, "field 'tvWing'", TextView.class);
        target.tvPay = Utils.findRequiredViewAsType(source, R.id.layout_goods_order_dialog_tvPay, "field 'tvPay'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.layout_goods_order_dialog_tvNumber, "field 'tvNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_goods_order_dialog_tv_submit, "method 'onClick'");
        view7f08049c = view;
        // Debouncing filters out rapid repeat taps before doClick runs, which helps keep one press
        // of submit from reaching onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_goods_order_dialog_iv_close, "method 'onClick'");
        view7f080495 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UseGoodsOrderDialogView target = this.target;
        // A second unbind throws here because target was nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etAccount = null;
        target.tvTitle = null;
        target.ivImage = null;
        target.tvGuiGe = null;
        target.tvWing = null;
        target.tvPay = null;
        target.tvNumber = null;

        view7f08049c.setOnClickListener(null);
        view7f08049c = null;
        view7f080495.setOnClickListener(null);
        view7f080495 = null;
    }
}
