/*
 * Reports app lifecycle events (activation, registration, next-day open, and a "game_addiction"
 * event tied to is_withdraw_one) to an ad-attribution callback endpoint, guarded by done-flags
 * kept in UserDataCacheManager. An upload method checks its flag and sometimes a random draw
 * against a channel rate, then reads a device identifier: IMEI on Android 9 and below when
 * READ_PHONE_STATE is granted, otherwise the cached OAID. It asks getToutiaoMonitoring about the
 * event code, and when the matching field of the reply is 0 it sets the flag, posts a
 * TouTiaoDataNewRequest through ESRetrofitWrapper and marks the same code on the server. Every
 * subscription created here is appended to the caller's list, so the caller owns disposal, and the
 * first install day stored by the active upload is what isCanUploadNextDay later compares with
 * today.
 */
package com.dorrevik.tskj.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.dorrevik.tskj.MyApplication;
import com.dorrevik.tskj.common.UserDataCacheManager;
import com.dorrevik.tskj.config.UIUtils;
import com.dorrevik.tskj.data.entity.TouTiaoInfo;
import com.dorrevik.tskj.data.entity.UserInfo;
import com.dorrevik.tskj.net.ESRetrofitWrapper;
import com.dorrevik.tskj.net.EnpcryptionRetrofitWrapper;
import com.dorrevik.tskj.net.req.TouTiaoDataNewRequest;
import com.dorrevik.tskj.net.req.VivoWhiteDataRequest;
import com.dorrevik.tskj.net.resp.CheckToutiaoBehaviorResp;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Stateless holder of static upload helpers; the only shared state is read from and written to
 * UserDataCacheManager and MyApplication.
 */
public class ApiCallBackUtils {


