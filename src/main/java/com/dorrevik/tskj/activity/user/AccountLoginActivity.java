/*
 * Lets a user log in either with a phone number and SMS code or through WeChat authorization, then
 * stores the returned login data and opens the main tab screen. Clicks go through onClick. The
 * phone path runs checkContent, then getPhoneCode or accountLogin. The WeChat path sends an auth
 * request in wxSignIn, and its answer comes back over RxBus to onWxCallBack, which swaps the code
 * for login data on the server. Both paths end in onLoginSuccess or onLoginFail, which close the
 * loading dialog. When the application allows games, an interstitial is preloaded in initData and
 * shown on close or back, and a banner is loaded on resume.
 */
package com.dorrevik.tskj.activity.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;
import cn.frank.androidlib.titlebar.options.TitleBarOptions;
import cn.frank.androidlib.utils.PhoneNumberUtils;
import cn.frank.androidlib.utils.ToastUtil;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.dorrevik.tskj.MyApplication;
import com.dorrevik.tskj.R;
import com.dorrevik.tskj.activity.MainTabActivity;
import com.dorrevik.tskj.activity.WebYXActivity;
import com.dorrevik.tskj.common.UserDataCacheManager;
import com.dorrevik.tskj.config.manager.AdBannerManager;
import com.dorrevik.tskj.config.manager.AdInterstitialFullManager;
import com.dorrevik.tskj.data.entity.LoginDataInfo;
import com.dorrevik.tskj.net.ESRetrofitUtil;
import com.dorrevik.tskj.net.EnpcryptionRetrofitWrapper;
import com.dorrevik.tskj.net.req.CommonLoginRequest;
import com.dorrevik.tskj.splash.AdStrategyManager;
import com.dorrevik.tskj.utils.CalcUtils;
import com.dorrevik.tskj.utils.FStatusBarUtil;
import com.dorrevik.tskj.widget.CodeCountDownTimer;
import com.dorrevik.tskj.widget.dialog.TipsPermissionDialogView;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.lxj.xpopup.XPopup;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录
 */
public class AccountLoginActivity extends AbsTemplateActivity {

    protected final String TAG = getClass().getSimpleName();

    private Disposable mDisposable;

    private CommonTitleBarHelp mCommonTitleBarHelp;

    @BindView(R.id.activity_account_login_phone_et_phone)
    EditText etPhone;
    @BindView(R.id.activity_account_login_phone_et_code)
    EditText etCode;
    @BindView(R.id.activity_account_login_phone_tv_getCode)
    TextView tvGetCode;
    @BindView(R.id.activity_account_login_tv_login)
    TextView tvLogin;

    @BindView(R.id.activity_account_login_tv_wxLogin)
    TextView tvWxLogin;

    @BindView(R.id.activity_account_login_cb_agree)
    CheckBox checkBox;

    @BindView(R.id.activity_account_login_ll_newTips)
    LinearLayout llNewTips;

    @BindView(R.id.activity_account_login_flAd)
    FrameLayout flAd;

    /**
     * The arguments are 60 000 ms in total and 1000 ms per tick. initView binds the timer to the
     * get-code label through setTimeTv.
     */
    private final CodeCountDownTimer codeCountDownTimer = new CodeCountDownTimer(1000 * 60, 1000);

    /**
     * Stays empty until initView reads the application's channel info. wxSignIn refuses to start
     * while it is still empty.
     */
    private String channelNumber = "";
    /**
     * Starts true so the first onResume loads the banner. It is set false after that load and set
     * true again in onStop, so the banner loads once per return from the stopped state rather than
     * on every resume.
     */
    private boolean isReload = true;

    /**
     * Read from the "type" extra that startActivity puts in, and 0 when the extra is absent.
     */
    private int type = 0;
    //banner
    private AdBannerManager mAdBannerManager;

    //插屏广告
    private AdInterstitialFullManager mAdInterstitialFullManager;
    private AdInterstitialFullManager mAdInterstitialFullManager1;
    /**
     * Set true only when the interstitial has finished loading. loadCSJInteractionAd checks it, so
     * leaving before the load completes just finishes without an ad.
     */
    private boolean isPreLoad = false;

