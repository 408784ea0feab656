/*
 * Shows one fitness course's details and starts training for it, downloading action resources
 * first. initView reads the course id from the launching intent, and initData then loads locally
 * cached action records for that id before requesting the course detail from the server. The
 * success handler fills the header, sums time and calories, and copies cached local file paths
 * onto each action item in the shared fitnessActionItems list that the adapter shows. The start
 * button checks a first-use flag and storage permission before showDownload. showDownload saves
 * newly downloaded records, merges them into the same list and opens
 * FitnessCourseTrainingActivity.
 */
package com.dorrevik.tskj.activity.fitness;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.imageloader.CommonImageLoader;
import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;
import cn.frank.androidlib.utils.ToastUtil;

import com.dorrevik.tskj.MyApplication;
import com.dorrevik.tskj.R;
import com.dorrevik.tskj.activity.SplashCSJActivity2;
import com.dorrevik.tskj.adapter.fitness.FitnessCourseActionRvAdapter;
import com.dorrevik.tskj.common.UserDataCacheManager;
import com.dorrevik.tskj.data.entity.fitness.FitnessActionItem;
import com.dorrevik.tskj.data.entity.fitness.FitnessCourseItem;
import com.dorrevik.tskj.db.DataManager;
import com.dorrevik.tskj.db.RealmHelper;
import com.dorrevik.tskj.db.bean.FitnessAction;
import com.dorrevik.tskj.net.ESRetrofitUtil;
import com.dorrevik.tskj.net.ESRetrofitWrapper;
import com.dorrevik.tskj.utils.FStatusBarUtil;
import com.dorrevik.tskj.widget.dialog.DoubleTipsDialogView;
import com.dorrevik.tskj.widget.dialog.PermissionRequestDialog;
import com.dorrevik.tskj.widget.fitness.DownloadActionResourseDialogView;
import com.dorrevik.tskj.widget.recy.GridItemDecoration;
import com.hwangjr.rxbus.RxBus;
import com.lxj.xpopup.XPopup;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail screen with its own hidden title bar and no presenter; all loading happens through the
 * ESRetrofitWrapper and DataManager calls below.
 */
public class FitnessCourseDetailActivity extends AbsTemplateActivity {

    public static final String ROUTE_ID = "ROUTE_ID";

    @BindView(R.id.act_fitness_detail_rv_action)
    RecyclerView rvCourse;

    @BindView(R.id.act_fitness_detail_iv_img)
    ImageView ivImg;

    @BindView(R.id.act_fitness_detail_tv_title)
    TextView tvTitle;

    @BindView(R.id.act_fitness_detail_tv_level)
    TextView tvLevel;

    @BindView(R.id.act_fitness_detail_tv_calories)
    TextView tvCalories;

    @BindView(R.id.act_fitness_detail_tv_time)
    TextView tvTime;

    @BindView(R.id.act_fitness_detail_tv_number)
    TextView tvNumber;

    @BindView(R.id.act_fitness_detail_tv_des)
    TextView tvDes;

    private CommonTitleBarHelp mCommonTitleBarHelp;

    /**
     * Only ever assigned false, in the constructor.
     */
    private final boolean isCanReword;

    private Long courseId;
    private FitnessCourseItem fitnessCourseItem;
    private FitnessCourseActionRvAdapter fitnessCourseActionRvAdapter;
    /**
     * Action items shown by the adapter and handed to the training screen. getFitnessCourseDetail
     * fills this list, showDownload patches it in place, and both make it the course's actionList.
     */
    private final List<FitnessActionItem> fitnessActionItems = new ArrayList<>();
    @BindView(R.id.act_fitness_detail_nochild_rl_no)
    RelativeLayout rvNo;
    /**
     * Created in initData and closed in onDestroy. Both database reads and the inserts in
     * showDownload go through it.
     */
    private DataManager dataManager = null;

    /**
     * Cached or downloaded action records with local file paths. initData preloads it from the
     * database and showDownload appends new results. Lookups take the first record whose id
     * matches.
     */
    private final List<FitnessAction> fitnessActions;
    private PermissionRequestDialog dialog;

    public FitnessCourseDetailActivity() {
        this.isCanReword = false;
        fitnessActions = new ArrayList<>();
    }

