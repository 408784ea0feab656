/*
 * Looks up the widgets of a WithdrawalActivity layout by resource id, stores them in the
 * activity's fields, and routes clicks on ten of them to the activity's single onClick method. All
 * binding happens in the constructor, so the views must already exist in the source hierarchy when
 * it runs. Any missing id or wrong widget type makes the ButterKnife lookup throw and stops the
 * remaining bindings. unbind undoes both halves: it nulls every field it set on the activity,
 * removes each listener it attached, and may be called only once per instance.
 */
package com.fentelor.pedometer.activity.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentelor.pedometer.widget.pb.ZzHorizontalProgressBar;

/**
 * Implements ButterKnife's Unbinder so the owner can release views and listeners through one
 * unbind call.
 */
public class WithdrawalActivity_ViewBinding implements Unbinder {
    private WithdrawalActivity target;
    /**
     * Views that received a click listener are kept here, including three with no matching
     * activity field, because unbind needs a reference to each of them to detach its listener.
     */
    private View view7f090145;
    private View view7f09014d;
    private View view7f090150;
    private View view7f090146;
    private View view7f09012c;
    private View view7f09012d;
    private View view7f090134;
    private View view7f090133;
    private View view7f09014b;
    private View view7f0900c1;

    /**
     * Binds against the window's decor view, which holds the content only after the activity has
     * set its layout; calling this earlier makes the first required lookup fail.
     */
    public WithdrawalActivity_ViewBinding(WithdrawalActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Accepts an explicit root, so the binding works on any hierarchy that contains these ids;
     * target is stored first so unbind can later tell whether bindings are still live.
     */
    public WithdrawalActivity_ViewBinding(WithdrawalActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is
        // not the requested class, and the quoted text names the field in that message.
        target.checkBox = Utils.findRequiredViewAsType(source, 2131296447, "field 'checkBox'", CheckBox.class);
        target.recyclerViewConfigActive = Utils.findRequiredViewAsType(source, 2131296576, "field 'recyclerViewConfigActive'", RecyclerView.class);
        target.recyclerViewConfigDefault = Utils.findRequiredViewAsType(source, 2131296577, "field 'recyclerViewConfigDefault'", RecyclerView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, 2131296585, "field 'tvMoney'", TextView.class);
        target.tvCoins = Utils.findRequiredViewAsType(source, 2131296584, "field 'tvCoins'", TextView.class);

        // Reused temporary: each clickable widget is first found as a plain View, so the same
        // reference can be cast into the field, remembered for unbind and given its listener.
        View view;
        view = Utils.findRequiredView(source, 2131296581, "field 'tvRule' and method 'onClick'");
        target.tvRule = Utils.castView(view, 2131296581, "field 'tvRule'", TextView.class);
        view7f090145 = view;
        // The debouncing listener drops clicks that arrive before the previous one has been
        // handled. Every listener here forwards the clicked view, so onClick has to tell the
        // sources apart by the view itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, 2131296589, "field 'tvQQ' and method 'onClick'");
        target.tvQQ = Utils.castView(view, 2131296589, "field 'tvQQ'", TextView.class);
        view7f09014d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        target.etName = Utils.findRequiredViewAsType(source, 2131296561, "field 'etName'", EditText.class);

        view = Utils.findRequiredView(source, 2131296592, "field 'tvSubmit' and method 'onClick'");
        target.tvSubmit = Utils.castView(view, 2131296592, "field 'tvSubmit'", TextView.class);
        view7f090150 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, 2131296582, "field 'tvRuleBtn' and method 'onClick'");
        target.tvRuleBtn = Utils.castView(view, 2131296582, "field 'tvRuleBtn'", TextView.class);
        view7f090146 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, 2131296556, "field 'llActivonBao' and method 'onClick'");
        target.llActivonBao = Utils.castView(view, 2131296556, "field 'llActivonBao'", LinearLayout.class);
        view7f09012c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, 2131296557, "field 'llActivonWx' and method 'onClick'");
        target.llActivonWx = Utils.castView(view, 2131296557, "field 'llActivonWx'", LinearLayout.class);
        view7f09012d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        target.llTip = Utils.findRequiredViewAsType(source, 2131296578, "field 'llTip'", LinearLayout.class);
        target.llZFB = Utils.findRequiredViewAsType(source, 2131296568, "field 'llZFB'", LinearLayout.class);
        target.llpb = Utils.findRequiredViewAsType(source, 2131296579, "field 'llpb'", LinearLayout.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, 2131296583, "field 'tvProgress'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, 2131296580, "field 'progressBar'", ZzHorizontalProgressBar.class);
        target.tvActionDes = Utils.findRequiredViewAsType(source, 2131296566, "field 'tvActionDes'", TextView.class);
        target.tvActionAccount = Utils.findRequiredViewAsType(source, 2131296565, "field 'tvActionAccount'", TextView.class);
        target.tvActionGo = Utils.findRequiredViewAsType(source, 2131296567, "field 'tvActionGo'", TextView.class);

        view = Utils.findRequiredView(source, 2131296564, "field 'llActionDes' and method 'onClick'");
        target.llActionDes = Utils.castView(view, 2131296564, "field 'llActionDes'", LinearLayout.class);
        view7f090134 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        target.tvVideoNumber = Utils.findRequiredViewAsType(source, 2131296590, "field 'tvVideoNumber'", TextView.class);

        // These three views are bound only for clicks and have no field on the activity, so the
        // message text names just the method.
        view = Utils.findRequiredView(source, 2131296563, "method 'onClick'");
        view7f090133 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, 2131296587, "method 'onClick'");
        view7f09014b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, 2131296449, "method 'onClick'");
        view7f0900c1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        WithdrawalActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of running
        // again; target is cleared before the fields, and any later use of the activity fields
        // sees null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Only fields that this binding assigned are nulled, which releases the activity's
        // references to the view tree.
        target.checkBox = null;
        target.recyclerViewConfigActive = null;
        target.recyclerViewConfigDefault = null;
        target.tvMoney = null;
        target.tvCoins = null;
        target.tvRule = null;
        target.tvQQ = null;
        target.etName = null;
        target.tvSubmit = null;
        target.tvRuleBtn = null;
        target.llActivonBao = null;
        target.llActivonWx = null;
        target.llTip = null;
        target.llZFB = null;
        target.llpb = null;
        target.tvProgress = null;
        target.progressBar = null;
        target.tvActionDes = null;
        target.tvActionAccount = null;
        target.tvActionGo = null;
        target.llActionDes = null;
        target.tvVideoNumber = null;

        // Removing each listener breaks the link from the views back to the activity held by the
        // anonymous listeners; the saved view references are then dropped too.
        view7f090145.setOnClickListener(null);
        view7f090145 = null;
        view7f09014d.setOnClickListener(null);
        view7f09014d = null;
        view7f090150.setOnClickListener(null);
        view7f090150 = null;
        view7f090146.setOnClickListener(null);
        view7f090146 = null;
        view7f09012c.setOnClickListener(null);
        view7f09012c = null;
        view7f09012d.setOnClickListener(null);
        view7f09012d = null;
        view7f090134.setOnClickListener(null);
        view7f090134 = null;
        view7f090133.setOnClickListener(null);
        view7f090133 = null;
        view7f09014b.setOnClickListener(null);
        view7f09014b = null;
        view7f0900c1.setOnClickListener(null);
        view7f0900c1 = null;
    }
}
