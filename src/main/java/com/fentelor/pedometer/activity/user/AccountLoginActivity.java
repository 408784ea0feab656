/*
 * Lets a user sign in with a phone number plus SMS code, or through WeChat authorization, and in
 * game mode also shows a banner ad and a full-screen video ad on leaving. initView resolves the
 * channel number, from the application cache or a network request, and both login paths send it to
 * the server. Phone login is a single request in accountLogin. WeChat login sends an auth request,
 * then waits for the "WX_CALLBACK" RxBus event in onWxCallBack, which trades the returned code for
 * a login. Both paths end in onLoginSuccess or onLoginFail, and the RxBus registration made in
 * initView is undone in onDestroy.
 */
package com.fentelor.pedometer.activity.user;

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
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.fentelor.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import com.fentelor.androidlib.mvp.presenter.AbsBasePresenter;
import com.fentelor.androidlib.mvp.view.IView;
import com.fentelor.androidlib.titlebar.helpImp.CommonTitleBarHelp;
import com.fentelor.androidlib.titlebar.options.TitleBarOptions;
import com.fentelor.androidlib.utils.PhoneNumberUtils;
import com.fentelor.androidlib.utils.ToastUtil;
import com.fentelor.pedometer.MyApplication;
import com.fentelor.pedometer.R;
import com.fentelor.pedometer.activity.MainTabActivity;
import com.fentelor.pedometer.activity.WebYXActivity;
import com.fentelor.pedometer.common.UserDataCacheManager;
import com.fentelor.pedometer.config.manager.AdBannerManager;
import com.fentelor.pedometer.config.manager.AdInterstitialFullManager;
import com.fentelor.pedometer.data.entity.LoginDataInfo;
import com.fentelor.pedometer.net.ESRetrofitUtil;
import com.fentelor.pedometer.net.EnpcryptionRetrofitWrapper;
import com.fentelor.pedometer.net.req.CommonLoginRequest;
import com.fentelor.pedometer.utils.AdCommonBizUtils;
import com.fentelor.pedometer.utils.AdUtils;
import com.fentelor.pedometer.utils.ApiCallBackUtils;
import com.fentelor.pedometer.utils.CalcUtils;
import com.fentelor.pedometer.utils.FStatusBarUtil;
import com.fentelor.pedometer.utils.KsAdUtils;
import com.fentelor.pedometer.utils.KsCSJAdUtils;
import com.fentelor.pedometer.utils.OaidHelper;
import com.fentelor.pedometer.widget.CodeCountDownTimer;
import com.fentelor.pedometer.widget.dialog.TipsPermissionDialogView;
import com.lxj.xpopup.XPopup;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class AccountLoginActivity extends AbsTemplateActivity implements OaidHelper.AppIdsUpdater {
    protected final String TAG = this.getClass().getSimpleName();
    private CommonTitleBarHelp mCommonTitleBarHelp;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_wx_login)
    TextView tvWxLogin;
    @BindView(R.id.fl_ad)
    FrameLayout flAd;
    private AdBannerManager mAdBannerManager;
    private AdInterstitialFullManager mAdInterstitialFullManager;
    private AdInterstitialFullManager mAdInterstitialFullManager1;
    private Disposable mDisposable;
    @BindView(R.id.ll_new_tips)
    LinearLayout llNewTips;
    /**
     * Counts down 60 seconds in one-second ticks; it is bound to tvGetCode in initView and started
     * on each code request, so the button shows the time left before another request.
     */
    private final CodeCountDownTimer codeCountDownTimer = new CodeCountDownTimer(60000, 1000);
    /**
     * Channel id sent with every login request; it stays empty until initView fills it, and
     * wxSignIn refuses to start while it is empty.
     */
    private String channelNumber = "";
    /**
     * True means the banner should be loaded on the next onResume; it starts true for the first
     * resume, is cleared after a load in game mode, and is set again in onStop so coming back from
     * another screen reloads the banner.
     */
    private boolean is_reload = true;
    private int type = 0;
    /**
     * Set only when the preloaded full-screen video ad finishes loading; loadCSJInteractionAd
     * shows that ad only when this is true and otherwise falls back to a synchronous request.
     */
    private boolean isPreLoad = false;

    /**
     * Entry point for other screens; the type value travels as the "type" extra, which initData
     * reads back with a default of 0.
     */
    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, AccountLoginActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * No presenter is used; this screen calls the network wrapper and the ad helpers directly.
     */
    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.account_login_activity;
    }

    /**
     * Starts OAID lookup only when none is cached; the id arrives later through onIdsValid, which
     * stores it, so later launches skip this step.
     */
    @Override
    protected void initData() {
        if (TextUtils.isEmpty(UserDataCacheManager.getInstance().getOaid())) {
            OaidHelper oaidHelper = new OaidHelper(this);
            oaidHelper.getDeviceIds(this);
        }
        // In game mode the full-screen ad is requested early so it can be ready when the user
        // closes or backs out; the two upload calls also run only in this mode.
        if (MyApplication.getInstance().isCanGame()) {
            // 提前请求插全屏
            loadCSJInteractionAdPre();
            AdCommonBizUtils.uploadiaoMiXingWei(mSubscriptions);
            AdCommonBizUtils.uploadRegistern(mSubscriptions);
        }
        type = getIntent().getIntExtra("type", 0);
        // The new-user tips strip follows the same game-mode flag: visible when it is on, gone
        // otherwise.
        llNewTips.setVisibility(MyApplication.getInstance().isCanGame() ? View.VISIBLE : View.GONE);
    }

    /**
     * Uses the cached channel info when its channel is non-empty; otherwise shows the loading
     * dialog and fetches it, storing the result on the application so later screens reuse it. On
     * failure the dialog is hidden and channelNumber stays empty, which later blocks WeChat login.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(this, null);
        RxBus.get().register(this);
        if (MyApplication.getInstance().getChannelInfo() != null && !TextUtils.isEmpty(MyApplication.getInstance().getChannelInfo().channel)) {
            channelNumber = MyApplication.getInstance().getChannelInfo().channel;
        } else {
            showLoadDialog();
            mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getChannelNumber()
                    .subscribe(channelInfo -> {
                        hideLoadDialog();
                        MyApplication.getInstance().setChannelInfo(channelInfo);
                        channelNumber = channelInfo.channel;
                    }, throwable -> {
                        hideLoadDialog();
                    }));
        }
        // Gives the countdown the code button to update, which must happen before any start call
        // in onClick.
        codeCountDownTimer.setTimeTv(tvGetCode);
        // Both watchers apply the same rule: the login button is enabled only while both fields
        // are non-empty, so a filled phone with a blank code leaves it disabled.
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
     * Picks one of two banner sources. When AdUtils.isShowKS() is true, KsCSJAdUtils fills flAd
     * directly. Otherwise AdBannerManager loads a 300 by 150 express banner, and both a load error
     * and a render failure fall back to KsAdUtils.requestKSAd into the same container.
     */
    private void initCSJBanner() {
        if (AdUtils.isShowKS()) {
            KsCSJAdUtils.requestKSInfoAd(mContext, flAd);
        } else {
            mAdBannerManager = new AdBannerManager((Activity) mContext, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int i, String s) {
                    KsAdUtils.requestKSAd(mContext, flAd);
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {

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
                    KsAdUtils.requestKSAd(mContext, flAd);
                }

                @Override
                public void onRenderSuccess(View view, float v, float v1) {

                }
            });
            mAdBannerManager.loadAdWithCallback("BANNER_AD_SLOT_ID", flAd, 300, 150);
        }
    }

    /**
     * Hides the title bar only when the helper is a CommonTitleBarHelp; any other helper leaves
     * mCommonTitleBarHelp null and the bar as it was.
     */
    @Override
    protected void initTitleBar() {
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.hiddenTitleBar();
        }
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    /**
     * Both login buttons need the agreement checkbox. When it is unchecked, a consent dialog
     * appears; confirming ticks the box and continues the same flow, and cancelling does nothing.
     */
    @OnClick({R.id.tv_login, R.id.tv_get_code, R.id.tv_privacy, R.id.tv_show, R.id.tv_wx_login, R.id.iv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                if (checkBox.isChecked()) {
                    if (checkContent()) {
                        accountLogin();
                    }
                } else {
                    TipsPermissionDialogView view1 = new TipsPermissionDialogView(mContext);
                    view1.setOnClickSubmitListener(new TipsPermissionDialogView.SubmitListener() {
                        @Override
                        public void onClickSubmit() {
                            AccountLoginActivity.this.checkBox.setChecked(true);
                            if (checkContent()) {
                                accountLogin();
                            }
                        }

                        @Override
                        public void onClickCancel() {

                        }
                    });
                    new XPopup.Builder(mContext).asCustom(view1).show();
                }
                break;
            // The countdown starts before the request is sent, so it runs its full 60 seconds even
            // if sending the code fails.
            case R.id.tv_get_code:
                if (checkContent()) {
                    codeCountDownTimer.start();
                    getPhoneCode();
                }
                break;
            // The agreement and privacy entries open the in-app web screen with a fixed title and
            // page address.
            case R.id.tv_show:
                WebYXActivity.startActivity(mContext, "用户协议", "https://legal.example/app/userAgreement.html");
                break;
            case R.id.tv_privacy:
                WebYXActivity.startActivity(mContext, "隐私政策", "https://legal.example/app/privacy.html");
                break;
            case R.id.tv_wx_login:
                if (checkBox.isChecked()) {
                    signIn();
                } else {
                    TipsPermissionDialogView view1 = new TipsPermissionDialogView(mContext);
                    view1.setOnClickSubmitListener(new TipsPermissionDialogView.SubmitListener() {
                        @Override
                        public void onClickSubmit() {
                            AccountLoginActivity.this.checkBox.setChecked(true);
                            signIn();
                        }

                        @Override
                        public void onClickCancel() {

                        }
                    });
                    new XPopup.Builder(mContext).asCustom(view1).show();
                }
                break;
            // Closing in game mode shows the full-screen ad first, then finishes this screen.
            case R.id.iv_close:
                if (MyApplication.getInstance().isCanGame()) {
                    loadCSJInteractionAd();
                }
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the phone login request from the two fields and channelNumber. On success it
     * re-enables the login button and hands over to onLoginSuccess. A server APIException keeps
     * its code and message; any other throwable is reported with code "-1" and its own message.
     * The loading dialog is hidden by whichever of those two handlers runs.
     */
    private void accountLogin() {
        showLoadDialog();
        CommonLoginRequest request = new CommonLoginRequest();
        request.code = etCode.getText().toString();
        request.phone = etPhone.getText().toString();
        request.channelNumber = channelNumber;
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().doCommonPhoneLogin(request)
                .subscribe(loginDataInfo -> {
                    tvLogin.setEnabled(true);
                    onLoginSuccess(loginDataInfo);
                }, throwable -> {
                    if (throwable instanceof ESRetrofitUtil.APIException) {
                        ESRetrofitUtil.APIException apiException = (ESRetrofitUtil.APIException) throwable;
                        onLoginFail(apiException.code, apiException.message);
                    } else {
                        onLoginFail("-1", throwable.getMessage());
                    }
                }));
    }

    /**
     * 获取手机验证码
     */
    private void getPhoneCode() {
        // Shows the loading dialog for the request; every outcome hides it and shows a toast.
        // Server errors show the APIException message, and other errors show the throwable's
        // message.
        showLoadDialog();
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getLoginPhoneCode(etPhone.getText().toString())
                .subscribe(o -> {
                    hideLoadDialog();
                    ToastUtil.showMidleToast("验证码发送成功");
                }, throwable -> {
                    if (throwable instanceof ESRetrofitUtil.APIException) {
                        hideLoadDialog();
                        ToastUtil.showMidleToast(((ESRetrofitUtil.APIException) throwable).message);
                    } else {
                        hideLoadDialog();
                        ToastUtil.showMidleToast(throwable.getMessage());
                    }
                }));
    }


    /**
     * 判断录入信息
     */
    public boolean checkContent() {
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            ToastUtil.showMidleToast("手机号不能为空！");
            return false;
        }
        if (!PhoneNumberUtils.isCellPhone(etPhone.getText().toString())) {
            ToastUtil.showMidleToast("手机号格式不正确！");
            return false;
        }
        return true;
    }

    /**
     * 微信登录
     */
    private void wxSignIn() {
        if (!MyApplication.getInstance().getWXApi().isWXAppInstalled()) {
            ToastUtil.showMidleToast("请安装微信后重试！");
            tvLogin.setEnabled(true);
            return;
        }
        if (TextUtils.isEmpty(channelNumber)) {
            ToastUtil.showMidleToast("初始化失败，请退出重试");
            tvLogin.setEnabled(true);
            return;
        }
        showLoadDialog();
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        if (!MyApplication.getInstance().getWXApi().sendReq(req)) {
            hideLoadDialog();
        }
    }

    /**
     * Thin wrapper so both WeChat click paths share one call into wxSignIn.
     */
    private void signIn() {
        wxSignIn();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * The banner loads only when is_reload is true and game mode is on; the flag is cleared only
     * after a load, so outside game mode it stays true and nothing loads.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (is_reload) {
            if (MyApplication.getInstance().isCanGame()) {
                initCSJBanner();
                is_reload = false;
            }
        }
    }

    /**
     * Receives the WeChat auth response posted under the "WX_CALLBACK" tag, on the main thread,
     * while registered between initView and onDestroy. Denied, cancelled and any other error code
     * only hide the dialog, the first two with a toast. ERR_OK casts the response to SendAuth.Resp
     * and sends its code through doAppCommonLogin, leaving the dialog up until onLoginSuccess or
     * onLoginFail. A null response only re-enables the button.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = @Tag("WX_CALLBACK"))
    public void onWxCallBack(BaseResp baseResp) {
        tvWxLogin.setEnabled(true);
        if (null != baseResp) {
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    hideLoadDialog();
                    ToastUtil.showMidleToast("登录被拒绝！");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    hideLoadDialog();
                    ToastUtil.showMidleToast("登录被取消！");
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    String code = ((SendAuth.Resp) baseResp).code;
                    CommonLoginRequest request = new CommonLoginRequest();
                    request.code = code;
                    request.channelNumber = channelNumber;
                    request.appName = "jpt";
                    mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().doAppCommonLogin(request)
                            .subscribe(loginDataInfo -> {
                                onLoginSuccess(loginDataInfo);
                            }, throwable -> {
                                if (throwable instanceof ESRetrofitUtil.APIException) {
                                    ESRetrofitUtil.APIException apiException = (ESRetrofitUtil.APIException) throwable;
                                    onLoginFail(apiException.code, apiException.message);
                                } else {
                                    onLoginFail("-1", throwable.getMessage());
                                }
                            }));
                    break;
                default:
                    hideLoadDialog();
                    break;
            }
        }
    }

    /**
     * 登录失败
     */
    private void onLoginFail(String code, String msg) {
        hideLoadDialog();
        ToastUtil.show(msg);
    }

    /**
     * 登录成功
     */
    private void onLoginSuccess(LoginDataInfo loginDataInfo) {
        UserDataCacheManager.getInstance().saveLoginInfo(loginDataInfo);
        UserDataCacheManager.getInstance().setCheckpoint(loginDataInfo.info.videoRedNumber);
        if (CalcUtils.isNewRegister(loginDataInfo.info.createTime) && (!loginDataInfo.info.isRealName && !loginDataInfo.info.hasWithdrawal)) {
            AdCommonBizUtils.uploadRegistern(mSubscriptions);
            ApiCallBackUtils.uploadUserDeviceInfo(mSubscriptions);
        }
        hideLoadDialog();
        MainTabActivity.startAct(mContext, 0);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Requests whatever is collected in lackedPermission under request code 1024, the code
     * onRequestPermissionsResult checks; with an empty list no request is made.
     */
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<>();
        if (lackedPermission.size() != 0) {
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            requestPermissions(requestPermissions, 1024);
        }
    }

    /**
     * Returns false on the first denied result; an empty array passes the loop and returns true.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Any request code other than 1024, or any denial, shows a toast and opens this app's details
     * page in system settings so the user can grant permissions there.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 1024 || !hasAllPermissionsGranted(grantResults)) {
            // 如果用户没有授权，那么应该说明意图，引导用户去设置里面授权。
            ToastUtil.showMidleToast("为了更精准的为您展示有效内容，您需要先提供获取手机信息相关权限权限!");
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        }
    }

    /**
     * Unregistering stops further WeChat callbacks reaching a destroyed screen; the banner manager
     * is destroyed when one was created.
     */
    @Override
    protected void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
        if (null != mDisposable && mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        if (null != mAdBannerManager) {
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

    /**
     * Marks the banner for reload, so the next onResume after another screen was shown requests a
     * fresh one.
     */
    @Override
    protected void onStop() {
        super.onStop();
        is_reload = true;
    }

    /**
     * The save is posted onto the UI thread, so the OAID is logged and cached there whatever
     * thread delivered it.
     */
    @Override
    public void onIdsValid(String oaid) {
        runOnUiThread(() -> {
            Log.i("dddddddd", "oaid: " + oaid);
            UserDataCacheManager.getInstance().setOaid(oaid);
        });
    }

    /**
     * In game mode the full-screen ad is shown as the user backs out, followed by an explicit
     * finish.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (MyApplication.getInstance().isCanGame()) {
            loadCSJInteractionAd();
        }
        finish();
    }

    //加载插屏广告--预加载
    private void loadCSJInteractionAdPre() {
        // Creates the full-screen video manager and starts loading. Only onFullScreenVideoAdLoad
        // acts, setting isPreLoad so a later close or back press can show this ad; a load error
        // leaves isPreLoad false.
        mAdInterstitialFullManager = new AdInterstitialFullManager((Activity) mContext, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                isPreLoad = true;
            }

            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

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
        mAdInterstitialFullManager.laodAdWithCallback("FULLSCREEN_AD_SLOT_ID");
    }

    //插全屏广告展示
    private void loadCSJInteractionAd() {
        // When AdUtils.isShowKS() is true the synchronous KsCSJAdUtils request is used. Otherwise
        // the preloaded ad is shown only if loading finished; for example, a load that errored or
        // is still running leaves isPreLoad false and takes the same synchronous fallback.
        if (AdUtils.isShowKS()) {
            KsCSJAdUtils.requestFullScreenKSAdSync(mContext);
        } else {

            if (isPreLoad && mAdInterstitialFullManager != null) {
                mAdInterstitialFullManager.showAd();
            } else {
                KsCSJAdUtils.requestFullScreenKSAdSync(mContext);
            }
        }
    }
}
