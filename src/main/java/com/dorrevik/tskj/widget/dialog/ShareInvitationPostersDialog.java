/*
 * Shows a bottom sheet with the user's invitation poster and three share actions. onCreate fills
 * in the name, the invitation code, the avatar and a QR code of an invite page address built from
 * the code and the cached user id. Once the avatar bitmap load succeeds or fails, it snapshots the
 * poster layout into posterBitmap. The two image shares send that bitmap through the app's WX API
 * and then hand it to the FinishListener, while copy link only calls the listener. posterBitmap
 * lives only from capture to dismiss: onDismiss frees it and onShow rebuilds it.
 */
package com.dorrevik.tskj.widget.dialog;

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

import cn.frank.androidlib.imageloader.CommonImageLoader;
import cn.frank.androidlib.widget.CircleImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorrevik.tskj.MyApplication;
import com.dorrevik.tskj.R;
import com.dorrevik.tskj.common.UserDataCacheManager;
import com.dorrevik.tskj.utils.QRCodeUtil;
import com.lxj.xpopup.core.BottomPopupView;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

/**
 * 邀请海报弹框
 *
 */
public class ShareInvitationPostersDialog extends BottomPopupView implements View.OnClickListener {

    private final Context mContext;
    private FinishListener finishListener;
    private final String mineInvitationCode;
    private final String headimg;
    private final String name;
    /**
     * Invite page address carrying the invitation code and user id as query parameters; onCreate
     * sets it and encodes it into the QR image.
     */
    private String mineInviteUrl;
    /**
     * Snapshot taken from llContent's drawing cache. It is null until capturePoster's posted task
     * runs and again after a dismiss. The view owns this bitmap, so destroying the cache
     * invalidates it.
     */
    private Bitmap posterBitmap;
    @BindView(R.id.layout_share_dialog_tv_mineInvitation)
    TextView tvMineInvitation;

    @BindView(R.id.layout_share_dialog_tv_name)
    TextView tvName;

    @BindView(R.id.layout_share_dialog_iv_headimg)
    CircleImageView ivHeadImg;

    @BindView(R.id.layout_share_invitation_posters)
    LinearLayout llContent;

    @BindView(R.id.layout_share_dialog_iv_code)
    ImageView ivCode;

    public ShareInvitationPostersDialog(Context context, String mineInvitationCode, String name, String headimg) {
        super(context);
        this.mContext = context;
        this.mineInvitationCode = mineInvitationCode;
        this.name = name;
        this.headimg = headimg;

    }


    @OnClick({R.id.layout_share_dialog_ll_wx_friend, R.id.layout_share_dialog_ll_wx_cirle, R.id.layout_share_dialog_ll_wx_link,
            R.id.layout_share_invitation_posters_iv_close, R.id.layout_share_invitation_posters_tv_cancel})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_share_dialog_ll_wx_friend:
                // Sharing does nothing until a listener is set and the poster has been captured,
                // so a tap made before the avatar load finishes is ignored.
                if (finishListener != null && posterBitmap != null) {
                    WXImageObject wxImageObject = new WXImageObject(posterBitmap);
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = wxImageObject;

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The transaction is "img" plus the current time in milliseconds, which gives
                    // each share request its own id.
                    req.transaction = buildTransaction("img");
                    req.message = msg;
                    // WXSceneSession sends the image to a chat; the circle branch below differs
                    // only in using WXSceneTimeline and calling onClickCircle.
                    req.scene = SendMessageToWX.Req.WXSceneSession;

                    MyApplication.getInstance().getWXApi().sendReq(req);

                    finishListener.onClickFriend(posterBitmap);
                }

                break;
            case R.id.layout_share_dialog_ll_wx_cirle:

                if (finishListener != null && posterBitmap != null) {
                    WXImageObject wxImageObject = new WXImageObject(posterBitmap);
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = wxImageObject;

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("img");
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;

                    MyApplication.getInstance().getWXApi().sendReq(req);

                    finishListener.onClickCircle(posterBitmap);
                }
                break;

