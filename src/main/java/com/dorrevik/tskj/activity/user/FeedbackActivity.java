/*
 * Feedback screen where the user types text and may attach one gallery image, then posts it.
 * Typing updates a character counter and enables submit; the submit button or the keyboard
 * Done/Enter go through toFeedBack and submitFeedback to submitDataByNet. If an image was picked,
 * that method fetches an upload token, uploads the file to Qiniu storage, replaces filePath with
 * the resulting remote URL, and then calls uploadData, which chooses the logged-in or anonymous
 * feedback request. filePath and imageUploaded are the state shared by picking, uploading and
 * posting; on success the result screen opens and this one finishes.
 */
package com.dorrevik.tskj.activity.user;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import cn.frank.androidlib.imageloader.CommonImageLoader;
import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;
import cn.frank.androidlib.utils.ToastUtil;
import cn.frank.androidlib.utils.UploadFileUtils;
import com.dorrevik.tskj.MyApplication;
import com.dorrevik.tskj.R;
import com.dorrevik.tskj.common.UserDataCacheManager;
import com.dorrevik.tskj.net.ESRetrofitUtil;
import com.dorrevik.tskj.net.EnpcryptionRetrofitWrapper;
import com.dorrevik.tskj.net.resp.UploadInfoResp;
import com.dorrevik.tskj.utils.FStatusBarUtil;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

public class FeedbackActivity extends AbsTemplateActivity {

