/*
 * Shows one fitness course, fetched from the server by its id, with its title, description, cover
 * image and a vertical list of its child courses; tapping a child opens
 * FitnessCourseDetailActivity for that child. startActivity puts the id into the intent, initView
 * reads it back and registers with RxBus, and initData starts the request whose success callback
 * fills the views and builds the list. A failed request makes rvNo visible and shows the error
 * message in a toast. The title bar is hidden, there is no presenter, and both the back key and
 * the bound back view finish the activity.
 */
package com.dorrevik.tskj.activity.fitness;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import cn.frank.androidlib.imageloader.CommonImageLoader;
import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;
import cn.frank.androidlib.utils.ToastUtil;
import com.dorrevik.tskj.adapter.fitness.FitnessCourseChildRvAdapter;
import com.dorrevik.tskj.data.entity.fitness.FitnessCourseItem;
import com.dorrevik.tskj.net.ESRetrofitUtil;
import com.dorrevik.tskj.net.ESRetrofitWrapper;
import com.dorrevik.tskj.utils.FStatusBarUtil;
import com.dorrevik.tskj.widget.recy.GridItemDecoration;
import com.tskj.jibuq.R;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class FitnessCourseDetailHasChildActivity  extends AbsTemplateActivity {
    public static final String ROUTE_ID = "ROUTE_ID";
    @BindView(2131296359)
    ImageView ivImg;
    @BindView(2131296362)
    TextView tvTitle;
    @BindView(2131296361)
    TextView tvDes;

    @BindView(2131296360)
    RecyclerView rvCourse;
    private CommonTitleBarHelp mCommonTitleBarHelp;
    /**
     * Read from the intent in initView; it is 0 when the extra is absent.
     */
    private Long courseId;
    private FitnessCourseItem fitnessCourseItem;
    /**
     * Child courses are appended here, and this same list instance is passed to the adapter's
     * setChangedData.
     */
    private List<FitnessCourseItem> fitnessCourseItems=new ArrayList<>();
    private FitnessCourseChildRvAdapter fitnessCourseRvAdapter;
    @BindView(2131296366)
    RelativeLayout rvNo;
    /**
     * Stores courseId under the key "courseId", the key that initView reads with getLongExtra.
     */
    public static void startActivity(Context context, Long courseId) {
        Intent intent = new Intent(context, FitnessCourseDetailHasChildActivity.class);
        intent.putExtra("courseId", courseId);
        context.startActivity(intent);
    }

    @Override
    protected void initTitleBar() {
        // Only a CommonTitleBarHelp can hide the bar; any other helper leaves mCommonTitleBarHelp
        // null and the bar visible.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.hiddenTitleBar();
        }
    }

    @Override
    protected int getChildContentLayoutRes() {
        return 2131492911;
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @OnClick(2131296358)
    public void onViewClicked(View view) {
        // The handler receives the clicked view, so it checks the id; only the one bound id
        // finishes the activity.
        if (view.getId()==2131296358){
            finish();
        }
    }


    @Override
    public void initData() {
        getFitnessCourseDetail();
    }
    private void getFitnessCourseDetail() {
        // The subscription is added to the base class's mSubscriptions container. The request uses
        // courseId, so initView must already have read it from the intent.
        mSubscriptions.add(ESRetrofitWrapper.getInstance().getFitnessCourseDetail(courseId).subscribe(new Consumer<FitnessCourseItem>() {
            @Override
            public void accept(FitnessCourseItem fitnessCourse) throws Exception {
                hideLoadDialog();
                fitnessCourseItem=fitnessCourse;
                tvTitle.setText(fitnessCourseItem.title);
                tvDes.setText(fitnessCourseItem.des);
                // A null or empty coverImg skips the loader and shows the same fallback image that
                // also serves as placeholder and error image.
                if (!TextUtils.isEmpty(fitnessCourseItem.coverImg)) {
                    CommonImageLoader.getInstance().load(fitnessCourseItem.coverImg).error(2131624047)
                            .placeholder(2131624047).into(ivImg);
                } else {
                    ivImg.setImageResource(2131624047);
                }
                // Children are appended rather than replacing earlier ones, and an absent or empty
                // childCourseList adds nothing.
                if (null!=fitnessCourseItem&&null!=fitnessCourseItem.childCourseList&&fitnessCourseItem.childCourseList.size()>0){
                    fitnessCourseItems.addAll(fitnessCourseItem.childCourseList);
                }

                // The layout manager, divider and adapter are set up only on the first successful
                // response, and the item list is handed to the adapter in that same step.
                if (null == fitnessCourseRvAdapter) {

                    LinearLayoutManager courseManager =
                            new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                    rvCourse.setLayoutManager(courseManager);
                    GridItemDecoration dividerItemDecoration = new GridItemDecoration(mContext, DividerItemDecoration.VERTICAL);
                    dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext,R.drawable.bg_course_divier_line));
                    rvCourse.addItemDecoration(dividerItemDecoration);
                    fitnessCourseRvAdapter =
                            new FitnessCourseChildRvAdapter(mContext);
                    fitnessCourseRvAdapter.setOnItemClickListener(
                            new FitnessCourseChildRvAdapter.OnItemClickListener<FitnessCourseItem>() {
                                @Override
                                public void onClickItem(FitnessCourseItem item, int position) {
                                    // A child item opens the plain detail screen using its own id,
                                    // not this screen.
                                    FitnessCourseDetailActivity.startActivity(mContext,item.id);
                                }
                            });
                    rvCourse.setAdapter(fitnessCourseRvAdapter);
                    fitnessCourseRvAdapter.setChangedData(fitnessCourseItems);
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // The loading dialog is hidden on failure too, and rvNo is made visible.
                hideLoadDialog();
                rvNo.setVisibility(View.VISIBLE);
                // An APIException carries its own message field, which is shown instead of
                // getMessage().
                if (throwable instanceof ESRetrofitUtil.APIException) {
                    ToastUtil.showMidleToast(((ESRetrofitUtil.APIException) throwable).message);
                } else {
                    ToastUtil.showMidleToast(throwable.getMessage());
                }
            }
        }));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so RxBus events reach this activity only
        // while it exists.
        RxBus.get().register(this);
        FStatusBarUtil.setTransparentForImageView(this, null);
        courseId=getIntent().getLongExtra("courseId", 0L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

}
