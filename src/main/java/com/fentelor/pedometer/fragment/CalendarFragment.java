/*
 * Shows a local HTML page from the app's assets in a WebView, which is set up only the first time
 * the fragment is both initialised and visible. lazyLoad calls initWebViewSettings to install the
 * client callbacks and settings, then loads the page and sets isLoad so that later visible passes
 * change nothing. Inside the page, http and https links load in the same view, and any other
 * scheme is handed to the system as an ACTION_VIEW intent. The fragment registers with RxBus in
 * initData and unregisters in onDestroy, where it also destroys the WebView.
 */
package com.fentelor.pedometer.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.fentelor.androidlib.mvp.baseView.fragment.AbsTemplateTitleBarFragment;
import com.fentelor.androidlib.mvp.presenter.AbsBasePresenter;
import com.fentelor.androidlib.mvp.view.IView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tskj.jibuq.R;

public class CalendarFragment extends AbsTemplateTitleBarFragment {


    @BindView(R.id.x5wv)
    WebView x5wv;



    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.fragment_calendar;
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
    protected void initData(final Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // This registration is paired with the unregister call in onDestroy.
        RxBus.get().register(this);
    }
    /**
     * The id list is empty, so no view is wired to this handler and the switch has only a default
     * branch.
     */
    @OnClick({})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }


    private void initWebViewSettings(){

        x5wv.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // A non-empty extra with a known hit type means the user tapped a link. Anything
                // else, such as a redirect, only gets logged here.
                WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                if (!TextUtils.isEmpty(hitTestResult.getExtra()) && hitTestResult.getType() != WebView.HitTestResult.UNKNOWN_TYPE){
                    // 为超链接
                }else {
                    // 重定向
                    Log.e("重定向","重定向: "+hitTestResult.getType()+" && EXTRA（）"+hitTestResult.getExtra()+"------");
                    Log.e("重定向","GetURL: "+webView.getUrl()+"\n"+"getOriginalUrl()"+webView.getOriginalUrl());
                    Log.d("重定向","URL: "+s);

                }

                // Other schemes, such as tel:, go to whichever activity handles ACTION_VIEW. If no
                // activity handles it, the exception is printed and nothing opens. Returning true
                // stops the WebView from trying to load the URL itself.
                if (!s.startsWith("http://")&&!s.startsWith("https://")){
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }else {
                    // Web URLs are loaded into this same view, so browsing stays inside the
                    // fragment.
                    webView.loadUrl(s);
                    return false;
                }
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);

            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                // The loading dialog is hidden each time any page finishes loading.
                hideLoadDialog();

            }
        });



        x5wv.setWebChromeClient(new WebChromeClient());

        WebSettings ws = x5wv.getSettings();
        ws.setJavaScriptCanOpenWindowsAutomatically(true); //  支持通过JS打开新窗口


        // 设置允许访问文件数据
        ws.setAllowFileAccess(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 支持缩放
        ws.setSupportZoom(true);
        ws.setBuiltInZoomControls(true);
        ws.setUseWideViewPort(true);
        ws.setSupportMultipleWindows(false); //  多窗口
        // 设置应用缓存
        ws.setAppCacheEnabled(true);
        // 支持DOM和Javascript
        ws.setJavaScriptEnabled(true);

        ws.setDomStorageEnabled(true);
        ws.setGeolocationEnabled(true);
        // Long.MAX_VALUE puts no practical limit on the application cache size.
        ws.setAppCacheMaxSize(Long.MAX_VALUE);
        ws.setUseWideViewPort(true); // 关键点
        ws.setLoadWithOverviewMode(true);

        ws.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // No cache is used, so each load fetches the page content again.
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);

        x5wv.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    protected void lazyLoad() {
        // Both flags must be set before anything runs. isLoad then keeps the settings and the page
        // load to a single pass per fragment instance.
        if (isInit && isVisible) {
            if (!isLoad) {
                initWebViewSettings();
                x5wv.loadUrl("file:///android_asset/wannl.html");
                isLoad = true;
            }

        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        // The WebView is destroyed here, so nothing may call it after onDestroy.
        x5wv.destroy();


    }


}
