/*
 * Shows an invite-friends screen. On start it hides or loads a banner ad, based on the cached ad
 * switch and the app's game flag. For a logged-in user it also fetches user and invitation info
 * together, the coin-transfer setting and an invite-discount check. getInfo zips the user-info and
 * invitation-info requests and stores both results in fields. showView renders the code, friend
 * count, inviter and amounts only once both fields are set. Click handling sends guests to login
 * for most actions, copies the code or a share link, opens share and poster popups, transfers the
 * temp balance and binds an inviter code. RxBus registration in initView is paired with
 * unregistering and ad-manager teardown in onDestroy.
 */
package com.dorrevik.tskj.activity.invitation;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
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

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;
import cn.frank.androidlib.titlebar.options.TitleBarOptions;
import cn.frank.androidlib.utils.ToastUtil;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.dorrevik.tskj.MyApplication;
import com.dorrevik.tskj.R;
import com.dorrevik.tskj.activity.user.BindingPhoneActivity;
import com.dorrevik.tskj.activity.user.LoginActivity;
import com.dorrevik.tskj.common.UserDataCacheManager;
import com.dorrevik.tskj.config.manager.AdFeedManager;
import com.dorrevik.tskj.data.entity.UserInfo;
import com.dorrevik.tskj.net.EnpcryptionRetrofitWrapper;
import com.dorrevik.tskj.net.req.IdiomRequest;
import com.dorrevik.tskj.net.resp.InvitationInfoResp;
import com.dorrevik.tskj.net.resp.TempMoneySettingResp;
import com.dorrevik.tskj.net.resp.UserInfoResp;
import com.dorrevik.tskj.utils.AdUtils;
import com.dorrevik.tskj.utils.CalcUtils;
import com.dorrevik.tskj.utils.DisplayUtil;
import com.dorrevik.tskj.utils.FStatusBarUtil;
import com.dorrevik.tskj.utils.KsAdUtils;
import com.dorrevik.tskj.utils.KsCSJAdUtils;
import com.dorrevik.tskj.widget.dialog.BingPhoneTipsDialogView;
import com.dorrevik.tskj.widget.dialog.ShareInvitationPostersDialog;
import com.dorrevik.tskj.widget.dialog.ShareInvitationSelectDialog;
import com.hwangjr.rxbus.RxBus;
import com.lxj.xpopup.XPopup;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.List;

public class InvitationFriendActivity extends AbsTemplateActivity {

    /**
     * Launches this screen with a plain explicit Intent and no extras; the activity loads all of
     * its data itself in initData.
     */
    public static void startAct(Context mContext) {
        mContext.startActivity(new Intent(mContext, InvitationFriendActivity.class));
    }

    /**
     * Container for the banner ad; initData and showAd decide its visibility, and the ad loaders
     * in initCSJBanner render into it.
     */
    @BindView(R.id.activity_more_weather_tv_todayWindLevl)
    FrameLayout flAd;//广告
    @BindView(R.id.activity_more_xian_wan_game_tvMoney)
    TextView tvTotalFriendMoney;//累计好友提现金额
    @BindView(R.id.activity_more_xian_wan_game_tvAddRecord)
    TextView tvTodayFriendMoney;//今日好友提现总额
    @BindView(R.id.activity_more_weather_zpb_no2)
    TextView tvGameMoney;//游戏金币
    @BindView(R.id.activity_more_weather_zpb_o3)
    TextView tvGameMoneyTempSetting;//临时表游戏转账设置
    @BindView(R.id.activity_more_xian_wan_game_iv_headimg)
    TextView tvMineInviterName;//我的邀请人
    @BindView(R.id.activity_more_weather_tv_windSpeed)
    LinearLayout llMineInvitationer;//绑定邀请人
    @BindView(R.id.activity_more_xian_wan_game_ivBack)
    EditText etMineInvitationerCode;//绑定邀请人
    @BindView(R.id.activity_more_weather_tv_windLevel)
    TextView tvFriendNumber;//好友人数
    @BindView(R.id.activity_more_weather_zpb_s02)
    TextView tvMineInvitationCode;//我的邀请码
    @BindView(R.id.activity_more_weather_wv_hours)
    LinearLayout llMineInviterName;//我的邀请人

