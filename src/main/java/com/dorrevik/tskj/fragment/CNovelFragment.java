/*
 * A title-bar fragment with a frame container for child fragments, with no presenter or view
 * interface. initData registers it with RxBus, marks it initialized and runs lazyLoad. lazyLoad
 * sets isLoad the first time both init and visibility hold, and returns early on later calls while
 * isLoad stays set. Apart from setting that flag, the load does nothing.
 */
package com.dorrevik.tskj.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.fragment.AbsTemplateTitleBarFragment;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;

import com.dorrevik.tskj.R;
import com.hwangjr.rxbus.RxBus;

public class CNovelFragment extends AbsTemplateTitleBarFragment {
    @BindView(R.id.icon_group)
    FrameLayout frameLayout;


    private long lastTime=0;
    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.fragment_wing_log_record;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Registration lets RxBus deliver events to this fragment's subscriber methods.
        RxBus.get().register(this);
        isInit = true;
        lazyLoad();
    }


    /**
     * Replaces whatever child fragment is in the frame container with the given one. The child
     * fragment manager is used so the child's lifecycle follows this fragment.
     */
    private void addFragmentToStack(Fragment fragment) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.icon_group, fragment);
        transaction.commit();
    }

    @OnClick({})
    public void onViewClicked(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    protected void lazyLoad() {

        // All three conditions must hold before loading: initData has run, the fragment is visible
        // and no earlier load has passed this guard.
        if (!isInit || !isVisible || isLoad) {
            return;
        } else {
            isLoad = true;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
