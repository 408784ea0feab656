/*
 * Screen listing kinds of user data the app shows: avatar, nickname, location and device info.
 * Each kind is a row in a vertical RecyclerView, and tapping a row opens UserInfoListDesActivity
 * with that entry. initData builds four fixed entries and stores a description in
 * UserDataCacheManager under the "DEVICEINFO" tag. The detail screen reads that description back
 * to show a collected count. The adapter is created in initView, so initData must run after
 * initView.
 */
package com.dorrevik.tskj.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;
import com.dorrevik.tskj.adapter.UserInfoListRvAdapter;
import com.dorrevik.tskj.common.UserDataCacheManager;
import com.dorrevik.tskj.data.entity.UserInfoList;
import com.dorrevik.tskj.utils.FStatusBarUtil;
import com.dorrevik.tskj.widget.recy.GridItemDecoration;
import com.tskj.jibuq.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 计步用户信息展示列表
 */
public class UserInfoListActivity extends AbsTemplateActivity {

  /**
   * Assigned by the binding class during bind; it is null before bind and after unbind.
   */
  @BindView(R.id.act_user_set_rv_user_info_list)
  RecyclerView recyclerView;
  private CommonTitleBarHelp mCommonTitleBarHelp;
  /**
   * Entries are only appended, never cleared, and are handed to the adapter at the end of
   * initData.
   */
  private final List<UserInfoList> userInfoLists = new ArrayList<>();
  private UserInfoListRvAdapter userInfoListRvAdapter;
  public static void startActivity(Context context ) {
    Intent intent = new Intent(context, UserInfoListActivity.class);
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
  protected int getChildContentLayoutRes() {
    return R.layout.activity_user_info_list;
  }

  @Override
  protected void initTitleBar() {

    if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
      mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
    }
    if (mCommonTitleBarHelp != null) {
      // Only hides the bar; the layout's own back view, act_user_info_list_tv_back, closes the
      // screen instead.
      mCommonTitleBarHelp.hiddenTitleBar();
    }
  }

  @Override
  public void initData() {
    // The final string argument is the tag that the detail screen uses as a key into
    // UserDataCacheManager.
    userInfoLists.add(
        new UserInfoList(
            1,
            "头像",
            "展示用户头像",
            "个人信息或者排行榜展示个人头像",
            "HEADIMG"));
    userInfoLists.add(
        new UserInfoList(
            2,
            "昵称",
            "展示用户昵称",
            "个人信息或者排行榜展示个人昵称",
            "NICKNAME"));

    userInfoLists.add(
        new UserInfoList(
            4,
            "位置",
            "展示用户关联城市",
            "个人信息或者排行榜展示个人城市",
            "LOCATION"));

    userInfoLists.add(
        new UserInfoList(
            9, "设备信息", "广告推广，安全风控", "使用过程中", "DEVICEINFO"));
    // Only DEVICEINFO gets stored text here. In the detail screen, any tag without stored text
    // shows a zero count.
    UserDataCacheManager
        .getInstance().setUserInfoListDes("DEVICEINFO","已收集硬件型号，操作系统版本，设备配置，AndroidID,IMEI,MAC地址，IDFA，OAID");

    // Relies on initView having already created the adapter; otherwise this line throws a
    // NullPointerException.
    userInfoListRvAdapter.setChangedData(userInfoLists);
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    FStatusBarUtil.setTransparentForImageView(UserInfoListActivity.this, null);
    // Vertical, non-reversed layout, so rows appear top to bottom in list order.
    LinearLayoutManager layoutManager = new LinearLayoutManager(mContext,RecyclerView.VERTICAL ,false);
    recyclerView.setLayoutManager(layoutManager);

    // 分割线设置
    GridItemDecoration gridItemDecoration = new GridItemDecoration(mContext,RecyclerView.VERTICAL);
    // The divider drawn between rows comes from this drawable resource.
    gridItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_course_divier_line));
    recyclerView.addItemDecoration(gridItemDecoration);

    userInfoListRvAdapter= new UserInfoListRvAdapter(mContext);
    userInfoListRvAdapter.setOnItemClickListener(new UserInfoListRvAdapter.OnItemClickListener<UserInfoList>() {
      @Override
      public void onClickItem(UserInfoList data, int position) {
        // The clicked entry itself is passed on, not its position.
        UserInfoListDesActivity.startActivity(mContext, data);
      }

    });
    recyclerView.setAdapter(userInfoListRvAdapter);
  }

  @OnClick(R.id.act_user_info_list_tv_back)
  public void onViewClicked(View view) {
    switch (view.getId()) {
      // The back view closes the screen.
      case R.id.act_user_info_list_tv_back:
        this.finish();
        break;
    }
  }

  //销毁时调用
  @Override
  public void onDestroy() {
    super.onDestroy();
  }
  private long lastClick = 0;
  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

}
