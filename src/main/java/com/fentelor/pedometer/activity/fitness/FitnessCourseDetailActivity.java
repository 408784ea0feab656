/*
 * Shows one fitness course's details and starts training with its actions. It also fills each
 * action's local media paths from records downloaded earlier. The course id arrives as the
 * "courseId" intent extra and is read in initView. initData then opens the DataManager, loads the
 * stored FitnessAction records for that course into fitnessActions, and fetches the course. The
 * fetch callback fills the views, adds up time and calories, and builds the shared
 * fitnessActionItems list, writing the matching local paths into each item. Pressing the start
 * button runs a first-run check, then a storage-permission check, then toAdd and showDownload. The
 * download dialog's onFinish saves the new records, patches the items again and opens
 * FitnessCourseTrainingActivity. The Realm-backed DataManager is closed in onDestroy.
 */
package com.fentelor.pedometer.activity.fitness;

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

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.hwangjr.rxbus.RxBus;
import com.fentelor.androidlib.imageloader.CommonImageLoader;
import com.fentelor.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import com.fentelor.androidlib.mvp.presenter.AbsBasePresenter;
import com.fentelor.androidlib.mvp.view.IView;
import com.fentelor.androidlib.titlebar.helpImp.CommonTitleBarHelp;
import com.fentelor.androidlib.utils.ToastUtil;
import com.fentelor.pedometer.MyApplication;
import com.fentelor.pedometer.activity.SplashCSJActivity;
import com.fentelor.pedometer.adapter.fitness.FitnessCourseActionRvAdapter;
import com.fentelor.pedometer.common.UserDataCacheManager;
import com.fentelor.pedometer.data.entity.fitness.FitnessActionItem;
import com.fentelor.pedometer.data.entity.fitness.FitnessCourseItem;
import com.fentelor.pedometer.db.DataManager;
import com.fentelor.pedometer.db.RealmHelper;
import com.fentelor.pedometer.db.bean.FitnessAction;
import com.fentelor.pedometer.net.ESRetrofitUtil;
import com.fentelor.pedometer.net.ESRetrofitWrapper;
import com.fentelor.pedometer.utils.FStatusBarUtil;
import com.fentelor.pedometer.widget.dialog.DoubleTipsDialogView;
import com.fentelor.pedometer.widget.dialog.PermissionRequestDialog;
import com.fentelor.pedometer.widget.fitness.DownloadActionResourseDialogView;
import com.fentelor.pedometer.widget.recy.GridItemDecoration;
import com.lxj.xpopup.XPopup;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tskj.jibuq.R;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class FitnessCourseDetailActivity extends AbsTemplateActivity {

    public static final String ROUTE_ID = "ROUTE_ID";
    private TTAdManager ttAdManager;
    /**
     * Set by showCSJChaPing. loadInteractionAd calls it directly, so showCSJChaPing must have
     * succeeded before that method runs.
     */
    private TTAdNative mTTAdNative;
    /**
     * Holds a loaded full-screen ad only from its load callback until it has been shown. It is
     * cleared straight after showFullScreenVideoAd.
     */
    private TTFullScreenVideoAd ttFullScreenVideoAd;
    private TTNativeExpressAd mTTAd;
    private final boolean isCanReword = false;
    private TTRewardVideoAd mttRewardVideoAd;

    /**
     * 前面的页面需要传递过来的参数
     *
     * @param context
     */
    public static void startActivity(Context context, Long id) {
        // The id is stored under the "courseId" key, which initView reads back with getLongExtra.
        // A missing or null id reaches the activity as 0.
        Intent intent = new Intent(context, FitnessCourseDetailActivity.class);
        intent.putExtra("courseId", id);
        context.startActivity(intent);
    }


    /**
     * These views are bound by ButterKnife from the layout returned by getChildContentLayoutRes.
     * rvNo stays hidden until the course fetch fails.
     */
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.rv_no)
    RelativeLayout rvNo;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_calories)
    TextView tvCalories;
    @BindView(R.id.rv_course)
    RecyclerView rvCourse;
    private CommonTitleBarHelp mCommonTitleBarHelp;
    /**
     * Created once, on the first successful course fetch. A later fetch does not rebuild the
     * RecyclerView setup.
     */
    private FitnessCourseActionRvAdapter fitnessCourseActionRvAdapter;
    /**
     * The merged action list. The adapter shows it, the download dialog receives it, and it is
     * assigned back into fitnessCourseItem.actionList, so all three share this one list. Changes
     * made in onFinish are therefore seen by every one of them.
     */
    private final List<FitnessActionItem> fitnessActionItems = new ArrayList<>();
    /**
     * Stays null until getFitnessCourseDetail receives a non-null course. Until then the start
     * button does nothing.
     */
    private FitnessCourseItem fitnessCourseItem;
    private Long courseId;
    private PermissionRequestDialog dialog;
    /**
     * Created in initData and closed in onDestroy. It is still null if initData never ran.
     */
    private DataManager dataManager = null;
    /**
     * Locally stored action records for this course. initData loads them from the database first,
     * and downloads append to them later. They are matched to the course's actions by id, and the
     * first match in list order wins.
     */
    private final List<FitnessAction> fitnessActions = new ArrayList<>();

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.fintess_course_detail_layout;
    }


    @Override
    protected void initTitleBar() {
        // The title bar is hidden only when the base helper is a CommonTitleBarHelp. Any other
        // helper is left untouched.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.hiddenTitleBar();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_add_app})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add_app:
                if (fitnessCourseItem == null) {
                    return;
                }
                // An empty or missing action list shows a toast saying there are no trainable
                // actions, and stops here before any permission or download step.
                if (fitnessCourseItem.actionList == null || fitnessCourseItem.actionList.size() < 1) {
                    ToastUtil.showMidleToast("暂无可训练动作！");
                    return;
                }
                // On first run, a dialog offers to restart the app at SplashCSJActivity instead of
                // training.
                if (UserDataCacheManager.getInstance().isFirst()) {
                    dialog = new PermissionRequestDialog(mContext);
                    dialog.setOnClickSubmitListener(new PermissionRequestDialog.SubmitListener() {
                        @Override
                        public void onClickSubmit() {
                            Intent intent = new Intent(mContext, SplashCSJActivity.class);
                            // CLEAR_TASK with NEW_TASK makes the splash the only activity in the
                            // task. NO_HISTORY keeps the splash out of the back stack once it
                            // leaves. The current activity is also finished explicitly.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mContext.startActivity(intent);
                            ((Activity) mContext).finish();
                        }

                        @Override
                        public void onClickClose() {
                        }
                    });
                    new XPopup.Builder(mContext)
                            .asCustom(dialog)
                            .show();
                } else {
                    // b becomes true when the needed storage permissions are already granted.
                    // Below Android 11 (API R) that means both read and write; from R on it means
                    // read only. toAdd requests the same split.
                    boolean b = false;
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        if (ActivityCompat.checkSelfPermission(MyApplication.getInstance().getApplicationContext(),
                                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                                ActivityCompat.checkSelfPermission(MyApplication.getInstance().getApplicationContext(),
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            b = true;
                        }
                    } else {
                        if (ActivityCompat.checkSelfPermission(MyApplication.getInstance().getApplicationContext(),
                                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            b = true;
                        }
                    }
                    if (b) {
                        // Even when access is already granted, toAdd still goes through
                        // RxPermissions. For permissions that are already granted, that request
                        // reports true without prompting.
                        toAdd();

                    } else {
                        // Without the permissions, an explanation dialog comes first, and toAdd
                        // runs only if the user confirms it. Cancelling does nothing.
                        DoubleTipsDialogView doubleTipsDialogView = new DoubleTipsDialogView(mContext, "该功能需要获取存储权限用于本地存储课程资源，提升训练得时候APP响应速度");
                        doubleTipsDialogView.setOnClickSubmitListener(new DoubleTipsDialogView.SubmitListener() {
                            @Override
                            public void onClickSubmit() {
                                toAdd();
                            }

                            @Override
                            public void onClickCancel() {

                            }
                        });

                        new XPopup.Builder(getContext())
                                .asCustom(doubleTipsDialogView)
                                .show();
                    }
                }
                break;
        }
    }

    private void showDownload() {
        // The dialog receives the shared fitnessActionItems list and reports the records it
        // downloaded through the listener below.
        DownloadActionResourseDialogView downloadDialogView = new DownloadActionResourseDialogView(mContext, "", fitnessActionItems);
        downloadDialogView.setActionListener(new DownloadActionResourseDialogView.ActionListener() {
            @Override
            public void onError() {
                ToastUtil.showMidleToast("动作下载失败");
            }

            @Override
            public void onFinish(List<FitnessAction> fitnessActions) {
                // If nothing new was downloaded, training starts with the course as it stands,
                // whose items already carry any paths merged at fetch time.
                if (fitnessActions == null || fitnessActions.size() == 0) {
                    FitnessCourseTrainingActivity.startActivity(mContext, fitnessCourseItem);
                } else {
                    // Each downloaded record is saved to the database. An exception stops the
                    // remaining inserts, but the flow still goes on to merge and start training.
                    try {
                        for (FitnessAction fitnessAction : fitnessActions) {
                            dataManager.insertFitnessActionRecord(fitnessAction);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.i("download_resourse", "onFinish" +
                            "" + fitnessActions);
                    // New records are appended after the ones loaded in initData. Because the
                    // match loop below stops at the first equal id, an older stored record for the
                    // same id takes precedence over a new one.
                    FitnessCourseDetailActivity.this.fitnessActions.addAll(fitnessActions);

                    // For each action item, the loop finds the first record with the same id. It
                    // always copies all four local paths into the item, but replaces a remote path
                    // only when the local one is non-empty. For example, a record with an audio
                    // path and an empty video path replaces audioPath, keeps vedioPath, and sets
                    // vedioLocalPath to the empty value.
                    for (int i = 0, size = fitnessActionItems.size(); i < size; i++) {
                        FitnessActionItem fitnessActionItem = fitnessActionItems.get(i);

                        for (int j = 0, sizeJ = FitnessCourseDetailActivity.this.fitnessActions.size(); j < sizeJ; j++) {
                            FitnessAction fitnessAction = FitnessCourseDetailActivity.this.fitnessActions.get(j);
                            if (fitnessActionItem.id != fitnessAction.getId()) {
                                continue;
                            }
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
                        FitnessCourseDetailActivity.this.fitnessActionItems.set(i, fitnessActionItem);
                    }
                    // The course is pointed at the patched shared list before it is handed to the
                    // training screen.
                    FitnessCourseDetailActivity.this.fitnessCourseItem.actionList = fitnessActionItems;
                    FitnessCourseTrainingActivity.startActivity(mContext, fitnessCourseItem);
                }
            }

            @Override
            public void onCancel() {

            }
        });
        new XPopup.Builder(getContext())
                .asCustom(downloadDialogView)
                .show();
    }

    private void toAdd() {
        // RxPermissions is built on the hosting Activity, so mContext must be an Activity here.
        RxPermissions rxPermissions = new RxPermissions((Activity) mContext);
        rxPermissions.setLogging(true);
        // The array repeats the split used in onViewClicked. The Boolean emitted to the consumer
        // is true only if every requested permission was granted.
        rxPermissions.request(Build.VERSION.SDK_INT < Build.VERSION_CODES.R ? new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE} : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            showDownload();
                        } else {
                            // 如果没有申请到权限
                            ToastUtil.showMidleToast("为了能够正常使用该功能，您需要先开启获取手机存储相关权限!");
                        }
                    }
                });
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        // No presenter is used; this screen calls the network wrapper and the DataManager itself.
        return null;
    }

    public void initData() {
        // A fresh Realm-backed DataManager is opened for the life of this screen and released in
        // onDestroy.
        dataManager = new DataManager(new RealmHelper());
        hideLoadDialog();
        try {
            // Stored records are loaded before the fetch, so the merge in the fetch callback can
            // use them. If this query throws, the catch block also skips getFitnessCourseDetail,
            // and the page stays empty.
            List<FitnessAction> fitnessActionsTemp = dataManager.queryFitnessActionListByCourseId(courseId);
            Log.i("download_resourse", "fitnessActionsTemp" +
                    "" + fitnessActionsTemp);
            if (fitnessActionsTemp != null && fitnessActionsTemp.size() > 0) {
                fitnessActions.addAll(fitnessActionsTemp);
            }
            // The fetch is started only after fitnessActions has been filled, because the callback
            // reads that list while building the items.
            getFitnessCourseDetail();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs whether or not the query succeeded. It only prepares the ad objects; no ad is
        // loaded here.
        showCSJChaPing();
    }

    private void getFitnessCourseDetail() {
        // The subscription is added to the base class's mSubscriptions. The success and error
        // consumers both hide the loading dialog first.
        mSubscriptions.add(ESRetrofitWrapper.getInstance().getFitnessCourseDetail(courseId).subscribe(new Consumer<FitnessCourseItem>() {
            @Override
            public void accept(FitnessCourseItem fitnessCourseItemList) throws Exception {
                hideLoadDialog();
                FitnessCourseDetailActivity.this.fitnessCourseItem = fitnessCourseItemList;
                // A null course leaves every view unchanged and the adapter uncreated.
                if (FitnessCourseDetailActivity.this.fitnessCourseItem == null) {
                    return;
                }
                tvTitle.setText(FitnessCourseDetailActivity.this.fitnessCourseItem.title);
                // An empty or null description shows the fallback text meaning there is no
                // introduction yet.
                tvDes.setText(TextUtils.isEmpty(FitnessCourseDetailActivity.this.fitnessCourseItem.des) ? "暂无简介" : FitnessCourseDetailActivity.this.fitnessCourseItem.des);
                tvLevel.setText(FitnessCourseDetailActivity.this.fitnessCourseItem.level);
                List<String> fitnessCourseUnlocks = UserDataCacheManager.getInstance().getFitnessCourseUnlock();

                for (String s : fitnessCourseUnlocks) {
                    if (s.equals(String.valueOf(courseId))) {
                    } else {
                    }
                }

                // The cover uses logo_transparent as both placeholder and error image, and is
                // shown directly when there is no cover URL.
                if (!TextUtils.isEmpty(FitnessCourseDetailActivity.this.fitnessCourseItem.coverImg)) {
                    CommonImageLoader.getInstance().load(fitnessCourseItem.coverImg).error(R.drawable.logo_transparent).placeholder(R.drawable.logo_transparent).into(ivImg);
                } else {
                    ivImg.setImageResource(R.drawable.logo_transparent);
                }


                if (fitnessCourseItem != null && fitnessCourseItem.actionList != null && fitnessCourseItem.actionList.size() > 0) {
                    // The action count is shown in parentheses, for example "(5)" for five
                    // actions.
                    tvNumber.setText(new StringBuffer().append("(").append(fitnessCourseItem.actionList.size()).append(")"));
                    // Time is summed from each action's time taken as an int, and calories are
                    // summed as a Double. The display divides calories by 1000. For example,
                    // actions with time 30 and 45 and calories 1500 and 2500 show "75s" and
                    // "4.0kcal".
                    Long time = 0L;
                    Double calorie = 0D;
                    for (int i = 0, size = fitnessCourseItem.actionList.size(); i < size; i++) {
                        FitnessActionItem fitnessActionItem = fitnessCourseItem.actionList.get(i);
                        time += fitnessActionItem.time.intValue();
                        calorie += fitnessActionItem.calories;
                        // 用本地已下载的资源路径补全动作
                        for (int j = 0, sizeJ = fitnessActions.size(); j < sizeJ; j++) {
                            FitnessAction fitnessAction = fitnessActions.get(j);
                            // Records whose id differs are skipped. The first record with an equal
                            // id is merged using the same rules as in the download onFinish
                            // callback, and the loop then breaks.
                            if (fitnessActionItem.id != fitnessAction.getId()) {
                                continue;
                            }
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
                        // Every action is appended to the shared list, whether or not a stored
                        // record matched it.
                        fitnessActionItems.add(fitnessActionItem);
                    }
                    // From here on the course and the adapter share the same list object, so the
                    // download merge can update it in place.
                    fitnessCourseItem.actionList = fitnessActionItems;
                    tvTime.setText(time + "s");
                    tvCalories.setText(calorie / 1000 + "kcal");
                }

                // All of the RecyclerView setup happens only when no adapter exists yet, that is,
                // on the first successful fetch.
                if (fitnessCourseActionRvAdapter == null) {
                    LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                    rvCourse.setLayoutManager(layoutManager);
                    // The decoration is given a span of 1 and a custom divider drawable, which
                    // matches the single-column vertical layout.
                    GridItemDecoration gridItemDecoration = new GridItemDecoration(mContext, 1);
                    gridItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_course_divier_line));
                    rvCourse.addItemDecoration(gridItemDecoration);
                    fitnessCourseActionRvAdapter = new FitnessCourseActionRvAdapter(mContext);
                    fitnessCourseActionRvAdapter.setOnItemClickListener(new FitnessCourseActionRvAdapter.OnItemClickListener<FitnessActionItem>() {
                        @Override
                        public void onClickItem(FitnessActionItem fitnessActionItem, int position) {
                            // Tapping an action opens its detail page, together with the course
                            // cover URL.
                            FitnessCourseActionDetailActivity.startActivity(mContext, fitnessCourseItem.coverImg, fitnessActionItem);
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
                // On failure the rvNo view is shown. The toast uses the API exception's own
                // message when there is one, and the throwable's message otherwise.
                rvNo.setVisibility(View.VISIBLE);
                if (throwable instanceof ESRetrofitUtil.APIException) {
                    ToastUtil.showMidleToast(((ESRetrofitUtil.APIException) throwable).message);
                } else {
                    ToastUtil.showMidleToast(throwable.getMessage());
                }
            }
        }));
    }

    /**
     * Any exception while getting the ad manager is only printed, and mTTAdNative then stays null.
     */
    private void showCSJChaPing() {
        try {
            ttAdManager = TTAdSdk.getAdManager();
            mTTAdNative = ttAdManager.createAdNative(mContext.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The slot asks for a vertical full-screen video ad with a 500 x 500 dp express view. Load
     * errors are ignored.
     */
    private void loadInteractionAd(String codeId) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)//广告位id
                .setExpressViewAcceptedSize(500, 500) //期望模板广告view的size,单位dp
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                if (ttFullScreenVideoAd != null) {
                    ttFullScreenVideoAd = null;
                }
                // The loaded ad is shown at once on this activity. The field is then cleared, so
                // it never keeps an ad that has already been shown.
                ttFullScreenVideoAd = ad;

                //展示插屏广告
                ttFullScreenVideoAd.showFullScreenVideoAd((Activity) mContext, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                ttFullScreenVideoAd = null;
            }

            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

            }
        });
    }

    /**
     * 解锁课程
     */
    private void unlockFitnessCourse() {
        // On success the course id is saved as a string in the user's unlock cache, the same list
        // that getFitnessCourseDetail reads back.
        mSubscriptions.add(ESRetrofitWrapper.getInstance().unlockFitnessCourse(courseId).subscribe(new Consumer<Object>() {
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
                    ToastUtil.showMidleToast(((ESRetrofitUtil.APIException) throwable).message);
                } else {
                    ToastUtil.showMidleToast(throwable.getMessage());
                }
            }
        }));
    }

    /**
     * 参与健身课程
     */
    private void participateFitnessCourse() {
        // Both the result and any error of this request are ignored.
        mSubscriptions.add(ESRetrofitWrapper.getInstance().participateFitnessCourse(courseId).subscribe(new Consumer<Object>() {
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
    protected void initView(Bundle savedInstanceState) {
        // Registering with RxBus here has to be matched by the unregister in onDestroy.
        RxBus.get().register(this);
        FStatusBarUtil.setTransparentForImageView(this, null);
        Intent intent = getIntent();
        // getLongExtra falls back to 0 when no "courseId" extra is present.
        courseId = intent.getLongExtra("courseId", 0);
    }


    // 页面生命周期
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The RxBus registration is released and the Realm is closed. The null check covers the
        // case where initData never created dataManager.
        RxBus.get().unregister(this);
        if (dataManager != null) {
            dataManager.closeRealm();
        }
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
        // Back always finishes this activity directly, without calling the superclass handler.
        finish();
    }
    // 页面生命周期 end

    @Override
    protected IView getIView() {
        return null;
    }


}
