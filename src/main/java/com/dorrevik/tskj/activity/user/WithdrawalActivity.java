/*
 * Lets the user pick Alipay or WeChat, choose one amount option and submit a withdrawal for it.
 * The methods share a few pieces of state: platform, the two option lists that getWithDrawalConfig
 * refills, and selectConfig, which points at one item in either list. changePlatform empties all
 * three and reloads, while selectConfig marks one item across both lists. The balance and the
 * account row come from the cached UserInfo, which is read again on onResume and after a
 * successful withdrawal. toWithdrawal checks the rules box, the option, the user, the account, the
 * Alipay name and the balance in that order, and then a confirm dialog builds the
 * WithdrawalRequest that doWithdrawal sends.
 */
package com.dorrevik.tskj.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;
import cn.frank.androidlib.utils.ToastUtil;

import com.dorrevik.tskj.MyApplication;
import com.dorrevik.tskj.R;
import com.dorrevik.tskj.adapter.NWithdrawalRedConfigActiveRvAdapter;
import com.dorrevik.tskj.adapter.WithdrawalRedConfigRvAdapter;
import com.dorrevik.tskj.common.UserDataCacheManager;
import com.dorrevik.tskj.data.entity.NWithdrawalConfignfo;
import com.dorrevik.tskj.data.entity.UserInfo;
import com.dorrevik.tskj.net.ESRetrofitUtil;
import com.dorrevik.tskj.net.EnpcryptionRetrofitWrapper;
import com.dorrevik.tskj.net.req.IdiomRequest;
import com.dorrevik.tskj.net.req.WithdrawRuleRequest;
import com.dorrevik.tskj.net.req.WithdrawalRequest;
import com.dorrevik.tskj.net.resp.UserInfoResp;
import com.dorrevik.tskj.net.resp.WithdrawalResp;
import com.dorrevik.tskj.utils.CalcUtils;
import com.dorrevik.tskj.utils.FStatusBarUtil;
import com.dorrevik.tskj.utils.QQUtils;
import com.dorrevik.tskj.widget.dialog.CheckWithdrawalDialogView;
import com.dorrevik.tskj.widget.dialog.WithdrawalSucessDialogView;
import com.dorrevik.tskj.widget.pb.ZzHorizontalProgressBar;
import com.lxj.xpopup.XPopup;

import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 提现：余额、提现到支付宝或微信、提现金额（活动档位和普通档位）、提现规则，确认后提交。
 * The amounts come from the server per platform ("1" 支付宝, "2" 微信, as WithdrawalRequest.type);
 * options of withdraw_cate 1 are the activity ones, the rest the regular ones, whose first option
 * is for a user who has not withdrawn yet (WithdrawalRedConfigRvAdapter).
 */
public class WithdrawalActivity extends AbsTemplateActivity {

    /**
     * platform only ever holds one of these two values, and every check compares it with
     * PLATFORM_ZFB, so any other value is treated as WeChat.
     */
    private static final String PLATFORM_ZFB = "1";
    private static final String PLATFORM_WX = "2";

    /**
     * The rules box must be ticked before toWithdrawal goes on, and the rules label toggles it as
     * well.
     */
    @BindView(R.id.action_bar_title)
    CheckBox checkBox;
    @BindView(R.id.frag_cvedio_container)
    RecyclerView recyclerViewConfigActive;
    @BindView(R.id.frag_fitness_duanlian)
    RecyclerView recyclerViewConfigDefault;
    @BindView(R.id.frag_fitness_srl_view)
    TextView tvMoney;
    @BindView(R.id.frag_fitness_rv_course)
    TextView tvCoins;
    @BindView(R.id.frag_fitness_ll_kangfu)
    TextView tvRule;
    @BindView(R.id.frag_mine_ll_about)
    TextView tvQQ;
    @BindView(R.id.frag_cnovel_container)
    EditText etName;
    @BindView(R.id.frag_mine_ll_setting)
    TextView tvSubmit;
    @BindView(R.id.frag_fitness_ll_suan)
    TextView tvRuleBtn;
    @BindView(R.id.fixed)
    LinearLayout llActivonBao;
    @BindView(R.id.fl_folder)
    LinearLayout llActivonWx;
    @BindView(R.id.frag_fitness_fl_ad)
    LinearLayout llTip;
    @BindView(R.id.frag_coin_ll_task)
    LinearLayout llZFB;
    @BindView(R.id.frag_fitness_jianfei)
    LinearLayout llpb;
    @BindView(R.id.frag_fitness_reshen)
    TextView tvProgress;
    @BindView(R.id.frag_fitness_jiaozheng)
    ZzHorizontalProgressBar progressBar;
    @BindView(R.id.frag_coin_ll_sigin)
    TextView tvActionDes;
    @BindView(R.id.frag_coin_ll_heightTask_rv)
    TextView tvActionAccount;
    @BindView(R.id.frag_coin_ll_sigin_rv)
    TextView tvActionGo;
    @BindView(R.id.frag_coin_ll_heightTaskText)
    LinearLayout llActionDes;
    @BindView(R.id.frag_mine_ll_feelback)
    TextView tvVideoNumber;

