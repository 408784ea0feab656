/*
 * Connects WithdrawalActivity's annotated fields to views found by id in its layout, and routes
 * clicks on ten views to the activity's single onClick. A view that is both a field and a click
 * target is found once, cast into the field and kept in a view* member, so both refer to the same
 * instance. The three click-only views are reachable only through their view* members. unbind
 * clears all twenty-two fields, removes the ten listeners, and may be called only once.
 */
package com.dorrevik.tskj.activity.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevik.tskj.R;
import com.dorrevik.tskj.widget.pb.ZzHorizontalProgressBar;

public class WithdrawalActivity_ViewBinding implements Unbinder {
    private WithdrawalActivity target;

    /**
     * Each click target is kept here so unbind can detach its listener; seven of them are also
     * stored in target fields, but those are cleared separately.
     */
    private View viewRule;
    private View viewQQ;
    private View viewSubmit;
    private View viewRuleBtn;
    private View viewActivonBao;
    private View viewActivonWx;
    private View viewActionDes;
    private View viewHeightTask;
    private View viewMineAd;
    private View viewActionContextBar;

    /**
     * The window's decor view is the search root, so every id bound below must be inside the
     * activity's window content.
     */
    public WithdrawalActivity_ViewBinding(WithdrawalActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WithdrawalActivity_ViewBinding(final WithdrawalActivity target, View source) {
        this.target = target;

        // Reused as scratch for each click target in turn before it is stored in its own view*
        // member.
        View view;
        // A missing id or a view of another class makes the lookup fail, with the quoted field
        // name in the error, so the layout must contain every id below.
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.action_bar_title, "field 'checkBox'", CheckBox.class);
        target.recyclerViewConfigActive = Utils.findRequiredViewAsType(source, R.id.frag_cvedio_container, "field 'recyclerViewConfigActive'", RecyclerView.class);
        target.recyclerViewConfigDefault = Utils.findRequiredViewAsType(source, R.id.frag_fitness_duanlian, "field 'recyclerViewConfigDefault'", RecyclerView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.frag_fitness_srl_view, "field 'tvMoney'", TextView.class);
        target.tvCoins = Utils.findRequiredViewAsType(source, R.id.frag_fitness_rv_course, "field 'tvCoins'", TextView.class);
        // Found first and then cast, so one View instance serves as both the tvRule field and the
        // click target kept in viewRule.
        view = Utils.findRequiredView(source, R.id.frag_fitness_ll_kangfu, "field 'tvRule' and method 'onClick'");
        target.tvRule = Utils.castView(view, R.id.frag_fitness_ll_kangfu, "field 'tvRule'", TextView.class);
        viewRule = view;
        // The debouncing listener drops a click that arrives before the previous debounced click
        // has been re-enabled on the main loop, so two quick taps run onClick once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every click target calls the same onClick, which has to tell the views apart by
                // id.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.frag_mine_ll_about, "field 'tvQQ' and method 'onClick'");
        target.tvQQ = Utils.castView(view, R.id.frag_mine_ll_about, "field 'tvQQ'", TextView.class);
        viewQQ = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // A field only, with no click handling.
        target.etName = Utils.findRequiredViewAsType(source, R.id.frag_cnovel_container, "field 'etName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.frag_mine_ll_setting, "field 'tvSubmit' and method 'onClick'");
        target.tvSubmit = Utils.castView(view, R.id.frag_mine_ll_setting, "field 'tvSubmit'", TextView.class);
        viewSubmit = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.frag_fitness_ll_suan, "field 'tvRuleBtn' and method 'onClick'");
        target.tvRuleBtn = Utils.castView(view, R.id.frag_fitness_ll_suan, "field 'tvRuleBtn'", TextView.class);
        viewRuleBtn = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fixed, "field 'llActivonBao' and method 'onClick'");
        target.llActivonBao = Utils.castView(view, R.id.fixed, "field 'llActivonBao'", LinearLayout.class);
        viewActivonBao = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_folder, "field 'llActivonWx' and method 'onClick'");
        target.llActivonWx = Utils.castView(view, R.id.fl_folder, "field 'llActivonWx'", LinearLayout.class);
        viewActivonWx = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These lookups only fill display fields; none of these views gets a listener.
        target.llTip = Utils.findRequiredViewAsType(source, R.id.frag_fitness_fl_ad, "field 'llTip'", LinearLayout.class);
        target.llZFB = Utils.findRequiredViewAsType(source, R.id.frag_coin_ll_task, "field 'llZFB'", LinearLayout.class);
        target.llpb = Utils.findRequiredViewAsType(source, R.id.frag_fitness_jianfei, "field 'llpb'", LinearLayout.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.frag_fitness_reshen, "field 'tvProgress'", TextView.class);
        // The view at this id must be a ZzHorizontalProgressBar or one of its subclasses, or the
        // typed lookup fails.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.frag_fitness_jiaozheng, "field 'progressBar'", ZzHorizontalProgressBar.class);
        target.tvActionDes = Utils.findRequiredViewAsType(source, R.id.frag_coin_ll_sigin, "field 'tvActionDes'", TextView.class);
        target.tvActionAccount = Utils.findRequiredViewAsType(source, R.id.frag_coin_ll_heightTask_rv, "field 'tvActionAccount'", TextView.class);
        target.tvActionGo = Utils.findRequiredViewAsType(source, R.id.frag_coin_ll_sigin_rv, "field 'tvActionGo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.frag_coin_ll_heightTaskText, "field 'llActionDes' and method 'onClick'");
        target.llActionDes = Utils.castView(view, R.id.frag_coin_ll_heightTaskText, "field 'llActionDes'", LinearLayout.class);
        viewActionDes = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvVideoNumber = Utils.findRequiredViewAsType(source, R.id.frag_mine_ll_feelback, "field 'tvVideoNumber'", TextView.class);
        // Click-only view: no target field is assigned, so viewHeightTask is the only reference
        // kept to it.
        view = Utils.findRequiredView(source, R.id.frag_coin_ll_heightTask, "method 'onClick'");
        viewHeightTask = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.frag_mine_fl_ad, "method 'onClick'");
        viewMineAd = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The last of the ten click targets; all of them end up in the same onClick.
        view = Utils.findRequiredView(source, R.id.action_context_bar, "method 'onClick'");
        viewActionContextBar = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        WithdrawalActivity target = this.target;
        // target is nulled just below, so a repeated unbind is rejected rather than silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding views after unbinding; any later use
        // of these fields sees null.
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

        // Listeners are removed through the saved view* members, since the three click-only views
        // cannot be reached through any field on the activity.
        viewRule.setOnClickListener(null);
        viewRule = null;
        viewQQ.setOnClickListener(null);
        viewQQ = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewRuleBtn.setOnClickListener(null);
        viewRuleBtn = null;
        viewActivonBao.setOnClickListener(null);
        viewActivonBao = null;
        viewActivonWx.setOnClickListener(null);
        viewActivonWx = null;
        viewActionDes.setOnClickListener(null);
        viewActionDes = null;
        viewHeightTask.setOnClickListener(null);
        viewHeightTask = null;
        viewMineAd.setOnClickListener(null);
        viewMineAd = null;
        viewActionContextBar.setOnClickListener(null);
        viewActionContextBar = null;
    }
}