    /**
     * Stores the id under the "courseId" key, which initView reads back with getLongExtra and a
     * default of 0.
     */
    public static void startActivity(Context context, Long courseId) {
        Intent intent = new Intent(context, FitnessCourseDetailActivity.class);
        intent.putExtra("courseId", courseId);
        context.startActivity(intent);
    }

    /**
     * Hides the shared title bar only when the base class supplies a CommonTitleBarHelp. The
     * layout has its own back button, handled in onViewClicked.
     */
    @Override
    protected void initTitleBar() {
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.hiddenTitleBar();
        }
    }

    /**
     * Handles the back arrow and the start-training button. Starting needs a loaded course with at
     * least one action, then branches on the first-use flag and on storage permission.
     */
    @OnClick({R.id.act_fitness_detail_iv_back, R.id.act_fitness_detail_tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.act_fitness_detail_iv_back:
                finish();
                break;
            case R.id.act_fitness_detail_tv_add:
                // The detail request may not have succeeded yet, or may have returned null; the
                // tap is ignored in that case.
                if (fitnessCourseItem == null)
                    return;
                if (fitnessCourseItem.actionList == null ||
                        fitnessCourseItem.actionList.size() < 1) {
                    // Toast saying the course has no actions to train.
                    ToastUtil.showMidleToast("暂无可训练动作！");
                    return;
                }

                // On first use, training is not started. A permission-request dialog is shown
                // whose submit action relaunches SplashCSJActivity2.
                if (UserDataCacheManager.getInstance().isFirst()) {
                    dialog = new PermissionRequestDialog(mContext);
                    dialog.setOnClickSubmitListener(new PermissionRequestDialog.SubmitListener() {
                        @Override
                        public void onClickSubmit() {
                            Intent intent = new Intent(mContext, SplashCSJActivity2.class);
                            // NEW_TASK together with CLEAR_TASK clears the current task and starts
                            // the splash screen as a new task root. NO_HISTORY keeps the splash
                            // screen from staying on the back stack.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_NO_HISTORY
                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mContext.startActivity(intent);
                            ((Activity)mContext).finish();
                        }

                        @Override
                        public void onClickClose() {
                        }
                    });
                    new XPopup.Builder(mContext)
                            .asCustom(dialog)
                            .show();

                } else {
                    // Below Android 11 (API 30), both read and write storage permissions must
                    // already be granted. From Android 11 on, only read permission is checked.
                    // This matches the permission arrays requested in toAdd and in the dialog
                    // below.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        if (ActivityCompat.checkSelfPermission(MyApplication.getInstance().getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                && ActivityCompat.checkSelfPermission(MyApplication.getInstance().getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            toAdd();
                            // Leaves the switch so the explanation dialog below is not shown once
                            // permission is already granted.
                            break;
                        }
                    } else {
                        if (ActivityCompat.checkSelfPermission(MyApplication.getInstance().getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            toAdd();
                            break;
                        }
                    }

                    // Reached only when the needed storage permission is missing. The dialog
                    // explains that storage is used to keep course resources locally, so training
                    // responds faster.
                    DoubleTipsDialogView doubleTipsDialogView = new DoubleTipsDialogView(mContext, "该功能需要获取存储权限用于本地存储课程资源，提升训练得时候APP响应速度", false);
                    doubleTipsDialogView.setOnClickSubmitListener(new DoubleTipsDialogView.SubmitListener() {
                        @Override
                        public void onClickSubmit() {
                            // Casts mContext to Activity, so this dialog path assumes the context
                            // is this activity.
                            RxPermissions rxPermissions = new RxPermissions((Activity) mContext);
                            rxPermissions.setLogging(true);

                            // RxPermissions emits a single true only when every requested
                            // permission is granted. The dialog is closed only on success, so the
                            // user can retry after a denial.
                            rxPermissions.request(Build.VERSION.SDK_INT < Build.VERSION_CODES.R ? new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE} : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})
                                    .subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean aBoolean) throws Exception {
                                            if (aBoolean) {
                                                doubleTipsDialogView.toDismiss();
                                                showDownload();
                                            } else {
                                                ToastUtil.showMidleToast("为了能够正常使用该功能，您需要先开启获取手机存储相关权限!");
                                            }
                                        }
                                    });
                        }

                        @Override
                        public void onClickCancel() {
                        }
                    });
                    new XPopup.Builder(getContext())
                            .asCustom(doubleTipsDialogView)
                            .show();
                }
                break;
        }
    }

    /**
     * Opens the download dialog for the current action items and routes its result. An empty or
     * null result goes straight to training with the items unchanged. A non-empty result is saved,
     * merged into the items and then used to start training. Download errors show a toast, and
     * cancelling does nothing.
     */
    private void showDownload() {
        DownloadActionResourseDialogView dView = new DownloadActionResourseDialogView(mContext, "", fitnessActionItems);
        dView.setActionListener(new DownloadActionResourseDialogView.ActionListener() {
            @Override
            public void onFinish(List<FitnessAction> results) {
                // An empty result is treated as nothing new to download, so training starts with
                // the paths merged earlier in getFitnessCourseDetail.
                if (results == null || results.size() == 0) {
                    FitnessCourseTrainingActivity.startActivity(mContext, fitnessCourseItem);
                } else {
                    // One catch wraps the whole loop, so a failed insert skips the remaining
                    // inserts. Training still starts with the in-memory results.
                    try {
                        for (FitnessAction fitnessAction : results) {
                            dataManager.insertFitnessActionRecord(fitnessAction);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Log.i("download_resourse", "onFinish" + results);

                    // The new records are appended after those loaded in initData. Because the
                    // inner loop breaks on the first id match, an older cached record with the
                    // same id takes precedence over a fresh download.
                    fitnessActions.addAll(results);

                    int size = fitnessActionItems.size();
                    int size1;
                    FitnessAction fitnessAction;
                    FitnessActionItem fitnessActionItem;
                    // Same merge as in getFitnessCourseDetail. Each item gets all four local paths
                    // copied as-is, and each remote path is replaced only by a non-empty local
                    // one. For example, gif path "a.json" and empty audio path give gifJsonPath
                    // "a.json" while audioPath keeps its remote value.
                    for (int i = 0; i < size; i++) {
                        fitnessActionItem = fitnessActionItems.get(i);
                        size1 = fitnessActions.size();
                        for (int j = 0; j < size1; j++) {
                            fitnessAction = fitnessActions.get(j);
                            if (fitnessActionItem.id == fitnessAction.getId()) {
                                fitnessActionItem.gifJsonLocalPath = fitnessAction.getGifJsonPath();
                                fitnessActionItem.audioLocalPath = fitnessAction.getAudioPath();
                                fitnessActionItem.audioDesLocalPath = fitnessAction.getAudioDesPath();
                                fitnessActionItem.vedioLocalPath = fitnessAction.getVedioPath();
                                if (!TextUtils.isEmpty(fitnessAction.getGifJsonPath())) {
                                    fitnessActionItem.gifJsonPath = fitnessAction.getGifJsonPath();
                                }
                                if (!TextUtils.isEmpty(fitnessAction.getAudioPath())) {
                                    fitnessActionItem.audioPath = fitnessAction.getAudioPath();
                                }
                                if (!TextUtils.isEmpty(fitnessAction.getAudioDesPath())) {
                                    fitnessActionItem.audioDesPath = fitnessAction.getAudioDesPath();
                                }
                                if (!TextUtils.isEmpty(fitnessAction.getVedioPath())) {
                                    fitnessActionItem.vedioPath = fitnessAction.getVedioPath();
                                }
                                break;
                            }
                        }
                        // Writes the same object back into its slot; the item was already changed
                        // in place.
                        fitnessActionItems.set(i, fitnessActionItem);
                    }
                    // Points the course at the patched list so the training screen receives the
                    // local paths.
                    fitnessCourseItem.actionList = fitnessActionItems;
                    FitnessCourseTrainingActivity.startActivity(mContext, fitnessCourseItem);
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError() {
                ToastUtil.showMidleToast("动作下载失败");
            }
        });
        new XPopup.Builder(getContext())
                .asCustom(dView)
                .show();
    }

    /**
     * Requests the same permission set as the start button even when it was already granted. In
     * that case RxPermissions emits true immediately and the download dialog opens.
     */
    private void toAdd() {
        RxPermissions rxPermissions = new RxPermissions((Activity) mContext);
        rxPermissions.setLogging(true);

        rxPermissions.request(Build.VERSION.SDK_INT < Build.VERSION_CODES.R ? new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE} : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            showDownload();
                        } else {
                            ToastUtil.showMidleToast("为了能够正常使用该功能，您需要先开启获取手机存储相关权限!");
                        }
                    }
                });
    }

    /**
     * No presenter or MVP view is used; the network calls subscribe directly in this activity.
     */
    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_fitness_course_detail;
    }

    /**
     * Runs after initView has set courseId. Cached action records are loaded before the detail
     * request, so the request's success handler can merge local paths into the fresh items.
     */
    @Override
    public void initData() {
        dataManager = new DataManager(new RealmHelper());
        // The loading dialog is hidden before the request starts. The handlers hide it again when
        // the response arrives.
        hideLoadDialog();
        // An exception from the database query is printed and swallowed, and in that case the
        // detail request is never made.
        try {
            List<FitnessAction> fitnessActionsTemp = dataManager.queryFitnessActionListByCourseId(courseId);
            Log.i("download_resourse", "fitnessActionsTemp" + fitnessActionsTemp);

            if (fitnessActionsTemp != null && fitnessActionsTemp.size() > 0) {
                fitnessActions.addAll(fitnessActionsTemp);
            }
            getFitnessCourseDetail();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetches the course detail and fills the screen. The subscription is added to the base
     * class's mSubscriptions. On failure, the empty-state layout is shown with the API message, or
     * with the throwable's message.
     */
    private void getFitnessCourseDetail() {
        mSubscriptions.add(ESRetrofitWrapper.getInstance().getFitnessCourseDetail(courseId)
                .subscribe(new Consumer<FitnessCourseItem>() {
                    @Override
                    public void accept(FitnessCourseItem fitnessCouresItem) throws Exception {
                        hideLoadDialog();
                        // Saved in a field because the start button and the item-click handler
                        // read it later.
                        fitnessCourseItem = fitnessCouresItem;
                        if (fitnessCourseItem == null)
                            return;
                        tvTitle.setText(fitnessCourseItem.title);
                        // An empty description falls back to a placeholder text meaning "no
                        // introduction yet".
                        tvDes.setText(TextUtils.isEmpty(fitnessCourseItem.des) ? "暂无简介" : fitnessCourseItem.des);
                        tvLevel.setText(fitnessCourseItem.level);
                        for (String unlockedId : UserDataCacheManager.getInstance().getFitnessCourseUnlock()) {
                            unlockedId.equals(String.valueOf(courseId));
                        }
                        if (!TextUtils.isEmpty(fitnessCourseItem.coverImg)) {
                            CommonImageLoader.getInstance().load(fitnessCourseItem.coverImg)
                                    .error(R.mipmap.icon_common_defaut)
                                    .placeholder(R.mipmap.icon_common_defaut)
                                    .into(ivImg);
                        } else {
                            ivImg.setImageResource(R.mipmap.icon_common_defaut);
                        }
                        Double totalCalories = 0D;
                        Long totalTime = 0L;
                        // With a null or empty action list, the count, time and calories views
                        // keep their layout defaults. The adapter is still created with an empty
                        // list.
                        if (fitnessCourseItem != null && fitnessCourseItem.actionList != null
                                && fitnessCourseItem.actionList.size() > 0) {
                            tvNumber.setText(new StringBuffer().append("(").append(fitnessCourseItem.actionList.size()).append(")"));
                            int size = fitnessCourseItem.actionList.size();
                            int size1;
                            // One pass sums duration and calories, merges cached local paths into
                            // each item and collects the items into fitnessActionItems. For
                            // example, actions of 30 s and 45 s with 1500 and 2500 calorie units
                            // show "75s" and "4.0kcal".
                            for (int i = 0; i < size; i++) {
                                FitnessActionItem fitnessActionItem = fitnessCourseItem.actionList.get(i);
                                // time is truncated to an int before adding, so fractional seconds
                                // are dropped.
                                totalTime += fitnessActionItem.time.intValue();
                                totalCalories += fitnessActionItem.calories;

                                // The inner lookup is skipped when no cached records exist. The
                                // items then keep only their remote paths until showDownload
                                // merges the downloaded records.
                                if ((size1 = fitnessActions.size()) > 0) {
                                    FitnessAction fitnessAction;
                                    for (int j = 0; j < size1; j++) {
                                        fitnessAction = fitnessActions.get(j);
                                        if (fitnessActionItem.id == fitnessAction.getId()) {
                                            fitnessActionItem.gifJsonLocalPath = fitnessAction.getGifJsonPath();
                                            fitnessActionItem.audioLocalPath = fitnessAction.getAudioPath();
                                            fitnessActionItem.audioDesLocalPath = fitnessAction.getAudioDesPath();
                                            fitnessActionItem.vedioLocalPath = fitnessAction.getVedioPath();
                                            if (!TextUtils.isEmpty(fitnessAction.getGifJsonPath())) {
                                                fitnessActionItem.gifJsonPath = fitnessAction.getGifJsonPath();
                                            }
                                            if (!TextUtils.isEmpty(fitnessAction.getAudioPath())) {
                                                fitnessActionItem.audioPath = fitnessAction.getAudioPath();
                                            }
                                            if (!TextUtils.isEmpty(fitnessAction.getAudioDesPath())) {
                                                fitnessActionItem.audioDesPath = fitnessAction.getAudioDesPath();
                                            }
                                            if (!TextUtils.isEmpty(fitnessAction.getVedioPath())) {
                                                fitnessActionItem.vedioPath = fitnessAction.getVedioPath();
                                            }
                                            break;
                                        }
                                    }
                                }


                                // Each item is appended here, so calling this method twice on one
                                // instance would list every action twice.
                                fitnessActionItems.add(fitnessActionItem);
                            }

                            fitnessCourseItem.actionList = fitnessActionItems;
                            tvTime.setText(totalTime + "s");
                            // Summed calories are divided by 1000 for display, so the raw item
                            // values are taken as thousandths of a kcal.
                            tvCalories.setText((double) totalCalories / 1000 + "kcal");
                        }

                        // The list, divider and adapter are set up only on the first success. The
                        // adapter gets the same list instance that showDownload later patches in
                        // place.
                        if (fitnessCourseActionRvAdapter == null) {
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                            rvCourse.setLayoutManager(mLayoutManager);
                            GridItemDecoration gridItemDecoration = new GridItemDecoration(mContext, LinearLayoutManager.VERTICAL);
                            gridItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_course_divier_line));
                            rvCourse.addItemDecoration(gridItemDecoration);
                            fitnessCourseActionRvAdapter = new FitnessCourseActionRvAdapter(mContext);
                            fitnessCourseActionRvAdapter.setOnItemClickListener(new FitnessCourseActionRvAdapter.OnItemClickListener<FitnessActionItem>() {
                                @Override
                                public void onClickItem(FitnessActionItem object, int Position) {
                                    // Opens the action detail with the course cover image and the
                                    // tapped item, which may already hold local paths.
                                    FitnessCourseActionDetailActivity.startActivity(mContext, fitnessCourseItem.coverImg, object);
                                }
                            });
                            rvCourse.setAdapter(fitnessCourseActionRvAdapter);
                            fitnessCourseActionRvAdapter.setChangedData(fitnessActionItems);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();
                        rvNo.setVisibility(View.VISIBLE);
                        if (throwable instanceof ESRetrofitUtil.APIException) {
                            ESRetrofitUtil.APIException exception = (ESRetrofitUtil.APIException) throwable;
                            ToastUtil.showMidleToast(exception.message);
                        } else {
                            ToastUtil.showMidleToast(throwable.getMessage());
                        }
                    }
                }));
    }

    /**
     * Sends the unlock request for this course, and on success records the id as a string in the
     * unlocked-course cache. Errors are reported with the API message or the throwable's message.
     */
    private void unlockFitnessCourse() {
        mSubscriptions.add(ESRetrofitWrapper.getInstance().unlockFitnessCourse(courseId)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        hideLoadDialog();
                        UserDataCacheManager.getInstance().saveFitnessCourseUnlock(String.valueOf(courseId));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();
                        if (throwable instanceof ESRetrofitUtil.APIException) {
                            ESRetrofitUtil.APIException exception = (ESRetrofitUtil.APIException) throwable;
                            ToastUtil.showMidleToast(exception.message);
                        } else {
                            ToastUtil.showMidleToast(throwable.getMessage());
                        }
                    }
                }));
    }

    /**
     * Sends the participation request and ignores both its result and any error.
     */
    private void participateFitnessCourse() {
        mSubscriptions.add(ESRetrofitWrapper.getInstance().participateFitnessCourse(courseId)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    @Override
    protected void initView(Bundle instanceState) {
        RxBus.get().register(this);
        FStatusBarUtil.setTransparentForImageView(this, null);
        courseId = getIntent().getLongExtra("courseId", 0L);
    }

    /**
     * Closes the Realm-backed DataManager only if initData created it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        if (dataManager != null)
            dataManager.closeRealm();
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