    /**
     * Sends the "active" event. It returns early if the active flag is already set, or if a random
     * draw exceeds actice_callback_rate. A failed draw is not recorded, so the next call draws
     * again.
     */
    public static void uploadTouTiaoActiveData(ArrayList<Disposable> mSubscriptions){

        if (UserDataCacheManager.getInstance().isUploadTTActive()){
            return;
        }
        // Without channel info there is no sampling and the upload always continues. With a rate
        // of 30, a draw of 30 or less proceeds and 31 returns.
        if (MyApplication.getInstance().getChannelInfo() != null){
            if (!(CalcUtils.getRandomByMax(100) <= MyApplication.getInstance().getChannelInfo().actice_callback_rate)){
                return;
            }
        }


        // The TelephonyManager is only used in the Android 9 and below branch; on newer systems
        // imei stays empty.
        TelephonyManager tm = (TelephonyManager) MyApplication.getInstance().getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        @SuppressLint({"MissingPermission", "HardwareIds"}) String imei = "";
        String oaid = "";

        // Android 9 (API 28) and below use the device id, and only when the permission is granted;
        // a thrown exception leaves imei empty. Above that, only the cached OAID is used, so on
        // older systems a cached OAID is never sent.
        if (Build.VERSION.SDK_INT<=Build.VERSION_CODES.P){
            if (ActivityCompat.checkSelfPermission(MyApplication.getInstance().getApplicationContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                try {
                    imei= tm.getDeviceId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }else {
            if (!TextUtils.isEmpty(UserDataCacheManager.getInstance().getOaid())){
                oaid = UserDataCacheManager.getInstance().getOaid();
            }
        }

        // With no identifier, nothing is sent and no flag is set, so a later call tries again once
        // an identifier exists.
        if (TextUtils.isEmpty(imei) && TextUtils.isEmpty(oaid)){
            return;
        }

        // Code "1" asks the server about the active event; the same number 1 is passed to
        // updateToutiaoMonitoring below.
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getToutiaoMonitoring(imei,oaid,"1").subscribe(new Consumer<TouTiaoInfo>() {
            @Override
            public void accept(TouTiaoInfo info) throws Exception {
                if (info != null){
                    // Only a reply with is_active equal to 0 triggers the upload. The flag is set
                    // before any request is sent, so a failed upload is not retried on later
                    // calls.
                    if (info.is_active == 0){
                        UserDataCacheManager.getInstance().setUploadTTActive();

                        // Stores today's date as yyyy-MM-dd in the default time zone;
                        // isCanUploadNextDay compares this string with a later day's date.
                        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
                        Date date=new Date();
                        String dateTime=simpleDateFormat.format(date);
                        UserDataCacheManager.getInstance().setFirstTTInstallDay(dateTime);

                        //活跃回调
                        TouTiaoDataNewRequest touTiaoDataNewRequest = new TouTiaoDataNewRequest();
                        TouTiaoDataNewRequest.TouTiaoDataNewRequestContex context = new TouTiaoDataNewRequest.TouTiaoDataNewRequestContex();
                        TouTiaoDataNewRequest.TouTiaoDataNewRequestContex.TouTiaoDataNewRequestContexAd contexAd = new TouTiaoDataNewRequest.TouTiaoDataNewRequestContex.TouTiaoDataNewRequestContexAd();
                        TouTiaoDataNewRequest.TouTiaoDataNewRequestContex.TouTiaoDataNewRequestContexDevice contexDevice = new TouTiaoDataNewRequest.TouTiaoDataNewRequestContex.TouTiaoDataNewRequestContexDevice();
                        // The timestamp is taken when the reply arrives, in milliseconds since the
                        // epoch.
                        touTiaoDataNewRequest.timestamp = System.currentTimeMillis();
                        // The callback parameter and both device ids come from the server's reply,
                        // not from the values read on this device.
                        contexAd.callback = info.callback_param;
                        contexDevice.imei = info.imei;
                        contexDevice.oaid = info.oaid;
                        context.device = contexDevice;
                        context.ad = contexAd;
                        touTiaoDataNewRequest.context = context;
                        touTiaoDataNewRequest.event_type = "active";
                        // The upload and the server-side mark below are subscribed separately, so
                        // neither waits for the other and their order is not fixed; the outcome is
                        // only logged.
                        mSubscriptions.add(ESRetrofitWrapper.getInstance().uploadTouTiaoActiveDataN(touTiaoDataNewRequest).subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                Log.i("22222", "dddddddddddddddddddddddd1" );
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Log.i("22222", "dddddddddddddddddddddddd1" + throwable.getMessage());
                            }
                        }));

                        // Marks code 1 for this unique_id on the server; success and failure are
                        // both ignored.
                        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().updateToutiaoMonitoring(info.unique_id,1).subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {



                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {


                            }
                        }));

                    }



                }

            }
        }, new Consumer<Throwable>() {
            // A failed query sets no flag, so the whole path runs again on the next call.
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.i("22222", "dddddddddddddddddddddddd1" + throwable.getMessage());
            }
        }));

    }




    /**
     * Sends the "next_day_open" event. It has no random sampling and only runs when
     * isCanUploadNextDay is true, that is, on a day other than the stored first install day.
     */
    public static void uploadTouTiaoNextDayData(ArrayList<Disposable> mSubscriptions){
        if (!isCanUploadNextDay()){
            return;
        }

        TelephonyManager tm = (TelephonyManager) MyApplication.getInstance().getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        @SuppressLint({"MissingPermission", "HardwareIds"}) String imei = "";
        String oaid = "";

        if (Build.VERSION.SDK_INT<=Build.VERSION_CODES.P){
            if (ActivityCompat.checkSelfPermission(MyApplication.getInstance().getApplicationContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                try {
                    imei= tm.getDeviceId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }else {
            if (!TextUtils.isEmpty(UserDataCacheManager.getInstance().getOaid())){
                oaid = UserDataCacheManager.getInstance().getOaid();
            }
        }

        // Returning here leaves the next-day flag unset, so a later call can still try.
        if (TextUtils.isEmpty(imei) && TextUtils.isEmpty(oaid)){
            return;
        }

        // The next-day flag is set before the query, so a failed query or a reply with is_next_day
        // not equal to 0 still blocks every later attempt.
        if (UserDataCacheManager.getInstance().isUploadOppoNextDayTT()){
            return;
        }
        UserDataCacheManager.getInstance().setUploadOppoNextDayTT();

        // Code "4" is the next-day event; the same number 4 is passed to updateToutiaoMonitoring
        // below.
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getToutiaoMonitoring(imei,oaid,"4").subscribe(new Consumer<TouTiaoInfo>() {
            @Override
            public void accept(TouTiaoInfo info) throws Exception {
                if (info != null){
                    if (info.is_next_day == 0){
                        // This sets the active flag, not the next-day flag, which was already set
                        // before the query.
                        UserDataCacheManager.getInstance().setUploadTTActive();
                        TouTiaoDataNewRequest touTiaoDataNewRequest = new TouTiaoDataNewRequest();
                        TouTiaoDataNewRequest.TouTiaoDataNewRequestContex context = new TouTiaoDataNewRequest.TouTiaoDataNewRequestContex();
                        TouTiaoDataNewRequest.TouTiaoDataNewRequestContex.TouTiaoDataNewRequestContexAd contexAd = new TouTiaoDataNewRequest.TouTiaoDataNewRequestContex.TouTiaoDataNewRequestContexAd();
                        TouTiaoDataNewRequest.TouTiaoDataNewRequestContex.TouTiaoDataNewRequestContexDevice contexDevice = new TouTiaoDataNewRequest.TouTiaoDataNewRequestContex.TouTiaoDataNewRequestContexDevice();
                        touTiaoDataNewRequest.timestamp = System.currentTimeMillis();
                        contexAd.callback = info.callback_param;
                        contexDevice.imei = info.imei;
                        contexDevice.oaid = info.oaid;
                        context.device = contexDevice;
                        context.ad = contexAd;
                        touTiaoDataNewRequest.context = context;
                        touTiaoDataNewRequest.event_type = "next_day_open";
                        // The upload result and any error are both ignored.
                        mSubscriptions.add(ESRetrofitWrapper.getInstance().uploadTouTiaoActiveDataN(touTiaoDataNewRequest).subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {


                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {


                            }
                        }));

                        // Marks code 4 for this unique_id on the server, independently of the
                        // upload above.
                        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().updateToutiaoMonitoring(info.unique_id,4).subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {


                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {


                            }
                        }));

                    }

                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {


            }
        }));





    }

    /**
     * Returns true only when a first install day is stored and it differs from today's yyyy-MM-dd
     * string. A stored day equal to today gives false, and so does an empty stored day. Any other
     * day, earlier or later, gives true, because the test is equality and not order.
     */
    public static boolean isCanUploadNextDay(){
        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
        Date date=new Date();
        String dateTime=simpleDateFormat.format(date);
        // Equality with today is tested first; a non-matching value then falls through to the
        // emptiness check.
        if (UserDataCacheManager.getInstance().getFirstTTInstallDay().equals(dateTime)){
            return false;
        }else if (!TextUtils.isEmpty(UserDataCacheManager.getInstance().getFirstTTInstallDay())){
            return true;
        }else {
            return false;
        }

    }

    /**
     * Sends the "active_register" event once the register flag is set. Unlike the active and game
     * events, a failed oppo_rate draw also sets the flag, so the event is dropped for good.
     */
    public static void uploadTouTiaoRegisterData(ArrayList<Disposable> mSubscriptions){

        if (UserDataCacheManager.getInstance().isUploadTTRegister()){
            return;
        }

        if (MyApplication.getInstance().getChannelInfo() != null){
            // The same sampling rule as the active event, but it uses oppo_rate. A failed draw is
            // recorded, so later register calls do not draw again.
            if (!(CalcUtils.getRandomByMax(100) <= MyApplication.getInstance().getChannelInfo().oppo_rate)){
                UserDataCacheManager.getInstance().setUploadTTRegister();
                return;
            }
        }
        TelephonyManager tm = (TelephonyManager) MyApplication.getInstance().getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        @SuppressLint({"MissingPermission", "HardwareIds"}) String imei = "";
        String oaid = "";

        if (Build.VERSION.SDK_INT<=Build.VERSION_CODES.P){
            if (ActivityCompat.checkSelfPermission(MyApplication.getInstance().getApplicationContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                try {
                    imei= tm.getDeviceId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }else {
            if (!TextUtils.isEmpty(UserDataCacheManager.getInstance().getOaid())){
                oaid = UserDataCacheManager.getInstance().getOaid();
            }
        }

        // A missing identifier returns without setting the flag, so a later call can retry; this
        // differs from a failed draw.
        if (TextUtils.isEmpty(imei) && TextUtils.isEmpty(oaid)){
            return;
        }

        // Code "2" is the register event; the same number 2 is passed to updateToutiaoMonitoring
        // below.
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getToutiaoMonitoring(imei,oaid,"2").subscribe(new Consumer<TouTiaoInfo>() {
            @Override
            public void accept(TouTiaoInfo info) throws Exception {
                if (info != null){
                    // Only a reply with is_register equal to 0 sends the event; the flag is set
                    // first, so a failed upload is not retried.
                    if (info.is_register == 0){
                        UserDataCacheManager.getInstance().setUploadTTRegister();
                        //注册回调
                        TouTiaoDataNewRequest touTiaoDataNewRequest = new TouTiaoDataNewRequest();
                        TouTiaoDataNewRequest.TouTiaoDataNewRequestContex context = new TouTiaoDataNewRequest.TouTiaoDataNewRequestContex();
                        TouTiaoDataNewRequest.TouTiaoDataNewRequestContex.TouTiaoDataNewRequestContexAd contexAd = new TouTiaoDataNewRequest.TouTiaoDataNewRequestContex.TouTiaoDataNewRequestContexAd();
                        TouTiaoDataNewRequest.TouTiaoDataNewRequestContex.TouTiaoDataNewRequestContexDevice contexDevice = new TouTiaoDataNewRequest.TouTiaoDataNewRequestContex.TouTiaoDataNewRequestContexDevice();
                        touTiaoDataNewRequest.timestamp = System.currentTimeMillis();
                        contexAd.callback = info.callback_param;
                        contexDevice.imei = info.imei;
                        contexDevice.oaid = info.oaid;
                        context.device = contexDevice;
                        context.ad = contexAd;
                        touTiaoDataNewRequest.context = context;
                        touTiaoDataNewRequest.event_type = "active_register";
                        mSubscriptions.add(ESRetrofitWrapper.getInstance().uploadTouTiaoActiveDataN(touTiaoDataNewRequest).subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                Log.i("22222", "dddddddddddddddddddddddd2" );
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Log.i("22222", "dddddddddddddddddddddddd2" + throwable.getMessage());
                            }
                        }));

                        // Marks code 2 for this unique_id on the server; its result is ignored.
                        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().updateToutiaoMonitoring(info.unique_id,2).subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {



                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {


                            }
                        }));

                    }



                }

            }
        }, new Consumer<Throwable>() {
            // A failed query leaves the register flag unset, so the next call queries again.
            @Override
            public void accept(Throwable throwable) throws Exception {


            }
        }));

    }


    /**
     * Posts device details with no flag, sampling or identifier check, so it sends on every call;
     * its result and errors are ignored.
     */
    public static void uploadUserDeviceInfo(ArrayList<Disposable> mSubscriptions){
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().uploadUserDeviceInfo(MyApplication.getInstance().getApplicationContext()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {


            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {


            }
        }));

    }



    /**
     * Sends the "game_addiction" event only after checkTouTiaoBehavior reports isGetGamePlay. It
     * shares the isUploadTTA flag with uploadTouTiaoDataNoCheckN, so whichever sets it first stops
     * the other.
     */
    public static void uploadTouTiaoData(ArrayList<Disposable> mSubscriptions){

        if (UserDataCacheManager.getInstance().isUploadTTA()){
            return;
        }

        // The user info is read once, before the behaviour check. The user id later sent is the
        // one cached at call time, or empty when no user was cached.
        UserInfo userInfo = UserDataCacheManager.getInstance().getUserInfo();

        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().checkTouTiaoBehavior().subscribe(new Consumer<CheckToutiaoBehaviorResp>() {
            @Override
            public void accept(CheckToutiaoBehaviorResp checkToutiaoBehaviorResp) throws Exception {
                // A null reply or isGetGamePlay false does nothing and sets no flag, so a later
                // call checks again.
                if (checkToutiaoBehaviorResp != null && checkToutiaoBehaviorResp.isGetGamePlay){

                    // The identifier is read inside the behaviour callback, after the check, using
                    // the same version and permission rules as the other uploads.
                    TelephonyManager tm = (TelephonyManager) MyApplication.getInstance().getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
                    @SuppressLint({"MissingPermission", "HardwareIds"}) String imei = "";
                    String oaid = "";

                    if (Build.VERSION.SDK_INT<=Build.VERSION_CODES.P){
                        if (ActivityCompat.checkSelfPermission(MyApplication.getInstance().getApplicationContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                            try {
                                imei= tm.getDeviceId();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }else {
                        if (!TextUtils.isEmpty(UserDataCacheManager.getInstance().getOaid())){
                            oaid = UserDataCacheManager.getInstance().getOaid();
                        }
                    }

                    if (TextUtils.isEmpty(imei) && TextUtils.isEmpty(oaid)){
                        return;
                    }

                    // Code "3" is the game event; the same number 3 goes to
                    // updateToutiaoMonitoringLogin below, along with the user id.
                    mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getToutiaoMonitoring(imei,oaid,"3").subscribe(new Consumer<TouTiaoInfo>() {
                        @Override
                        public void accept(TouTiaoInfo info) throws Exception {
                            if (info != null){
                                if (info.is_withdraw_one == 0){
                                    // The flag is set before the upload, so this event is sent at
                                    // most once after a reply with is_withdraw_one equal to 0.
                                    UserDataCacheManager.getInstance().setUploadTTA();

                                    TouTiaoDataNewRequest touTiaoDataNewRequest = new TouTiaoDataNewRequest();
                                    TouTiaoDataNewRequest.TouTiaoDataNewRequestContex context = new TouTiaoDataNewRequest.TouTiaoDataNewRequestContex();
                                    TouTiaoDataNewRequest.TouTiaoDataNewRequestContex.TouTiaoDataNewRequestContexAd contexAd = new TouTiaoDataNewRequest.TouTiaoDataNewRequestContex.TouTiaoDataNewRequestContexAd();
                                    TouTiaoDataNewRequest.TouTiaoDataNewRequestContex.TouTiaoDataNewRequestContexDevice contexDevice = new TouTiaoDataNewRequest.TouTiaoDataNewRequestContex.TouTiaoDataNewRequestContexDevice();
                                    touTiaoDataNewRequest.timestamp = System.currentTimeMillis();
                                    contexAd.callback = info.callback_param;
                                    contexDevice.imei = info.imei;
                                    contexDevice.oaid = info.oaid;
                                    context.device = contexDevice;
                                    context.ad = contexAd;
                                    touTiaoDataNewRequest.context = context;
                                    touTiaoDataNewRequest.event_type = "game_addiction";
                                    mSubscriptions.add(ESRetrofitWrapper.getInstance().uploadTouTiaoActiveDataN(touTiaoDataNewRequest).subscribe(new Consumer<Object>() {
                                        @Override
                                        public void accept(Object o) throws Exception {
                                            Log.i("22222", "dddddddddddddddddddddddd3" );
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            Log.i("22222", "dddddddddddddddddddddddd3" + throwable.getMessage());
                                        }
                                    }));

                                    // Uses the userInfo captured before the behaviour check; with
                                    // no cached user, an empty user id is sent.
                                    mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().updateToutiaoMonitoringLogin(info.unique_id,userInfo != null ? userInfo.userid : "",3).subscribe(new Consumer<Object>() {
                                        @Override
                                        public void accept(Object o) throws Exception {



                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {


                                        }
                                    }));

                                }



                            }

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {


                        }
                    }));


                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        }));


    }




    /**
     * Sends the same "game_addiction" event as uploadTouTiaoData but skips the behaviour check.
     * Instead it samples against oppo_rate, and a failed draw is not recorded, so a later call
     * draws again.
     */
    public static void uploadTouTiaoDataNoCheckN(ArrayList<Disposable> mSubscriptions){
        if (UserDataCacheManager.getInstance().isUploadTTA()){
            return;
        }

        if (MyApplication.getInstance().getChannelInfo() != null){
            if (!(CalcUtils.getRandomByMax(100) <= MyApplication.getInstance().getChannelInfo().oppo_rate)){
                return;
            }
        }

        TelephonyManager tm = (TelephonyManager) MyApplication.getInstance().getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        @SuppressLint({"MissingPermission", "HardwareIds"}) String imei = "";
        String oaid = "";

        if (Build.VERSION.SDK_INT<=Build.VERSION_CODES.P){
            if (ActivityCompat.checkSelfPermission(MyApplication.getInstance().getApplicationContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                try {
                    imei= tm.getDeviceId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }else {
            if (!TextUtils.isEmpty(UserDataCacheManager.getInstance().getOaid())){
                oaid = UserDataCacheManager.getInstance().getOaid();
            }
        }

        if (TextUtils.isEmpty(imei) && TextUtils.isEmpty(oaid)){
            return;
        }

        // Code "3" is shared with uploadTouTiaoData, so the server reply covers both paths.
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getToutiaoMonitoring(imei,oaid,"3").subscribe(new Consumer<TouTiaoInfo>() {
            @Override
            public void accept(TouTiaoInfo info) throws Exception {
                if (info != null){
                    if (info.is_withdraw_one == 0){
                        // Setting the shared flag here also stops uploadTouTiaoData from sending.
                        UserDataCacheManager.getInstance().setUploadTTA();
                        TouTiaoDataNewRequest touTiaoDataNewRequest = new TouTiaoDataNewRequest();
                        TouTiaoDataNewRequest.TouTiaoDataNewRequestContex context = new TouTiaoDataNewRequest.TouTiaoDataNewRequestContex();
                        TouTiaoDataNewRequest.TouTiaoDataNewRequestContex.TouTiaoDataNewRequestContexAd contexAd = new TouTiaoDataNewRequest.TouTiaoDataNewRequestContex.TouTiaoDataNewRequestContexAd();
                        TouTiaoDataNewRequest.TouTiaoDataNewRequestContex.TouTiaoDataNewRequestContexDevice contexDevice = new TouTiaoDataNewRequest.TouTiaoDataNewRequestContex.TouTiaoDataNewRequestContexDevice();
                        touTiaoDataNewRequest.timestamp = System.currentTimeMillis();
                        contexAd.callback = info.callback_param;
                        contexDevice.imei = info.imei;
                        contexDevice.oaid = info.oaid;
                        context.device = contexDevice;
                        context.ad = contexAd;
                        touTiaoDataNewRequest.context = context;
                        touTiaoDataNewRequest.event_type = "game_addiction";
                        mSubscriptions.add(ESRetrofitWrapper.getInstance().uploadTouTiaoActiveDataN(touTiaoDataNewRequest).subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {



                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        }));

                        // The user id is read when the reply arrives, not when the method was
                        // called, so a user cached in between is included.
                        String userId = "";
                        if (UserDataCacheManager.getInstance().getUserInfo() != null){
                            userId = UserDataCacheManager.getInstance().getUserInfo().userid;
                        }
                        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().updateToutiaoMonitoringLogin(info.unique_id,userId,3).subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {



                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {


                            }
                        }));

                    }

                }

            }
        }, new Consumer<Throwable>() {
            // A failed query sets no flag; the next call draws and queries again.
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        }));
    }

    /**
     * Writes one log line built from UIUtils.info() and sends no request.
     */
    public static void uploadTouTiaoDataNoCheck(ArrayList<Disposable> mSubscriptions){

        Log.i("tttt", UIUtils.info() + "onAdVideoBarClick");
    }



    /**
     * Posts a whitelist request made only of fixed values: the package name literal, adType 1 and
     * appType 0. Success is ignored and an error only prints its stack trace.
     */
    public static void vivoWhitelist(ArrayList<Disposable> mSubscriptions){
        VivoWhiteDataRequest request = new VivoWhiteDataRequest();
        request.appPackage = "com.tskj.jibuq";
        request.adType = 1;
        request.appType = 0;

        mSubscriptions.add(ESRetrofitWrapper.getInstance().vivoWhitelist(request).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        }));

    }
}
