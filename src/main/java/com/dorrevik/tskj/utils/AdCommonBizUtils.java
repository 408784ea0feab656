/*
 * Reports install conversions to ad platforms through ESRetrofitWrapper, while device matches and
 * sent marks go through EnpcryptionRetrofitWrapper. Each public method first checks local state in
 * UserDataCacheManager: the stored first install day and per-platform flags. It then builds a
 * payload from getDeviceIds and passes the Observable to report, which subscribes and only logs
 * the outcome. OPPO and Xiaomi events go through uploadOppo or uploadXiaoMi; these subscribe to
 * the server match query and start the upload and the mark inside its success callback. Local
 * flags are set before the network calls, so a failed upload is not repeated by later calls.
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
import com.dorrevik.tskj.net.ESRetrofitWrapper;
import com.dorrevik.tskj.net.EnpcryptionRetrofitWrapper;
import com.dorrevik.tskj.net.req.OppoActiveDataRequest;
import com.dorrevik.tskj.net.req.QQDataRequest;
import com.dorrevik.tskj.net.req.QQeDataDetail;
import com.dorrevik.tskj.net.req.QQeDataDetailUser;
import com.dorrevik.tskj.net.req.VivoActiveDataDetail;
import com.dorrevik.tskj.net.req.VivoActiveDataRequest;
import com.dorrevik.tskj.net.req.XiaoMiXingWei;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Conversion reports to the vivo, QQ (广点通), OPPO and Xiaomi ad platforms, beside the TouTiao ones
 * in ApiCallBackUtils. Each event goes at most once per install (local flags in
 * UserDataCacheManager); the OPPO and Xiaomi ones only for a device the server matched to an ad
 * click (get*Monitoring), which is then marked sent (update*Monitoring). Next-day events go on any
 * day after the first one recorded here. Like ApiCallBackUtils, every request's Disposable is
 * added to the caller's list, and results are only logged.
 */
public class AdCommonBizUtils {

    private static final String TAG = "AdCommonBizUtils";
    /**
     * Sent as the package field of the vivo and OPPO reports.
     */
    private static final String PACKAGE_NAME = "com.tskj.jibuq";

    //vivo 转化数据源
    private static final String VIVO_SRC_ID = "YOUR_VIVO_SRC_ID";
    //腾讯广告账户和数据源
    private static final String QQ_ACCOUNT_ID = "YOUR_QQ_ACCOUNT_ID";
    private static final String QQ_USER_ACTION_SET_ID = "YOUR_QQ_USER_ACTION_SET_ID";

    //服务器匹配记录的事件类型：OPPO 1注册 2次日 3活跃；小米与头条相同 1激活 2注册 4次日
    private static final int OPPO_REGISTER = 1;
    private static final int OPPO_NEXT_DAY = 2;
    private static final int OPPO_ACTIVE = 3;
    /**
     * Each code is sent as the match query's type and to the mark call. It also selects which is_*
     * flag of the match result is checked.
     */
    private static final int XIAOMI_ACTIVE = 1;
    private static final int XIAOMI_REGISTER = 2;
    private static final int XIAOMI_NEXT_DAY = 4;

    /**
     * 激活回传：OPPO、小米。Gated by actice_callback_rate like the TouTiao active event.
     */
    public static void uploadActiveN(ArrayList<Disposable> mSubscriptions) {
        // Called only for its side effect: on the first run it stores today as the install day
        // that the next-day checks compare against. Its result is ignored.
        firstDayNotToday();
        // Devices that are sampled out skip both platforms, but no flag is set, so a later call
        // draws again.
        if (!passRate(true)) {
            return;
        }
        uploadOppo(mSubscriptions, OPPO_ACTIVE, "oppo_active");
        uploadXiaoMi(mSubscriptions, XIAOMI_ACTIVE, "xiaomi_active", "APP_ACTIVE", null);
    }

    /**
     * 注册回传（点击开屏广告）：头条、OPPO、小米。
     */
    public static void uploadRegister(ArrayList<Disposable> mSubscriptions) {
        // Called on every invocation, ahead of the once-only check below.
        ApiCallBackUtils.uploadTouTiaoRegisterData(mSubscriptions);
        if (UserDataCacheManager.getInstance().isUploadOppoRegister()) {
            return;
        }
        // The flag is set before sampling, so a device drawn out of the rate never sends register
        // to OPPO or Xiaomi later.
        UserDataCacheManager.getInstance().setUploadOppoRegister();
        if (!passRate(false)) {
            return;
        }
        uploadOppo(mSubscriptions, OPPO_REGISTER, "oppo_register");
        uploadXiaoMi(mSubscriptions, XIAOMI_REGISTER, "xiaomi_register", "APP_REGISTER", null);
    }

