/*
 * Shows the cached user's nickname and bound phone, and lets the user rename, bind a phone, delete
 * the account or log out. All of these work on the UserInfo held by UserDataCacheManager. showView
 * reads it on every onResume, and updateNickname writes the new name back only after the server
 * accepts it. Account deletion and logout both end in the cache manager's logout. Every tap goes
 * through onClick, and the dialog-backed actions make their network call only from the dialog's
 * submit callback. Each request is added to mSubscriptions, shows the load dialog first and hides
 * it on both success and failure.
 */
package com.dorrevik.tskj.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;
import cn.frank.androidlib.utils.ToastUtil;

import com.dorrevik.tskj.R;
import com.dorrevik.tskj.common.UserDataCacheManager;
import com.dorrevik.tskj.data.entity.UserInfo;
import com.dorrevik.tskj.net.ESRetrofitUtil;
import com.dorrevik.tskj.net.EnpcryptionRetrofitWrapper;
import com.dorrevik.tskj.utils.FStatusBarUtil;
import com.dorrevik.tskj.widget.dialog.DoubleTipsDialogView;
import com.dorrevik.tskj.widget.dialog.LogoutAdDialogView;
import com.dorrevik.tskj.widget.dialog.NickNameDialogView;
import com.lxj.xpopup.XPopup;

import io.reactivex.functions.Consumer;

/**
 * 设置：登录用户的昵称、绑定手机号、注销账号和退出登录。
 */
public class UserSetActivity extends AbsTemplateActivity {

    /**
     * Filled in by UserSetActivity_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.act_user_set_tv_nickname)
    TextView tvNickname;
    @BindView(R.id.act_user_set_tv_phone)
    TextView tvPhone;

    /**
     * Set only when the base class's title bar helper is a CommonTitleBarHelp, and null otherwise.
     */
    private CommonTitleBarHelp mCommonTitleBarHelp;

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_user_set;
    }

    @Override
    protected IView getIView() {
        // There is no presenter and no view interface, so all work happens directly in this
        // activity.
        return null;
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initTitleBar() {
        // The layout has its own back view (act_user_set_iv_back), so the shared title bar is
        // hidden.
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
    }

    /**
     * Left empty because onResume fills the texts, and it also runs on the first showing.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every return, so a phone bound in BindingPhoneActivity shows at once.
        showView();
    }

    /**
     * When no user is cached, the texts stay as the layout or the last call left them.
     */
    private void showView() {
        UserInfo userInfo = UserDataCacheManager.getInstance().getUserInfo();
        if (userInfo == null) {
            return;
        }
        // An empty or null nickname shows 宝宝, and a missing phone shows 去绑定 as the prompt for the
        // phone row.
        tvNickname.setText(TextUtils.isEmpty(userInfo.nickname) ? "宝宝" : userInfo.nickname);
        tvPhone.setText(TextUtils.isEmpty(userInfo.bindingPhone) ? "去绑定" : userInfo.bindingPhone);
    }

    /**
     * One handler serves all five targets and tells them apart by view id.
     */
    @OnClick({R.id.act_user_set_iv_back, R.id.act_user_set_ll_nickname, R.id.act_user_set_ll_phone,
            R.id.act_user_set_ll_cancellation, R.id.act_user_set_tv_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_user_set_iv_back:
                finish();
                break;
            case R.id.act_user_set_ll_nickname:
                // A new dialog is built on each tap, and its submit passes the entered name
                // straight to updateNickname.
                NickNameDialogView nickNameDialogView = new NickNameDialogView(mContext);
                nickNameDialogView.setOnClickSubmitListener(new NickNameDialogView.SubmitListener() {
                    @Override
                    public void onClickSubmit(String nickName) {
                        updateNickname(nickName);
                    }
                });
                new XPopup.Builder(mContext).asCustom(nickNameDialogView).show();
                break;
            case R.id.act_user_set_ll_phone:
                // A bound number is only shown; binding is offered while there is none.
                UserInfo userInfo = UserDataCacheManager.getInstance().getUserInfo();
                // When no user is cached, the tap does nothing.
                if (userInfo != null && TextUtils.isEmpty(userInfo.bindingPhone)) {
                    BindingPhoneActivity.startActivity(mContext);
                }
                break;
            case R.id.act_user_set_ll_cancellation:
                DoubleTipsDialogView doubleTipsDialogView = new DoubleTipsDialogView(mContext, "注销后将退出登录，确定要注销账号吗？");
                doubleTipsDialogView.setOnClickSubmitListener(new DoubleTipsDialogView.SubmitListener() {
                    @Override
                    public void onClickSubmit() {
                        // The account is deleted only after the user confirms, and cancel leaves
                        // everything as it was.
                        cancellation();
                    }

                    @Override
                    public void onClickCancel() {
                    }
                });
                new XPopup.Builder(mContext).asCustom(doubleTipsDialogView).show();
                break;
            case R.id.act_user_set_tv_logout:
                LogoutAdDialogView logoutAdDialogView = new LogoutAdDialogView(mContext, null);
                // Logout runs when this dialog closes, not at the moment of the tap.
                logoutAdDialogView.setOnClickFinishListener(new LogoutAdDialogView.FinishListener() {
                    @Override
                    public void onClose() {
                        // Clears the login and reopens the main tabs as a guest.
                        UserDataCacheManager.getInstance().logout(mContext);
                    }
                });
                new XPopup.Builder(mContext).asCustom(logoutAdDialogView).show();
                break;
        }
    }

    /**
     * The server is asked first. Only on success are the cached UserInfo changed and saved, the
     * name stored under the key NICKNAME, and the screen redrawn from the cache. A failure changes
     * nothing locally.
     */
    private void updateNickname(final String nickName) {
        showLoadDialog();
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().updateNickname(nickName)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        hideLoadDialog();
                        UserInfo userInfo = UserDataCacheManager.getInstance().getUserInfo();
                        // When no user is cached, the save is skipped, but the NICKNAME entry, the
                        // toast and showView still run.
                        if (userInfo != null) {
                            userInfo.nickname = nickName;
                            UserDataCacheManager.getInstance().saveUserInfo(userInfo);
                        }
                        UserDataCacheManager.getInstance().setUserInfoListDes("NICKNAME", nickName);
                        ToastUtil.showMidleToast("昵称修改成功");
                        // showView re-reads the cache, so the text shows the name saved just
                        // above.
                        showView();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();
                        showError(throwable);
                    }
                }));
    }

    /**
     * After the server accepts, the account is logged out here as on 退出登录.
     */
    private void cancellation() {
        showLoadDialog();
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().cancellation()
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        hideLoadDialog();
                        ToastUtil.showMidleToast("账号已注销");
                        // The toast is shown before logout, because logout leaves this screen.
                        UserDataCacheManager.getInstance().logout(mContext);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();
                        showError(throwable);
                    }
                }));
    }

    /**
     * An APIException carries the server's own text in its message field, and any other throwable
     * shows its getMessage.
     */
    private void showError(Throwable throwable) {
        if (throwable instanceof ESRetrofitUtil.APIException) {
            ToastUtil.showMidleToast(((ESRetrofitUtil.APIException) throwable).message);
        } else {
            ToastUtil.showMidleToast(throwable.getMessage());
        }
    }
}
