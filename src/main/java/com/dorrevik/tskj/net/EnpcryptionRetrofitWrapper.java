/*
 * Builds the app's encrypted API requests. Every public method packs its arguments into form parts
 * with ESRetrofitWrapper.params() and sends them through EncrptionApiService on the shared host.
 * The reply is decrypted by applySchedulersEncryptionClass for a single object, or by
 * applySchedulersEncryptionList for a generic list. init() has to complete before the other calls.
 * Device details come from Settings, Build and PackageManager, and the oaid from
 * UserDataCacheManager, each read at the moment a request is built. One lazily created instance
 * serves all callers.
 */
package com.dorrevik.tskj.net;

import static com.dorrevik.tskj.net.ESRetrofitWrapper.params;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.google.gson.reflect.TypeToken;
import com.dorrevik.tskj.common.UserDataCacheManager;
import com.dorrevik.tskj.data.entity.ChannelInfo;
import com.dorrevik.tskj.data.entity.LoginDataInfo;
import com.dorrevik.tskj.data.entity.NWithdrawalConfignfo;
import com.dorrevik.tskj.data.entity.OppoInfo;
import com.dorrevik.tskj.data.entity.TouTiaoInfo;
import com.dorrevik.tskj.data.entity.XiaoMiInfo;
import com.dorrevik.tskj.data.entity.bao.QQGroupResp;
import com.dorrevik.tskj.data.entity.coin.SignInItem;
import com.dorrevik.tskj.data.entity.coin.TaskItem;
import com.dorrevik.tskj.data.entity.coin.TodaySignInfo;
import com.dorrevik.tskj.data.entity.coin.UserCoinSignInStatus;
import com.dorrevik.tskj.data.entity.coin.UserCoinTaskStatus;
import com.dorrevik.tskj.net.req.AdListRequest;
import com.dorrevik.tskj.net.req.BindingPhoneRequest;
import com.dorrevik.tskj.net.req.CheckVersionRequest;
import com.dorrevik.tskj.net.req.CommonLoginRequest;
import com.dorrevik.tskj.net.req.CommonRequest;
import com.dorrevik.tskj.net.req.IdiomRequest;
import com.dorrevik.tskj.net.req.IncomeRecorderRequest;
import com.dorrevik.tskj.net.req.WithdrawRuleRequest;
import com.dorrevik.tskj.net.req.WithdrawalRecorderRequest;
import com.dorrevik.tskj.net.req.WithdrawalRequest;
import com.dorrevik.tskj.net.resp.AdListResp;
import com.dorrevik.tskj.net.resp.CheckToutiaoBehaviorResp;
import com.dorrevik.tskj.net.resp.CheckVersionInfoResp;
import com.dorrevik.tskj.net.resp.FriendGameIncomeRecordInfoResp;
import com.dorrevik.tskj.net.resp.IncomeRecordInfoResp;
import com.dorrevik.tskj.net.resp.InitResp;
import com.dorrevik.tskj.net.resp.InvitationInfoResp;
import com.dorrevik.tskj.net.resp.InvitationRecordInfoResp;
import com.dorrevik.tskj.net.resp.RedDeviceCheckResp;
import com.dorrevik.tskj.net.resp.TempMoneySettingResp;
import com.dorrevik.tskj.net.resp.TodayWalkInfoResp;
import com.dorrevik.tskj.net.resp.UploadInfoResp;
import com.dorrevik.tskj.net.resp.UserInfoResp;
import com.dorrevik.tskj.net.resp.VideoInfoResp;
import com.dorrevik.tskj.net.resp.WingLogRecordInfoResp;
import com.dorrevik.tskj.net.resp.WithdrawalLettersInfoResp;
import com.dorrevik.tskj.net.resp.WithdrawalRecordInfoResp;
import com.dorrevik.tskj.net.resp.WithdrawalResp;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 加密接口（EncrptionApiService）的请求封装。参数以表单提交；除 init 外都经签名客户端发出
 * （需要 init 下发的 aeskey），响应由 EncryptionObservableTransformer 解密后交给订阅方。
 */