    /**
     * 注册回传（广告 eCPM 达到 register_ecpm）：与 uploadRegister 相同的一次性回传。
     */
    public static void uploadRegistern(ArrayList<Disposable> mSubscriptions) {
        // Shares the once-only flag with uploadRegister, so whichever trigger comes first sends
        // the register event.
        uploadRegister(mSubscriptions);
    }

    /**
     * vivo 次日留存
     */
    public static void uploadVivoActiveNextDay(ArrayList<Disposable> mSubscriptions) {
        if (!canUploadNextDay("vivo")) {
            return;
        }
        String[] ids = getDeviceIds();
        VivoActiveDataDetail detail = new VivoActiveDataDetail();
        detail.cvType = "RETENTION_1";
        detail.cvTime = System.currentTimeMillis();
        // The OAID wins when present. For example, Android 10 with a cached OAID reports
        // userIdType OAID, while a device on Android 9 reports its IMEI.
        detail.userIdType = TextUtils.isEmpty(ids[1]) ? "IMEI" : "OAID";
        detail.userId = TextUtils.isEmpty(ids[1]) ? ids[0] : ids[1];
        VivoActiveDataRequest request = new VivoActiveDataRequest();
        request.pkgName = PACKAGE_NAME;
        request.srcType = "APP";
        request.srcId = VIVO_SRC_ID;
        request.dataList = new ArrayList<>();
        request.dataList.add(detail);
        // Marked before sending, so a failed request is not retried on later days.
        UserDataCacheManager.getInstance().setUploadOppoNextDayNumber("vivo");
        report(mSubscriptions, "vivo_next_day", ESRetrofitWrapper.getInstance().uploadVivoActiveData(request));
    }

    /**
     * 腾讯广告 次日留存（START_APP 次日启动），设备号按平台要求 MD5 后上报
     */
    public static void uploadQQActiveNextDay(ArrayList<Disposable> mSubscriptions) {
        if (!canUploadNextDay("qq")) {
            return;
        }
        String[] ids = getDeviceIds();
        QQeDataDetailUser user = new QQeDataDetailUser();
        // md5 of an empty id yields an empty string, so a device that has only one id sends the
        // other hash blank.
        user.hash_imei = md5(ids[0]);
        user.hash_oaid = md5(ids[1]);
        QQeDataDetail detail = new QQeDataDetail();
        detail.action_type = "START_APP";
        // Seconds here, unlike the milliseconds used in the vivo report.
        detail.action_time = String.valueOf(System.currentTimeMillis() / 1000);
        detail.user_id = user;
        QQDataRequest request = new QQDataRequest();
        request.account_id = QQ_ACCOUNT_ID;
        request.user_action_set_id = QQ_USER_ACTION_SET_ID;
        request.actions = new ArrayList<>();
        request.actions.add(detail);
        UserDataCacheManager.getInstance().setUploadOppoNextDayNumber("qq");
        report(mSubscriptions, "qq_next_day", ESRetrofitWrapper.getInstance().uploadQQData(request));
    }

    /**
     * OPPO 次日留存
     */
    public static void uploadOppoActiveNextDay(ArrayList<Disposable> mSubscriptions) {
        if (!canUploadNextDay("oppo")) {
            return;
        }
        // Marked before the match query, so when the server finds no match, the next-day event is
        // still never tried again.
        UserDataCacheManager.getInstance().setUploadOppoNextDayNumber("oppo");
        uploadOppo(mSubscriptions, OPPO_NEXT_DAY, "oppo_next_day");
    }

    /**
     * 小取 次日留存
     */
    public static void uploadXiao4ActiveNext(ArrayList<Disposable> mSubscriptions) {
        if (!canUploadNextDay("xiao4")) {
            return;
        }
        String[] ids = getDeviceIds();
        UserDataCacheManager.getInstance().setUploadOppoNextDayNumber("xiao4");
        // OAID is passed first and IMEI second here, the reverse of the order in getDeviceIds.
        report(mSubscriptions, "xiao4_next_day", ESRetrofitWrapper.getInstance().uploadXiao4Data(ids[1], ids[0], "next_day_open"));
    }