    /**
     * Set in initTitleBar only when the base class's title bar helper is a CommonTitleBarHelp;
     * otherwise it stays null, and every use checks for that.
     */
    private CommonTitleBarHelp mCommonTitleBarHelp;

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_content_number)
    TextView tvContentNumber;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    @BindView(R.id.iv_feedback_img)
    ImageView ivFeedbackImg;

    /**
     * Request code passed to Matisse.forResult and matched in onActivityResult to recognise the
     * picker's result.
     */
    private static final int REQUEST_CODE_PHOTOCHOOSE = 23;

    private Uri HeadPhotoUri = null;
    private int photoChooseTag = 0;//是否在上传照片   0：没有   1：第一张  2：第二张

    /**
     * Uris returned by the picker; with maxSelectable(1) only the first one is read.
     */
    private List<Uri> mSelected;
    /**
     * Joined into allImgUrl by submitFeedback, which skips any that are null or empty.
     */
    private String photoOneUrl = null;
    private String photoTwoUrl = null;
    private String photoThreeUrl = null;

    private String allImgUrl = "";
    /**
     * Local path of the picked image until an upload succeeds, then the remote URL; sent as the
     * image argument of both feedback requests, and null if nothing was picked.
     */
    private String filePath;
    /**
     * True once filePath holds the remote URL of the uploaded image.
     */
    private boolean imageUploaded = false;

    /**
     * Launches the screen with no extras; a context that is not an activity would need
     * FLAG_ACTIVITY_NEW_TASK on the intent.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        // No presenter and no view interface: all work is done in this activity.
        return null;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected int getChildContentLayoutRes() {
        return 2131492907;
    }

    @Override
    protected void initData() {
        // The image picker is only made visible to logged-in users; otherwise its visibility is
        // left as the layout sets it.
        if (UserDataCacheManager.getInstance().isLogin()) {
            ivFeedbackImg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(this, null);
        // Makes the keyboard show a Done action, which the editor action listener below handles.
        etContent.setImeOptions(EditorInfo.IME_ACTION_DONE);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The counter shows the raw length, e.g. typing "ab " shows 3/500.
                tvContentNumber.setText(s.length() + "/500");
                // Enabled for any non-empty text, including spaces only; submitFeedback trims the
                // text and rejects that case with a toast.
                if (s.length() > 0) {
                    submitBtn.setEnabled(true);
                } else {
                    submitBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles both the IME Done action and a hardware Enter key release; event is null
                // for IME actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    toFeedBack();
                }
                // Returning false leaves the event unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
    }

    @Override
    protected void initTitleBar() {
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (mCommonTitleBarHelp != null) {
            // The shared title bar is hidden, so the bound back_iv view, handled in onClicked, is
            // the visible way back; the title and left-click listener are still set on the helper.
            mCommonTitleBarHelp.hiddenTitleBar();
            mCommonTitleBarHelp.setTitle("意见反馈");
            mCommonTitleBarHelp.setLeftImageVisibility(View.VISIBLE);
            mCommonTitleBarHelp.setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View v) {
                    FeedbackActivity.this.finish();
                }
            });
        }
    }

    @OnClick({R.id.submit_btn, R.id.iv_feedback_img, R.id.back_iv})
    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_feedback_img:
                // Marks the first slot as being chosen before asking for permission; setHeadPhoto
                // sets it back to 0 if permission is refused.
                photoChooseTag = 1;
                setHeadPhoto();
                break;
            case R.id.submit_btn:
                toFeedBack();
                break;
            case R.id.back_iv:
                finish();
                break;
        }
    }

    /**
     * Single entry point shared by the submit button and the keyboard Done action.
     */
    private void toFeedBack() {

        submitFeedback();
    }

    /**
     * 提交反馈
     */
    private void submitFeedback() {


        // The trimmed text decides validity, so whitespace-only input is rejected even though the
        // button was enabled.
        final String content = etContent.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            //把所有图片url拼起来逗号隔开
            StringBuilder sb = new StringBuilder();
            // Every present URL gets a trailing comma except the third: with only the first two
            // set to a and b the result is "a,b,", and with all three it is "a,b,c".
            if (!TextUtils.isEmpty(photoOneUrl)) {
                sb.append(photoOneUrl).append(",");
            }
            if (!TextUtils.isEmpty(photoTwoUrl)) {
                sb.append(photoTwoUrl).append(",");
            }
            if (!TextUtils.isEmpty(photoThreeUrl)) {
                sb.append(photoThreeUrl);
            }
            allImgUrl = sb.toString();
            submitDataByNet(content);
        } else {
            ToastUtils.showShort("反馈内容不能为空哦！");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves filePath and the preview unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_PHOTOCHOOSE:
                    mSelected = Matisse.obtainResult(data);
                    // Only the first Uri is used because the picker allows one selection; the
                    // content Uri is resolved to a file path for the upload.
                    filePath = UploadFileUtils.getPhotoPathFromContentUri(mContext, mSelected.get(0));
                    // A new pick invalidates any earlier upload, so the next submit uploads this
                    // file instead of reusing the old URL.
                    imageUploaded = false;
                    if (!TextUtils.isEmpty(filePath)) {
                        CommonImageLoader.getInstance()
                                .load(filePath)
                                .error(2131624048)
                                .placeholder(2131624284)
                                .into(ivFeedbackImg);
                    } else {
                        // The path could not be resolved, so the error image is shown and filePath
                        // stays empty; a submit then posts the text only.
                        ivFeedbackImg.setImageResource(2131624048);
                    }
                    break;
            }
        }
    }

    /**
     * 申请存储权限后从相册选择一张反馈图片
     */
    private void setHeadPhoto() {
        // Requests both storage permissions; RxPermissions emits a single true only when all of
        // them are granted.
        RxPermissions rxPermissions = new RxPermissions((Activity) mContext);
        rxPermissions.setLogging(true);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // Picker limited to one image, portrait orientation and no camera
                            // capture; its result arrives in onActivityResult under
                            // REQUEST_CODE_PHOTOCHOOSE.
                            Matisse.from((Activity) mContext)
                                    .choose(MimeType.ofImage())
                                    .countable(true)
                                    .maxSelectable(1)
                                    .gridExpectedSize(400)
                                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                    .thumbnailScale(0.85f)
                                    .theme(2131886303)
                                    .capture(false)
                                    .captureStrategy(new CaptureStrategy(true, new StringBuffer().append("com.fentelor.pedometer").append(".FileProvider").toString()))
                                    .imageEngine(new GlideEngine())
                                    .forResult(REQUEST_CODE_PHOTOCHOOSE);
                        } else {
                            // On refusal, clears the in-progress marker that onClicked set.
                            photoChooseTag = 0;
                            ToastUtil.showMidleToast("需要权限才能上传图片哦");
                        }
                    }
                });
    }

    /**
     * Every path that ends calls hideLoadDialog: the token and upload failures here, and both
     * outcomes inside uploadData.
     */
    private void submitDataByNet(String content) {
        showLoadDialog();
        // No image picked, or the image is already uploaded: post the text directly, with no
        // upload token.
        if (TextUtils.isEmpty(filePath) || imageUploaded) {
            uploadData(content);
            return;
        }
        // Otherwise the steps are chained: token request, then file upload, then the feedback post
        // from inside the upload callback.
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance()
                .getUploadToken()
                .subscribe(new Consumer<UploadInfoResp>() {
                    @Override
                    public void accept(final UploadInfoResp uploadInfoResp) throws Exception {
                        // 重用uploadManager。一般地，只需要创建一个uploadManager对象
                        String key = new StringBuffer().
                                append("daydayjvbao").
                                append(UserDataCacheManager.getInstance().getUserInfo().userid).
                                append(System.currentTimeMillis()).
                                append(".").
                                append(filePath.substring(filePath.lastIndexOf(".") + 1)).toString();
                        // The key above is the fixed prefix, the user id, the current time in
                        // milliseconds, a dot and the text after the last dot of filePath; for
                        // user 42, time T and /sdcard/x.jpg it ends in 42T.jpg. A path with no dot
                        // gives lastIndexOf -1, so substring(0) uses the whole path as the
                        // extension.
                        String token = uploadInfoResp.token;
                        // The final null passes no upload options; the handler is called when the
                        // upload finishes or fails.
                        MyApplication.getInstance().getUploadManager().put(new File(filePath), key, token,
                                new UpCompletionHandler() {
                                    @Override
                                    public void complete(String key, ResponseInfo info, JSONObject response) {

                                        Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + response);
                                        // On a null or non-OK response filePath keeps the local
                                        // path and imageUploaded stays false, so a later submit
                                        // retries the upload.
                                        if (info == null || !info.isOK()) {
                                            hideLoadDialog();
                                            ToastUtil.showMidleToast("图片上传失败");
                                            return;
                                        }
                                        // Replaces the local path with domain + "/" + key, e.g.
                                        // domain D and key K give D/K; with imageUploaded set, a
                                        // retry after a failed feedback post skips the upload.
                                        filePath = uploadInfoResp.domain + "/" + key;
                                        imageUploaded = true;
                                        Log.i("uploadThumbnail", filePath);
                                        uploadData(content);
                                    }
                                }, null);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The token request failed: the dialog closes, the error message is shown,
                        // and nothing is uploaded.
                        hideLoadDialog();
                        ToastUtil.showMidleToast(throwable.getMessage());
                    }
                }));
    }

    private void uploadData(String content) {
        // Logged-in users post through uploadFeedback, others through uploadFeedbackNoLogin; both
        // send the same content and filePath, which may be null, empty or the remote URL set
        // above.
        if (UserDataCacheManager.getInstance().isLogin()) {
            mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance()
                    .uploadFeedback(content, filePath, mContext)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object result) throws Exception {
                            hideLoadDialog();
                            // On success the result screen opens and this one finishes, so leaving
                            // the result screen returns to the screen that was open before the
                            // feedback form.
                            FeedbackResultActivity.startActivity(mContext);
                            finish();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            hideLoadDialog();
                            // APIException carries the server's text in its message field; any
                            // other error shows getMessage().
                            if (throwable instanceof ESRetrofitUtil.APIException) {
                                ToastUtil.showMidleToast(((ESRetrofitUtil.APIException) throwable).message);
                            } else {
                                ToastUtil.showMidleToast(throwable.getMessage());
                            }
                        }
                    }));
        } else {
            mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance()
                    .uploadFeedbackNoLogin(content, filePath, mContext)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object result) throws Exception {
                            hideLoadDialog();
                            FeedbackResultActivity.startActivity(mContext);
                            finish();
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
    }
}