public class EnpcryptionRetrofitWrapper extends ESRetrofitUtil {

    /**
     * Sent as packageName by init() and getChannelNumber(); other calls that need a package name
     * take it from their caller instead.
     */
    private static final String PACKAGE_NAME = "com.tskj.jibuq";
    /**
     * Sent as channelMark alongside PACKAGE_NAME; checkVersion takes its channelMark from the
     * request instead.
     */
    private static final String CHANNEL_MARK = "cpc";

    /**
     * Created on the first getInstance() call and then reused.
     */
    private static EnpcryptionRetrofitWrapper instance;

    public static EnpcryptionRetrofitWrapper getInstance() {
        if (instance == null) {
            instance = new EnpcryptionRetrofitWrapper();
        }
        return instance;
    }

    /**
     * The signing client. A non-empty host makes ESRetrofitUtil build it fresh for each request.
     */
    private EncrptionApiService apiService() {
        // The signing and plain services share ESRetrofitWrapper's host, so the one system
        // property moves every endpoint at once.
        return getServiceEncryption(EncrptionApiService.class, ESRetrofitWrapper.getApiHost());
    }

    private static String deviceId(Context context) {
        // ANDROID_ID from the secure settings, read afresh for each request that sends a deviceId.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private static String appVersion(Context context) {
        try {
            // Flag 0 asks for no extra package details; only versionName is used.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup sends an empty appVersion instead of failing the request.
            return "";
        }
    }

    // ---------- 初始化、渠道、设备 ----------

    /**
     * Sent unsigned: the aeskey the signing client needs is what this call returns.
     */
    public Observable<InitResp> init() {
        return getService(EncrptionApiService.class, ESRetrofitWrapper.getApiHost())
                .init(params("packageName", PACKAGE_NAME, "channelMark", CHANNEL_MARK))
                .compose(applySchedulersEncryptionClass(InitResp.class));
    }

    public Observable<ChannelInfo> getChannelNumber() {
        return apiService().getChannelNumber(params("packageName", PACKAGE_NAME, "channelMark", CHANNEL_MARK))
                .compose(applySchedulersEncryptionClass(ChannelInfo.class));
    }

    public Observable<RedDeviceCheckResp> isRedDevice(Context context) {
        // The oaid comes from UserDataCacheManager when the call is built, so whatever the cache
        // holds at that moment is what gets sent.
        return apiService().isRedDevice(params("deviceId", deviceId(context), "oaid", UserDataCacheManager.getInstance().getOaid()))
                .compose(applySchedulersEncryptionClass(RedDeviceCheckResp.class));
    }

    public Observable<Object> uploadUserDeviceInfo(Context context) {
        // Brand and model go as separate fields here, while feedbackParams joins them into one
        // model value.
        return apiService().uploadUserDeviceInfo(params("deviceId", deviceId(context),
                "oaid", UserDataCacheManager.getInstance().getOaid(),
                "brand", Build.BRAND, "model", Build.MODEL, "osVersion", Build.VERSION.RELEASE,
                "appVersion", appVersion(context)))
                .compose(applySchedulersEncryptionClass(Object.class));
    }

    public Observable<CheckVersionInfoResp> checkVersion(CheckVersionRequest request) {
        // versionCode is an int turned into text; channelMark and packageName come from the
        // request, not from the constants above.
        return apiService().checkVersion(params("versionCode", String.valueOf(request.versionCode),
                "channelMark", request.channelMark, "packageName", request.packageName))
                .compose(applySchedulersEncryptionClass(CheckVersionInfoResp.class));
    }

    public Observable<AdListResp> getAdlist(AdListRequest request) {
        return apiService().getAdlist(params("packageName", request.packageName, "adPosition", request.adPosition))
                .compose(applySchedulersEncryptionClass(AdListResp.class));
    }