    /**
     * Puts the caller's type into the intent, and initData reads it back.
     */
    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, AccountLoginActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // Preloading here, before the user can leave, gives the interstitial time to load before
        // close or back asks for it.
        if (MyApplication.getInstance().isCanGame()) {
            loadCSJInteractionAdPre();
        }
        type = getIntent().getIntExtra("type", 0);
        // The new-user tips row shows only under the same flag that enables the ads.
        llNewTips.setVisibility(MyApplication.getInstance().isCanGame() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(this, null);
        // Registration lets the @Subscribe method onWxCallBack receive "WX_CALLBACK" events.
        // onDestroy unregisters it.
        RxBus.get().register(this);
        channelNumber = MyApplication.getInstance().getChannelInfo().channel;

        codeCountDownTimer.setTimeTv(tvGetCode);

        // Both watchers recompute the same condition from both fields, not from s, so an edit to
        // either field updates the button. For example, phone "13800000000" with an empty code
        // gives a disabled button, and typing one digit of code enables it.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvLogin.setEnabled(!TextUtils.isEmpty(etCode.getText().toString()) && !TextUtils.isEmpty(etPhone.getText().toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvLogin.setEnabled(!TextUtils.isEmpty(etCode.getText().toString()) && !TextUtils.isEmpty(etPhone.getText().toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Both listeners are empty, so load and render failures go unreported and flAd simply stays as
     * it was. The banner is requested at 300 by 150, passed as floats.
     */
    private void initCSJBanner() {
        mAdBannerManager = new AdBannerManager((Activity) mContext, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {

            }
        }, new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {

            }

            @Override
            public void onAdShow(View view, int i) {

            }

            @Override
            public void onRenderFail(View view, String s, int i) {

            }

            @Override
            public void onRenderSuccess(View view, float v, float v1) {

            }
        });

