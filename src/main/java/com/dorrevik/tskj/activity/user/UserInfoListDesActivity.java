/*
 * Detail screen for one UserInfoList entry passed under the "data" extra. It shows the entry's
 * title, scenario and objective. It also shows a collected count built from text that
 * UserDataCacheManager stores under the entry's tag: "已收集0条" when no text is stored, otherwise
 * "已收集1条", a newline and the text. If the extra is missing, every view keeps its layout default.
 */
package com.dorrevik.tskj.activity.user;

import android.content.Context;
import android.content.Intent;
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
import com.dorrevik.tskj.common.UserDataCacheManager;
import com.dorrevik.tskj.data.entity.UserInfoList;
import com.dorrevik.tskj.utils.FStatusBarUtil;
import com.tskj.jibuq.R;

public class UserInfoListDesActivity extends AbsTemplateActivity {

  @BindView(R.id.act_user_info_list_des_tv_ttile)
  TextView tvTtile;

  @BindView(R.id.act_user_info_list_des_tv_scenario)
  TextView tvScenario;

  @BindView(R.id.act_user_info_list_des_tv_objective)
  TextView tvObjective;

  @BindView(R.id.act_user_info_list_des_tv_detail)
  TextView tvDetail;

  private UserInfoList userInfoList;
  private CommonTitleBarHelp mCommonTitleBarHelp;

  /**
   * The entry is read back with getSerializableExtra under the same "data" key, so it travels as a
   * Serializable.
   */
  public static void startActivity(Context context, UserInfoList userInfoList) {
    Intent intent = new Intent(context, UserInfoListDesActivity.class);
    intent.putExtra("data", userInfoList);
    context.startActivity(intent);
  }

  @Override
  protected AbsBasePresenter createPresenter() {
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

    if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
      mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
    }

    if (mCommonTitleBarHelp != null) {
      mCommonTitleBarHelp.hiddenTitleBar();
    }
  }

  @Override
  protected int getChildContentLayoutRes() {
    return R.layout.activity_user_info_list_des;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    FStatusBarUtil.setTransparentForImageView(UserInfoListDesActivity.this, null);
    // Null when the screen is started without the extra; the block below then skips all text
    // updates.
    userInfoList = (UserInfoList) getIntent().getSerializableExtra("data");
    if (null != userInfoList) {
      tvTtile.setText(userInfoList.title);
      tvScenario.setText(userInfoList.scenario);
      tvObjective.setText(userInfoList.objective);
      // isEmpty treats null and "" alike. For example, the HEADIMG entry with no stored text shows
      // "已收集0条". The DEVICEINFO entry, given text by UserInfoListActivity, shows "已收集1条", a
      // newline and that text.
      if (TextUtils.isEmpty(
          UserDataCacheManager.getInstance().getUserInfoListDes(userInfoList.tag))) {
        tvDetail.setText("已收集0条");
      } else {
        // Looks the tag up a second time rather than reusing the first result.
        tvDetail.setText(
            "已收集1条"
                + "\n"
                + UserDataCacheManager.getInstance().getUserInfoListDes(userInfoList.tag));
      }
    }
  }

  @OnClick(R.id.act_user_info_list_des_tv_back)
  public void onViewClicked(View view) {
    switch (view.getId()) {
      // The back view closes the screen.
      case R.id.act_user_info_list_des_tv_back:
        this.finish();
        break;
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }
}
