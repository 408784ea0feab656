/*
 * Shows the logged-in user's invitation page: the invite code, friend count, today's and
 * cumulative invite earnings, the game balance, an optional inviter-binding row and a banner ad.
 * lazyLoad acts only when the fragment is both initialised and visible. On the first such pass
 * with a logged-in user it fetches user and invitation data together, the roll-out threshold and
 * the discount check, and then requests the banner. getInfo fills userInfo and invitationInfoResp,
 * and showView paints only when both are set, so click handlers that need them ask the user to
 * wait until they arrive. Binding an inviter and moving the game balance out are server calls
 * whose success path refreshes the shown data.
 */
package com.dorrevik.tskj.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.fragment.AbsTemplateTitleBarFragment;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.utils.ToastUtil;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.dorrevik.tskj.MyApplication;
import com.dorrevik.tskj.R;
import com.dorrevik.tskj.activity.invitation.FriendDetailActivity;
import com.dorrevik.tskj.activity.invitation.GameRuleActivity;
import com.dorrevik.tskj.activity.invitation.InvitationRecordlActivity;
import com.dorrevik.tskj.activity.user.BindingPhoneActivity;
import com.dorrevik.tskj.activity.user.LoginActivity;
import com.dorrevik.tskj.common.UserDataCacheManager;
import com.dorrevik.tskj.data.entity.UserInfo;
import com.dorrevik.tskj.net.EnpcryptionRetrofitWrapper;
import com.dorrevik.tskj.net.req.IdiomRequest;
import com.dorrevik.tskj.net.resp.InvitationInfoResp;
import com.dorrevik.tskj.net.resp.TempMoneySettingResp;
import com.dorrevik.tskj.net.resp.UserInfoResp;
import com.dorrevik.tskj.utils.CalcUtils;
import com.dorrevik.tskj.utils.DisplayUtil;
import com.dorrevik.tskj.widget.dialog.BingPhoneTipsDialogView;
import com.dorrevik.tskj.widget.dialog.ShareInvitationPostersDialog;
import com.hwangjr.rxbus.RxBus;
import com.lxj.xpopup.XPopup;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.util.List;

