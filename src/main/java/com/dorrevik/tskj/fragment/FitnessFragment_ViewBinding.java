/*
 * Binds FitnessFragment's refresh layout, ad frame and course list from the inflated layout into
 * its fields, and routes its six shortcut buttons to onViewClicked through debounced click
 * listeners. The constructor needs every listed id in the source view, and unbind reverses all of
 * it and may run only once.
 */
package com.dorrevik.tskj.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevik.tskj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FitnessFragment_ViewBinding implements Unbinder {
    private FitnessFragment target;

    private View viewJianfei;
    private View viewJiaozheng;
    private View viewDuanlian;
    private View viewReshen;
    private View viewSuan;
    private View viewKangfu;

    public FitnessFragment_ViewBinding(final FitnessFragment target, View source) {
        this.target = target;

        View view;
        // Butter Knife's findRequiredViewAsType throws if the id is missing or the view has
        // another type; the quoted string names the field in that error.
        target.mSrlView = Utils.findRequiredViewAsType(source, R.id.frag_fitness_srl_view, "field 'mSrlView'", SmartRefreshLayout.class);
        target.flAd = Utils.findRequiredViewAsType(source, R.id.frag_fitness_fl_ad, "field 'flAd'", FrameLayout.class);
        target.rvCourse = Utils.findRequiredViewAsType(source, R.id.frag_fitness_rv_course, "field 'rvCourse'", RecyclerView.class);
        // Each shortcut view is stored in its own field so that unbind can detach its listener.
        // All six forward to the same onViewClicked, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.frag_fitness_jianfei, "method 'onViewClicked'");
        viewJianfei = view;
        // Butter Knife's DebouncingOnClickListener ignores a click that arrives before the
        // previous one is handled, so a double tap does not open two detail screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.frag_fitness_jiaozheng, "method 'onViewClicked'");
        viewJiaozheng = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.frag_fitness_duanlian, "method 'onViewClicked'");
        viewDuanlian = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.frag_fitness_reshen, "method 'onViewClicked'");
        viewReshen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.frag_fitness_ll_suan, "method 'onViewClicked'");
        viewSuan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.frag_fitness_ll_kangfu, "method 'onViewClicked'");
        viewKangfu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FitnessFragment target = this.target;
        // Calling unbind a second time throws, because target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail at the check above.
        this.target = null;

        target.mSrlView = null;
        target.flAd = null;
        target.rvCourse = null;

        // Detaching the listeners releases the anonymous classes that capture the fragment, so the
        // views no longer keep it alive.
        viewJianfei.setOnClickListener(null);
        viewJianfei = null;
        viewJiaozheng.setOnClickListener(null);
        viewJiaozheng = null;
        viewDuanlian.setOnClickListener(null);
        viewDuanlian = null;
        viewReshen.setOnClickListener(null);
        viewReshen = null;
        viewSuan.setOnClickListener(null);
        viewSuan = null;
        viewKangfu.setOnClickListener(null);
        viewKangfu = null;
    }
}