    /**
     * type: 1 展示, 2 点击
     */
    public Observable<Object> updateAdLookOrClick(Long id, int type) {
        // A null id becomes the text "null", since String.valueOf takes the Long as an Object.
        return apiService().updateAdLookOrClick(params("id", String.valueOf(id), "type", String.valueOf(type)))
                .compose(applySchedulersEncryptionClass(Object.class));
    }

    // ---------- 登录 ----------

    public Observable<LoginDataInfo> doAppCommonLogin(CommonLoginRequest request) {
        // Three login routes all return LoginDataInfo: code plus appName here, a one-key token in
        // doCommonKeyPhoneLogin, and phone plus code in doCommonPhoneLogin.
        return apiService().doAppCommonLogin(params("code", request.code, "appName", request.appName,
                "channelNumber", request.channelNumber))
                .compose(applySchedulersEncryptionClass(LoginDataInfo.class));
    }

    /**
     * request.code carries the one-key login token.
     */
    public Observable<LoginDataInfo> doCommonKeyPhoneLogin(CommonLoginRequest request) {
        return apiService().doCommonKeyPhoneLogin(params("code", request.code, "channelNumber", request.channelNumber))
                .compose(applySchedulersEncryptionClass(LoginDataInfo.class));
    }

    public Observable<Object> getLoginPhoneCode(String phone) {
        // Sends only the phone; the reply is decoded as a bare Object.
        return apiService().getLoginPhoneCode(params("phone", phone))
                .compose(applySchedulersEncryptionClass(Object.class));
    }

    public Observable<LoginDataInfo> doCommonPhoneLogin(CommonLoginRequest request) {
        return apiService().doCommonPhoneLogin(params("phone", request.phone, "code", request.code,
                "channelNumber", request.channelNumber))
                .compose(applySchedulersEncryptionClass(LoginDataInfo.class));
    }

    // ---------- 用户 ----------

    public Observable<UserInfoResp> getUserInfoN(IdiomRequest request) {
        // Calls the service's getUserInfo, sending checkpointId and checkpoint from the
        // IdiomRequest as decimal text.
        return apiService().getUserInfo(params("checkpointId", String.valueOf(request.checkpointId),
                "checkpoint", String.valueOf(request.checkpoint)))
                .compose(applySchedulersEncryptionClass(UserInfoResp.class));
    }

    public Observable<Object> restoreAccount() {
        // No arguments, so params() sends only the single "empty" part.
        return apiService().restoreAccount(params())
                .compose(applySchedulersEncryptionClass(Object.class));
    }

    public Observable<QQGroupResp> getQQGroupInfo(CommonRequest request) {
        // Sends the request's own empty value under the same "empty" key that params() would add
        // by itself for a call with no pairs.
        return apiService().getQQGroupInfo(params("empty", request.empty))
                .compose(applySchedulersEncryptionClass(QQGroupResp.class));
    }

    public Observable<Object> getPhoneCode(String phone) {
        // Differs from getLoginPhoneCode only in the endpoint; the form is the same single phone
        // field.
        return apiService().getPhoneCode(params("phone", phone))
                .compose(applySchedulersEncryptionClass(Object.class));
    }

    public Observable<Object> doBindPhone(BindingPhoneRequest request) {
        // phone and code arrive together in one BindingPhoneRequest and go out as two form fields.
        return apiService().doBindPhone(params("phone", request.phone, "code", request.code))
                .compose(applySchedulersEncryptionClass(Object.class));
    }

    public Observable<UploadInfoResp> getUploadToken() {
        return apiService().getUploadToken(params())
                .compose(applySchedulersEncryptionClass(UploadInfoResp.class));
    }

    /**
     * img is the uploaded image's URL, or empty when no image was picked.
     */
    public Observable<Object> uploadFeedback(String content, String img, Context context) {
        // Both feedback calls share feedbackParams and differ only in their endpoint.
        return apiService().uploadFeedback(feedbackParams(content, img, context))
                .compose(applySchedulersEncryptionClass(Object.class));
    }

