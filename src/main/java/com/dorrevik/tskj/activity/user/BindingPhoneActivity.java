/*
 * Lets the cached user attach a phone number: the user types a number, requests a verification
 * code, then submits both. onClick routes the three tappable views, and both buttons first pass
 * checkContent, which looks at the phone field only. Requests go directly through
 * EnpcryptionRetrofitWrapper from this activity, and each subscription is added to mSubscriptions.
 * A successful bind writes the number into the cached UserInfo, saves it and closes the screen.
 */
package com.dorrevik.tskj.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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

import com.dorrevik.tskj.R;
import com.dorrevik.tskj.common.UserDataCacheManager;
import com.dorrevik.tskj.data.entity.UserInfo;
import com.dorrevik.tskj.net.ESRetrofitUtil;
import com.dorrevik.tskj.net.EnpcryptionRetrofitWrapper;
import com.dorrevik.tskj.net.req.BindingPhoneRequest;
import com.dorrevik.tskj.utils.FStatusBarUtil;
import com.dorrevik.tskj.widget.CodeCountDownTimer;
import com.hwangjr.rxbus.RxBus;

import io.reactivex.functions.Consumer;

public class BindingPhoneActivity extends AbsTemplateActivity {

    /**
     * 组件=======================================================================================
     */
    @BindView(R.id.activity_binding_phone_et_phone)
    EditText etPhone;
    @BindView(R.id.activity_binding_phone_et_code)
    EditText etCode;
    @BindView(R.id.activity_binding_phone_tv_getCode)
    TextView tvGetCode;

    /**
     * 变量=======================================================================================
     */
    private CommonTitleBarHelp mCommonTitleBarHelp;
    /**
     * Bound to tvGetCode in initView and started from onClick. It is created with 60*1000L and
     * 1000L, that is 60000 and 1000.
     */
    private final CodeCountDownTimer codeCountDownTimer=new CodeCountDownTimer(60*1000L, 1000L);
    /**
     * Read from UserDataCacheManager in showView and updated in the bind success callback, so
     * showView must have run before a bind response arrives.
     */
    private UserInfo userInfo;

    /**
     * start=======================================================================================
     */
    public static void startActivity(Context mContext) {
        // Launches with no extras, because the screen takes everything it needs from the user
        // cache.
        Intent intent = new Intent(mContext, BindingPhoneActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void initData() {
        showView();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(this,null);
        // Paired with the unregister in onDestroy.
        RxBus.get().register(this);
        // The countdown needs its text view before a get-code tap can start it.
        codeCountDownTimer.setTimeTv(tvGetCode);
    }

    private void showView() {
        userInfo=UserDataCacheManager.getInstance().getUserInfo();
    }

    /**
     * 绑定手机号码
     */
    private void bindingPhone(){
        showLoadDialog();
        BindingPhoneRequest request=new BindingPhoneRequest();
        request.phone=etPhone.getText().toString();
        request.code=etCode.getText().toString();
        // Phone and code are copied into the request here. The success callback reads etPhone
        // again, so the saved number is whatever the field holds when the response arrives.
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().doBindPhone(request).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object baseResponse) throws Exception {
                userInfo.bindingPhone=etPhone.getText().toString();
                UserDataCacheManager.getInstance().saveUserInfo(userInfo);
                ToastUtil.showMidleToast("手机号绑定成功");
                finish();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // An APIException supplies its own message field, and any other failure shows the
                // throwable's getMessage. Both branches hide the loading dialog first.
                if (throwable instanceof ESRetrofitUtil.APIException) {
                    hideLoadDialog();
                    ToastUtil.showMidleToast(((ESRetrofitUtil.APIException) throwable).message);
                } else {
                    hideLoadDialog();
                    ToastUtil.showMidleToast(throwable.getMessage());
                }
            }
        }));
    }

    @Override
    protected void initTitleBar() {
        // Only a CommonTitleBarHelp is kept; with any other helper the bar is left as it is. The
        // layout provides its own back icon, activity_binding_phone_ivBack.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.hiddenTitleBar();
        }
    }


    @OnClick({R.id.activity_binding_phone_ivBack,R.id.activity_binding_phone_tv_getCode,R.id.activity_binding_phone_tv_submit})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.activity_binding_phone_ivBack:
                finish();
                break;
            case R.id.activity_binding_phone_tv_getCode:
                if(checkContent()){
                    // The countdown starts as soon as the phone passes validation and before the
                    // code request is sent, so it runs whatever the request's outcome.
                    codeCountDownTimer.start();
                    getPhoneCode();
                }
                break;
            case R.id.activity_binding_phone_tv_submit:
                // Submit runs the same phone-only check before sending the bind request.
                if(checkContent()){
                    bindingPhone();
                }
                break;
            default:break;
        }
    }


    /**
     * 获取验证码
     */
    private void getPhoneCode(){
        showLoadDialog();
        // On success the dialog is hidden and a sent confirmation is shown. On failure the handler
        // below mirrors the one in bindingPhone.
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getPhoneCode(etPhone.getText().toString()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object baseResponse) throws Exception {
                hideLoadDialog();
                ToastUtil.showMidleToast("验证码发送成功");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (throwable instanceof ESRetrofitUtil.APIException) {
                    hideLoadDialog();
                    ToastUtil.showMidleToast(((ESRetrofitUtil.APIException) throwable).message);
                } else {
                    hideLoadDialog();
                    ToastUtil.showMidleToast(throwable.getMessage());
                }
            }
        }));
    }


    /**
     * Returns false after exactly one toast. An empty field gives the not-empty message, and a
     * non-empty value rejected by PhoneNumberUtils.isCellPhone gives the format message. Only a
     * value passing both checks returns true.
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


    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_binding_phone;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the bus before the base class's own teardown.
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }
}
