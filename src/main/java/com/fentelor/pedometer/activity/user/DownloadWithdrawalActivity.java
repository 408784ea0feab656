package com.fentelor.pedometer.activity.user;

import android.Manifest;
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

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.fentelor.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import com.fentelor.androidlib.mvp.presenter.AbsBasePresenter;
import com.fentelor.androidlib.mvp.view.IView;
import com.fentelor.androidlib.titlebar.helpImp.CommonTitleBarHelp;
import com.fentelor.androidlib.titlebar.options.TitleBarOptions;
import com.fentelor.androidlib.utils.ToastUtil;
import com.fentelor.pedometer.MyApplication;
import com.fentelor.pedometer.adapter.WithdrawalRvAdapter;
import com.fentelor.pedometer.data.entity.UpdateInfo;
import com.fentelor.pedometer.data.entity.WithdrawalReportInfo;
import com.fentelor.pedometer.net.EnpcryptionRetrofitWrapper;
import com.fentelor.pedometer.net.req.CheckVersionRequest;
import com.fentelor.pedometer.net.req.WithdrawalRecorderRequest;
import com.fentelor.pedometer.net.resp.CheckVersionInfoResp;
import com.fentelor.pedometer.net.resp.WithdrawalLettersInfoResp;
import com.fentelor.pedometer.utils.CalcUtils;
import com.fentelor.pedometer.utils.DividerUtil;
import com.fentelor.pedometer.utils.FStatusBarUtil;
import com.fentelor.pedometer.widget.recy.AutoPollRecyclerView;
import com.fentelor.pedometer.widget.recy.DividerDecoration;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.tskj.jibuq.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

public class DownloadWithdrawalActivity extends AbsTemplateActivity {
    /**
     * Package name used to detect, launch and request the version of the promoted app;
     * isInstallApp compares against it in lowercase, so it must stay lowercase to ever match.
     */
    public static final String PACK_NAME = "com.ttjubao.dorrevik.love";
    private CommonTitleBarHelp mCommonTitleBarHelp;
    private List<WithdrawalReportInfo> withdrawalReportInfos = new ArrayList<>();
    private WithdrawalRvAdapter withdrawalRvAdapter;
    private Disposable mDisposable;
    private volatile int indicatorCurPosition = 0;  //指示器的当前位置
    /**
     * Kept equal to the record count: zero in initView, because the list is still empty, and reset
     * after each successful list response.
     */
    private int indicatorMax = 0;     //提现记录的数量

    @BindView(R.id.recycler_view)
    AutoPollRecyclerView recyclerView;

    @BindView(R.id.tv_no_letters)
    TextView tvNoLetters;

    @BindView(R.id.tv_money)
    TextView tvMoney;

    /**
     * Set in initView from the application's channel info, or left empty when there is none.
     */
    private String channelNumber = "";

    @BindView(R.id.tv_download)
    TextView tvDownLoad;      //点击下载

    @BindView(R.id.zpb)
    ZzHorizontalProgressBar zpb;     //下载进度


    private UpdateInfo updateInfo;

    /**
     * localPath and apkName are assigned only when a download starts; both install paths build the
     * APK File from them, so they rely on an earlier download by this same instance.
     */
    private String localPath;  //访问apk安装包地址
    private boolean exists = false;  //app安装包是否存在
    private String apkName;       //下载的apk名字