    public Observable<Object> uploadFeedbackNoLogin(String content, String img, Context context) {
        return apiService().uploadFeedbackNoLogin(feedbackParams(content, img, context))
                .compose(applySchedulersEncryptionClass(Object.class));
    }

    private static Map<String, RequestBody> feedbackParams(String content, String img, Context context) {
        // model joins brand and model with one space; for example, brand "B" and model "M" give "B
        // M".
        return params("content", content, "img", img, "deviceId", deviceId(context),
                "model", Build.BRAND + " " + Build.MODEL, "osVersion", Build.VERSION.RELEASE,
                "appVersion", appVersion(context));
    }

    // ---------- 任务、签到、走路 ----------

    public Observable<ArrayList<TaskItem>> getTodayTaskSettings(String type, String packageName) {
        return apiService().getTodayTaskSettings(params("type", type, "packageName", packageName))
                .compose(applySchedulersEncryptionList(new TypeToken<ArrayList<TaskItem>>() {
                }.getType()));
    }

    public Observable<UserCoinTaskStatus> getTodayTaskPrize(Long taskSettingId, Long taskRecordId) {
        // Both ids are boxed Longs, so a null one is sent as "null".
        return apiService().getTodayTaskPrize(params("taskSettingId", String.valueOf(taskSettingId),
                "taskRecordId", String.valueOf(taskRecordId)))
                .compose(applySchedulersEncryptionClass(UserCoinTaskStatus.class));
    }

    public Observable<TodaySignInfo> getTodaySignInfo() {
        return apiService().getTodaySignInfo(params())
                .compose(applySchedulersEncryptionClass(TodaySignInfo.class));
    }

    public Observable<UserCoinSignInStatus> doSignIn() {
        // Sends no fields; the decrypted reply is a UserCoinSignInStatus rather than the
        // TodaySignInfo that getTodaySignInfo reads.
        return apiService().doSignIn(params())
                .compose(applySchedulersEncryptionClass(UserCoinSignInStatus.class));
    }

    public Observable<ArrayList<SignInItem>> getLastSignInCycleRecord() {
        // Uses the same list decoding as getTodayTaskSettings, here for SignInItem.
        return apiService().getLastSignInCycleRecord(params())
                .compose(applySchedulersEncryptionList(new TypeToken<ArrayList<SignInItem>>() {
                }.getType()));
    }

    public Observable<TodayWalkInfoResp> getTodayWalkInfo() {
        return apiService().getTodayWalkInfo(params())
                .compose(applySchedulersEncryptionClass(TodayWalkInfoResp.class));
    }

    public Observable<VideoInfoResp> getTodayVideoGameInfo(int coinType) {
        // coinType is the only input, and uploadTodayVideoGameInfo returns the same VideoInfoResp
        // type.
        return apiService().getTodayVideoGameInfo(params("coinType", String.valueOf(coinType)))
                .compose(applySchedulersEncryptionClass(VideoInfoResp.class));
    }

    public Observable<VideoInfoResp> uploadTodayVideoGameInfo(Long cycleSeconds, Long repeatTimes, Long maxTimes, int coinType) {
        // All four counters go as decimal text; for example, cycleSeconds 30 is sent as "30".
        return apiService().uploadTodayVideoGameInfo(params("cycleSeconds", String.valueOf(cycleSeconds),
                "repeatTimes", String.valueOf(repeatTimes), "maxTimes", String.valueOf(maxTimes),
                "coinType", String.valueOf(coinType)))
                .compose(applySchedulersEncryptionClass(VideoInfoResp.class));
    }

    // ---------- 邀请、收益、提现 ----------

    public Observable<InvitationInfoResp> getMineInvitationInfo() {
        return apiService().getMineInvitationInfo(params())
                .compose(applySchedulersEncryptionClass(InvitationInfoResp.class));
    }

