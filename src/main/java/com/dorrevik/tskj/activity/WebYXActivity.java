/*
 * Screen that shows a page in the system WebView under a title taken from its Intent.
 * startActivity packs the title and the address as extras, and the base class then calls
 * initTitleBar, initView and initData. initView must configure the WebView before initData loads
 * the address. The system Back key first walks back through the WebView's history, while the back
 * icon always closes the screen.
 */
package com.dorrevik.tskj.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;

import com.dorrevik.tskj.R;
import com.dorrevik.tskj.utils.FStatusBarUtil;

/**
 * 网页（用户协议、隐私政策等）：标题加系统 WebView。
 */
public class WebYXActivity extends AbsTemplateActivity {

    /**
     * Filled by the ButterKnife binding from the layout ids and cleared again when it unbinds.
     */
    @BindView(R.id.act_cpu_about_xy_tv_title)
    TextView tvTitle;
    @BindView(R.id.act_yx_webView)
    WebView mWebView;

    /**
     * Set only when the base class's helper is a CommonTitleBarHelp; otherwise it stays null and
     * the shared title bar is left alone.
     */
    private CommonTitleBarHelp mCommonTitleBarHelp;

    /**
     * The title and the address travel as the "title" and "url" extras that initData reads.
     */
    public static void startActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, WebYXActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_web_yx;
    }

    @Override
    protected IView getIView() {
        // No view interface and no presenter: all the work is done in this class.
        return null;
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initTitleBar() {
        // The layout has its own title and back button.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.hiddenTitleBar();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Lays the content under a transparent status bar, as the other screens built on
        // AbsTemplateActivity do.
        FStatusBarUtil.setTransparentForImageView(this, null);
        WebSettings settings = mWebView.getSettings();
        // Pages that rely on scripts or on web storage would not work without these two settings.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links in the page open in this view, not in a browser.
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        // A missing title extra shows as empty text.
        tvTitle.setText(getIntent().getStringExtra("title"));
        String url = getIntent().getStringExtra("url");
        // Without an address nothing is loaded and the view stays blank.
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @OnClick(R.id.act_cpu_about_xy_iv_back)
    public void onClick(View view) {
        // Unlike the system Back key, the back icon closes at once without stepping back through
        // the web history.
        if (view.getId() == R.id.act_cpu_about_xy_iv_back) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the pages opened inside the view before it closes the screen.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Destroyed before the base class unbinds the field.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
