/*
 * Screen that shows one exercise action, with the course cover, a looping Lottie animation, the
 * name, the duration and a description. startActivity packs the cover address and the action as
 * extras. initData fills the views from them and only then starts the animation. onDestroy cancels
 * the animation before the base class tears the screen down.
 */
package com.dorrevik.tskj.activity.fitness;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.imageloader.CommonImageLoader;
import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.dorrevik.tskj.R;
import com.dorrevik.tskj.data.entity.fitness.FitnessActionItem;
import com.dorrevik.tskj.utils.FStatusBarUtil;
import com.dorrevik.tskj.utils.FitnessUtils;
import com.dorrevik.tskj.utils.MapUtils;

import java.io.IOException;

/**
 * 动作详情：课程封面下显示一个动作的动画、名称、时长和说明。
 */
public class FitnessCourseActionDetailActivity extends AbsTemplateActivity {

    /**
     * The five views are filled and cleared by FitnessCourseActionDetailActivity_ViewBinding.
     */
    @BindView(R.id.act_fitness_action_detail_iv_img)
    ImageView ivImg;
    @BindView(R.id.act_fitness_action_detail_lav_action)
    LottieAnimationView lavAction;
    @BindView(R.id.act_fitness_action_detail_tv_title)
    TextView tvTitle;
    @BindView(R.id.act_fitness_action_detail_tv_time)
    TextView tvTime;
    @BindView(R.id.act_fitness_action_detail_tv_des)
    TextView tvDes;

    /**
     * Set only when the base helper is a CommonTitleBarHelp; it is used to hide the shared bar
     * because the layout draws its own back icon.
     */
    private CommonTitleBarHelp mCommonTitleBarHelp;

    /**
     * coverImg is the course's cover image; the action travels as a Serializable under "data".
     */
    public static void startActivity(Context context, String coverImg, FitnessActionItem fitnessActionItem) {
        Intent intent = new Intent(context, FitnessCourseActionDetailActivity.class);
        intent.putExtra("coverImg", coverImg);
        intent.putExtra("data", fitnessActionItem);
        context.startActivity(intent);
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_fitness_action_detail;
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
    }

    @Override
    protected void initData() {
        String coverImg = getIntent().getStringExtra("coverImg");
        // Null when the extra is missing; the cast fails if another type was stored under "data".
        FitnessActionItem fitnessActionItem = (FitnessActionItem) getIntent().getSerializableExtra("data");
        // An empty or missing cover shows the default icon directly; otherwise the same icon is
        // used while loading and on error.
        if (!TextUtils.isEmpty(coverImg)) {
            CommonImageLoader.getInstance().load(coverImg)
                    .error(R.mipmap.icon_common_defaut)
                    .placeholder(R.mipmap.icon_common_defaut)
                    .into(ivImg);
        } else {
            ivImg.setImageResource(R.mipmap.icon_common_defaut);
        }
        // Without an action only the cover is shown and the text views keep their layout defaults.
        if (fitnessActionItem == null) {
            return;
        }
        tvTitle.setText(fitnessActionItem.title);
        // time is a count of seconds, as the training countdown treats it; a null time shows empty
        // text.
        tvTime.setText(fitnessActionItem.time == null ? "" : MapUtils.formatseconds(fitnessActionItem.time.intValue()));
        // An empty description is replaced by a fixed placeholder text.
        tvDes.setText(TextUtils.isEmpty(fitnessActionItem.des) ? "暂无简介" : fitnessActionItem.des);
        // The animation comes from the downloaded file when there is one, else from the server, as
        // in the course's action list.
        if (!TextUtils.isEmpty(fitnessActionItem.gifJsonPath)) {
            // Any path starting with "http", https included, is fetched by Lottie; anything else
            // is read as a local file.
            if (fitnessActionItem.gifJsonPath.startsWith("http")) {
                lavAction.setAnimationFromUrl(fitnessActionItem.gifJsonPath);
            } else {
                try {
                    // The action id is passed as Lottie's cache key, so the same action's parsed
                    // animation can be reused.
                    lavAction.setAnimationFromJson(FitnessUtils.readExternal(fitnessActionItem.gifJsonPath), String.valueOf(fitnessActionItem.id));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // REVERSE plays forward and then backward in an endless loop, while the training
            // screen restarts from the first frame.
            lavAction.setRepeatMode(LottieDrawable.REVERSE);
            lavAction.setRepeatCount(LottieDrawable.INFINITE);
            lavAction.playAnimation();
        }
    }

    @OnClick(R.id.act_fitness_action_detail_iv_back)
    public void onClick(View view) {
        if (view.getId() == R.id.act_fitness_action_detail_iv_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy, while the binding has not yet cleared the field; the null
        // check covers a field that is already empty.
        if (lavAction != null) {
            lavAction.cancelAnimation();
        }
        super.onDestroy();
    }
}