    /**
     * 小米 次日留存
     */
    public static void uploadiaoMiActiveNextDay(ArrayList<Disposable> mSubscriptions) {
        if (!canUploadNextDay("xiaomi")) {
            return;
        }
        UserDataCacheManager.getInstance().setUploadOppoNextDayNumber("xiaomi");
        uploadXiaoMi(mSubscriptions, XIAOMI_NEXT_DAY, "xiaomi_next_day", "APP_RETENTION", null);
    }

    /**
     * 小米 次日关键行为：次日回访的活跃用户（LOGIN），随次日留存之外单独上报一次。
     */
    public static void uploadiaoMiActiveNextDayMore(ArrayList<Disposable> mSubscriptions) {
        // Uses its own flag key, so it runs independently of the plain Xiaomi next-day report.
        if (!canUploadNextDay("xiaomi_more")) {
            return;
        }
        UserDataCacheManager.getInstance().setUploadOppoNextDayNumber("xiaomi_more");
        // Shares type 4 with uploadiaoMiActiveNextDay for the match and mark calls; only the added
        // LOGIN behaviour differs.
        uploadXiaoMi(mSubscriptions, XIAOMI_NEXT_DAY, "xiaomi_next_day_more", "APP_RETENTION",
                new XiaoMiXingWei("APP", "1", "LOGIN", "1"));
    }

