package cn.frank.androidlib.mvp.view;

/**
 * MVP 的 View 层标记接口，由页面在 getIView() 中交给 Presenter。
 */
public interface IView {
}
