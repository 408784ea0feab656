/*
 * Base activity that puts a code-built title bar above the subclass layout in a vertical
 * LinearLayout, binds views, attaches the presenter, then runs initTitleBar, initView and initData
 * in that order. It also owns one reusable loading dialog and a list of RxJava disposables.
 * onDestroy hides the dialog, disposes every still-active subscription, detaches the presenter and
 * unbinds the views.
 */
package cn.frank.androidlib.mvp.baseView.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;
import cn.frank.androidlib.titlebar.options.TitleBarOptions;
import io.reactivex.disposables.Disposable;

/**
 * 页面基类：内容为标题栏加子布局 getChildContentLayoutRes()，绑定 ButterKnife 后依次调用
 * initTitleBar()、initView(Bundle)、initData()。页面发起的请求放入 mSubscriptions，在 onDestroy 中取消。
 */
public abstract class AbsTemplateActivity extends AppCompatActivity {

    /**
     * 即当前 Activity
     */
    protected Context mContext;
    /**
     * Created in onCreate before any subclass hook runs, so it is non-null in initTitleBar,
     * initView and initData.
     */
    protected CommonTitleBarHelp mAbsTitleBarHelp;
    /**
     * Subclasses add their request disposables here; onDestroy disposes those not yet disposed and
     * empties the list.
     */
    protected ArrayList<Disposable> mSubscriptions = new ArrayList<>();

    private Unbinder mUnbinder;
    private AbsBasePresenter mPresenter;
    private Dialog mLoadDialog;

    protected abstract int getChildContentLayoutRes();

    protected abstract IView getIView();

    protected abstract AbsBasePresenter createPresenter();

    /**
     * 设置标题栏。未覆写的页面用自己布局里的标题，基类标题栏隐藏。
     */
    protected void initTitleBar() {
        mAbsTitleBarHelp.hiddenTitleBar();
    }

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mAbsTitleBarHelp = new CommonTitleBarHelp(this);
        root.addView(mAbsTitleBarHelp.getTitleBarView());
        // attachToRoot true appends the child layout to root after the title bar, so the title bar
        // is always the first child.
        getLayoutInflater().inflate(getChildContentLayoutRes(), root, true);
        setContentView(root);
        // Binding has to follow setContentView; before it the bound views are not in the window
        // yet.
        mUnbinder = ButterKnife.bind(this);

        // The presenter is attached before initView and initData so both hooks can use it; a null
        // presenter is allowed.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(getIView());
        }

        initTitleBar();
        initView(savedInstanceState);
        initData();
    }

    public Context getContext() {
        return this;
    }

    /**
     * 显示加载中弹窗，重复调用只显示一个。
     */
    public void showLoadDialog() {
        // Showing a dialog on the window of a finishing or destroyed activity fails, so the call
        // is ignored in that state.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Built once and reused, so later calls only show it again. Sizes are in dp: at density 2
        // the 20 padding is 40 px and the corner radius 16 px.
        if (mLoadDialog == null) {
            float density = getResources().getDisplayMetrics().density;
            LinearLayout content = new LinearLayout(this);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER);
            int padding = (int) (20 * density);
            content.setPadding(padding, padding, padding, padding);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.parseColor("#CC000000"));
            background.setCornerRadius(8 * density);
            content.setBackground(background);
            content.addView(new ProgressBar(this));
            TextView tvMessage = new TextView(this);
            tvMessage.setText("加载中...");
            tvMessage.setTextColor(Color.WHITE);
            tvMessage.setPadding(0, (int) (8 * density), 0, 0);
            content.addView(tvMessage);

            mLoadDialog = new Dialog(this);
            mLoadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mLoadDialog.setContentView(content, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // A transparent window background lets only the rounded panel show, without the
            // default dialog frame.
            mLoadDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Outside touches do not dismiss it, but setCancelable is left at its default, so the
            // back key still can.
            mLoadDialog.setCanceledOnTouchOutside(false);
        }
        if (!mLoadDialog.isShowing()) {
            mLoadDialog.show();
        }
    }

    public void hideLoadDialog() {
        if (mLoadDialog != null && mLoadDialog.isShowing()) {
            mLoadDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here so a showing dialog does not outlive the activity window.
        hideLoadDialog();
        for (Disposable disposable : mSubscriptions) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        mSubscriptions.clear();
        // After detach the presenter's mView is null, so presenter code has to check it before
        // using the view.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
