/*
 * Attaches debounced click listeners to four views of a TipsPermissionDialogView: cancel, commit
 * and the two link texts. Each listener forwards the clicked view to the dialog's onClick, which
 * tells them apart by id. No view fields are bound. The four views are kept in fields so unbind
 * can detach every listener; unbind throws if called again after target is cleared.
 */
package com.dorrevik.tskj.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevik.tskj.R;

public class TipsPermissionDialogView_ViewBinding implements Unbinder {
    private TipsPermissionDialogView target;

    private View view7f080519;
    private View view7f08051a;
    private View view7f08051b;
    private View view7f08051c;

    /**
     * Uses the dialog itself as the view tree to search.
     */
    public TipsPermissionDialogView_ViewBinding(TipsPermissionDialogView target) {
        this(target, target);
    }

    public TipsPermissionDialogView_ViewBinding(final TipsPermissionDialogView target, View source) {
        this.target = target;

        View view;
        // A missing id in the layout makes this throw, naming onClick in the message.
        view = Utils.findRequiredView(source, R.id.layout_tips_permission_dialog_cancel, "method 'onClick'");
        view7f080519 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_tips_permission_dialog_commit, "method 'onClick'");
        view7f08051a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The link texts go to the same onClick as the buttons.
        view = Utils.findRequiredView(source, R.id.layout_tips_permission_dialog_tvXieYi, "method 'onClick'");
        view7f08051b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_tips_permission_dialog_tvYinSi, "method 'onClick'");
        view7f08051c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // This check makes unbind one-shot.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        view7f080519.setOnClickListener(null);
        view7f080519 = null;
        view7f08051a.setOnClickListener(null);
        view7f08051a = null;
        view7f08051b.setOnClickListener(null);
        view7f08051b = null;
        view7f08051c.setOnClickListener(null);
        view7f08051c = null;
    }
}
