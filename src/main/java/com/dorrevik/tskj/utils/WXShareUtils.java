/*
 * Builds WeChat share requests and sends them through the API object held by MyApplication. Each
 * share method decodes the round launcher icon, scales it to a 150x150 thumbnail and PNG-encodes
 * it with bmpToByteArray. It then wraps a webpage or image object in a WXMediaMessage and tags the
 * request with an id from buildTransaction. toShareWxFriend takes its scene from the shared static
 * mTargetScene, while the other two take the scene from their caller.
 */
package com.dorrevik.tskj.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dorrevik.tskj.MyApplication;
import com.dorrevik.tskj.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;

public class WXShareUtils {
    public static int mTargetSceneFriend = SendMessageToWX.Req.WXSceneSession;//发送给朋友
    public static int mTargetSceneCircle = SendMessageToWX.Req.WXSceneTimeline;//发送朋友圈
    /**
     * Read by toShareWxFriend each time it is called, so assigning mTargetSceneCircle here before
     * a call sends that share to the timeline instead.
     */
    public static int mTargetScene = mTargetSceneFriend;

    /**
     * All members are static, so an instance holds no state.
     */
    public WXShareUtils() {
    }

    /**
     * 图片 bitmap转换 byte[]
     *
     * @param bmp
     * @param needRecycle
     * @return
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        // PNG is lossless, so Android ignores the quality value of 100. Closing a
        // ByteArrayOutputStream has no effect, and the catch below only logs.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            // Recycling comes after compress has written the pixels, because Android refuses to
            // compress a recycled bitmap. The caller must not use bmp after passing true.
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 分享微信链接(H5网页)
     */
    public static void toShareWxFriend(Context context) {
        String url = "http://share.example/idiom/";
        String link = url;
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = link;
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = "玩游戏还能赚钱";
        msg.description = "快来领取新人红包";
        // The icon is stretched to exactly 150x150 whatever its aspect ratio. The true flag asks
        // for filtered (smoothed) scaling.
        Bitmap bmp= BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_round);

        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
        bmp.recycle();
        // Passing true recycles the thumbnail once its PNG bytes are taken, so only the byte array
        // stays in the message.
        msg.thumbData = bmpToByteArray(thumbBmp, true);  //设置缩略图
        SendMessageToWX.Req req2 = new SendMessageToWX.Req();
        // Gives "webpage" followed by the current time in milliseconds.
        req2.transaction = buildTransaction("webpage");
        req2.message = msg;
        req2.scene = mTargetScene;
        MyApplication.getInstance().getWXApi().sendReq(req2);
    }

    /**
     * 分享微信链接(H5网页)
     * 0=好友，1=朋友圈
     */
    public static void toShareWxLink(Context context,int scene) {
        // Differs from toShareWxFriend only in link, texts and scene. The scene value (0 or 1 per
        // the doc above) goes straight into req.scene.
        String link = "https://h5.gdt.qq.com/xjviewer/nemo/1958895";
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = link;
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = "赶紧来拆红包，100元现金，秒到账！";
        msg.description = "邀请好友拆红包，各得100元现金！玩游戏，还能赚钱！";
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_round);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
        bmp.recycle();
        msg.thumbData = bmpToByteArray(thumbBmp, true);  //设置缩略图
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = scene;
        MyApplication.getInstance().getWXApi().sendReq(req);
    }

    /**
     * 分享微信sdk
     *
     * @param scene
     */
    public static void shareWX(Context context, int scene) {
        Bitmap bmp= BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_round);

        // The full-size icon is the shared image, and the scaled copy below is only its preview.
        WXImageObject imgObj = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        // 设置缩略图
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
        // Both the image object and the thumbnail are built from bmp before this line, so any new
        // use of bmp must also come before it.
        bmp.recycle();
        msg.thumbData = bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");//transaction字段用于唯一标识一个请求
        req.message = msg;
        req.scene = scene;
        //调⽤api接口，发送数据到微信
        MyApplication.getInstance().getWXApi().sendReq(req);
    }

    public static String buildTransaction(final String type) {
        // A null type yields just the millisecond digits. Two calls with the same type in the same
        // millisecond return the same id.
        return type == null ? String.valueOf(System.currentTimeMillis()) : (type + System.currentTimeMillis());
    }
}
