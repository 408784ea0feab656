/*
 * Screen that asks for battery-optimization exemption and then points the user to a system
 * whitelist page. When the base template activity calls initView on API 23 or higher, it opens the
 * system exemption prompt if the app is not already exempt. It then always shows a
 * PermissionDialogView popup, whose confirm button opens the whitelist page through SysWhiteUtils.
 * The layout's setting button and the title bar's back arrow only close the screen. The base class
 * drives setup through hooks such as initTitleBar, getChildContentLayoutRes, initView and
 * initData.
 */
package com.dorrevik.tskj.activity.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;
import com.dorrevik.tskj.utils.FStatusBarUtil;
import com.dorrevik.tskj.utils.SysWhiteUtils;
import com.dorrevik.tskj.widget.dialog.PermissionDialogView;
import com.lxj.xpopup.XPopup;
import com.tskj.jibuq.R;

/**
 * 小米计步权限设置
 */
public class SportPermissionXMActivity extends AbsTemplateActivity {

  private CommonTitleBarHelp mCommonTitleBarHelp;

  /**
   * Starts the screen with no extras; it reads nothing from its intent.
   */
  public static void startActivity(Context context) {
    Intent intent = new Intent(context, SportPermissionXMActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected AbsBasePresenter createPresenter() {
    // There is no MVP presenter or view for this screen, so both hooks return null.
    return null;
  }

  /**
   * 获取IView
   *
   * @return iview
   */
  @Override
  protected IView getIView() {
    return null;
  }

  @Override
  public void initData() {

  }

  @Override
  protected void initTitleBar() {
    // The base class holds a generic title bar helper; only a CommonTitleBarHelp is configured,
    // and any other kind is left untouched.
    if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
      mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
    }
    if (mCommonTitleBarHelp != null) {
      // The bar is hidden first, yet its title and back arrow are still set. A back click on that
      // arrow finishes the activity.
      mCommonTitleBarHelp.hiddenTitleBar();
      mCommonTitleBarHelp.setTitle("小米计步权限设置");
      mCommonTitleBarHelp.setLeftImageVisibility(View.VISIBLE);
      mCommonTitleBarHelp.setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
        @Override
        public void onLeftClick(View view) {
          finish();
        }
      });
    }
  }

  @Override
  protected int getChildContentLayoutRes() {
    return R.layout.activity_sport_permission_xm;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    FStatusBarUtil.setTransparentForImageView(SportPermissionXMActivity.this, null);
    // 请求加入省电白名单
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      //获取相应权限
      if (!isIgnoringBatteryOptimizations()) {
        // The guard above is needed because PowerManager.isIgnoringBatteryOptimizations and the
        // settings action it uses exist only from API 23.
        requestIgnoreBatteryOptimizations();
      }
    }
    // 弹出权限设置弹窗
    PermissionDialogView permissionDialogView = new PermissionDialogView(mContext);
    permissionDialogView.setOnClickSubmitListener(new PermissionDialogView.SubmitListener() {
      @Override
      public void onClickSubmit() {
        // Confirm hands the activity's context to SysWhiteUtils to open the whitelist page; cancel
        // does nothing and only dismisses.
        SysWhiteUtils.toSysWhitePage(SportPermissionXMActivity.this.mContext);
      }

      @Override
      public void onClickCancel() {

      }
    });
    new XPopup.Builder(mContext)
        .asCustom(permissionDialogView)
        .show();
  }

  /**
   * 判断程序是否在省电白名单内
   */
  private boolean isIgnoringBatteryOptimizations() {
    // Starts false, so a missing PowerManager counts as not exempt, and initView then asks for the
    // exemption.
    boolean isIgnoring = false;
    PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
    if (powerManager != null) {
      isIgnoring = powerManager.isIgnoringBatteryOptimizations(getPackageName());
    }
    return isIgnoring;
  }

  /**
   * 请求程序加入省电白名单 Android 6.0以上适用 需添加权限
   * <uses-permission android:name=
   * "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS" />
   * 请求忽略电池优化
   */
  @SuppressLint("BatteryLife")
  public void requestIgnoreBatteryOptimizations() {
    try {
      Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
      // The "package:" URI names this app, so the system prompt asks about this package only.
      intent.setData(Uri.parse("package:" + getPackageName()));
      // Request code 1000 comes back through onActivityResult. A device without this settings
      // screen throws here, and the catch only prints the error.
      startActivityForResult(intent, 1000);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @OnClick(R.id.act_sport_xm_n_btn_setting)
  public void onViewClicked(View view) {
    switch (view.getId()) {
      // The setting button closes this screen rather than opening any settings.
      case R.id.act_sport_xm_n_btn_setting:
        finish();
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    // Runs for every request code, not only the 1000 sent by requestIgnoreBatteryOptimizations.
    super.onActivityResult(requestCode, resultCode, data);
    // 重新检查是否在省电白名单内
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      isIgnoringBatteryOptimizations();
    }
  }
}