        int bannerWidth = 300;
        int bannerHeight = 150;
        mAdBannerManager.loadAdWithCallback("YOUR_BANNER_CODE_ID", flAd, (float) bannerWidth, (float) bannerHeight);

    }

    @Override
    protected void initTitleBar() {
        // Only a CommonTitleBarHelp can be hidden here. With any other helper type the title bar
        // is left as the base class built it.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }

        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.hiddenTitleBar();
        }
    }

    @OnClick({R.id.activity_account_login_tvYinSi, R.id.activity_account_login_tvXieYi, R.id.activity_account_login_phone_tv_getCode,
            R.id.activity_account_login_tv_login, R.id.activity_account_login_tv_wxLogin, R.id.act_login_iv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_login_iv_close:
                // The interstitial shows only if it was preloaded. finish runs either way, so the
                // screen closes even when no ad appears.
                if (MyApplication.getInstance().isCanGame()) {
                    loadCSJInteractionAd();
                }

                finish();

                break;
            case R.id.activity_account_login_phone_tv_getCode://获取验证码
                // The countdown starts only for a phone number that passes checkContent. It starts
                // before the request is sent, so the label is throttled during the request and
                // keeps counting even if the send fails.
                if (checkContent()) {
                    codeCountDownTimer.start();
                    getPhoneCode();
                }
                break;
            case R.id.activity_account_login_tv_login://手机号登录
                // Logging in needs the agreement box ticked. If it is not, the dialog's confirm
                // ticks it and continues down the same validation path, while cancel does nothing
                // and leaves it unticked. checkContent checks only the phone; the code is known
                // non-empty only because the watchers enable the button.
                if (!checkBox.isChecked()) {
                    TipsPermissionDialogView tipsDialog = new TipsPermissionDialogView(mContext);
                    tipsDialog.setOnClickSubmitListener(new TipsPermissionDialogView.SubmitListener() {
                        @Override
                        public void onClickSubmit() {
                            checkBox.setChecked(true);
                            if (checkContent()) {
                                accountLogin();
                            }
                        }

                        @Override
                        public void onClickCancel() {

                        }
                    });
                    new XPopup.Builder(mContext).asCustom(tipsDialog).show();
                } else {
                    if (checkContent()) {
                        accountLogin();
                    }
                }
                break;
            case R.id.activity_account_login_tv_wxLogin://微信登录
                // The same agreement gate as phone login, but confirming goes straight to the
                // WeChat request with no phone validation.
                if (!checkBox.isChecked()) {
                    TipsPermissionDialogView tipsDialog = new TipsPermissionDialogView(mContext);
                    tipsDialog.setOnClickSubmitListener(new TipsPermissionDialogView.SubmitListener() {
                        @Override
                        public void onClickSubmit() {
                            checkBox.setChecked(true);
                            signIn();
                        }

                        @Override
                        public void onClickCancel() {

                        }
                    });
                    new XPopup.Builder(mContext).asCustom(tipsDialog).show();
                } else {
                    signIn();
                }

                break;
            case R.id.activity_account_login_tvXieYi://用户协议
                // Both legal pages open in the in-app web screen, with the title passed in first.
                WebYXActivity.startActivity(mContext, "用户协议", "http://cdn.example/jibuqi_userAgreement.html");
                break;
            case R.id.activity_account_login_tvYinSi://隐私政策
                WebYXActivity.startActivity(mContext, "隐私政策", "http://cdn.example/jibuqi_privacy.html");
                break;
            default:
                break;
        }
    }

    /**
     * The loading dialog opened here is closed by onLoginSuccess or onLoginFail. The subscription
     * goes into the base class's mSubscriptions. An APIException passes on the server's code and
     * message, and any other error becomes code "-1" with the throwable's own message.
     */
    private void accountLogin() {
        showLoadDialog();

        final CommonLoginRequest request = new CommonLoginRequest();
        request.code = etCode.getText().toString();
        request.phone = etPhone.getText().toString();
        request.channelNumber = channelNumber;
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().doCommonPhoneLogin(request).subscribe(new Consumer<LoginDataInfo>() {
            @Override
            public void accept(LoginDataInfo info) throws Exception {
                tvLogin.setEnabled(true);
                onLoginSuccess(info);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (throwable instanceof ESRetrofitUtil.APIException) {
                    ESRetrofitUtil.APIException exception = (ESRetrofitUtil.APIException) throwable;
                    onLoginFail(exception.code, exception.message);
                } else {
                    onLoginFail("-1", throwable.getMessage());
                }

            }
        }));
    }

    /**
     * The response body is ignored, so success means only that the request completed. Each branch
     * hides the loading dialog before showing its toast, so the dialog never stays open after a
     * reply.
     */
    private void getPhoneCode() {
        showLoadDialog();
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getLoginPhoneCode(etPhone.getText().toString())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) throws Exception {
                        hideLoadDialog();
                        ToastUtil.showMidleToast("验证码发送成功");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof ESRetrofitUtil.APIException) {
                            hideLoadDialog();
                            ESRetrofitUtil.APIException exception = (ESRetrofitUtil.APIException) throwable;
                            ToastUtil.showMidleToast(exception.message);
                        } else {
                            hideLoadDialog();
                            ToastUtil.showMidleToast(throwable.getMessage());
                        }

                    }
                }));
    }

    /**
     * Checks the phone field only. Empty text gives the "cannot be empty" toast, text that
     * PhoneNumberUtils.isCellPhone rejects gives the "bad format" toast, and only text that passes
     * both returns true.
     */
    public boolean checkContent() {
        //检查手机号
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            ToastUtil.showMidleToast("手机号不能为空！");
            return false;
        } else if (!PhoneNumberUtils.isCellPhone(etPhone.getText().toString())) {
            ToastUtil.showMidleToast("手机号格式不正确！");
            return false;
        } else {
            return true;
        }
    }

    /**
     * The checks run in order: WeChat installed, then channelNumber non-empty. Either failure
     * returns before any dialog or request.
     */
    private void wxSignIn() {
        if (!MyApplication.getInstance().getWXApi().isWXAppInstalled()) {
            ToastUtil.showMidleToast("请安装微信后重试！");
            tvLogin.setEnabled(true);
            return;
        } else {
            if (TextUtils.isEmpty(channelNumber)) {
                ToastUtil.showMidleToast("初始化失败，请退出重试");
                tvLogin.setEnabled(true);
                return;
            } else {
                // The dialog stays open across the app switch and is closed in onWxCallBack. If
                // sendReq returns false, no callback will come, so the dialog is hidden here at
                // once.
                showLoadDialog();
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                boolean statu = MyApplication.getInstance().getWXApi().sendReq(req);
                if (!statu) {
                    hideLoadDialog();
                }
            }
        }
    }

    /**
     * The WeChat login button routes through here from both branches of its agreement gate.
     */
    private void signIn() {
        wxSignIn();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag keeps the banner from being rebuilt on every resume, and the isCanGame check
        // keeps it off entirely when ads are disabled.
        if (isReload && MyApplication.getInstance().isCanGame()) {
            initCSJBanner();
            isReload = false;
        }
    }

    /**
     * Runs on the main thread for events posted under "WX_CALLBACK". A null response is ignored
     * apart from re-enabling the WeChat button.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("WX_CALLBACK")
    })
    public void onWxCallBack(BaseResp respData) {
        tvWxLogin.setEnabled(true);
        if (respData != null) {
            switch (respData.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    hideLoadDialog();
                    ToastUtil.showMidleToast("登录被拒绝！");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    hideLoadDialog();
                    ToastUtil.showMidleToast("登录被取消！");
                    break;
                // The cast to SendAuth.Resp assumes whoever posts ERR_OK posts the auth response
                // itself. Its code and the channel go to the server, which answers with the same
                // LoginDataInfo shape as phone login.
                case BaseResp.ErrCode.ERR_OK://回调成功
                    String code = ((SendAuth.Resp) respData).code;
                    final CommonLoginRequest request = new CommonLoginRequest();
                    request.code = code;
                    request.channelNumber = channelNumber;
                    request.appName = "pedometer";
                    mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().doAppCommonLogin(request).subscribe(new Consumer<LoginDataInfo>() {
                        @Override
                        public void accept(LoginDataInfo info) throws Exception {
                            onLoginSuccess(info);
                        }

                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (throwable instanceof ESRetrofitUtil.APIException) {
                                ESRetrofitUtil.APIException exception = (ESRetrofitUtil.APIException) throwable;
                                onLoginFail(exception.code, exception.message);
                            } else {
                                onLoginFail("-1", throwable.getMessage());
                            }

                        }
                    }));
                    break;
                // Any other error code closes the dialog with no message.
                default:
                    hideLoadDialog();
                    break;
            }
        }
    }

    /**
     * errCode is accepted but only the message is shown. The dialog is hidden first, so a failed
     * login leaves the screen usable.
     */
    private void onLoginFail(String errCode, String errMsg) {
        hideLoadDialog();
        ToastUtil.show(errMsg);
    }

    /**
     * The login info is saved before the checkpoint is set from info.info.videoRedNumber. Both
     * read info.info, so a response without that inner object would throw before the dialog is
     * hidden.
     */
    private void onLoginSuccess(LoginDataInfo info) {
        UserDataCacheManager.getInstance().saveLoginInfo(info);
        UserDataCacheManager.getInstance().setCheckpoint(info.info.videoRedNumber);
        if (CalcUtils.isNewRegister(info.info.createTime) && !info.info.isRealName && !info.info.hasWithdrawal) {
        }
        hideLoadDialog();
        // Opening tab 0 and then finishing means back from the main screen does not return to
        // login.
        MainTabActivity.startAct(mContext, 0);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 检测并申请权限
     */
    private void checkAndRequestPermission() {
        List<String> permissionList = new ArrayList<>();
        if (permissionList.size() != 0) {
            // Request for permission
            String permissions[] = new String[permissionList.size()];
            permissionList.toArray(permissions);
            // 1024 is the request code that onRequestPermissionsResult checks for.
            requestPermissions(permissions, 1024);
        }
    }

    /**
     * 检查权限数组
     *
     * @param grantResults
     * @return
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        // Returns false at the first denied entry. An empty array has no denials and returns true.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A different request code or any denial leads to the settings page. The "package:" URI
        // opens the app-details page for this app.
        if (requestCode != 1024 || !hasAllPermissionsGranted(grantResults)) {
            ToastUtil.showMidleToast("为了更精准的为您展示有效内容，您需要先提供获取手机信息相关权限权限!");
            Intent intent = new Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        }


    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops WeChat callbacks from reaching a destroyed screen.
        RxBus.get().unregister(this);
        super.onDestroy();
        if (mDisposable != null && mDisposable.isDisposed()) {
            mDisposable.dispose();
        }

        // Both ad managers are released only if they were created, which depends on isCanGame and,
        // for the banner, on a resume having happened.
        if (mAdBannerManager != null) {
            mAdBannerManager.destroy();
        }

        if (mAdInterstitialFullManager1 != null) {
            mAdInterstitialFullManager1.destroy();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Makes the next onResume load a fresh banner.
        isReload = true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // The ad is shown after super.onBackPressed has already begun closing the screen, and only
        // if it was preloaded.
        if (MyApplication.getInstance().isCanGame()) {
            loadCSJInteractionAd();
        }
        finish();
    }

    //插屏广告预加载
    private void loadCSJInteractionAdPre() {
        mAdInterstitialFullManager = new AdInterstitialFullManager((Activity) mContext, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {

            }

            // Showing is held back until this callback, through isPreLoad.
            @Override
            public void onFullScreenVideoAdLoad(final TTFullScreenVideoAd ad) {
                isPreLoad = true;
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

            }

            @Override
            public void onFullScreenVideoCached() {

            }
        }, new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdVideoBarClick() {

            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onSkippedVideo() {

            }
        });

        // The placement id comes from AdStrategyManager for the INSERT scene, so the slot can
        // change without touching this screen.
        mAdInterstitialFullManager.laodAdWithCallback(AdStrategyManager.getCodeId(mContext, AdStrategyManager.AdScene.INSERT));
    }

    /**
     * Does nothing if the preload never finished or was never started because ads are disabled.
     */
    private void loadCSJInteractionAd() {
        if (isPreLoad && mAdInterstitialFullManager != null) {
            mAdInterstitialFullManager.showAd();
        }
    }

    /**
     * No presenter is used; this screen calls the network wrapper directly.
     */
    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getChildContentLayoutRes() {
        // This layout supplies every view bound by @BindView and every id in @OnClick.
        return R.layout.activity_account_login;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

}
