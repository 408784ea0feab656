/*
 * Holds the view reference between attachView and detachView; subclasses have to check mView for
 * null, because detachView clears it when the page is destroyed.
 */
package cn.frank.androidlib.mvp.presenter;

import cn.frank.androidlib.mvp.view.IView;

/**
 * MVP 的 Presenter 基类。页面基类在创建时把 getIView() 交给 createPresenter() 返回的 Presenter，
 * 销毁时再解除，解除后 mView 为 null。
 */
public abstract class AbsBasePresenter<V extends IView> {

    protected V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }
}