            case R.id.layout_share_dialog_ll_wx_link:

                if (finishListener != null) {
                    finishListener.onClickCopyLink();
                }
                break;

            // The close icon and the cancel text fall through to the same dismiss; back press and
            // outside touch are disabled in onCreate, so these are the only ways out.
            case R.id.layout_share_invitation_posters_iv_close:

            case R.id.layout_share_invitation_posters_tv_cancel:

                dismiss();

                break;
        }
    }

    public String buildTransaction(final String type) {
        // A null or empty type returns just the millisecond count, otherwise the type is prefixed,
        // e.g. "img" at 1234 ms gives "img1234".
        return TextUtils.isEmpty(type) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        popupInfo.enableDrag = false;
        popupInfo.isMoveUpToKeyboard = false;
        popupInfo.isDismissOnBackPressed = false;
        popupInfo.isDismissOnTouchOutside = false;
        ButterKnife.bind(this);

        // The avatar address is loaded twice. This call shows it with placeholder and error
        // images, while the Glide load below supplies the bitmap whose arrival starts the poster
        // capture.
        if (!TextUtils.isEmpty(headimg)) {
            CommonImageLoader.getInstance().load(headimg).error(R.mipmap.icon_defaut_head).placeholder(R.mipmap.icon_defaut_head).into(ivHeadImg);
        } else {
            ivHeadImg.setImageResource(R.mipmap.icon_defaut_head);
        }

        tvMineInvitation.setText(mineInvitationCode);
        tvName.setText(name);

        // Both outcomes end in capturePoster, so the poster is taken once per onCreate, with
        // either the loaded avatar or the default image in place.
        Glide.with(mContext).asBitmap().load(headimg).into(new SimpleTarget<Bitmap>() {
                                                               @Override
                                                               public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                                   ivHeadImg.setImageBitmap(resource);

                                                                   capturePoster();
                                                               }

                                                               @Override
                                                               public void onLoadFailed(Drawable errorDrawable) {
                                                                   ivHeadImg.setImageResource(R.mipmap.icon_defaut_head);

                                                                   capturePoster();
                                                               }
                                                           }
        );

        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("https://h5.app.example/jbq/index.html#/vr")
                .append("?")
                .append("code=")
                .append(mineInvitationCode)
                .append("&userId=")
                .append(UserDataCacheManager.getInstance().getUserInfo().userid);

        mineInviteUrl = stringBuffer.toString();
        // The QR image is 40 dp square converted to pixels, e.g. about 120 px on a screen with
        // density 3.
        Bitmap bitmap = QRCodeUtil.createQRCodeBitmap(mineInviteUrl, DensityUtil.dp2px(40), DensityUtil.dp2px(40));
        ivCode.setImageBitmap(bitmap);
    }


    /**
     * Builds the content's drawing cache and takes the poster from it once the cache is built.
     */
    private void capturePoster() {
        llContent.setDrawingCacheEnabled(true);
        llContent.buildDrawingCache();

        // A zero-delay post defers the read to a later pass of the message queue instead of
        // reading the cache inside the load callback.
        llContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                posterBitmap = llContent.getDrawingCache();
            }
        }, 0L);
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        if (llContent != null) {
            // Destroying the cache releases the bitmap that posterBitmap points to, which is why
            // the field is cleared right after.
            llContent.destroyDrawingCache();
        }
        posterBitmap = null;
    }

    @Override
    protected void onShow() {
        super.onShow();
        // Rebuilds the poster when it was captured before and released on an earlier dismiss.
        if (llContent != null && llContent.isDrawingCacheEnabled()) {
            // Only capturePoster enables the cache in this class, so before the first capture this
            // check skips the rebuild and the share actions stay inactive.
            llContent.buildDrawingCache();
            posterBitmap = llContent.getDrawingCache();
        }
    }

    public void setOnClickFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
    }


    public interface FinishListener {

        void onClickFriend(Bitmap bitmap);

        void onClickCircle(Bitmap bitmap);

        void onClickCopyLink();
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_share_invitation_posters_dialog;
    }

}
