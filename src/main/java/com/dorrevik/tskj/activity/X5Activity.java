/*
 * Same flow as WebYXActivity, but with the com.tencent.smtt WebView and its settings classes.
 * startAct sends the title as the "name" extra rather than "title". initView also lays pages out
 * at their own viewport width and zooms out to fit. The base class runs initTitleBar, initView and
 * initData in that order, so the WebView is configured before the address loads.
 */
package com.dorrevik.tskj.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;

import com.dorrevik.tskj.R;
import com.dorrevik.tskj.utils.FStatusBarUtil;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 自定义广告网页：标题加腾讯 X5 WebView（没有 X5 内核时它用系统 WebView）。
 */
public class X5Activity extends AbsTemplateActivity {

    /**
     * Both views are filled and cleared by X5Activity_ViewBinding.
     */
    @BindView(R.id.act_x5_tv_title)
    TextView tvTitle;
    @BindView(R.id.act_x5_webView)
    WebView mWebView;

    private CommonTitleBarHelp mCommonTitleBarHelp;

    /**
     * name is the ad's name shown as the title; url is the page to open.
     */
    public static void startAct(Context context, String name, String url) {
        Intent intent = new Intent(context, X5Activity.class);
        intent.putExtra("name", name);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_x5;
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
    protected void initTitleBar() {
        // The layout draws its own title and back icon, so the shared title bar is hidden when the
        // helper is a CommonTitleBarHelp.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.hiddenTitleBar();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(this, null);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // These two settings lay a page out at the width it declares for its viewport, then scale
        // it down to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // A plain client keeps links inside this view instead of handing them to another app.
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        // A missing name shows as empty text; a missing url leaves the view blank.
        tvTitle.setText(getIntent().getStringExtra("name"));
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @OnClick(R.id.act_x5_iv_back)
    public void onClick(View view) {
        // Closes directly, without walking back through the web history.
        if (view.getId() == R.id.act_x5_iv_back) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // System Back walks back through the pages opened here before it closes the screen.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Must run before super.onDestroy while the field is still set, because
        // X5Activity_ViewBinding.unbind sets mWebView to null.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
