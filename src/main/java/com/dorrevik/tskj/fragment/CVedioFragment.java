/*
 * A title-bar fragment with a frame container for child fragments, with no presenter or view
 * interface. initData registers it with RxBus, marks it initialized and runs lazyLoad. The first
 * time init and visibility both hold, lazyLoad sets isLoad and calls initDrawWidget, which has no
 * body. The lifecycle and visibility overrides only call through to the base class.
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

public class CVedioFragment extends AbsTemplateTitleBarFragment {
    @BindView(R.id.image_view_state_rotate)
    FrameLayout frameLayout;
    private final boolean isPlayIng = false;


    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.fragment_xian_wan_game;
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
     * Replaces the current child fragment in the container through the child fragment manager, so
     * the child's lifecycle follows this fragment.
     */
    private void addFragmentToStack(Fragment fragment) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.image_view_state_rotate, fragment);
        transaction.commit();
    }

    @OnClick({})
    public void onViewClicked(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    protected void lazyLoad() {

        // Loading waits until initData has run and the fragment is visible. isLoad then keeps
        // initDrawWidget from running again while it stays set.
        if (!isInit || !isVisible || isLoad) {
            return;
        } else {
            isLoad = true;
        }
        initDrawWidget();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Only delegates; lazyLoad reads the base class's isVisible and is not called from here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    private void initDrawWidget() {

    }



}
