/*
 * Attaches debounced click listeners to the cancel and commit views of a TipsFocusDialogView, each
 * forwarding the clicked view to its onClick. No view fields are bound. The two views are kept so
 * that unbind can remove their listeners, and unbind throws if it runs a second time.
 */
package com.dorrevik.tskj.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevik.tskj.R;

public class TipsFocusDialogView_ViewBinding implements Unbinder {
    private TipsFocusDialogView target;

    private View view7f080517;
    private View view7f080518;

    /**
     * The dialog is both the target and the view tree searched.
     */
    public TipsFocusDialogView_ViewBinding(TipsFocusDialogView target) {
        this(target, target);
    }

    public TipsFocusDialogView_ViewBinding(final TipsFocusDialogView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout, naming onClick in the
        // message.
        view = Utils.findRequiredView(source, R.id.layout_tips_focus_dialog_cancel, "method 'onClick'");
        view7f080517 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_tips_focus_dialog_commit, "method 'onClick'");
        view7f080518 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target is what makes a later call fail the check above.
        target = null;


        view7f080517.setOnClickListener(null);
        view7f080517 = null;
        view7f080518.setOnClickListener(null);
        view7f080518 = null;
    }
}
