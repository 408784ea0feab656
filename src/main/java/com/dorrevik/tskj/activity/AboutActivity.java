/*
 * Shows an about screen with a fixed version and description, an app name and logo read from this
 * activity's manifest meta-data when present, and a row of links. Layout views are injected by the
 * binding class, which forwards clicks on six views to onClick. That method opens the ICP link in
 * an external viewer, opens the agreement, privacy or third-party pages in WebYXActivity, opens
 * the user info list, or closes the screen. The title bar helper gets its own back action, which
 * also finishes the activity.
 */
package com.dorrevik.tskj.activity;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;

import com.dorrevik.tskj.R;
import com.dorrevik.tskj.activity.user.UserInfoListActivity;
import com.dorrevik.tskj.utils.FStatusBarUtil;

/**
 * 关于我们
 */
public class AboutActivity extends AbsTemplateActivity {


    @BindView(R.id.act_about_tv_version)
    TextView tvVersion;
    @BindView(R.id.act_about_tv_name)
    TextView tvName;
    @BindView(R.id.act_about_tv_content)
    TextView tvContent;
    @BindView(R.id.act_about_ivLogo)
    ImageView ivLogo;

    private CommonTitleBarHelp mCommonTitleBarHelp;
    private DownloadManager manager;

    /**
     * Callers need only a Context; no extras are passed, because the screen fills itself from
     * constants and meta-data.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_user_about;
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
    protected void initData() {


        // The version shown is a fixed string, not the installed package's version.
        tvVersion.setText("v6.0.9");
        tvContent.setText("实时计步，实时天气");

        // These defaults mean a failed lookup leaves the layout's own name and logo in place.
        String name = "";
        int icon = 0;
        // A missing meta-data block makes metaData null and throws here; the catch swallows it and
        // name stays empty. A missing key gives null for the name and 0 for the icon.
        try {
            ActivityInfo activityInfo = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
            name = activityInfo.metaData.getString("COMMON_APP_NAME");
            icon = activityInfo.metaData.getInt("COMMON_APP_ICON");

        } catch (Exception e) {
        }
        // The logo is replaced only after a name is found. A name with icon 0 sets the text and
        // keeps the layout logo, while an icon without a name changes nothing.
        if (!TextUtils.isEmpty(name)) {
            tvName.setText(name);
            if (icon != 0) {
                ivLogo.setImageResource(icon);
            }
        }

    }



    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(this, null);
    }

    @Override
    protected void initTitleBar() {
        // The helper is set only when the base class supplied a CommonTitleBarHelp; otherwise the
        // field stays null and every title bar step below is skipped.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }

        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.hiddenTitleBar();
            mCommonTitleBarHelp.setTitle("关于我们");
            mCommonTitleBarHelp.setLeftImageVisibility(View.VISIBLE);
            mCommonTitleBarHelp.setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View view) {
                    finish();
                }
            });

        }
    }

    /**
     * Each id here must also be bound in the binding class, or its clicks never arrive. An id that
     * matches no case falls to default and does nothing.
     */
    @OnClick({R.id.act_cpu_about_iv_back, R.id.act_about_tv_icp, R.id.act_about_tv_thirdList, R.id.act_about_tv_yinsi, R.id.act_about_tv_peoplelist, R.id.act_about_tv_xieyi})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_about_tv_icp:
                Uri uri = Uri.parse("https://beian.miit.gov.cn/");
                // If no installed app can handle ACTION_VIEW for this address, startActivity
                // throws ActivityNotFoundException, and nothing catches it here.
                startActivity(new Intent(Intent.ACTION_VIEW,uri));
                break;
            case R.id.act_about_tv_thirdList:
                WebYXActivity.startActivity(mContext, "第三方共享清单", "https://web.app.example/app/three_list.html");
                break;
            case R.id.act_about_tv_xieyi:
                WebYXActivity.startActivity(mContext, "用户协议", "http://cdn.app.example/jibuqi_userAgreement.html");
                break;
            case R.id.act_about_tv_yinsi:
                WebYXActivity.startActivity(mContext, "隐私政策", "http://cdn.app.example/jibuqi_privacy.html");
                break;
            case R.id.act_about_tv_peoplelist:
                UserInfoListActivity.startActivity(mContext);
                break;
            case R.id.act_cpu_about_iv_back:
                finish();
                break;
            default:
                break;
        }
    }

}
