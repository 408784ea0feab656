/*
 * Shows update notes in a centered popup and runs a small state machine on the update button. The
 * first tap starts a FileDownloader task, progress callbacks move the bar and label, and
 * completion marks the package ready and launches the installer. isDownloading blocks a second
 * task while one runs, isDownloaded routes later taps straight to installApk, and apkFile is
 * shared between the download and the install intent. ButterKnife fills the view fields in
 * onCreate, so they are null before that.
 */
package com.dorrevik.tskj.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.frank.androidlib.utils.ToastUtil;

import com.dorrevik.tskj.R;
import com.dorrevik.tskj.data.entity.UpdateInfo;
import com.dorrevik.tskj.widget.pb.ZzHorizontalProgressBar;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.lxj.xpopup.core.CenterPopupView;

import java.io.File;

/**
 * 版本更新弹框：显示更新内容，点击更新用 FileDownloader 下载安装包，下载完成后打开安装。
 * A mandatory update has no close button and cannot be dismissed by back or an outside tap.
 */
public class UpdateAppDialogView extends CenterPopupView implements View.OnClickListener {

    @BindView(R.id.layout_update_app_dialog_tv_content)
    TextView tvContent;
    @BindView(R.id.layout_update_app_dialog_pb)
    ZzHorizontalProgressBar progressBar;
    @BindView(R.id.layout_update_app_dialog_tv_update)
    TextView tvUpdate;
    @BindView(R.id.layout_update_app_dialog_iv_close)
    ImageView ivClose;

    /**
     * Used for the download folder, the FileProvider URI and starting the installer activity.
     */
    private final Context mContext;
    private final UpdateInfo updateInfo;
    private FinishListener finishListener;
    /**
     * Set once the package is on disk; the button then opens the installer again.
     */
    private boolean isDownloaded = false;
    /**
     * True from the moment download() starts until completed or error; taps in between do nothing.
     */
    private boolean isDownloading = false;
    /**
     * Only download() assigns this. installApk relies on it, which holds because isDownloaded
     * becomes true only after a completed download.
     */
    private File apkFile;

    public interface FinishListener {
        /**
         * Called when the new package has been downloaded, before the installer opens.
         */
        void update();
    }

    public UpdateAppDialogView(Context context, UpdateInfo updateInfo) {
        super(context);
        this.mContext = context;
        this.updateInfo = updateInfo;
    }

    @Override
    @OnClick({R.id.layout_update_app_dialog_tv_update, R.id.layout_update_app_dialog_iv_close})
    public void onClick(View v) {
        // Both buttons reach this method through the ButterKnife binding, and the switch
        // dispatches on the view id.
        switch (v.getId()) {
            case R.id.layout_update_app_dialog_tv_update:
                if (isDownloaded) {
                    installApk();
                } else if (!isDownloading) {
                    download();
                }
                break;
            case R.id.layout_update_app_dialog_iv_close:
                dismiss();
                break;
        }
    }

    @Override
    protected int getMaxWidth() {
        // Caps the popup at 85% of the screen width, for example 918 px on a screen 1080 px wide.
        return (int) (getResources().getDisplayMetrics().widthPixels * 0.85f);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        popupInfo.enableDrag = false;
        // Back closes only optional updates and outside taps never close the popup, so a mandatory
        // update offers no way out but updating.
        popupInfo.isDismissOnBackPressed = !updateInfo.isMandatoryUpdate;
        popupInfo.isDismissOnTouchOutside = false;
        // The view fields used below stay null until this bind runs.
        ButterKnife.bind(this);
        tvContent.setText(updateInfo.content);
        ivClose.setVisibility(updateInfo.isMandatoryUpdate ? View.GONE : View.VISIBLE);
        progressBar.setMax(100);
        progressBar.setVisibility(View.GONE);
    }

    private void download() {
        // An empty URL leaves all state untouched, so the next tap checks it again.
        if (TextUtils.isEmpty(updateInfo.downLoadUrl)) {
            ToastUtil.showMidleToast("下载地址无效");
            return;
        }
        // The app's own external files folder needs no storage permission, and the FileProvider's
        // external-path covers it.
        apkFile = new File(mContext.getExternalFilesDir(null), "jibuqi_update.apk");
        // Set before the task starts so that a quick second tap cannot launch another download.
        isDownloading = true;
        tvUpdate.setText("0%");
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);
        // The forced re-download overwrites any earlier file at the same path. The task gets at
        // most 200 progress callbacks and two automatic retries before error is called.
        FileDownloader.getImpl().create(updateInfo.downLoadUrl)
                .setPath(apkFile.getAbsolutePath())
                .setForceReDownload(true)
                .setCallbackProgressTimes(200)
                .setMinIntervalUpdateSpeed(400)
                .setAutoRetryTimes(2)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // totalBytes is -1 when the server sends no length; the bar then waits.
                        if (totalBytes > 0) {
                            // For example, 512000 of 2048000 bytes gives 25; the float factor
                            // keeps integer division from truncating the ratio to 0.
                            int progress = (int) ((soFarBytes * 1.0f / totalBytes) * 100);
                            progressBar.setProgress(progress);
                            tvUpdate.setText(progress + "%");
                        }
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // From now on isDownloaded sends further taps to installApk instead of
                        // download.
                        isDownloading = false;
                        isDownloaded = true;
                        progressBar.setProgress(100);
                        tvUpdate.setText("立即安装");
                        if (finishListener != null) {
                            // The listener runs before the installer is started.
                            finishListener.update();
                        }
                        installApk();
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        Log.i("DownloadTask", "DownloadTask error" + e.getMessage());
                        // Clearing the flag lets the next tap start a fresh download, which
                        // overwrites the partial file.
                        isDownloading = false;
                        tvUpdate.setText("重新下载");
                        ToastUtil.showMidleToast("下载失败，请重试");
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }
                }).start();
    }

    private void installApk() {
        Intent investIntent = new Intent(Intent.ACTION_VIEW);
        // From Android 7 a file URI handed to another app throws, so a FileProvider content URI
        // with a read grant is used instead; its authority must match a provider the app declares.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(mContext, "com.tskj.jibuq.FileProvider", apkFile);
            investIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            investIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            investIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            investIntent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            // NEW_TASK is needed because mContext need not be an Activity.
            investIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(investIntent);
    }

    public void setOnClickFinishListener(FinishListener listener) {
        // Optional; completed() checks it for null before calling it.
        this.finishListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_update_app_dialog;
    }
}
