/*
 * Shows a bottom popup with four rows: two share an invitation web link through the WX API, one
 * hands the poster choice back to the caller, and one cancels. Clicks reach onClick through the
 * ButterKnife binding made in onCreate. A FinishListener must be set with
 * setOnClickFinishListener; each share row notifies it, builds the link from the invitation code
 * and cached user data, sends it through shareWeb and dismisses.
 */
package com.dorrevik.tskj.widget.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrevik.tskj.MyApplication;
import com.dorrevik.tskj.R;
import com.dorrevik.tskj.common.UserDataCacheManager;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;

public class ShareInvitationSelectDialog extends BottomPopupView implements View.OnClickListener {

    /**
     * While null, the friend, circle and poster rows ignore clicks and the popup stays open; only
     * cancel still dismisses.
     */
    private FinishListener finishListener;

    private Context mContext;

    /**
     * Invitation code copied into the shared link's code parameter.
     */
    private String code;

    public ShareInvitationSelectDialog(Context context,String code) {
        super(context);
        mContext = context;
        this.code = code;
    }


    @Override
    @OnClick({R.id.layout_share_dialog_ll_wxFriend, R.id.layout_share_dialog_ll_wxmonent,
            R.id.layout_share_dialog_tv_cancel, R.id.layout_share_dialog_ll_post})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_share_dialog_ll_wxFriend://微信方式
                if (finishListener != null) {
                    finishListener.onClickFriend();
                    // Code "AB12" and userid 7 give ...#/vr?code=AB12&userId=7; the query follows
                    // the #, so it travels inside the URL fragment.
                    StringBuffer url = new StringBuffer();
                    url.append("https://share.example/app/index.html#/vr").append("?")
                            .append("code=").
                            append(code).append("&").
                            append("userId=").
                            append(UserDataCacheManager.getInstance().getUserInfo().userid);

                    // The launcher icon, re-encoded as JPEG at quality 50, becomes the message
                    // thumbnail.
                    Bitmap thumb = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    thumb.compress(Bitmap.CompressFormat.JPEG, 50, baos);
                    StringBuffer title = new StringBuffer();
                    title.append(UserDataCacheManager.getInstance().getUserInfo().nickname).append("给您发了一个祝福");

                    // Scene 0 is passed here; the circle case below differs only in its listener
                    // call and scene 1.
                    shareWeb(url.toString(),baos.toByteArray(),title.toString(),"点击拆祝福即可领取，每天走路还能赚10元！",0);
                    dismiss();
                }
                break;
            case R.id.layout_share_dialog_ll_wxmonent://朋友圈
                if (finishListener != null) {
                    finishListener.onClickCircle();

                    StringBuffer url = new StringBuffer();
                    url.append("https://share.example/app/index.html#/vr").append("?")
                            .append("code=").
                            append(code).append("&").
                            append("userId=").
                            append(UserDataCacheManager.getInstance().getUserInfo().userid);

                    Bitmap thumb = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    thumb.compress(Bitmap.CompressFormat.JPEG, 50, baos);
                    StringBuffer title = new StringBuffer();
                    title.append(UserDataCacheManager.getInstance().getUserInfo().nickname).append("给您发了一个祝福");

                    shareWeb(url.toString(),baos.toByteArray(),title.toString(),"点击拆祝福即可领取，每天走路还能赚10元！",1);
                    dismiss();
                }
                break;
            case R.id.layout_share_dialog_ll_post://海报
                if (finishListener != null) {
                    finishListener.onClickPost();
                    dismiss();
                }
                break;
            // Cancel dismisses even when no listener is set.
            case R.id.layout_share_dialog_tv_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Wraps the link in a web page object inside a media message with title, description and
     * thumbnail, then sends it through the application's shared API instance; type goes straight
     * into req.scene.
     */
    public void shareWeb(String webUrl, byte[] bytes, String title, String content, int type) {
        //初始化一个 WXWebpageObject，填写url
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webUrl;
        //用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;

        msg.thumbData = bytes;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = type;
        MyApplication.getInstance().getWXApi().sendReq(req);
    }

    /**
     * Appends the current millisecond time to type, so "webpage" at time 1234 gives "webpage1234";
     * an empty or null type gives just "1234".
     */
    public String buildTransaction(final String type) {
        return (TextUtils.isEmpty(type)) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_share_bottom_dialog;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Back press, outside touches and dragging no longer close the popup, leaving the rows'
        // dismiss() calls as the way this class closes it.
        popupInfo.enableDrag = false;
        popupInfo.isMoveUpToKeyboard = false;
        popupInfo.isDismissOnBackPressed = false;
        popupInfo.isDismissOnTouchOutside = false;
        // Attaches the row click handlers, using the dialog itself as the view searched for the
        // row ids.
        ButterKnife.bind(this);
    }

    public interface FinishListener {
        void onClickFriend();//微信好友

        void onClickCircle();//朋友圈

        void onClickPost();//海报
    }


    public void setOnClickFinishListener(FinishListener listener) {
        this.finishListener = listener;
    }
}
