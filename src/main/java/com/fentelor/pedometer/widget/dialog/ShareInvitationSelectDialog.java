/*
 * Shows a bottom popup of share choices for an invitation code. Each share button first calls the
 * listener set through setOnClickFinishListener. The two WeChat buttons then build a web link from
 * the code and the cached user's id, a JPEG thumbnail of the app logo and a title carrying the
 * user's nickname, and send it through the application's WeChat API, to a chat session or to the
 * timeline. Drag, back press and outside touch are all disabled, so only the buttons close the
 * popup, and every button except cancel does nothing until a listener is set.
 */
package com.fentelor.pedometer.widget.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentelor.pedometer.MyApplication;
import com.fentelor.pedometer.R;
import com.fentelor.pedometer.common.UserDataCacheManager;
import com.lxj.xpopup.core.BottomPopupView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;

public class ShareInvitationSelectDialog extends BottomPopupView implements View.OnClickListener {

    private Context mContext;
    private FinishListener finishListener;
    private String code;

    public ShareInvitationSelectDialog(Context context, String code) {
        super(context);
        this.mContext = context;
        this.code = code;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_share_invitation;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        popupInfo.enableDrag = false;
        popupInfo.isMoveUpToKeyboard = false;
        popupInfo.isDismissOnBackPressed = false;
        popupInfo.isDismissOnTouchOutside = false;
        // Wires the four buttons' clicks to onClick through the generated binding class; without
        // this call the @OnClick annotation has no effect and no button responds.
        ButterKnife.bind(this);
    }

    @Override
    @OnClick({R.id.tv_share_friend, R.id.tv_share_circle, R.id.tv_share_moments, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_share_friend:
                // A missing listener makes this button inert: no share request and no dismiss.
                if (finishListener != null) {
                    finishListener.onClickFriend();
                    // Link is the base page plus "?code=" and "&userId="; for code "AB12" and user
                    // id 7 it ends "#/vr?code=AB12&userId=7". A null code is appended as the text
                    // "null".
                    StringBuffer stringBuffer = new StringBuffer();
                    stringBuffer.append("https://invite.example/index.html#/vr");
                    stringBuffer.append("?");
                    stringBuffer.append("code=");
                    stringBuffer.append(code);
                    stringBuffer.append("&userId=");
                    stringBuffer.append(UserDataCacheManager.getInstance().getUserInfo().userid);
                    Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.redlogo);
                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    // Quality 50 keeps the thumbnail byte array small, since it travels inside the
                    // share message as thumbData.
                    bmp.compress(Bitmap.CompressFormat.JPEG, 50, output);
                    StringBuffer title = new StringBuffer();
                    title.append(UserDataCacheManager.getInstance().getUserInfo().nickname);
                    title.append("给您发了一个红包");
                    shareWeb(stringBuffer.toString(), output.toByteArray(), title.toString(),
                            "点击拆红包即可领取，每天走路还能赚10元！", SendMessageToWX.Req.WXSceneSession);
                    // Dismisses right after handing the request to the SDK, without waiting for
                    // any result.
                    dismiss();
                }
                break;
            // Same link, thumbnail and texts as the friend case; only the scene passed to shareWeb
            // differs.
            case R.id.tv_share_circle:
                if (finishListener != null) {
                    finishListener.onClickCircle();

                    StringBuffer stringBuffer = new StringBuffer();
                    stringBuffer.append("https://invite.example/index.html#/vr");
                    stringBuffer.append("?");
                    stringBuffer.append("code=");
                    stringBuffer.append(code);
                    stringBuffer.append("&userId=");
                    stringBuffer.append(UserDataCacheManager.getInstance().getUserInfo().userid);
                    Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.redlogo);
                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    bmp.compress(Bitmap.CompressFormat.JPEG, 50, output);
                    StringBuffer title = new StringBuffer();
                    title.append(UserDataCacheManager.getInstance().getUserInfo().nickname);
                    title.append("给您发了一个红包");
                    shareWeb(stringBuffer.toString(), output.toByteArray(), title.toString(),
                            "点击拆红包即可领取，每天走路还能赚10元！", SendMessageToWX.Req.WXSceneTimeline);
                    dismiss();
                }
                break;
            case R.id.tv_share_moments:
                // Only notifies the listener and closes; no share request is built here.
                if (finishListener != null) {
                    finishListener.onClickPost();
                    dismiss();
                }
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Wraps the URL in a webpage object, attaches title, description and thumbnail, and sends it
     * to the target chosen by scene; the return value of sendReq is ignored.
     */
    public void shareWeb(String content, byte[] imageData, String title, String description, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = content;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        msg.thumbData = imageData;
        //分享
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Tags the request with "webpage" followed by the current millisecond clock so each
        // request gets its own transaction string.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = scene;//1-微信朋友圈；0-微信朋友
        MyApplication.getInstance().getWXApi().sendReq(req);
    }

    public String buildTransaction(final String type) {
        // A null or empty type yields just the millisecond value as text.
        return TextUtils.isEmpty(type) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Replaces any earlier listener; passing null makes the three share buttons inert again.
     */
    public void setOnClickFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
    }

    /**
     * Each callback runs before the dialog sends its share request and before it dismisses.
     */
    public interface FinishListener {
        void onClickFriend();

        void onClickCircle();

        void onClickPost();
    }
}
