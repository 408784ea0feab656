package com.dorrevik.tskj.activity.user;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;
import cn.frank.androidlib.titlebar.options.TitleBarOptions;
import cn.frank.androidlib.utils.ToastUtil;

import com.dorrevik.tskj.MyApplication;
import com.dorrevik.tskj.R;
import com.dorrevik.tskj.adapter.WithdrawalRvAdapter;
import com.dorrevik.tskj.data.entity.UpdateInfo;
import com.dorrevik.tskj.data.entity.WithdrawalReportInfo;
import com.dorrevik.tskj.net.EnpcryptionRetrofitWrapper;
import com.dorrevik.tskj.net.req.CheckVersionRequest;
import com.dorrevik.tskj.net.req.WithdrawalRecorderRequest;
import com.dorrevik.tskj.net.resp.CheckVersionInfoResp;
import com.dorrevik.tskj.net.resp.WithdrawalLettersInfoResp;
import com.dorrevik.tskj.utils.CalcUtils;
import com.dorrevik.tskj.utils.DividerUtil;
import com.dorrevik.tskj.utils.FStatusBarUtil;
import com.dorrevik.tskj.widget.recy.AutoPollRecyclerView;
import com.dorrevik.tskj.widget.recy.DividerDecoration;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

/**
 * Screen built on AbsTemplateActivity with no presenter and no IView; its views are injected by
 * ButterKnife from the layout returned by getChildContentLayoutRes.
 */
public class DownloadWithdrawalActivity extends AbsTemplateActivity {

    /**
     * Auto-scrolling list; recyclerView.start() is called only after records have arrived.
     */
    @BindView(R.id.act_key_login_real_ll_keyPhone)
    AutoPollRecyclerView recyclerView;

    @BindView(R.id.act_key_login_real_tv_wxLogin)
    TextView tvNoLetters;

    @BindView(R.id.act_key_login_real_tv_toAccount)
    TextView tvMoney;

    /**
     * Doubles as the download button and the progress label: it shows "n/100" while downloading
     * and switches to the install text on completion.
     */
    @BindView(R.id.act_key_login_real_tv_phone)
    TextView tvDownLoad;
    /**
     * Progress bar set from 0 to 100 by the download listener's progress callback.
     */
    @BindView(R.id.act_login_cb_agree)
    ZzHorizontalProgressBar zpb;
    private CommonTitleBarHelp mCommonTitleBarHelp;
    private Disposable mDisposable;
    private WithdrawalRvAdapter withdrawalRvAdapter;
    /**
     * One list instance shared with withdrawalRvAdapter; it is cleared and refilled in place, so
     * the reference handed to the adapter in initView is always the list being filled.
     */
    private List<WithdrawalReportInfo> withdrawalReportInfos = new ArrayList<>();
    private volatile int indicatorCurPosition = 0;
    /**
     * Kept equal to the list size: zero in initView, then the record count after each successful
     * load.
     */
    private int indicatorMax = 0;         //总数量
    private String channelNumber = "";

    private String localPath;
    private String apkName;
    private boolean exists = false;
    /**
     * If the target package is already installed it is launched in a new task; otherwise this
     * screen opens. An installed package without a launch intent leads to nothing starting.
     */
    public static void startAct(Context context) {
        if (DownloadWithdrawalActivity.isInstallApp(context)) {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(PACK_NAME);
            if (intent != null) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } else {
            context.startActivity(new Intent(context, DownloadWithdrawalActivity.class));
        }
    }

    public final static String PACK_NAME = "com.ttjubao.dorrevik.love";