    /**
     * When the promoted app is installed, its launch intent is started in a new task instead of
     * opening this screen, because the caller's context may not be an activity; if the package has
     * no launch intent, nothing is opened at all.
     */
    public static void startAct(Context context) {
        if (isInstallApp(context)) {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(PACK_NAME);
            if (intent != null) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } else {
            Intent intent = new Intent(context, DownloadWithdrawalActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Walks the whole installed package list, lowercasing each name with the English locale before
     * comparing, and returns false for a null list or when no entry matches PACK_NAME.
     */
    public static boolean isInstallApp(Context context) {
        PackageManager pManager;
        pManager = context.getPackageManager();
        List<PackageInfo> paklist = pManager.getInstalledPackages(0);
        if (paklist == null) {
            return false;
        }
        for (int i = 0; i < paklist.size(); i++) {
            PackageInfo pak = paklist.get(i);
            if ((pak.packageName.toLowerCase(Locale.ENGLISH)).equals(PACK_NAME)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void initData() {
        // Both requests start at once; each shows the load dialog and hides it when its own
        // response or error arrives.
        checkVersion();
        getWithDrawalLetters();
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_download_for_withdrawal;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(this, null);

        // Registered here so the DOWNLOAD_FINISH post from a download started on this screen
        // reaches onUpdateFinish.
        RxBus.get().register(this);
        channelNumber = MyApplication.getInstance().getChannelInfo() != null ? MyApplication.getInstance().getChannelInfo().channel : "";

        indicatorMax = withdrawalReportInfos.size();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Spaces the rows with the given drawable and a dimension taken from the xpopup library's
        // resources.
        DividerDecoration dividerDecoration = DividerUtil.linnerDivider(mContext, R.drawable.bg_coins_withdrawal, com.lxj.xpopup.R.dimen.tooltip_margin);
        recyclerView.addItemDecoration(dividerDecoration);
        withdrawalRvAdapter = new WithdrawalRvAdapter(mContext, withdrawalReportInfos);
        recyclerView.setAdapter(withdrawalRvAdapter);

        // Displays a fixed amount of 5, formatted by CalcUtils.getTwoPointMoney.
        tvMoney.setText(CalcUtils.getTwoPointMoney(5f));
    }


    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    /**
     * The title bar is hidden only when the helper is a CommonTitleBarHelp; the layout provides
     * its own back button, img_back.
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

    @OnClick({R.id.img_back, R.id.tv_download})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;

            case R.id.tv_download:        //立即下载
                // Downloading is reached only through the permission check, either at once or from
                // onRequestPermissionsResult.
                checkAndRequestPermission();
                break;
        }
    }


    /**
     * 立即下载与立即安装
     */
    private void toDownLoad() {
        if (updateInfo == null) {
            return;
        }

        // The install state is checked again because the app may have been installed since the
        // download; otherwise the saved file is handed to the system installer.
        if (exists) {  //如果安装包存在，则直接启动安装包
            if (isInstallApp(mContext)) {
                Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(PACK_NAME);
                if (intent != null) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            } else {
                File apkFile = new File(localPath, apkName);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // From Android N on, file URIs in intents are rejected, so a FileProvider content
                // URI with a read grant is used; the authority string has to match the provider
                // declared in the manifest.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri fileUri = FileProvider.getUriForFile(mContext, "com.fentelor.pedometer.FileProvider", apkFile);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
                } else {
                    intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                mContext.startActivity(intent);
            }
        } else {
            // Not downloaded yet but already installed: launch the app and skip the download.
            if (isInstallApp(mContext)) {
                Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(PACK_NAME);
                if (intent != null) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
                return;
            }

            // The APK goes into a subfolder of this app's external files directory, under a fixed
            // file name.
            localPath = mContext.getExternalFilesDir(null) + File.separator + "dorrevik";//下载路径
            apkName = "dayDayJvBao.apk";
            // Forced re-download, up to 200 progress callbacks, a 400 ms minimum speed interval
            // and 2 automatic retries.
            FileDownloader.getImpl().create(updateInfo.downLoadUrl)
                    .setPath(new StringBuffer()
                            .append(localPath)
                            .append(File.separator)
                            .append(apkName)
                            .toString())
                    .setForceReDownload(true)   //是否强制重新下载
                    .setCallbackProgressTimes(200)  //设置在下载过程中，回调通知progress数据的频率，避免过于频繁地回调
                    .setMinIntervalUpdateSpeed(400) //下载速度更新的最小间隔
                    .setAutoRetryTimes(2)         //失败的情况下重试次数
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

                            // The float multiply avoids integer division; for example 2,500,000 of
                            // 10,000,000 bytes gives 0.25 × 100 = 25, shown as "25/100", with
                            // fractions truncated.
                            int progress = (int) (soFarBytes * 1f / totalBytes * 100);
                            zpb.setProgress(new Integer(progress));
                            tvDownLoad.setText(new StringBuffer().append(new Integer(progress)).append("/").append(100));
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
                            // After the button switches to the install label and exists is set,
                            // the bus post makes onUpdateFinish open the installer right away.
                            Log.i("DownloadTask", "DownloadTask completed");
                            tvDownLoad.setText("立即安装");
                            exists = true;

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
                            // Posts the download button label under the UPDATE_FAILUER tag for any
                            // subscriber of that tag.
                            RxBus.get().post("UPDATE_FAILUER", "立即下载");
                        }

                        @Override
                        protected void warn(BaseDownloadTask task) {
                            Log.i("DownloadTask", "DownloadTask warn");
                        }
                    }).start();
        }
    }


    /**
     * 检查存储权限，已全部拥有则直接下载，否则发起请求
     */
    private void checkAndRequestPermission() {
        // Only the missing read and write storage permissions are collected; request code 1024
        // links this request to onRequestPermissionsResult.
        List<String> mPermissionList = new ArrayList<>();

        int permission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            mPermissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        permission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            mPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (mPermissionList.size() == 0) {    //权限都已拥有
            toDownLoad();
        } else {
            //请求权限方法
            String[] permissionsArray = new String[mPermissionList.size()];
            mPermissionList.toArray(permissionsArray);
            requestPermissions(permissionsArray, 1024);
        }
    }

    /**
     * Any denied entry gives false; an empty array gives true.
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
        // A different request code also reaches the toast branch, not only a denial.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            toDownLoad();
        } else {
            Toast.makeText(this, "应用缺少存储权限！。", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Runs on the main thread. The message is ignored, and the tvDownLoad null check skips the
     * work once the view bindings have been cleared.
     */
    @Subscribe(tags = {
            @Tag("DOWNLOAD_FINISH")
    }, thread = EventThread.MAIN_THREAD)
    public void onUpdateFinish(String message) {
        if (tvDownLoad != null) {
            File apkFile = new File(localPath, apkName);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri fileUri = FileProvider.getUriForFile(mContext, "com.fentelor.pedometer.FileProvider", apkFile);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            mContext.startActivity(intent);
        }
    }


    //获取提现列表
    private void getWithDrawalLetters() {
        // Only the first page, up to 15 records, is requested.
        WithdrawalRecorderRequest request = new WithdrawalRecorderRequest();
        request.page = 1;
        request.pagesize = 15;

        showLoadDialog();
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getWithDrawalLetters(request)
                .subscribe(new Consumer<WithdrawalLettersInfoResp>() {
                    @Override
                    public void accept(WithdrawalLettersInfoResp withdrawalLettersInfoResp) throws Exception {
                        hideLoadDialog();
                        // A null list leaves the previous rows and the empty-state label
                        // unchanged; otherwise the rows are replaced, auto-scrolling starts, and
                        // the label shows only when there are no rows.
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
                        // On failure the throwable's message is shown as a toast.
                        ToastUtil.showMidleToast(throwable.getMessage());
                    }
                }));
    }


    /**
     * 检查版本
     */
    private void checkVersion() {
        // Sends a fixed version code and channel mark for PACK_NAME; only the download URL from
        // the response is kept.
        CheckVersionRequest request = new CheckVersionRequest();
        request.packageName = PACK_NAME;
        request.versionCode = 1;
        request.channelMark = "惠龙";

        showLoadDialog();

        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().checkVersion(request)
                .subscribe(new Consumer<CheckVersionInfoResp>() {
                    @Override
                    public void accept(CheckVersionInfoResp info) throws Exception {
                        hideLoadDialog();
                        updateInfo = new UpdateInfo();
                        updateInfo.downLoadUrl = info.apkInfo.downloadUrl;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();
                        ToastUtil.showMidleToast(throwable.getMessage());
                    }
                }));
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
        // Unregistered before super.onDestroy so no later bus events reach the destroyed activity.
        RxBus.get().unregister(this);
        super.onDestroy();

        if (mDisposable != null && mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
