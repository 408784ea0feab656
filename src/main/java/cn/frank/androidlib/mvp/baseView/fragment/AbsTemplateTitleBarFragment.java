/*
 * Base fragment that inflates the subclass layout, binds views, attaches a presenter and runs
 * initData. It then calls lazyLoad once the view exists, and again whenever the fragment becomes
 * visible. isInit, isVisible and isLoad are the shared flags that subclasses check inside
 * lazyLoad. onDestroyView resets isInit and isLoad so a rebuilt view loads again, while the
 * disposable list lives until onDestroy.
 */
package cn.frank.androidlib.mvp.baseView.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import io.reactivex.disposables.Disposable;

/**
 * Fragment 基类，支持懒加载：布局 getChildViewLayoutRes() 绑定 ButterKnife 后调用 initData(Bundle)，
 * 随后 isInit 置为 true。每当 Fragment 变为可见（ViewPager 的 setUserVisibleHint、
 * show/hide 的 onHiddenChanged）以及初始化完成时调用 lazyLoad()，由子类根据 isInit、isVisible、isLoad
 * 决定是否加载。
 */
public abstract class AbsTemplateTitleBarFragment extends Fragment {

    /**
     * Simple name of the concrete subclass, so each page logs under its own tag.
     */
    protected final String TAG = getClass().getSimpleName();
    /**
     * 即宿主 Activity
     */
    protected Context mContext;
    /**
     * Disposed only in onDestroy, not in onDestroyView, so requests keep running while a ViewPager
     * drops and recreates the view.
     */
    protected ArrayList<Disposable> mSubscriptions = new ArrayList<>();
    /**
     * 视图已创建并完成 initData
     */
    protected boolean isInit;
    /**
     * 数据已加载，由子类在 lazyLoad 中设置
     */
    protected boolean isLoad;
    /**
     * 当前对用户可见
     */
    protected boolean isVisible;

    private Unbinder mUnbinder;
    private AbsBasePresenter mPresenter;

    protected abstract int getChildViewLayoutRes();

    protected abstract IView getIView();

    protected abstract AbsBasePresenter createPresenter();

    protected abstract void lazyLoad();

    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot false because the fragment manager adds the returned view to the container
        // itself.
        return inflater.inflate(getChildViewLayoutRes(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, view);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(getIView());
        }
        // 不在 ViewPager 中的 Fragment 不会收到 setUserVisibleHint，按当前状态取可见性
        isVisible = getUserVisibleHint() && !isHidden();
        // Runs after binding and presenter attach but before isInit is set, so lazyLoad never sees
        // isInit true until initData has returned.
        initData(savedInstanceState);
        isInit = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before the view exists; lazyLoad then runs with isInit still false,
        // so subclasses have to check isInit before touching views.
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isVisible = !hidden;
        if (!hidden) {
            lazyLoad();
        }
    }

    public void showLoadDialog() {
        // Uses the host's single loading dialog; with any other host, or while detached and
        // getActivity() is null, the call does nothing.
        if (getActivity() instanceof AbsTemplateActivity) {
            ((AbsTemplateActivity) getActivity()).showLoadDialog();
        }
    }

    public void hideLoadDialog() {
        if (getActivity() instanceof AbsTemplateActivity) {
            ((AbsTemplateActivity) getActivity()).hideLoadDialog();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 视图重建时重新走 initData 与首次加载
        isInit = false;
        isLoad = false;
        if (mPresenter != null) {
            mPresenter.detachView();
            // Cleared so a fresh presenter is created and attached on the next onViewCreated.
            mPresenter = null;
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (Disposable disposable : mSubscriptions) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        mSubscriptions.clear();
    }
}