    public Observable<Object> bindInviter(String invitationCode) {
        // The code is sent exactly as given, with no trimming or case change.
        return apiService().bindInviter(params("invitationCode", invitationCode))
                .compose(applySchedulersEncryptionClass(Object.class));
    }

    public Observable<Object> checkInviteDiscount() {
        return apiService().checkInviteDiscount(params())
                .compose(applySchedulersEncryptionClass(Object.class));
    }

    public Observable<TempMoneySettingResp> getRollOutTempMoneySetting() {
        // The setting is read here and the roll-out is sent by rollOutTempMoney, two separate
        // calls that each send an empty form.
        return apiService().getRollOutTempMoneySetting(params())
                .compose(applySchedulersEncryptionClass(TempMoneySettingResp.class));
    }

    public Observable<Object> rollOutTempMoney() {
        return apiService().rollOutTempMoney(params())
                .compose(applySchedulersEncryptionClass(Object.class));
    }

    public Observable<InvitationRecordInfoResp> getInvitationRecord(IncomeRecorderRequest request) {
        // All six record lists use pageParams, so each sends exactly page and pagesize and nothing
        // else.
        return apiService().getInvitationRecord(pageParams(request.page, request.pagesize))
                .compose(applySchedulersEncryptionClass(InvitationRecordInfoResp.class));
    }

    public Observable<FriendGameIncomeRecordInfoResp> getFriendGameIncomeRecord(IncomeRecorderRequest request) {
        return apiService().getFriendGameIncomeRecord(pageParams(request.page, request.pagesize))
                .compose(applySchedulersEncryptionClass(FriendGameIncomeRecordInfoResp.class));
    }

    public Observable<IncomeRecordInfoResp> getIncomeRecord(IncomeRecorderRequest request) {
        return apiService().getIncomeRecord(pageParams(request.page, request.pagesize))
                .compose(applySchedulersEncryptionClass(IncomeRecordInfoResp.class));
    }

    public Observable<WingLogRecordInfoResp> getWingLogList(IncomeRecorderRequest request) {
        return apiService().getWingLogList(pageParams(request.page, request.pagesize))
                .compose(applySchedulersEncryptionClass(WingLogRecordInfoResp.class));
    }

    public Observable<WithdrawalRecordInfoResp> getWithDrawalRecord(WithdrawalRecorderRequest request) {
        return apiService().getWithDrawalRecord(pageParams(request.page, request.pagesize))
                .compose(applySchedulersEncryptionClass(WithdrawalRecordInfoResp.class));
    }

    public Observable<WithdrawalLettersInfoResp> getWithDrawalLetters(WithdrawalRecorderRequest request) {
        return apiService().getWithDrawalLetters(pageParams(request.page, request.pagesize))
                .compose(applySchedulersEncryptionClass(WithdrawalLettersInfoResp.class));
    }

    /**
     * Builds a fixed two-field form; for example, page 1 and pagesize 20 give page="1" and
     * pagesize="20".
     */
    private static Map<String, RequestBody> pageParams(int page, int pagesize) {
        return params("page", String.valueOf(page), "pagesize", String.valueOf(pagesize));
    }

    // ---------- 广告归因（头条） ----------

    public Observable<TouTiaoInfo> getToutiaoMonitoring(String imei, String oaid, String type) {
        // The Toutiao, Oppo and Xiaomi lookups send the same imei, oaid and type fields; only the
        // endpoint and the decoded type differ.
        return apiService().getToutiaoMonitoring(params("imei", imei, "oaid", oaid, "type", type))
                .compose(applySchedulersEncryptionClass(TouTiaoInfo.class));
    }

    public Observable<Object> updateToutiaoMonitoring(String uniqueId, int type) {
        // Signed counterpart of the method of the same name in ESRetrofitWrapper: the keys are the
        // same, but here the reply is decrypted.
        return apiService().updateToutiaoMonitoring(params("unique_id", uniqueId, "type", String.valueOf(type)))
                .compose(applySchedulersEncryptionClass(Object.class));
    }