public class InvitationFragment extends AbsTemplateTitleBarFragment {

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.fragment_xiang_wan_kuai_game;
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        // No presenter or IView is used: every request is made directly from this fragment through
        // EnpcryptionRetrofitWrapper and added to mSubscriptions.
        return null;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Paired with the unregister in onDestroy; the two calls must stay matched so the bus
        // keeps no reference to a destroyed fragment.
        RxBus.get().register(this);

    }

    @BindView(R.id.layout_check_withdrawal_cancel)
    FrameLayout flAd;//广告的容器

    private TTAdManager ttAdManager;
    private TTAdNative mTTAdNative;
    /**
     * Holds the first ad of the most recent successful banner load and is replaced on each load.
     */
    private TTNativeExpressAd mTTAd;

    /**
     * Null until getInfo succeeds; bindInviter sets isHasInviter on this object in place and then
     * caches it.
     */
    private InvitationInfoResp invitationInfoResp;
    /**
     * Set inside the zip function of getInfo, before invitationInfoResp is assigned; showView
     * needs both to be non-null.
     */
    private UserInfo userInfo;


    @OnClick({R.id.layout_check_withdrawal_tv_account, R.id.layout_check_withdrawal_commit,
            R.id.layout_coins_result_dialog_iv_get, R.id.layout_coins_result_dialog_tv_time
            , R.id.layout_common_title_iv_right, R.id.layout_common_title_bar_container
    ,R.id.layout_coins_result_dialog_ivAdBG
    })
    public void onViewClicked(View view) {
        // Every branch except the rules button first sends a logged-out user to LoginActivity and
        // returns, so no request or dialog starts without a session.
        switch (view.getId()) {
            case R.id.layout_check_withdrawal_commit://成员明细
                if (!UserDataCacheManager.getInstance().isLogin()) {
                    LoginActivity.startAct(mContext);
                    return;
                }
                InvitationRecordlActivity.startActivity(mContext);
                break;
            case R.id.layout_check_withdrawal_tv_account://邀请金额明细
                if (!UserDataCacheManager.getInstance().isLogin()) {
                    LoginActivity.startAct(mContext);
                    return;
                }
                FriendDetailActivity.startAct(mContext);
                break;
            case R.id.layout_coins_result_dialog_iv_get://复制邀请码
                if (!UserDataCacheManager.getInstance().isLogin()) {
                    LoginActivity.startAct(mContext);
                    return;
                }
                // Only getInfo fills invitationInfoResp, so until it returns there is no code to
                // copy.
                if (invitationInfoResp == null) {
                    ToastUtil.showMidleToast("正在获取数据，请稍后");
                    return;
                }
                // Clipboard failures are caught and shown as a toast instead of ending the click
                // handler with an exception.
                try {
                    ClipboardManager systemService = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    systemService.setPrimaryClip(ClipData.newPlainText("Label", invitationInfoResp.code));
                    ToastUtil.showMidleToast("复制邀请码成功");
                } catch (Exception e) {
                    ToastUtil.showMidleToast("复制邀请码失败");
                }
                break;
            case R.id.layout_coins_result_dialog_tv_time://分享二维码
                if (!UserDataCacheManager.getInstance().isLogin()) {
                    LoginActivity.startAct(mContext);
                    return;
                }
                // The poster dialog needs the code from invitationInfoResp and the nickname and
                // avatar from userInfo, and getInfo sets both.
                if (userInfo == null || invitationInfoResp == null) {
                    ToastUtil.showMidleToast("正在获取数据，请稍后");
                    return;
                }
                ShareInvitationPostersDialog shareInvitationPostersDialog = new ShareInvitationPostersDialog(mContext,
                        invitationInfoResp.code, userInfo.nickname, userInfo.avatar);
                shareInvitationPostersDialog.setOnClickFinishListener(new ShareInvitationPostersDialog.FinishListener() {
                    @Override
                    public void onClickCopyLink() {
                        try {
                            ClipboardManager systemService = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            StringBuffer stringBuffer = new StringBuffer();
                            // The link is the fixed invite page plus a query with the code and the
                            // cached user id; for example, code ABC and user 42 give
                            // ?code=ABC&userId=42 after the path.
                            stringBuffer.append("https://invite.example/index.html#/vr").append("?")
                                    .append("code=").append(invitationInfoResp.code)
                                    .append("&userId=").append(UserDataCacheManager.getInstance().getUserInfo().userid)
                            ;
                            systemService.setPrimaryClip(ClipData.newPlainText("Label", stringBuffer.toString()));
                            ToastUtil.showMidleToast("复制成功");
                        } catch (Exception e) {
                            ToastUtil.showMidleToast("复制失败");
                        }
                    }

                    @Override
                    public void onClickCircle(Bitmap bmp) {

                    }

                    @Override
                    public void onClickFriend(Bitmap bmp) {

                    }
                });
                new XPopup.Builder(mContext).asCustom(shareInvitationPostersDialog).show();
                break;
            case R.id.layout_common_title_iv_right://绑定邀请人
                if (!UserDataCacheManager.getInstance().isLogin()) {
                    LoginActivity.startAct(mContext);
                    return;
                }
                // The entered inviter code must be non-empty; its text goes unchanged to
                // bindInviter.
                if (TextUtils.isEmpty(etMineInvitationerCode.getText().toString())) {
                    ToastUtil.showMidleToast("邀请人邀请码不能为空");
                    return;
                }
                // Binding needs a bound phone number: without one the user gets a dialog that
                // leads to BindingPhoneActivity, and no bind request is sent.
                if (TextUtils.isEmpty(UserDataCacheManager.getInstance().getUserInfo().bindingPhone)) {
                    //去绑定手机号
                    BingPhoneTipsDialogView bingPhoneTipsDialogView = new BingPhoneTipsDialogView(mContext);
                    bingPhoneTipsDialogView.setOnClickSubmitListener(new BingPhoneTipsDialogView.SubmitListener() {
                        @Override
                        public void onClickSubmit() {
                            //去绑定
                            BindingPhoneActivity.startActivity(mContext);
                        }

                        @Override
                        public void onClickCancel() {
                            //取消
                        }
                    });
                    new XPopup.Builder(mContext).asCustom(bingPhoneTipsDialogView)
                            .show();
                    return;
                }
                bindInviter();
                break;
            case R.id.layout_common_title_bar_container:
                // The rules page is the one target that opens without a login check.
                GameRuleActivity.startActivity(mContext);
                break;
            case R.id.layout_coins_result_dialog_ivAdBG://游戏余额
                if (!UserDataCacheManager.getInstance().isLogin()) {
                    LoginActivity.startAct(mContext);
                    return;
                }
                rollOutTempMoney();
                break;
            default:
                break;
        }
    }

    @BindView(R.id.layout_check_withdrawal_tv_money)
    TextView tvFriendNumber;//我的好友人数
    @BindView(R.id.layout_common_title_tv)
    TextView tvTodayFriendMoney;//今天新增金额
    @BindView(R.id.layout_common_title_tv_left)
    TextView tvTotalFriendMoney;//累计金额
    @BindView(R.id.layout_checkout_name_sucess_dialog_iv_close)
    LinearLayout llMineInviterName;//我邀请人姓名容器
    @BindView(R.id.layout_common_content_container)
    TextView tvMineInviterName;//我邀请人姓名
    @BindView(R.id.layout_coins_result_dialog_ivFlag)
    TextView tvGameMoney;//游戏金额
    @BindView(R.id.layout_coins_result_dialog_iv_close)
    TextView tvGameMoneyTempSetting;//游戏金额设置说明
    @BindView(R.id.layout_check_withdrawal_tv_name)
    LinearLayout llMineInvitationer;//我的邀请人容器
    @BindView(R.id.layout_coins_result_dialog_tv_total_wing)
    TextView tvMineInvitationCode;//我邀请码
    @BindView(R.id.layout_coins_result_dialog_tv_wing)
    EditText etMineInvitationerCode;//我邀请人邀请码


    /*
     * 转出金额
     * */
    private void rollOutTempMoney() {
        // The loading dialog is hidden on both the success path and the error path.
        showLoadDialog();
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().rollOutTempMoney().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                hideLoadDialog();
                ToastUtil.showMidleToast("转出成功");
                // getInfo reloads user info, so the shown game balance reflects the transfer.
                getInfo();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                hideLoadDialog();
                ToastUtil.showMidleToast(throwable.getMessage());
            }
        }));
    }

    /*
     * 绑定邀请人
     * */
    private void bindInviter() {
        showLoadDialog();
        // Sends the current text of the code field, read when the request is built.
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().bindInviter(etMineInvitationerCode.getText().toString()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                hideLoadDialog();
                ToastUtil.showMidleToast("绑定成功");
                // Marks the local copy as bound, so isShowBindInviter turns false and showView
                // hides the binding row without a refetch.
                if (invitationInfoResp != null) {
                    invitationInfoResp.isHasInviter = true;
                }
                // Passes invitationInfoResp as it is, which can be null if getInfo has not
                // finished.
                UserDataCacheManager.getInstance().saveInvitationInfo(invitationInfoResp);
                showView();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                hideLoadDialog();
                ToastUtil.showMidleToast(throwable.getMessage());
            }
        }));
    }

    @Override
    protected void lazyLoad() {
        // Acts only when the view is initialised and the fragment is visible; the ad container's
        // visibility is refreshed on every such pass.
        if (isInit && isVisible) {
            if (MyApplication.getInstance().isCanGame()) {
                flAd.setVisibility(View.VISIBLE);
            } else {
                flAd.setVisibility(View.GONE);
            }
            // After the first load, later visible passes only update the ad container. While
            // logged out, isLoad stays false, so each visible pass requests a banner again, and
            // the data fetch runs once a login exists.
            if (isLoad) {
                return;
            }
            if (!isLoad && UserDataCacheManager.getInstance().isLogin()) {
                getInfo();
                //             获取游戏转出金额设置
                getRollOutTempMoneySetting();
                checkInviteDiscount();
                isLoad = true;
            }
            initCSJBanner();
        }
    }


    private synchronized void initCSJBanner() {
        // The width in dp minus a 12 dp margin, with height kept at a 600:300 ratio; for example,
        // a 360 dp screen gives 348 x 174.
        float screenWidth = DisplayUtil.px2dip(mContext, DisplayUtil.getScreenWidth(mContext));//获取广告所占大小
        float landingWidth = screenWidth - 12;
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_BANNER_CODE_ID") //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(landingWidth, landingWidth / 600f * 300)
                .build();

        //  穿山甲广告初始化
        try {
            // The ad loader is created once and reused; if SDK setup throws, the method returns
            // and no banner is requested.
            if (mTTAdNative == null) {
                ttAdManager = TTAdSdk.getAdManager();
                mTTAdNative = ttAdManager.createAdNative(mContext.getApplicationContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        //请求广告
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("mTTAdNative", "onError:" + message);
                // On a load error, any earlier banner is removed from the container.
                flAd.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Only the first ad is used; an empty or null result leaves the container
                // unchanged.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                mTTAd = ads.get(0);
                mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        Log.e("ExpressView", "render fail:" + (msg));
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // The view is added only after rendering succeeds, and it replaces any
                        // earlier banner.
                        flAd.removeAllViews();
                        flAd.addView(view);
                    }
                });
                //在banner中显示dislike icon
                mTTAd.setDislikeCallback((Activity) mContext, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onShow() {

                    }
                });
                // Rendering reports back through onRenderSuccess or onRenderFail on the listener
                // set above.
                mTTAd.render();

            }
        });
    }

    /**
     * Public way to apply the isCanGame rule to the ad container again without reloading data or
     * ads.
     */
    public void showAd() {
        if (MyApplication.getInstance().isCanGame()) {
            flAd.setVisibility(View.VISIBLE);
        } else {
            flAd.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void refresh() {
        // With no context the fragment is not attached, so nothing is requested; otherwise user
        // and invitation data are reloaded.
        if (getContext() == null) {
            return;
        }
        getInfo();

    }

    private void getRollOutTempMoneySetting() {
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getRollOutTempMoneySetting().subscribe(new Consumer<TempMoneySettingResp>() {
                    @Override
                    public void accept(TempMoneySettingResp tempMoneySettingResp) throws Exception {
                        StringBuffer stringBuffer = new StringBuffer();
                        // The threshold amount, formatted by CalcUtils.getTwoPointMoney, sits
                        // between a fixed prefix and suffix. Errors are ignored, so on failure the
                        // view keeps whatever text it had.
                        stringBuffer.append("每满")
                                .append(CalcUtils.getTwoPointMoney(tempMoneySettingResp.money))
                                .append("元可转至余额");
                        tvGameMoneyTempSetting.setText(stringBuffer.toString());
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));
    }

    private void checkInviteDiscount() {
        // Both the result and any error are discarded; only the request itself has an effect.
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().checkInviteDiscount().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        }));
    }


    /*
     * 获取基本数据
     * */
    private void getInfo() {
        IdiomRequest idiomRequest = new IdiomRequest();
        idiomRequest.checkpoint = 1;
        showLoadDialog();
        // zip waits for both requests. If either one fails, the error consumer runs and nothing
        // from the other response is stored.
        mSubscriptions.add(Observable.zip(EnpcryptionRetrofitWrapper.getInstance().getUserInfoN(idiomRequest), EnpcryptionRetrofitWrapper.getInstance().getMineInvitationInfo(), new BiFunction<UserInfoResp, InvitationInfoResp, InvitationInfoResp>() {
            @Override
            public InvitationInfoResp apply(UserInfoResp userInfoResp, InvitationInfoResp invitationInfoResp) throws Exception {
                //缓存用户信息
                UserDataCacheManager.getInstance().saveUserInfo(userInfoResp.info);
                userInfo = userInfoResp.info;
                return invitationInfoResp;
            }
        }).subscribe(new Consumer<InvitationInfoResp>() {
            @Override
            public void accept(InvitationInfoResp invitationInfoResp) throws Exception {
                // The parameter shadows the field, so the field is named explicitly; it must be
                // set before showView reads it.
                InvitationFragment.this.invitationInfoResp = invitationInfoResp;
                hideLoadDialog();
                showView();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                hideLoadDialog();
                ToastUtil.showMidleToast(throwable.getMessage());
            }
        }));
    }

    private void showView() {
        // Paints nothing until both responses are present, which also guards isShowBindInviter's
        // read of userInfo.
        if (invitationInfoResp == null || userInfo == null) {
            return;
        }
        llMineInvitationer.setVisibility(isShowBindInviter() ? View.VISIBLE : View.GONE);
        tvMineInvitationCode.setText(invitationInfoResp.code);
        tvFriendNumber.setText(invitationInfoResp.friendNumber + "人");
        // The inviter-name row is hidden when the name is null or empty.
        llMineInviterName.setVisibility(TextUtils.isEmpty(invitationInfoResp.inviterName) ? View.GONE : View.VISIBLE);
        tvMineInviterName.setText("我的邀请人：" + invitationInfoResp.inviterName);

        StringBuffer stringBuffer = new StringBuffer();
        // The amounts below are shown as a ¥ sign followed by the value from
        // CalcUtils.getTwoPointMoney.
        stringBuffer.append("￥")
                .append(CalcUtils.getTwoPointMoney(invitationInfoResp.todayMoney));
        tvTodayFriendMoney.setText(stringBuffer.toString());


        StringBuffer stringBuffer1 = new StringBuffer();
        stringBuffer1.append("￥")
                .append(CalcUtils.getTwoPointMoney(invitationInfoResp.cumulativeMoney));
        tvTotalFriendMoney.setText(stringBuffer1.toString());


        StringBuffer stringBuffer2 = new StringBuffer();
        stringBuffer2.append("￥")
                .append(CalcUtils.getTwoPointMoney(userInfo.tempMoney));
        // The game balance comes from userInfo.tempMoney, which rollOutTempMoney changes on the
        // server before getInfo reloads it.
        tvGameMoney.setText(stringBuffer2.toString());


    }

    public boolean isShowBindInviter() {
        // True only when CalcUtils.isShowInvitation accepts the account creation time and
        // invitation data exists without an inviter. userInfo must be non-null because createTime
        // is read first.
        return CalcUtils.isShowInvitation(userInfo.createTime) && invitationInfoResp != null && !invitationInfoResp.isHasInviter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initData.
        RxBus.get().unregister(this);
    }
}
