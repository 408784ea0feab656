/*
 * Shows the invitation game rules as four numbered paragraphs. `initView` makes the status bar
 * transparent and registers the activity with RxBus. `initData` parses each rule from HTML into
 * styled text, with the figures in bold, and puts it into its `TextView`. `onDestroy` unregisters
 * from RxBus, and a click on the bound close view finishes the activity.
 */
package com.dorrevik.tskj.activity.invitation;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;
import cn.frank.androidlib.titlebar.options.TitleBarOptions;

import com.dorrevik.tskj.R;
import com.dorrevik.tskj.utils.FStatusBarUtil;
import com.hwangjr.rxbus.RxBus;

/**
 * 功能：游戏规则
 */

public class GameRuleActivity extends AbsTemplateActivity {


    /**
     * Launches this screen with a plain intent that carries no extras.
     */
    public static void startActivity(Context mContext) {
        Intent intent = new Intent(mContext, GameRuleActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * The field names do not follow display order: `tvOne` gets rule 1, `tvOnee` rule 2, `tvTwo`
     * rule 3 and `tvThree` rule 4.
     */
    @BindView(R.id.activity_income_record_time)
    TextView tvOne;
    @BindView(R.id.activity_invitation_friend_ll_friendDetail)
    TextView tvTwo;
    @BindView(R.id.activity_income_record_tvTitle)
    TextView tvOnee;
    @BindView(R.id.activity_invitation_friend_ivBack)
    TextView tvThree;


    private CommonTitleBarHelp mCommonTitleBarHelp;


    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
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
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        FStatusBarUtil.setTransparentForImageView(this, null);
        // Paired with `unregister` in `onDestroy`; until then RxBus keeps a reference to this
        // activity.
        RxBus.get().register(this);
    }

    @Override
    protected void initData() {
        Spanned message1;
        // The flag overload of `fromHtml` exists from API 24 (N), and older devices use the
        // one-argument form. For example, `<strong>48</strong>` renders as `48` with a bold span.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            message1 = Html.fromHtml("1、新用户注册后<strong>48</strong>小时内，输入邀请码成功绑定邀请人，奖励被邀请人<strong>10000</strong>金币和送价值<strong>3</strong>元夺宝抵扣券。", Html.FROM_HTML_MODE_LEGACY);
        } else {
            message1 = Html.fromHtml("1、新用户注册后<strong>48</strong>小时内，输入邀请码成功绑定邀请人，奖励被邀请人<strong>10000</strong>金币和送价值<strong>3</strong>元夺宝抵扣券。");
        }
        tvOne.setText(message1);


        Spanned message2;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            message2 = Html.fromHtml("2、好友成功绑定邀请码，送价值<strong>3</strong>元的夺宝抵扣券，可参与夺宝游戏，有机会赚<strong>10</strong>元现金。", Html.FROM_HTML_MODE_LEGACY);
        } else {
            message2 = Html.fromHtml("2、好友成功绑定邀请码，送价值<strong>3</strong>元的夺宝抵扣券，可参与夺宝游戏，有机会赚<strong>10</strong>元现金。");
        }
        tvOnee.setText(message2);

        Spanned message3;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Each rule text is written out in both branches, so any wording change must be made
            // twice to keep old and new devices showing the same text.
            message3 = Html.fromHtml("3、邀请好友首次奖励最高可达<strong>16000</strong>金币:" +
                    "好友首次提现奖励<strong>2000</strong>金币，" +
                    "好友首次在游戏赚中获得现金奖励<strong>7000</strong>金币，" +
                    "好友首次搜索赚中获取现金奖励<strong>7000</strong>金币，" +
                    "以上奖励基于好友绑定关系前未进行过提现，未完成游戏赚任务，未完成搜索赚任务给予邀请人的奖励。", Html.FROM_HTML_MODE_LEGACY);
        } else {
            message3 = Html.fromHtml("3、邀请好友首次奖励最高可达<strong>16000</strong>金币:" +
                    "好友首次提现奖励<strong>2000</strong>金币，" +
                    "好友首次在游戏赚中获得现金奖励<strong>7000</strong>金币，" +
                    "好友首次搜索赚中获取现金奖励<strong>7000</strong>金币，" +
                    "以上奖励基于好友绑定关系前未进行过提现，未完成游戏赚任务，未完成搜索赚任务给予邀请人的奖励。");
        }
        tvTwo.setText(message3);

        Spanned message4;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            message4 = Html.fromHtml("4、邀请好友游戏赚收益：好友每获得一次游戏赚钱收益则最高奖励邀请人<strong>1000</strong>金币，每累计达成一定金额也奖励邀请人现金，最高可达<strong>10000000</strong>金币！", Html.FROM_HTML_MODE_LEGACY);
        } else {
            message4 = Html.fromHtml("4、邀请好友游戏赚收益：好友每获得一次游戏赚钱收益则最高奖励邀请人<strong>1000</strong>金币，每累计达成一定金额也奖励邀请人现金，最高可达<strong>10000000</strong>金币！");
        }
        tvThree.setText(message4);

    }


    @OnClick({R.id.activity_goods_search_rvGoods})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_goods_search_rvGoods:
                finish();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onDestroy() {
        // Unregisters before `super.onDestroy()`, so no bus event reaches the activity while it is
        // being torn down.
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
    protected int getChildContentLayoutRes() {
        // This layout must contain every id bound in `GameRuleActivity_ViewBinding`, or the
        // required lookups fail.
        return R.layout.activity_goods_main_bao;
    }

}