    /**
     * Same endpoint as updateToutiaoMonitoring, with the logged-in user's id.
     */
    public Observable<Object> updateToutiaoMonitoringLogin(String uniqueId, String userid, int type) {
        return apiService().updateToutiaoMonitoring(params("unique_id", uniqueId, "userid", userid,
                "type", String.valueOf(type)))
                .compose(applySchedulersEncryptionClass(Object.class));
    }

    public Observable<CheckToutiaoBehaviorResp> checkTouTiaoBehavior() {
        // Sends no fields; the decrypted CheckToutiaoBehaviorResp is all the caller gets.
        return apiService().checkTouTiaoBehavior(params())
                .compose(applySchedulersEncryptionClass(CheckToutiaoBehaviorResp.class));
    }

    public Observable<Object> uploadRedDevice(int type) {
        // type comes from the caller; the oaid is read from the cache, as in isRedDevice.
        return apiService().uploadRedDevice(params("type", String.valueOf(type),
                "oaid", UserDataCacheManager.getInstance().getOaid()))
                .compose(applySchedulersEncryptionClass(Object.class));
    }

    public Observable<OppoInfo> getOppoMonitoring(String imei, String oaid, String type) {
        return apiService().getOppoMonitoring(params("imei", imei, "oaid", oaid, "type", type))
                .compose(applySchedulersEncryptionClass(OppoInfo.class));
    }

    public Observable<Object> updateOppoMonitoring(String uniqueId, int type) {
        // Same unique_id and type form as updateToutiaoMonitoring, sent to the Oppo endpoint.
        return apiService().updateOppoMonitoring(params("unique_id", uniqueId, "type", String.valueOf(type)))
                .compose(applySchedulersEncryptionClass(Object.class));
    }

    public Observable<XiaoMiInfo> getXiaomiMonitoring(String imei, String oaid, String type) {
        // Decodes to XiaoMiInfo, the same type that ESRetrofitWrapper's Xiaomi reports take as
        // input.
        return apiService().getXiaomiMonitoring(params("imei", imei, "oaid", oaid, "type", type))
                .compose(applySchedulersEncryptionClass(XiaoMiInfo.class));
    }

    public Observable<Object> updateXiaomiMonitoring(String uniqueId, int type) {
        return apiService().updateXiaomiMonitoring(params("unique_id", uniqueId, "type", String.valueOf(type)))
                .compose(applySchedulersEncryptionClass(Object.class));
    }

    public Observable<Object> updateNickname(String nickname) {
        // The nickname is sent as given; the reply is decoded as a bare Object.
        return apiService().updateNickname(params("nickname", nickname))
                .compose(applySchedulersEncryptionClass(Object.class));
    }

    public Observable<Object> cancellation() {
        // No arguments, so only the "empty" part is sent.
        return apiService().cancellation(params())
                .compose(applySchedulersEncryptionClass(Object.class));
    }

    public Observable<ArrayList<NWithdrawalConfignfo>> getNWithDrawalConfig(WithdrawRuleRequest request) {
        // platforms is passed straight through from WithdrawRuleRequest; the list type token works
        // as in getTodayTaskSettings.
        return apiService().getNWithDrawalConfig(params("platforms", request.platforms))
                .compose(applySchedulersEncryptionList(new TypeToken<ArrayList<NWithdrawalConfignfo>>() {
                }.getType()));
    }

    public Observable<List<WithdrawalResp>> doNWithDrawal(WithdrawalRequest request) {
        // Decoded with a List token rather than an ArrayList one, matching the declared
        // List<WithdrawalResp> return type; all four fields are taken from the request as they
        // are.
        return apiService().doNWithDrawal(params("id", request.id, "account", request.account,
                "trueName", request.trueName, "type", request.type))
                .compose(applySchedulersEncryptionList(new TypeToken<List<WithdrawalResp>>() {
                }.getType()));
    }
}