    /**
     * Linear scan of all installed packages that lowercases each name before comparing it with
     * PACK_NAME; returns false when the list is null or no name matches.
     */
    public static boolean isInstallApp(Context context) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);
        if (null != installedPackages) {
            for (int i = 0; i < installedPackages.size(); i++) {
                String packName = installedPackages.get(i).packageName.toLowerCase(Locale.ENGLISH);
                if (packName.equals(PACK_NAME)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_game_rule_bao;
    }

    @Override
    protected void initData() {
        // Both requests start here; until checkVersion succeeds updateInfo stays null and download
        // taps are ignored.
        checkVersion();
        getWithDrawalLetters();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(this, null);
        RxBus.get().register(this);
        // Falls back to an empty string when the application has no channel info.
        channelNumber = MyApplication.getInstance().getChannelInfo() != null ? MyApplication.getInstance().getChannelInfo().channel : "";
        // Always zero at this point, since the list stays empty until getWithDrawalLetters
        // responds.
        indicatorMax = withdrawalReportInfos.size();

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        DividerDecoration linnerDivider = DividerUtil.linnerDivider(mContext, R.dimen.dp_0, R.color.tt_listview);
        recyclerView.addItemDecoration(linnerDivider);

        withdrawalRvAdapter = new WithdrawalRvAdapter(mContext, withdrawalReportInfos);
        recyclerView.setAdapter(withdrawalRvAdapter);

        tvMoney.setText(CalcUtils.getTwoPointMoney(5f));
    }

    @Override
    protected void initTitleBar() {
        //获取标题对象
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        // The title bar is hidden only when the helper is a CommonTitleBarHelp; any other helper
        // leaves mCommonTitleBarHelp null and the bar unchanged.
        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.hiddenTitleBar();
        }
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @OnClick({R.id.act_key_login_real_iv_close,R.id.act_key_login_real_tv_phone})
    public void onClick(View view) {
        // The close icon and the download label both route here; the download label starts the
        // permission check, not the download itself.
        switch (view.getId()) {
            case R.id.act_key_login_real_iv_close:
                finish();
                break;
            case R.id.act_key_login_real_tv_phone:
                checkAndRequestPermission();
                break;
        }
    }
    /**
     * Does nothing until checkVersion has set updateInfo. Otherwise it has three outcomes: launch
     * the installed package, open the installer for the APK already downloaded (exists true), or
     * start a fresh download.
     */
    private void toDownLoad(){
        if (updateInfo == null)
            return;
        if (exists) {
            if (isInstallApp(mContext)) {
                Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(PACK_NAME);
                if (intent != null) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            } else {
                // Rebuilt from the localPath and apkName set when the download began.
                File apkFile = new File(localPath, apkName);
                Intent investIntent = new Intent(Intent.ACTION_VIEW);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri apkUri = FileProvider.getUriForFile(mContext, "com.tskj.jibuq.FileProvider", apkFile);
                    investIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    investIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    investIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                } else {
                    investIntent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                    investIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                mContext.startActivity(investIntent);
            }
        } else {
            // Checked again because the package may have been installed since the screen opened;
            // the early return keeps a download from starting.
            if (isInstallApp(mContext)) {
                Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(PACK_NAME);
                if (intent != null) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
                return;
            }
            // The APK is saved in a subdirectory of the app's own external files directory.
            localPath = mContext.getExternalFilesDir(null)
                    + File.separator + "dorrevik";
            apkName = "dayDayJvBao.apk";
            // Force re-download ignores any file already at the path, progress is reported up to
            // 200 times, and a failure is retried twice before error is called.
            FileDownloader.getImpl().create(updateInfo.downLoadUrl)
                    .setPath(localPath + File.separator + apkName)
                    .setForceReDownload(true)
                    .setCallbackProgressTimes(200)
                    .setMinIntervalUpdateSpeed(400)
                    .setAutoRetryTimes(2)
                    .setListener(new FileDownloadListener() {
                        @Override
                        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            Log.i("DownloadTask", "DownloadTask pending");

                        }

                        @Override
                        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                            Log.i("DownloadTask", "DownloadTask connected");
                        }

                        @Override
                        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            Log.i("DownloadTask", "DownloadTask progress");
                            // Computed in float to avoid integer division: 512000 of 2048000 bytes
                            // gives 0.25 * 100 = 25, shown as "25/100".
                            int progress = (int) ((soFarBytes * 1.0f / totalBytes) * 100);
                            zpb.setProgress(new Integer(progress));
                            tvDownLoad.setText("" + new Integer(progress) + "/" + 100);
                        }

                        @Override
                        protected void blockComplete(BaseDownloadTask task) {
                            Log.i("DownloadTask", "DownloadTask blockComplete");

                        }

                        @Override
                        protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
                            Log.i("DownloadTask", "DownloadTask retry");
                            ex.printStackTrace();
                        }

                        @Override
                        protected void completed(BaseDownloadTask task) {
                            Log.i("DownloadTask", "DownloadTask completed");
                            tvDownLoad.setText("立即安装");
                            exists = true;
                            // onUpdateFinish in this activity receives this event and opens the
                            // installer right away.
                            RxBus.get().post("DOWNLOAD_FINISH", "finish");
                        }

                        @Override
                        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            Log.i("DownloadTask", "DownloadTask paused");
                        }

                        @Override
                        protected void error(BaseDownloadTask task, Throwable e) {
                            Log.i("DownloadTask", "DownloadTask error" + e.getMessage());
                            e.printStackTrace();
                            // Posts the UPDATE_FAILUER tag with the download-button text as
                            // payload; this class has no subscriber for that tag.
                            RxBus.get().post("UPDATE_FAILUER", "立即下载");
                        }

                        @Override
                        protected void warn(BaseDownloadTask task) {
                            Log.i("DownloadTask", "DownloadTask warn");
                        }
                    }).start();

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so onUpdateFinish can no longer be delivered to this
        // activity.
        RxBus.get().unregister(this);
        super.onDestroy();
        if (mDisposable != null && mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Returns false at the first denied result; an empty array yields true.
     */
    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The download starts only for request code 1024, which checkAndRequestPermission sends,
        // and only when every permission is granted; any other result shows the missing-storage
        // toast.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            toDownLoad();
        } else {
            Toast.makeText(this, "应用缺少存储权限！。", Toast.LENGTH_LONG).show();
        }
    }
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        // Each storage permission is added to the request only if it is not already granted.
        if (!(checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (!(checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // 权限都已经有了，那么直接下载
        if (lackedPermission.size() == 0) {
            toDownLoad();
        } else {
            // 请求所缺少的权限，在onRequestPermissionsResult中再看是否获得权限，如果获得权限就开始下载。
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // The result arrives in onRequestPermissionsResult under code 1024.
            requestPermissions(requestPermissions, 1024);
        }
    }
    @Subscribe(tags = {
            @Tag(value = "DOWNLOAD_FINISH")
    }, thread = EventThread.MAIN_THREAD)
    public void onUpdateFinish(String message) {
        if (tvDownLoad != null) {
            File apkFile = new File(localPath, apkName);
            Intent investIntent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri apkUri = FileProvider.getUriForFile(mContext, "com.tskj.jibuq.FileProvider", apkFile);
                investIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                investIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                investIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                investIntent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                investIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            mContext.startActivity(investIntent);
        }
    }
    /**
     * Fetches page 1 with up to 15 records and shows the loading dialog until either callback
     * runs.
     */
    private void getWithDrawalLetters() {
        WithdrawalRecorderRequest request = new WithdrawalRecorderRequest();
        request.page = 1;
        request.pagesize = 15;
        showLoadDialog();
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getWithDrawalLetters(request).subscribe(new Consumer<WithdrawalLettersInfoResp>() {
            @Override
            public void accept(WithdrawalLettersInfoResp withdrawalLettersInfoResp) throws Exception {
                hideLoadDialog();
                // A null list leaves the previous records, the scrolling and the empty label
                // untouched; an empty list clears the records and shows tvNoLetters.
                if (withdrawalLettersInfoResp.list != null) {
                    withdrawalReportInfos.clear();
                    withdrawalReportInfos.addAll(withdrawalLettersInfoResp.list);
                    indicatorMax = withdrawalReportInfos.size();
                    withdrawalRvAdapter.updateData(withdrawalReportInfos);
                    recyclerView.start();
                    tvNoLetters.setVisibility(withdrawalReportInfos.size() > 0 ? View.GONE : View.VISIBLE);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                hideLoadDialog();
                // A failure only shows the error message; the list keeps what it had.
                ToastUtil.showMidleToast(throwable.getMessage());
            }
        }));
    }

    private UpdateInfo updateInfo;
    /**
     * Asks the server about the target package with version code 1 and a fixed channel mark, and
     * keeps only the APK download URL from the reply.
     */
    private void checkVersion() {
        CheckVersionRequest req = new CheckVersionRequest();
        req.packageName = "com.ttjubao.dorrevik.love";
        req.versionCode = 1;
        req.channelMark = "惠龙";
        showLoadDialog();
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().checkVersion(req).subscribe(new Consumer<CheckVersionInfoResp>() {
            @Override
            public void accept(CheckVersionInfoResp checkVersionRespInfo) throws Exception {
                hideLoadDialog();
                // Replaced on every success, so a repeated check overwrites the stored URL.
                updateInfo = new UpdateInfo();
                updateInfo.downLoadUrl = checkVersionRespInfo.apkInfo.downloadUrl;

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                hideLoadDialog();
                ToastUtil.showMidleToast(throwable.getMessage());
            }
        }));
    }

}
