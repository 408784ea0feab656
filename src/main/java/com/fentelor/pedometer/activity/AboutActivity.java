/*
 * Builds the about screen. initData shows a fixed version and tagline, then replaces the app name
 * and logo with values from this activity's manifest meta-data when a name is present there.
 * initTitleBar configures the shared title bar, which is hidden because the layout has its own
 * back button. onClick routes the six bound views: closing, in-app web pages through
 * WebYXActivity, the user-info list, or an external viewer. The screen uses no presenter or IView,
 * so all work happens in these callbacks.
 */
package com.fentelor.pedometer.activity;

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

import com.fentelor.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import com.fentelor.androidlib.mvp.presenter.AbsBasePresenter;
import com.fentelor.androidlib.mvp.view.IView;
import com.fentelor.androidlib.titlebar.helpImp.CommonTitleBarHelp;
import com.fentelor.pedometer.R;
import com.fentelor.pedometer.activity.user.UserInfoListActivity;
import com.fentelor.pedometer.utils.FStatusBarUtil;

public class AboutActivity extends AbsTemplateActivity {

    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_about_logo)
    ImageView ivLogo;

    private CommonTitleBarHelp mCommonTitleBarHelp;
    private DownloadManager manager;

    /**
     * Opens this screen from any Context. No extras are passed because initData builds all content
     * by itself.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void initData() {

        // This is a literal string and is not read from the package's versionName, so it changes
        // only when this line is edited.
        tvVersion.setText("v1.2.0");

        tvContent.setText("实时计步，有技巧呼吸，快乐健身");

        // app name and icon may be overridden through the activity's meta-data
        String appNameStr = "";
        // Zero means "no icon", because Bundle.getInt returns 0 for a missing key and valid
        // resource ids are never 0.
        int iconId = 0;
        try {
            // GET_META_DATA is required; without it activityInfo.metaData is null. If the activity
            // declares no meta-data at all, metaData is still null. The resulting
            // NullPointerException lands in the catch below, and the layout's own name and logo
            // are kept.
            ActivityInfo activityInfo = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
            // getString returns null when the key is absent, and TextUtils.isEmpty below treats
            // null the same as "".
            appNameStr = activityInfo.metaData.getString("COMMON_APP_NAME");
            iconId = activityInfo.metaData.getInt("COMMON_APP_ICON");
        } catch (Exception e) {
        }

        // The icon is applied only inside the name check, so an icon key without a non-empty name
        // key has no effect.
        if (!TextUtils.isEmpty(appNameStr)) {
            tvName.setText(appNameStr);
            if (iconId != 0) {
                ivLogo.setImageResource(iconId);
            }
        }
    }


    @Override
    protected void initView(Bundle savedInstanceState) {

        FStatusBarUtil.setTransparentForImageView(this, null);
    }

    @Override
    protected void initTitleBar() {
        // If the base class supplies a different helper type, mCommonTitleBarHelp stays null and
        // the whole title bar setup is skipped.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (mCommonTitleBarHelp != null) {
            // The shared bar is hidden because the layout's iv_about_back handles going back. The
            // title and left action below are still set on the hidden bar.
            mCommonTitleBarHelp.hiddenTitleBar();
            mCommonTitleBarHelp.setTitle("关于我们");
            mCommonTitleBarHelp.setLeftImageVisibility(View.VISIBLE);
            mCommonTitleBarHelp.setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View mView) {
                    finish();
                }
            });
        }

    }

    /**
     * Every id listed here must also be wired in AboutActivity_ViewBinding, which calls this
     * method for each one. An id missing from the switch is silently ignored.
     */
    @OnClick({R.id.iv_about_back, R.id.tv_privacy_agreement, R.id.tv_agreement, R.id.tv_no_policy, R.id.tv_three_list, R.id.tv_record})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_about_back:
                finish();
                break;
            case R.id.tv_privacy_agreement:
                // WebYXActivity takes the page title first and then the URL to load.
                WebYXActivity.startActivity(mContext, "隐私政策", "https://app.example/app/lele_jibuqi_privacy.html");
                break;
            case R.id.tv_agreement:
                WebYXActivity.startActivity(mContext, "用户协议", "https://app.example/app/lele_jibuqi_userAgreement.html");
                break;
            case R.id.tv_no_policy:
                // Unlike its neighbours, this entry opens a native list screen rather than a web
                // page.
                UserInfoListActivity.startActivity(mContext);
                break;
            case R.id.tv_three_list:
                WebYXActivity.startActivity(mContext, "第三方共享清单", "https://app.example/app/three_list.html");
                break;
            case R.id.tv_record:
                // The page is opened with ACTION_VIEW, so it goes to whatever app handles https
                // URIs, not to the in-app WebYXActivity.
                Uri uri = Uri.parse("https://beian.miit.gov.cn/");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                break;
        }
    }


    @Override
    protected AbsBasePresenter createPresenter() {
        // A null presenter means this screen has no MVP layer. getIView returns null to match.
        return null;
    }

    @Override
    protected int getChildContentLayoutRes() {
        // This layout must contain every id bound by AboutActivity_ViewBinding, or binding fails
        // when the screen is created.
        return R.layout.activity_about;
    }

    @Override
    protected IView getIView() {
        return null;
    }
}
