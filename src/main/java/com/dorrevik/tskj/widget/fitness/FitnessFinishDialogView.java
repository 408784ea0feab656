/*
 * Shows a bottom popup with the results of a finished workout: count, calories, formatted time and
 * the course title. The share button switches the layout into poster mode and captures rlPost's
 * drawing cache into posterBitmap. That bitmap can then be sent to a WeChat chat or timeline, or
 * saved as a JPEG under DCIM and added to the media store. Cancel returns to the normal layout,
 * and the close icon dismisses the popup and notifies the listener. Every share or save action
 * needs posterBitmap; until share has been pressed, those actions do nothing.
 */
package com.dorrevik.tskj.widget.fitness;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.frank.androidlib.utils.ToastUtil;
import com.dorrevik.tskj.MyApplication;
import com.dorrevik.tskj.data.entity.fitness.FitnessRecordItem;
import com.dorrevik.tskj.utils.MapUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tskj.jibuq.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FitnessFinishDialogView extends BottomPopupView {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_calories)
    TextView tvCalories;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.rl_post)
    RelativeLayout rlPost;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.rl_code)
    RelativeLayout rlCode;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.v_mark)
    View vMark;
    private final Context mContext;
    private FitnessRecordItem fitnessRecordItem;
    private ClickListener onClickListener;

    /**
     * Stays null until tv_share is pressed and the posted runnable has run, then keeps the last
     * capture even after cancel.
     */
    private Bitmap posterBitmap;

    public FitnessFinishDialogView(Context mContext, FitnessRecordItem fitnessRecordItem) {
        super(mContext);
        this.mContext = mContext;
        this.fitnessRecordItem = fitnessRecordItem;
    }

    @OnClick({R.id.iv_close, R.id.tv_cancel, R.id.tv_share, R.id.tv_save, R.id.tv_wechat, R.id.tv_wechat_circle})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_close:
                dismiss();
                if (onClickListener != null) {
                    onClickListener.exit();
                }
                break;
            case R.id.tv_wechat:
                // WXSceneSession sends the poster to a chat; the tv_wechat_circle case below
                // differs only in using WXSceneTimeline.
                if (posterBitmap != null) {

                    WXImageObject imageObject = new WXImageObject(posterBitmap);
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imageObject;

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("img");
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    MyApplication.getInstance().getWXApi().sendReq(req);
                }
                break;
            case R.id.tv_wechat_circle:

                if (posterBitmap != null) {

                    WXImageObject imageObject = new WXImageObject(posterBitmap);
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imageObject;

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("img");
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    MyApplication.getInstance().getWXApi().sendReq(req);
                }
                break;
            case R.id.tv_save:
                if (posterBitmap != null) {
                    // uptimeMillis makes each save name unique within a boot, for example
                    // "foot_trajectory" + 12345 + ".jpg".
                    savePicture(posterBitmap, "foot_trajectory" + SystemClock.uptimeMillis() + ".jpg");
                }
                break;
            case R.id.tv_share:

                // The layout switches to poster mode before the capture, so the bitmap shows the
                // code area and mark and leaves out the close and share buttons.
                ivClose.setVisibility(View.GONE);
                tvShare.setVisibility(View.GONE);
                rlCode.setVisibility(View.VISIBLE);
                llShare.setVisibility(View.VISIBLE);
                vMark.setVisibility(View.VISIBLE);

                rlPost.setDrawingCacheEnabled(true);
                rlPost.buildDrawingCache();
                // Posting with zero delay reads the cache after this click handler returns, once
                // the main thread has handled the visibility changes queued above.
                rlPost.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        posterBitmap = rlPost.getDrawingCache();
                    }
                },0);
                break;
            // Restores the normal layout but leaves posterBitmap as it is.
            case R.id.tv_cancel:
                tvShare.setVisibility(View.VISIBLE);
                ivClose.setVisibility(View.VISIBLE);
                rlCode.setVisibility(View.GONE);
                llShare.setVisibility(View.GONE);
                vMark.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Picks DCIM/Camera on Xiaomi devices and plain DCIM otherwise, creates the folder if needed,
     * and writes the bitmap as a quality-60 JPEG. On an IOException it prints the error and skips
     * registering the file in the gallery.
     */
    public void savePicture(Bitmap bmp, String name) {
        if (bmp == null) {
            return;
        }
        File appDir;
        if (Build.BRAND.equals("Xiaomi")) { // 小米手机
            appDir = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/");
        } else {
            appDir = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/");
        }
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        File file = new File(appDir, name);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bmp.compress(Bitmap.CompressFormat.JPEG, 60, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        savePictureToGallery(file.getPath());
    }


    /**
     * Inserts a media-store row that points at the file path and shows a toast on success. The
     * scan broadcast is sent even if the insert throws.
     */
    public void savePictureToGallery(String filePath) {

        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        try {
            ContentValues f = new ContentValues();
            f.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
            f.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpg");
            f.put(MediaStore.Images.ImageColumns.DATA, filePath);
            mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, f);
            ToastUtil.showMidleToast("保存相册成功!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filePath))));
    }

    /**
     * Returns the type followed by the current milliseconds, or just the milliseconds when type is
     * null.
     */
    public String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        popupInfo.enableDrag = false;
        popupInfo.isDismissOnBackPressed = false;
        popupInfo.isDismissOnTouchOutside = false;
        ButterKnife.bind(this);
        // fitnessRecordItem is read straight away here, so the constructor must be given a
        // non-null record.
        tvNumber.setText(String.valueOf(fitnessRecordItem.fitnessNumber));
        tvCalories.setText(String.valueOf(fitnessRecordItem.calories));
        tvTime.setText(MapUtils.formatseconds(fitnessRecordItem.time));
        // Builds the heading from the record's title, for example "完成" + title + "训练".
        tvFinish.setText(new StringBuffer().append("完成").append(fitnessRecordItem.title).append("训练").toString());

    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    public void setOnClickListener(ClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_fitness_finish_view;
    }

    /**
     * exit is called only from the close icon, after the popup has been dismissed.
     */
    public interface ClickListener {
        void exit();
    }


}