    private CommonTitleBarHelp mCommonTitleBarHelp;
    private NWithdrawalRedConfigActiveRvAdapter activeRvAdapter;
    private WithdrawalRedConfigRvAdapter defaultRvAdapter;
    /**
     * The adapters are built over these same two lists, so the lists are cleared and refilled in
     * place and never replaced.
     */
    private final List<NWithdrawalConfignfo> activeConfigs = new ArrayList<>();
    private final List<NWithdrawalConfignfo> defaultConfigs = new ArrayList<>();
    /**
     * Refers by identity to one element of activeConfigs or defaultConfigs, or is null. It is
     * reset whenever the lists are cleared.
     */
    private NWithdrawalConfignfo selectConfig;
    /**
     * Starts as Alipay, and initData chooses the real starting platform before the first load.
     */
    private String platform = PLATFORM_ZFB;

    public static void startAct(Context context) {
        context.startActivity(new Intent(context, WithdrawalActivity.class));
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_withdrawal;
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
        // Each grid shows three options per row.
        recyclerViewConfigActive.setLayoutManager(new GridLayoutManager(mContext, 3));
        activeRvAdapter = new NWithdrawalRedConfigActiveRvAdapter(mContext, activeConfigs);
        // Both grids select through selectConfig, so a tap in one grid also clears the mark in the
        // other.
        activeRvAdapter.setonItemClickListener(new NWithdrawalRedConfigActiveRvAdapter.OnItemClickListener<NWithdrawalConfignfo>() {
            @Override
            public void onItemClick(NWithdrawalConfignfo item, int position) {
                selectConfig(item);
            }
        });
        recyclerViewConfigActive.setAdapter(activeRvAdapter);

        recyclerViewConfigDefault.setLayoutManager(new GridLayoutManager(mContext, 3));
        defaultRvAdapter = new WithdrawalRedConfigRvAdapter(mContext, defaultConfigs);
        defaultRvAdapter.setonItemClickListener(new WithdrawalRedConfigRvAdapter.OnItemClickListener<NWithdrawalConfignfo>() {
            @Override
            public void onItemClick(NWithdrawalConfignfo data, int position) {
                selectConfig(data);
            }
        });
        recyclerViewConfigDefault.setAdapter(defaultRvAdapter);
        // The rules text starts hidden, and either rules view toggles it.
        llTip.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        UserInfo userInfo = UserDataCacheManager.getInstance().getUserInfo();
        // Prefills the Alipay name field with the cached real name when there is one.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.realName)) {
            etName.setText(userInfo.realName);
        }
        // WeChat first for a user with WeChat bound, else Alipay.
        platform = userInfo != null && userInfo.isBangWechat ? PLATFORM_WX : PLATFORM_ZFB;
        // platform is set above before these calls because showPlatform and the config request
        // both read it.
        showUser();
        showPlatform();
        getWithDrawalConfig();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A phone bound meanwhile (BindingPhoneActivity) shows in the account row.
        showAccount();
    }

    /**
     * The balance as on the coins page: coins are the money times 10000.
     */
    private void showUser() {
        UserInfo userInfo = UserDataCacheManager.getInstance().getUserInfo();
        if (userInfo == null) {
            return;
        }
        // The multiplication is done in BigDecimal before converting to float, so a balance of 1.5
        // gives 15000 coins before formatting.
        BigDecimal b = new BigDecimal(10000);
        BigDecimal a = new BigDecimal(userInfo.canWithdrawalMoney);
        tvCoins.setText(new StringBuffer().append(CalcUtils.getZeroPointMoney(a.multiply(b).floatValue())));
        tvMoney.setText(new StringBuffer().append("\u2248").append(CalcUtils.getTwoPointMoney(a.floatValue())).append("\u5143"));
        String number = UserDataCacheManager.getInstance().getWxVedioNumberStr();
        tvVideoNumber.setText(number);
        // The video number view is hidden when the cached string is null or empty.
        tvVideoNumber.setVisibility(TextUtils.isEmpty(number) ? View.GONE : View.VISIBLE);
    }

    private void showPlatform() {
        // Both tabs are set, so exactly one of them is selected.
        llActivonBao.setSelected(PLATFORM_ZFB.equals(platform));
        llActivonWx.setSelected(PLATFORM_WX.equals(platform));
        // The name is asked only for Alipay.
        llZFB.setVisibility(PLATFORM_ZFB.equals(platform) ? View.VISIBLE : View.GONE);
        // Ends by redrawing the account row for the platform now chosen.
        showAccount();
    }

    /**
     * The account row of the chosen platform; 去绑定 shows while there is no account.
     */
    private void showAccount() {
        String account = getShowAccount();
        tvActionDes.setText(PLATFORM_ZFB.equals(platform) ? "支付宝账号" : "微信账号");
        tvActionAccount.setText(TextUtils.isEmpty(account) ? "未绑定" : account);
        // The bind button shows only while there is no account, and tapping the row acts only in
        // that case.
        tvActionGo.setVisibility(TextUtils.isEmpty(account) ? View.VISIBLE : View.GONE);
    }

    /**
     * Alipay pays to the user's Alipay account, else to the bound phone number (an Alipay login);
     * WeChat pays to the WeChat the user signed in with.
     */
    private String getShowAccount() {
        UserInfo userInfo = UserDataCacheManager.getInstance().getUserInfo();
        if (userInfo == null) {
            return "";
        }
        if (PLATFORM_ZFB.equals(platform)) {
            return !TextUtils.isEmpty(userInfo.zfbAccount) ? userInfo.zfbAccount
                    : (TextUtils.isEmpty(userInfo.bindingPhone) ? "" : userInfo.bindingPhone);
        }
        // A bound WeChat with no nickname still returns 微信, so it counts as having an account, and
        // only an unbound WeChat returns empty.
        return userInfo.isBangWechat ? (TextUtils.isEmpty(userInfo.wxnickname) ? "微信" : userInfo.wxnickname) : "";
    }

    /**
     * Sets isSelect by reference, so only that exact object is marked even if another item has
     * equal fields. A config in neither list clears every mark but still becomes selectConfig.
     */
    private void selectConfig(NWithdrawalConfignfo config) {
        for (NWithdrawalConfignfo info : activeConfigs) {
            info.isSelect = info == config;
        }
        for (NWithdrawalConfignfo info : defaultConfigs) {
            info.isSelect = info == config;
        }
        selectConfig = config;
        // Both adapters are refreshed because the previous mark may have been in the other grid.
        activeRvAdapter.updateData(activeConfigs);
        defaultRvAdapter.updateData(defaultConfigs);
        showSelectConfig();
    }

    /**
     * An option whose ratio is to be shown (is_show 1) shows its remaining ratio (count) as a bar.
     */
    private void showSelectConfig() {
        if (selectConfig != null && selectConfig.is_show == 1) {
            llpb.setVisibility(View.VISIBLE);
            // With count 40, the bar stands at 40 of 100 and the text reads 40%.
            progressBar.setMax(100);
            progressBar.setProgress(selectConfig.count);
            tvProgress.setText(selectConfig.count + "%");
        } else {
            llpb.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the options for the platform in effect at the time of the call. requestPlatform
     * records which platform was asked for, so a reply for a platform the user has since left is
     * ignored. Each accepted reply replaces both lists and clears the selection, so no option
     * starts out selected.
     */
    private void getWithDrawalConfig() {
        WithdrawRuleRequest request = new WithdrawRuleRequest();
        request.platforms = platform;
        final String requestPlatform = platform;
        showLoadDialog();
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getNWithDrawalConfig(request)
                .subscribe(new Consumer<ArrayList<NWithdrawalConfignfo>>() {
                    @Override
                    public void accept(ArrayList<NWithdrawalConfignfo> configs) throws Exception {
                        // A stale reply returns before hideLoadDialog, so the load dialog stays up
                        // until the reply for the current platform arrives.
                        if (!requestPlatform.equals(platform)) {
                            return;
                        }
                        hideLoadDialog();
                        activeConfigs.clear();
                        defaultConfigs.clear();
                        selectConfig = null;
                        // A null list from the server leaves both option lists empty.
                        if (configs != null) {
                            // Cheapest first.
                            Collections.sort(configs);
                            for (NWithdrawalConfignfo config : configs) {
                                // The lists are split after sorting, so each keeps the sorted
                                // order.
                                if (config.withdraw_cate == 1) {
                                    activeConfigs.add(config);
                                } else {
                                    defaultConfigs.add(config);
                                }
                            }
                        }
                        // An empty activity list hides its grid, while the regular grid stays
                        // visible even when it is empty.
                        recyclerViewConfigActive.setVisibility(activeConfigs.isEmpty() ? View.GONE : View.VISIBLE);
                        activeRvAdapter.updateData(activeConfigs);
                        defaultRvAdapter.updateData(defaultConfigs);
                        showSelectConfig();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();
                        showError(throwable);
                    }
                }));
    }

    @OnClick({R.id.frag_fitness_ll_kangfu, R.id.frag_mine_ll_about, R.id.frag_mine_ll_setting, R.id.frag_fitness_ll_suan,
            R.id.fixed, R.id.fl_folder, R.id.frag_coin_ll_heightTaskText, R.id.frag_coin_ll_heightTask,
            R.id.frag_mine_fl_ad, R.id.action_context_bar})
    public void onClick(View view) {
        // Taps are matched by view id, and ids that have no case do nothing.
        switch (view.getId()) {
            case R.id.action_context_bar:
                finish();
                break;
            case R.id.frag_fitness_ll_kangfu:
            case R.id.frag_fitness_ll_suan:
                // 提现规则
                llTip.setVisibility(llTip.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.frag_mine_fl_ad:
                // The agreement's label ticks the box as the box itself does.
                checkBox.setChecked(!checkBox.isChecked());
                break;
            case R.id.frag_mine_ll_about:
                // Uses the key from MyApplication's QQ group response when it is present and
                // non-empty, and otherwise the literal key below.
                if (MyApplication.getInstance().getQqGroupResp() == null || TextUtils.isEmpty(MyApplication.getInstance().getQqGroupResp().key)) {
                    QQUtils.joinQQGroup(mContext, "YOUR_QQ_GROUP_KEY");
                } else {
                    QQUtils.joinQQGroup(mContext, MyApplication.getInstance().getQqGroupResp().key);
                }
                break;
            case R.id.frag_coin_ll_heightTask:
                // 收支记录
                WingMoneyRecordlActivity.startAct(mContext);
                break;
            case R.id.fixed:
                changePlatform(PLATFORM_ZFB);
                break;
            case R.id.fl_folder:
                changePlatform(PLATFORM_WX);
                break;
            case R.id.frag_coin_ll_heightTaskText:
                // Alipay sends the user to bind a phone, which getShowAccount then uses as the
                // Alipay account, while WeChat can only be bound by signing in with WeChat.
                if (TextUtils.isEmpty(getShowAccount())) {
                    if (PLATFORM_ZFB.equals(platform)) {
                        BindingPhoneActivity.startActivity(mContext);
                    } else {
                        ToastUtil.showMidleToast("请先使用微信登录");
                    }
                }
                break;
            case R.id.frag_mine_ll_setting:
                toWithdrawal();
                break;
        }
    }

    /**
     * Tapping the current platform does nothing, so its options and selection survive. Otherwise
     * the old options are dropped right away, before the reply arrives, so an option of the other
     * platform cannot be submitted while the new ones load.
     */
    private void changePlatform(String newPlatform) {
        if (newPlatform.equals(platform)) {
            return;
        }
        platform = newPlatform;
        activeConfigs.clear();
        defaultConfigs.clear();
        selectConfig = null;
        recyclerViewConfigActive.setVisibility(View.GONE);
        activeRvAdapter.updateData(activeConfigs);
        defaultRvAdapter.updateData(defaultConfigs);
        showSelectConfig();
        showPlatform();
        getWithDrawalConfig();
    }

    private void toWithdrawal() {
        // The checks run in this order, and each failure shows a toast and stops, except a missing
        // user, which stops silently.
        if (!checkBox.isChecked()) {
            ToastUtil.showMidleToast("请先阅读并同意提现规则");
            return;
        }
        if (selectConfig == null) {
            ToastUtil.showMidleToast("请选择提现金额");
            return;
        }
        final UserInfo userInfo = UserDataCacheManager.getInstance().getUserInfo();
        if (userInfo == null) {
            return;
        }
        final String account = getShowAccount();
        if (TextUtils.isEmpty(account)) {
            ToastUtil.showMidleToast(PLATFORM_ZFB.equals(platform) ? "请先绑定支付宝账号" : "请先使用微信登录");
            return;
        }
        // WeChat takes the cached real name, which may be empty and is not required.
        final String name = PLATFORM_ZFB.equals(platform) ? etName.getText().toString().trim()
                : (TextUtils.isEmpty(userInfo.realName) ? "" : userInfo.realName);
        if (PLATFORM_ZFB.equals(platform) && TextUtils.isEmpty(name)) {
            ToastUtil.showMidleToast("请输入支付宝实名姓名");
            return;
        }
        // money is a decimal string. For example, "0.3" against a balance of 0.25 stops with 余额不足.
        // A value that is not a number makes Float.parseFloat throw NumberFormatException.
        if (Float.parseFloat(selectConfig.money) > userInfo.canWithdrawalMoney) {
            ToastUtil.showMidleToast("余额不足");
            return;
        }
        CheckWithdrawalDialogView checkWithdrawalDialogView = new CheckWithdrawalDialogView(mContext, account, selectConfig.money + "元", name);
        checkWithdrawalDialogView.setOnClickSubmitListener(new CheckWithdrawalDialogView.SubmitListener() {
            @Override
            public void onClickCancel() {
            }

            @Override
            public void onClickSubmit() {
                // selectConfig and platform are read when the user confirms, while account, name
                // and userInfo are the values checked above.
                WithdrawalRequest request = new WithdrawalRequest();
                request.id = String.valueOf(selectConfig.id);
                // WeChat pays to the signed-in WeChat (its unionid); the nickname is only shown.
                request.account = PLATFORM_ZFB.equals(platform) ? account : userInfo.unionid;
                request.trueName = name;
                request.type = platform;
                doWithdrawal(request);
            }
        });
        new XPopup.Builder(mContext).asCustom(checkWithdrawalDialogView).show();
    }

    /**
     * The response list is not read, and success alone opens the success dialog.
     */
    private void doWithdrawal(WithdrawalRequest request) {
        showLoadDialog();
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().doNWithDrawal(request)
                .subscribe(new Consumer<List<WithdrawalResp>>() {
                    @Override
                    public void accept(List<WithdrawalResp> withdrawalResps) throws Exception {
                        hideLoadDialog();
                        WithdrawalSucessDialogView sucessDialogView = new WithdrawalSucessDialogView(mContext);
                        sucessDialogView.setOnClickFinishListener(new WithdrawalSucessDialogView.FinishListener() {
                            @Override
                            public void onNext() {
                                // The balance and the options (a first withdrawal closes the
                                // new-user option) are read again.
                                getUserInfo();
                                getWithDrawalConfig();
                            }
                        });
                        new XPopup.Builder(mContext).asCustom(sucessDialogView).show();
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
     * Replaces the cached UserInfo with the server's and redraws the balance and the account row,
     * but the Alipay name field is not refilled.
     */
    private void getUserInfo() {
        IdiomRequest req = new IdiomRequest();
        req.checkpoint = 0;
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getUserInfoN(req)
                .subscribe(new Consumer<UserInfoResp>() {
                    @Override
                    public void accept(UserInfoResp resp) throws Exception {
                        UserDataCacheManager.getInstance().saveUserInfo(resp.info);
                        showUser();
                        showAccount();
                    }
                }, new Consumer<Throwable>() {
                    // A failure only shows a toast, because this request uses no load dialog.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showError(throwable);
                    }
                }));
    }

    /**
     * Server errors show the APIException's message field, and anything else shows the throwable's
     * getMessage.
     */
    private void showError(Throwable throwable) {
        if (throwable instanceof ESRetrofitUtil.APIException) {
            ToastUtil.showMidleToast(((ESRetrofitUtil.APIException) throwable).message);
        } else {
            ToastUtil.showMidleToast(throwable.getMessage());
        }
    }
}