    /**
     * Asks the server whether this device came from an OPPO ad and has not had this event yet;
     * only then reports it to OPPO and marks it sent.
     */
    private static void uploadOppo(ArrayList<Disposable> mSubscriptions, int type, String name) {
        String[] ids = getDeviceIds();
        // Without either id there is nothing to match, so no request is made.
        if (TextUtils.isEmpty(ids[0]) && TextUtils.isEmpty(ids[1])) {
            return;
        }
        // The match query's Disposable joins mSubscriptions right away, while the upload and mark
        // subscriptions are added later from inside its callback.
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getOppoMonitoring(ids[0], ids[1], String.valueOf(type)).subscribe(info -> {
            if (info == null) {
                return;
            }
            // A non-zero value means the server already records this event for the device, so
            // nothing is sent again.
            int sent = type == OPPO_REGISTER ? info.is_register : (type == OPPO_NEXT_DAY ? info.is_next_day : info.is_active);
            if (sent != 0) {
                return;
            }
            OppoActiveDataRequest request = new OppoActiveDataRequest();
            request.pkg = PACKAGE_NAME;
            request.imei = info.imei;
            request.ouId = info.oaid;
            request.requestId = info.req_id;
            // An ad_id that does not parse becomes 0 instead of failing the whole report.
            request.adId = parseLong(info.ad_id);
            request.timestamp = System.currentTimeMillis();
            // Maps the server type to OPPO's dataType: register 1 becomes 2, next day 2 becomes 4,
            // and active 3 becomes 1.
            request.dataType = type == OPPO_REGISTER ? 2 : (type == OPPO_NEXT_DAY ? 4 : 1);
            request.channel = 1;
            request.appType = 1;
            report(mSubscriptions, name, ESRetrofitWrapper.getInstance().uploadActiveData(request));
            // The mark is sent alongside the upload rather than after it succeeds, so a failed
            // upload is still marked as sent.
            report(mSubscriptions, name + "_mark", EnpcryptionRetrofitWrapper.getInstance().updateOppoMonitoring(info.unique_id, type));
        }, throwable -> Log.i(TAG, name + " match failed: " + throwable.getMessage())));
    }

    /**
     * Same flow as uploadOppo with the Xiaomi match; xingWei, when given, adds a key behaviour to
     * the report.
     */
    private static void uploadXiaoMi(ArrayList<Disposable> mSubscriptions, int type, String name, String convType, XiaoMiXingWei xingWei) {
        String[] ids = getDeviceIds();
        if (TextUtils.isEmpty(ids[0]) && TextUtils.isEmpty(ids[1])) {
            return;
        }
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getXiaomiMonitoring(ids[0], ids[1], String.valueOf(type)).subscribe(info -> {
            if (info == null) {
                return;
            }
            int sent = type == XIAOMI_REGISTER ? info.is_register : (type == XIAOMI_NEXT_DAY ? info.is_next_day : info.is_active);
            if (sent != 0) {
                return;
            }
            // When xingWei is given, the key-behaviour variant of the Xiaomi upload is used; in
            // both cases info is passed exactly as the server matched it.
            Observable<?> upload = xingWei == null
                    ? ESRetrofitWrapper.getInstance().uploadXiaoData(info, convType)
                    : ESRetrofitWrapper.getInstance().uploadXiaoDataXingWei(info, convType, xingWei);
            report(mSubscriptions, name, upload);
            report(mSubscriptions, name + "_mark", EnpcryptionRetrofitWrapper.getInstance().updateXiaomiMonitoring(info.unique_id, type));
        }, throwable -> Log.i(TAG, name + " match failed: " + throwable.getMessage())));
    }

    private static void report(ArrayList<Disposable> mSubscriptions, String name, Observable<?> observable) {
        // Supplying an error consumer keeps failures from surfacing as unhandled RxJava errors;
        // results are only logged.
        mSubscriptions.add(observable.subscribe(o -> Log.i(TAG, name + " uploaded"),
                throwable -> Log.i(TAG, name + " failed: " + throwable.getMessage())));
    }

    /**
     * A platform's next-day event is due once per install, on a later day than the first one
     * recorded, and only for a device with an identifier to report.
     */
    private static boolean canUploadNextDay(String platform) {
        // firstDayNotToday also records the install day on its first use, so on that day every
        // next-day method returns false.
        if (!firstDayNotToday() || UserDataCacheManager.getInstance().isUploadOppoNextDayNumber(platform)) {
            return false;
        }
        String[] ids = getDeviceIds();
        // Returning false here leaves the platform flag unset, so a device that gains an id later
        // can still report.
        return !TextUtils.isEmpty(ids[0]) || !TextUtils.isEmpty(ids[1]);
    }

    /**
     * Records today as the first day when none is stored yet; true on any later day.
     */
    private static boolean firstDayNotToday() {
        // Compares calendar dates in the device's local time zone, so any different date counts,
        // including one reached by setting the clock back.
        @SuppressLint("SimpleDateFormat") String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String firstDay = UserDataCacheManager.getInstance().getFirstInstallDay();
        if (TextUtils.isEmpty(firstDay)) {
            UserDataCacheManager.getInstance().setFirstInstallDay(today);
            return false;
        }
        // For example, a first day stored yesterday gives true, and one stored today gives false.
        return !firstDay.equals(today);
    }

    /**
     * Sampling by the channel's rates: actice_callback_rate for active, oppo_rate for register.
     * Without channel info every call passes.
     */
    private static boolean passRate(boolean active) {
        // Without channel info there is no sampling, so every device reports.
        if (MyApplication.getInstance().getChannelInfo() == null) {
            return true;
        }
        int rate = active ? MyApplication.getInstance().getChannelInfo().actice_callback_rate
                : MyApplication.getInstance().getChannelInfo().oppo_rate;
        // With a rate of 30, a draw of 30 or less passes.
        return CalcUtils.getRandomByMax(100) <= rate;
    }

    /**
     * {imei, oaid}: the IMEI up to Android 9 with READ_PHONE_STATE granted, the cached OAID on
     * later releases, as in ApiCallBackUtils. Missing ones are "".
     */
    private static String[] getDeviceIds() {
        Context context = MyApplication.getInstance().getApplicationContext();
        String imei = "";
        String oaid = "";
        // Android 9 and lower read the IMEI; later releases use only the cached OAID.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                try {
                    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    // getDeviceId may return null or throw even with the permission granted, and
                    // both cases leave imei empty.
                    @SuppressLint({"MissingPermission", "HardwareIds"}) String deviceId = tm.getDeviceId();
                    imei = deviceId == null ? "" : deviceId;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (!TextUtils.isEmpty(UserDataCacheManager.getInstance().getOaid())) {
            oaid = UserDataCacheManager.getInstance().getOaid();
        }
        // Always holds two non-null entries, so callers index 0 and 1 without checks.
        return new String[]{imei, oaid};
    }

    private static String md5(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        try {
            // The input is lowercased before hashing, so ids that differ only in case produce the
            // same hash.
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.toLowerCase().getBytes("UTF-8"));
            // Signum 1 keeps the digest positive, and %032x pads leading zeros so the result is
            // always 32 hex digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return "";
        }
    }

    private static long parseLong(String value) {
        try {
            return Long.parseLong(value);
        } catch (Exception e) {
            // Null or non-numeric values give 0.
            return 0;
        }
    }
}
