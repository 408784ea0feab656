/*
 * Connects WingMoneyRecordlActivity's annotated fields and its click handler to views in the
 * layout. The one-argument constructor searches the window's decor view. The two-argument
 * constructor looks up the indicator and the pager by id and type, and sends clicks on the back
 * view to target.onClick. unbind undoes all of this and works once only.
 */
package com.dorrevik.tskj.activity.user;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.frank.androidlib.widget.viewpagerindicator.ViewPagerIndicator;

import com.dorrevik.tskj.R;

public class WingMoneyRecordlActivity_ViewBinding implements Unbinder {
    private WingMoneyRecordlActivity target;

    /**
     * Kept so that unbind can remove the back view's listener, since the activity has no field for
     * that view.
     */
    private View viewBack;

    public WingMoneyRecordlActivity_ViewBinding(WingMoneyRecordlActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WingMoneyRecordlActivity_ViewBinding(final WingMoneyRecordlActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an error naming the quoted field if the id is missing
        // or the view has a different type.
        target.mViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.act_assets_record_pager_indicator, "field 'mViewPagerIndicator'", ViewPagerIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.act_assets_record_vp, "field 'mViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.act_assets_record_ivBack, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        WingMoneyRecordlActivity target = this.target;
        // unbind nulls target on the first call, so a second call throws instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPagerIndicator = null;
        target.mViewPager = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
