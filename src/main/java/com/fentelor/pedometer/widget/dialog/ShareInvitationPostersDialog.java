/*
 * Builds an invitation poster in a bottom popup from the caller's invitation code, display name
 * and avatar URL, plus a QR code of an invite link. It then captures the poster view as a bitmap
 * for sharing to WeChat. onCreate fills the views and starts a Glide bitmap load of the avatar;
 * whether the load succeeds or fails, it calls capturePoster, which stores llContent's drawing
 * cache in posterBitmap. onClick shares posterBitmap to a chat or to Moments only when both the
 * bitmap and the FinishListener are set. onDismiss releases the cache and onShow rebuilds it.
 */
package com.fentelor.pedometer.widget.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fentelor.androidlib.imageloader.CommonImageLoader;
import com.fentelor.androidlib.widget.CircleImageView;
import com.fentelor.pedometer.MyApplication;
import com.fentelor.pedometer.R;
import com.fentelor.pedometer.common.UserDataCacheManager;
import com.fentelor.pedometer.utils.QRCodeUtil;
import com.lxj.xpopup.core.BottomPopupView;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

public class ShareInvitationPostersDialog extends BottomPopupView implements View.OnClickListener {
    @BindView(R.id.tv_mine_invitation)
    TextView tvMineInvitation;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_head_img)
    CircleImageView ivHeadImg;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.iv_code)
    ImageView ivCode;


    private final Context mContext;
    /**
     * These are fixed at construction; headimg may be empty, in which case the default head image
     * is shown.
     */
    private final String mineInvitationCode, name, headimg;
    private String mineInviteUrl;
    /**
     * posterBitmap is null until capturePoster's posted task runs, and null again after onDismiss;
     * the share branches do nothing while it is null.
     */
    private Bitmap posterBitmap;

    public ShareInvitationPostersDialog(Context context,  String mineInvitationCode, String name, String headimg) {
        super(context);
        this.mContext = context;
        this.mineInvitationCode = mineInvitationCode;
        this.name = name;
        this.headimg = headimg;
    }

    @Override
    @OnClick({R.id.tv_share_friend, R.id.tv_share_circle,
            R.id.tv_copy_link, R.id.ll_close_dialog_1, R.id.ll_close_dialog_2})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_share_friend:
                // A share needs both a listener and a captured poster, so taps made before the
                // avatar load finishes are ignored.
                if (finishListener != null && posterBitmap != null) {
                    WXImageObject wxImgObj = new WXImageObject(posterBitmap);
                    WXMediaMessage wxMsg = new WXMediaMessage();
                    wxMsg.mediaObject = wxImgObj;

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("img");
                    req.message = wxMsg;
                    // WXSceneSession sends to a single chat; the circle branch differs only in
                    // using WXSceneTimeline.
                    req.scene = SendMessageToWX.Req.WXSceneSession;

                    // The request goes out through the application's WeChat API before the
                    // listener is told, and the listener receives the same bitmap.
                    MyApplication.getInstance().getWXApi().sendReq(req);
                    finishListener.onClickFriend(posterBitmap);
                }
                break;
            case R.id.tv_share_circle:
                if (finishListener != null && posterBitmap !=null) {
                    WXImageObject wxImgObj = new WXImageObject(posterBitmap);
                    WXMediaMessage wxMsg = new WXMediaMessage();
                    wxMsg.mediaObject = wxImgObj;

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("img");
                    req.message = wxMsg;
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;

                    MyApplication.getInstance().getWXApi().sendReq(req);
                    finishListener.onClickCircle(posterBitmap);
                }
                break;
            case R.id.tv_copy_link:
                if (finishListener != null) {
                    finishListener.onClickCopyLink();
                }
                break;
            case R.id.ll_close_dialog_1:
            // Both close controls share this branch. They are the only way out, because back press
            // and outside touch are turned off in onCreate.
            case R.id.ll_close_dialog_2:
                dismiss();
                break;
            default:
                break;
        }
    }

    public String buildTransaction(final String type) {
        // Appends the current time in milliseconds to type to make a transaction id; for example,
        // "img" at 123456 ms gives "img123456". An empty or null type yields the bare timestamp.
        return TextUtils.isEmpty(type) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_layout_share_invitation_posters;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        popupInfo.enableDrag = false;//禁止拖拽
        popupInfo.isMoveUpToKeyboard = false;//禁止因为输入法而上移弹窗
        popupInfo.isDismissOnBackPressed = false;//禁止返回，默认为true
        popupInfo.isDismissOnTouchOutside = false;//禁止点击外围，默认为true
        ButterKnife.bind(this);

        // An empty or null headimg skips the loader and shows the default head directly.
        if (!TextUtils.isEmpty(headimg)) {
            CommonImageLoader.getInstance().load(headimg)
                    .error(R.mipmap.icon_pedometer_head)
                    .placeholder(R.mipmap.icon_pedometer_head)
                    .into(ivHeadImg);
        } else {
            ivHeadImg.setImageResource(R.mipmap.icon_pedometer_head);
        }
        tvMineInvitation.setText(mineInvitationCode);
        tvName.setText(name);

        // The avatar is loaded a second time as a bitmap, and the poster is captured only after it
        // arrives. If this load fails, the poster is captured with the default head.
        Glide.with(mContext)
                .asBitmap()
                .load(headimg)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {
                        ivHeadImg.setImageBitmap(resource);
                        capturePoster();
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        capturePoster();
                    }
                });

        // The link carries the invitation code and the cached user's id as query parameters after
        // the fragment; for example, code AB12 and user 7 give the query code=AB12&userId=7.
        StringBuffer mineInvitationUrl = new StringBuffer();
        mineInvitationUrl.append("https://invite.example/app/index.html#/vr")
                .append("?")
                .append("code=")
                .append(mineInvitationCode)
                .append("&userId=")
                .append(UserDataCacheManager.getInstance().getUserInfo().userid);
        mineInviteUrl = mineInvitationUrl.toString();
        // The QR bitmap is 40 dp square, converted to pixels.
        ivCode.setImageBitmap(QRCodeUtil.createQRCodeBitmap(mineInviteUrl, DensityUtil.dp2px(40.0F), DensityUtil.dp2px(40.0F)));
    }

    private void capturePoster() {
        // Enabling the cache also marks the poster as captured for onShow, which rebuilds only
        // when this flag is set.
        llContent.setDrawingCacheEnabled(true);
        llContent.buildDrawingCache();

        // capture the poster once the drawing cache has been built
        llContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This is the view's drawing-cache bitmap itself, which destroyDrawingCache
                // releases, so onDismiss nulls the field along with the cache.
                posterBitmap = llContent.getDrawingCache();
            }
        }, 0);
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        if (llContent != null) {
            llContent.destroyDrawingCache();
        }
        // Clearing the field keeps the share branches inert until onShow or a new capture fills it
        // again.
        posterBitmap = null;
    }

    @Override
    protected void onShow() {
        super.onShow();
        // Rebuilds the poster when it was captured before and released on an earlier dismiss.
        if (llContent != null && llContent.isDrawingCacheEnabled()) {
            llContent.buildDrawingCache();
            // Here the bitmap is read right away, unlike capturePoster, which defers the read by
            // posting it.
            posterBitmap = llContent.getDrawingCache();
        }
    }

    private FinishListener finishListener;

    public void setOnClickFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public interface FinishListener {
        void onClickCircle(Bitmap bitmap);

        void onClickFriend(Bitmap bitmap);

        void onClickCopyLink();
    }
}