    private CommonTitleBarHelp mCommonTitleBarHelp;
    /**
     * No presenter, view or title-bar options are supplied; every request is issued directly from
     * this activity and added to mSubscriptions.
     */
    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }
    protected final String TAG = getClass().getSimpleName();

    @Override
    protected void initData() {
        // The ad container stays visible only when the app allows games and the user has not
        // switched ads off; otherwise it is hidden.
        if (MyApplication.getInstance().isCanGame()) {
            flAd.setVisibility(UserDataCacheManager.getInstance().isColseAd() ? View.GONE : View.VISIBLE);
        } else {
            flAd.setVisibility(View.GONE);
        }
        // These three requests run only for a logged-in user. A guest sees empty values, and most
        // click handlers send them to login instead.
        if (UserDataCacheManager.getInstance().isLogin()) {
            getInfo();
            getRollOutTempMoneySetting();
            checkInviteDiscount();
        }
        // The banner is requested whenever ads are not switched off, even when flAd was hidden
        // above because games are not allowed.
        if (!UserDataCacheManager.getInstance().isColseAd()) {
            initCSJBanner();
        }
        MyApplication.getInstance().isCanGame();
    }

    private TTFullScreenVideoAd ttFullScreenVideoAd;

    private TTAdManager ttAdManager;
    private TTAdNative mTTAdNative;

    private int showNumber = 1;

    /**
     * Creates the ad loader on first use, then requests a vertical full-screen video for adId. The
     * video is shown as soon as it loads, with this activity's context cast to the host Activity.
     */
    private void loadCSJInteractionAd(String adId) {
        try {
            if (mTTAdNative == null) {
                ttAdManager = TTAdSdk.getAdManager();
                mTTAdNative = ttAdManager.createAdNative(mContext.getApplicationContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        showNumber++;

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();

        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int i, String s) {
                // Load errors are only logged; nothing retries or falls back.
                Log.i("UnifiedInterstitialAD", "onError" + i + "::::" + s);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // The loaded ad is kept just long enough to call show and is then dropped, so each
                // load shows at most once.
                if (ttFullScreenVideoAd != null) {
                    ttFullScreenVideoAd = null;
                }
                ttFullScreenVideoAd = ad;
                ttFullScreenVideoAd.showFullScreenVideoAd((Activity) mContext, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);

                ttFullScreenVideoAd = null;
            }

            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                Log.i("UnifiedInterstitialAD", "onFullScreenVideoCached");
            }


        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // RxBus registration here must stay matched by the unregister call in onDestroy, or the
        // bus keeps a reference to this activity.
        FStatusBarUtil.setTransparentForImageView(this, null);

        RxBus.get().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void initTitleBar() {
        // The title bar is hidden only when the helper is a CommonTitleBarHelp; any other helper
        // type is left as it is.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.hiddenTitleBar();
        }
    }

    @OnClick({R.id.activity_more_weather_tv_tomorrowAirQuality, R.id.activity_more_weather_tv_windDir, R.id.activity_more_weather_tv_tomorrowTemperature, R.id.activity_more_weather_zpb_co, R.id.activity_more_weather_zpb_pm10, R.id.activity_more_weather_zpb_pm25, R.id.activity_more_xian_wan_game_pager_indicator, R.id.activity_more_xian_wan_game_rcvRanking})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_more_weather_tv_tomorrowAirQuality:   // 返回
                finish();
                break;
            case R.id.activity_more_weather_tv_tomorrowTemperature:   // 邀请人明细
                // Each guarded case opens login and returns without acting, because the data these
                // screens and requests need exists only for a logged-in user.
                if (!UserDataCacheManager.getInstance().isLogin()) {
                    LoginActivity.startAct(mContext);
                    return;
                }
                InvitationRecordlActivity.startActivity(mContext);
                break;
            case R.id.activity_more_weather_tv_windDir:  // 好友人数
                if (!UserDataCacheManager.getInstance().isLogin()) {
                    LoginActivity.startAct(mContext);
                    return;
                }
                FriendDetailActivity.startAct(mContext);
                break;

            case R.id.activity_more_weather_zpb_co:    // 余额转出
                if (!UserDataCacheManager.getInstance().isLogin()) {
                    LoginActivity.startAct(mContext);
                    return;
                }
                // The transfer is stopped locally only when the setting has loaded and its minimum
                // exceeds the cached temp balance. For example, a minimum of 0.5 against a balance
                // of 0.3 shows a toast and returns. If the setting has not loaded, the request is
                // sent and the server's reply decides.
                if (tempMoneySettingResp != null) {
                    if (tempMoneySettingResp.money > UserDataCacheManager.getInstance().getUserInfo().tempMoney) {
                        ToastUtil.showMidleToast("余额不足");
                        return;
                    }
                }

                rollOutTempMoney();

                break;
            case R.id.activity_more_weather_zpb_pm10:    // 我的邀请码
                if (!UserDataCacheManager.getInstance().isLogin()) {
                    LoginActivity.startAct(mContext);
                    return;
                }
                // invitationInfoResp is filled by getInfo, so until that request finishes, copying
                // is refused with a wait message.
                if (invitationInfoResp == null) {
                    ToastUtil.showMidleToast("正在获取数据，请稍后");
                    return;
                }
                // Clipboard errors are caught and reported by toast, so a failed copy does not end
                // the screen.
                try {
                    ClipboardManager cm = (ClipboardManager) mContext
                            .getSystemService(Activity.CLIPBOARD_SERVICE);
                    // 创建普通字符型ClipData
                    ClipData mClipData = ClipData.newPlainText("Label", invitationInfoResp.code);
                    // 将ClipData内容放到系统剪贴板里。
                    cm.setPrimaryClip(mClipData);
                    ToastUtil.showMidleToast("复制邀请码成功");
                } catch (Exception e) {
                    ToastUtil.showMidleToast("复制邀请码失败");
                }
                break;
            case R.id.activity_more_weather_zpb_pm25:    // 生成海报
                if (!UserDataCacheManager.getInstance().isLogin()) {
                    LoginActivity.startAct(mContext);
                    return;
                }
                // Both values come from the same zipped getInfo request, so a null here means that
                // request has not finished or has failed.
                if (userInfo == null || invitationInfoResp == null) {
                    ToastUtil.showMidleToast("正在获取数据，请稍后");
                    return;
                }

                // The select dialog receives the invitation code. Only its poster option does
                // anything here: it opens a second dialog built from the code, nickname and
                // avatar.
                ShareInvitationSelectDialog mSelectDialog = new ShareInvitationSelectDialog(mContext, invitationInfoResp.code);

                mSelectDialog.setOnClickFinishListener(new ShareInvitationSelectDialog.FinishListener() {
                    @Override
                    public void onClickCircle() {

                    }

                    @Override
                    public void onClickFriend() {

                    }

                    @Override
                    public void onClickPost() {

                        ShareInvitationPostersDialog mShareInvitationPostersDialog = new ShareInvitationPostersDialog(mContext, invitationInfoResp.code, userInfo.nickname, userInfo.avatar);
                        mShareInvitationPostersDialog.setOnClickFinishListener(new ShareInvitationPostersDialog.FinishListener() {
                            @Override
                            public void onClickCircle(Bitmap bitmap) {

                            }

                            @Override
                            public void onClickFriend(Bitmap bitmap) {


                            }

                            @Override
                            public void onClickCopyLink() {
                                try {

                                    ClipboardManager systemService = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                    StringBuffer mStringBuffer = new StringBuffer();
                                    // The copied link is the share page URL with code and userId
                                    // query parameters. For example, code ABC and userid 42 end
                                    // the link with ?code=ABC&userId=42.
                                    mStringBuffer.append("https://invite.example/share/index.html#/vr")
                                            .append("?")
                                            .append("code=").append(invitationInfoResp.code)
                                            .append("&userId=").append(UserDataCacheManager.getInstance().getUserInfo().userid);
                                    ClipData clipData = ClipData.newPlainText("Label", mStringBuffer.toString());
                                    // 将ClipData内容放到系统剪贴板里。
                                    systemService.setPrimaryClip(clipData);
                                    ToastUtil.showMidleToast("复制成功");
                                } catch (Exception e) {
                                    ToastUtil.showMidleToast("复制失败");
                                }
                            }
                        });
                        new XPopup.Builder(mContext).asCustom(mShareInvitationPostersDialog).show();
                    }
                });

                new XPopup.Builder(mContext)
                        .asCustom(mSelectDialog).show();
                break;

            // The rules screen opens without a login check, unlike the other actions.
            case R.id.activity_more_xian_wan_game_pager_indicator:
                //游戏及规则
                GameRuleActivity.startActivity(mContext);
                break;

            case R.id.activity_more_xian_wan_game_rcvRanking:
                if (!UserDataCacheManager.getInstance().isLogin()) {
                    LoginActivity.startAct(mContext);
                    return;
                }
                // Binding needs a non-empty code and a bound phone. Without a phone, a tips dialog
                // offers the phone-binding screen and the bind request is not sent.
                if (TextUtils.isEmpty(etMineInvitationerCode.getText().toString())) {
                    ToastUtil.showMidleToast("邀请人邀请码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(UserDataCacheManager.getInstance().getUserInfo().bindingPhone)) {
                    BingPhoneTipsDialogView mDialog = new BingPhoneTipsDialogView(mContext);

                    mDialog.setOnClickSubmitListener(new BingPhoneTipsDialogView.SubmitListener() {
                        @Override
                        public void onClickSubmit() {
                            BindingPhoneActivity.startActivity(mContext);
                        }

                        @Override
                        public void onClickCancel() {

                        }
                    });
                    new XPopup.Builder(mContext).asCustom(mDialog).show();
                    return;
                }
                bindInviter();
                break;
        }
    }

    /**
     * 余额转出
     */
    private void rollOutTempMoney() {
        // Both outcomes hide the loading dialog. On success getInfo runs again, so the reloaded
        // balance and amounts replace the shown ones; on failure the throwable's message is
        // toasted.
        showLoadDialog();
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().rollOutTempMoney()
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) throws Exception {
                        hideLoadDialog();
                        ToastUtil.showMidleToast("转出成功");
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


    /**
     * 绑定邀请人
     */
    private void bindInviter() {
        // The code is read from the input field at call time. On success the local invitation info
        // is marked as having an inviter and cached, so showView hides the bind row through
        // isShowBindInviter without refetching.
        showLoadDialog();
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().bindInviter(etMineInvitationerCode.getText().toString())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) throws Exception {
                        hideLoadDialog();
                        ToastUtil.showMidleToast("绑定成功");
                        if (invitationInfoResp != null) {
                            invitationInfoResp.isHasInviter = true;
                        }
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

    /**
     * 初始化穿山甲证通知栏Banner
     * 大图版
     */
    private AdFeedManager mAdFeedManager;
    private TTNativeExpressAd mTTAd;

    /**
     * One ad source is picked by AdUtils.isShowKS. On the other path the feed ad falls back to
     * KsAdUtils.requestKSAd on a load error or a render failure, always into flAd.
     */
    private synchronized void initCSJBanner() {
        if (AdUtils.isShowKS()) {
            KsCSJAdUtils.requestKSInfoAd(mContext, flAd);
        } else {
            // The width is the screen width in dp minus 20, and the height keeps a 600:300 ratio.
            // For example, a 360 dp screen gives a width of 340 and a height of 340 * 300 / 600 =
            // 170, with integer division dropping any remainder.
            int mWidth = DisplayUtil.px2dip(mContext, DisplayUtil.getScreenWidth(mContext)) - 20;
            int mHeight = 300;
            mAdFeedManager = new AdFeedManager((Activity) mContext, new TTAdNative.FeedAdListener() {
                @Override
                public void onError(int i, String s) {
                    //错误回调
                    KsAdUtils.requestKSAd(mContext, flAd);
                }

                @Override
                public void onFeedAdLoad(List<TTFeedAd> list) {

                }
            }, new MediationExpressRenderListener() {
                @Override
                public void onAdClick() {
                    //广告被点击
                }

                @Override
                public void onAdShow() {
                    //广告展示
                }

                @Override
                public void onRenderSuccess(View view, float v, float v1, boolean b) {
                }

                @Override
                public void onRenderFail(View view, String s, int i) {
                    //渲染失败回调
                    KsAdUtils.requestKSAd(mContext, flAd);
                }
            });
            mAdFeedManager.loadAd("YOUR_AD_CODE_ID", flAd, mWidth, mWidth * mHeight / 600);
        }
    }

    /**
     * Visibility here depends only on the game flag, unlike initData, which also checks the ad
     * switch.
     */
    public void showAd() {
        flAd.setVisibility(MyApplication.getInstance().isCanGame() ? View.VISIBLE : View.GONE);
    }

    /**
     * Reloads user and invitation info, skipping the request when getContext returns null.
     */
    public void refresh() {
        if (getContext() == null) return;
        getInfo();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * The first two are set by getInfo and the third by getRollOutTempMoneySetting; click handlers
     * and showView treat null as not loaded yet.
     */
    private InvitationInfoResp invitationInfoResp;
    private UserInfo userInfo;
    private TempMoneySettingResp tempMoneySettingResp;


    /**
     * 临时表游戏转账设置
     */
    private void getRollOutTempMoneySetting() {
        // Stores the setting for the balance check in onClick and shows its money as coins by
        // multiplying by 10000. For example, a money of 0.3 becomes 3000 before
        // CalcUtils.getZeroPointMoney formats it into the label. Failures are ignored, which
        // leaves the label unchanged and tempMoneySettingResp null, so the local balance check is
        // skipped.
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getRollOutTempMoneySetting()
                .subscribe(new Consumer<TempMoneySettingResp>() {
                    @Override
                    public void accept(TempMoneySettingResp object) throws Exception {
                        tempMoneySettingResp = object;
                        BigDecimal mBigDecimal1 = new BigDecimal(10000);
                        BigDecimal mBigDecimal2 = new BigDecimal(object.money);
                        tvGameMoneyTempSetting.setText(new StringBuffer().append("每满")
                                .append(CalcUtils.getZeroPointMoney(mBigDecimal2.multiply(mBigDecimal1).floatValue()))
                                .append("金币可转至余额").toString());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));
    }

    /**
     * 检查邀请折扣
     */
    private void checkInviteDiscount() {
        // Sends the request and discards both the result and any error; nothing on screen depends
        // on it.
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().checkInviteDiscount()
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }


    /**
     * The request carries checkpoint 1. zip emits once both requests have answered, and only then
     * are the user info cached and userInfo set. If either request fails, the error consumer runs
     * and neither field changes.
     */
    private void getInfo() {
        IdiomRequest mIdiomRequest = new IdiomRequest();
        mIdiomRequest.checkpoint = 1;
        showLoadDialog();
        mSubscriptions.add(Observable.zip(
                EnpcryptionRetrofitWrapper.getInstance().getUserInfoN(mIdiomRequest),
                EnpcryptionRetrofitWrapper.getInstance().getMineInvitationInfo(),
                new BiFunction<UserInfoResp, InvitationInfoResp, InvitationInfoResp>() {
                    @Override
                    public InvitationInfoResp apply(UserInfoResp userInfoResp, InvitationInfoResp invitationInfoResp) throws Exception {
                        UserDataCacheManager.getInstance().saveUserInfo(userInfoResp.info);
                        userInfo = userInfoResp.info;

                        return invitationInfoResp;
                    }
                })
                .subscribe(new Consumer<InvitationInfoResp>() {
                    @Override
                    public void accept(InvitationInfoResp object) throws Exception {
                        invitationInfoResp = object;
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

    /**
     * Returns early until both fetched objects exist. Each amount is multiplied by 10000 before
     * formatting; for example, a todayMoney of 0.05 becomes 500.
     */
    private void showView() {
        if (invitationInfoResp == null || userInfo == null) {
            return;
        }
        llMineInvitationer.setVisibility(isShowBindInviter() ? View.VISIBLE : View.GONE);
        tvMineInvitationCode.setText(invitationInfoResp.code);
        tvFriendNumber.setText(invitationInfoResp.friendNumber + "人");
        // The inviter row is hidden when inviterName is empty, although its text is set either
        // way.
        llMineInviterName.setVisibility(TextUtils.isEmpty(invitationInfoResp.inviterName) ? View.GONE : View.VISIBLE);
        tvMineInviterName.setText("我的邀请人：" + invitationInfoResp.inviterName);

        BigDecimal mBigDecimal1 = new BigDecimal(10000);

        BigDecimal mTodayMoneyBigDecimal2 = new BigDecimal(invitationInfoResp.todayMoney);
        BigDecimal mCumulativeMoneyBigDecimal = new BigDecimal(invitationInfoResp.cumulativeMoney);
        BigDecimal mTempMoneyBigDecimal = new BigDecimal(userInfo.tempMoney);
        tvTodayFriendMoney.setText(
                new StringBuffer()
                        .append(CalcUtils.getZeroPointMoney(mTodayMoneyBigDecimal2.multiply(mBigDecimal1).floatValue()))
                        .toString());
        tvTotalFriendMoney.setText(
                new StringBuffer()
                        .append(CalcUtils.getZeroPointMoney(mCumulativeMoneyBigDecimal.multiply(mBigDecimal1).floatValue()))
                        .toString());
        tvGameMoney.setText(
                new StringBuffer()
                        .append(CalcUtils.getZeroPointMoney(mTempMoneyBigDecimal.multiply(mBigDecimal1).floatValue()))
                        .toString()
        );
    }

    /**
     * 是否显示填写邀请码
     */
    public boolean isShowBindInviter() {
        // Reads userInfo without a null check, so callers must make sure it is set, as showView
        // does. The bind row shows only when CalcUtils.isShowInvitation accepts the creation time
        // and the invitation info exists without an inviter.
        if (!CalcUtils.isShowInvitation(userInfo.createTime)) {
            return false;
        }

        if (invitationInfoResp != null) {
            if (invitationInfoResp.isHasInviter) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // Unregisters from RxBus and destroys the feed ad manager if initCSJBanner created one.
        super.onDestroy();
        RxBus.get().unregister(this);
        if (mAdFeedManager != null) {
            mAdFeedManager.destroy();
        }
    }

}
