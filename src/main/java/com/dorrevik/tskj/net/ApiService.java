/*
 * Declares the Retrofit HTTP endpoints the app calls, as one interface whose methods each map to
 * one request and return an RxJava Observable of the parsed response. Most methods are multipart
 * POSTs that take a map of form parts and return a BaseResponse wrapper around a model type. GET
 * methods with query parameters and raw-body POSTs return their own unwrapped types or
 * BaseResponse<Object>, and the fitness methods use a second path prefix with a BaseResponseXY
 * wrapper. The interface holds no state beyond two path-prefix constants. Nothing is sent until an
 * Observable is subscribed, and each subscription makes its own request.
 */
package com.dorrevik.tskj.net;

import com.dorrevik.tskj.data.entity.AppConfig;
import com.dorrevik.tskj.data.entity.BindWxInfo;
import com.dorrevik.tskj.data.entity.ChannelInfo;
import com.dorrevik.tskj.data.entity.IPLocation;
import com.dorrevik.tskj.data.entity.LoginDataInfo;
import com.dorrevik.tskj.data.entity.NWithdrawalConfignfo;
import com.dorrevik.tskj.data.entity.TianQiIPLocation;
import com.dorrevik.tskj.data.entity.TouTiaoInfo;
import com.dorrevik.tskj.data.entity.bao.MessageInfo;
import com.dorrevik.tskj.data.entity.bao.MessageListInfoResp;
import com.dorrevik.tskj.data.entity.bao.QQGroupResp;
import com.dorrevik.tskj.data.entity.coin.SignInItem;
import com.dorrevik.tskj.data.entity.coin.TaskItem;
import com.dorrevik.tskj.data.entity.coin.TodaySignInfo;
import com.dorrevik.tskj.data.entity.coin.UserCoinSignInStatus;
import com.dorrevik.tskj.data.entity.coin.UserCoinTaskStatus;
import com.dorrevik.tskj.data.entity.fitness.FitnessCourseItem;
import com.dorrevik.tskj.data.entity.fitness.FitnessInfoItem;
import com.dorrevik.tskj.data.entity.fitness.FitnessRecordItem;
import com.dorrevik.tskj.data.entity.fitness.FitnessTrendItem;
import com.dorrevik.tskj.data.entity.luckynineteen.LuckyNineteenPeriodInfo;
import com.dorrevik.tskj.data.entity.luckynineteen.LuckyNineteenPeriodNumberInfo;
import com.dorrevik.tskj.net.resp.AdListResp;
import com.dorrevik.tskj.net.resp.BaoTaskListInfoResp;
import com.dorrevik.tskj.net.resp.BaseResponse;
import com.dorrevik.tskj.net.resp.CheckVersionInfoResp;
import com.dorrevik.tskj.net.resp.FriendGameIncomeRecordInfoResp;
import com.dorrevik.tskj.net.resp.IdiomInfoResp;
import com.dorrevik.tskj.net.resp.IncomeRecordInfoResp;
import com.dorrevik.tskj.net.resp.InvitationInfoResp;
import com.dorrevik.tskj.net.resp.InvitationRecordInfoResp;
import com.dorrevik.tskj.net.resp.InvitationRedSplitRecordInfoResp;
import com.dorrevik.tskj.net.resp.JvBaoResultResp;
import com.dorrevik.tskj.net.resp.MoneyRankingListInfoResp;
import com.dorrevik.tskj.net.resp.RedPacketAwardResp;
import com.dorrevik.tskj.net.resp.RedPacketResp;
import com.dorrevik.tskj.net.resp.TempMoneySettingResp;
import com.dorrevik.tskj.net.resp.TodayCanJubaoNumberResp;
import com.dorrevik.tskj.net.resp.TodayVideoRedMaxNumberGradeResp;
import com.dorrevik.tskj.net.resp.TodayWalkInfoResp;
import com.dorrevik.tskj.net.resp.UploadInfoResp;
import com.dorrevik.tskj.net.resp.UserInfoResp;
import com.dorrevik.tskj.net.resp.VideoInfoResp;
import com.dorrevik.tskj.net.resp.VideoWelfareInfoResp;
import com.dorrevik.tskj.net.resp.WingLogRecordInfoResp;
import com.dorrevik.tskj.net.resp.WithdrawalConfignfoResp;
import com.dorrevik.tskj.net.resp.WithdrawalFirstGradeResp;
import com.dorrevik.tskj.net.resp.WithdrawalLettersInfoResp;
import com.dorrevik.tskj.net.resp.WithdrawalRecordInfoResp;
import com.dorrevik.tskj.net.resp.WithdrawalResp;
import com.dorrevik.tskj.net.resp.XiaoRespData;
import com.dorrevik.tskj.net.resp.bao.BaoRankingListInfoResp;
import com.dorrevik.tskj.net.resp.bao.GameRankingListInfoResp;
import com.dorrevik.tskj.net.resp.bao.MineGameResp;
import com.dorrevik.tskj.net.resp.bao.ResponseBaoGame;
import com.dorrevik.tskj.net.resp.bao.ResponseIndexBaoGame;
import com.dorrevik.tskj.net.resp.luckynineteen.ExchangeMoneyRecordInfoResp;
import com.dorrevik.tskj.net.resp.luckynineteen.ExchangeWingRecordInfoResp;
import com.dorrevik.tskj.net.resp.luckynineteen.LuckyNineDiscountCountResp;
import com.dorrevik.tskj.net.resp.luckynineteen.LuckyNineModeResp;
import com.dorrevik.tskj.net.resp.luckynineteen.LuckyNinePeriodResp;
import com.dorrevik.tskj.net.resp.luckynineteen.LuckyNinePrizeRecordResp;
import com.dorrevik.tskj.net.resp.luckynineteen.LuckyNineSignInResp;
import com.dorrevik.tskj.net.resp.luckynineteen.LuckyNineTodayParticipateInfoResp;
import com.dorrevik.tskj.net.resp.luckynineteen.LuckyNineTodaySignInStatusResp;
import com.dorrevik.tskj.net.resp.luckynineteen.LuckyNineWingExchangeMoneySettingResp;
import com.dorrevik.tskj.net.resp.luckynineteen.LuckyNineteenAutoParticipateResp;
import com.dorrevik.tskj.net.resp.luckynineteen.LuckyNineteenExchangeMoneySettingResp;
import com.dorrevik.tskj.net.resp.luckynineteen.LuckyNineteenModeListInfoResp;
import com.dorrevik.tskj.net.resp.luckynineteen.RebateListInfoResp;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation at runtime from these annotations, so every method needs
 * exactly one HTTP verb annotation. Returning io.reactivex.Observable only works if the Retrofit
 * instance has an RxJava 2 call adapter. No path starts with a slash, so each one is resolved
 * relative to the instance's base URL rather than replacing its path. That base URL, not the path,
 * picks the host, so endpoints meant for different services must be called through instances built
 * with the matching base URL.
 */
public interface ApiService {

    /**
     * Annotation values must be compile-time constants, so this field has to stay a static final
     * String built only from literals. The compiler folds each concatenation with it into the
     * annotation path. Changing it affects every method that uses it. It does not affect paths
     * written as bare literals, such as checkVersion, the withdraw-p endpoints, the walk/
     * endpoints and most lucky-nine/ ones further down.
     */
    String API_COMMON_PLACEHOLDER = "";

    /**
     * Only the fitness methods at the end use this prefix. Its trailing slash joins it to the
     * endpoint segment, so "api/lb/" + "fitness/getFitnessInfo" becomes
     * "api/lb/fitness/getFitnessInfo" relative to the base URL. Dropping the slash would merge the
     * two segments into one.
     */
    String API_COMMON_PLACEHOLDER_XY = "api/lb/";

    // 领取做早起奖励
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "task/getTodayTaskPrize")
    Observable<BaseResponse<UserCoinTaskStatus>> getTodayTaskPrize(@PartMap Map<String, RequestBody> params);

    /**
     * Unauthenticated variant of getTodayTaskSettings further down. It returns the same
     * ArrayList<TaskItem> payload, so one handler can parse either response. Only the "-nologin"
     * path suffix differs between the two.
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "task/getTodayTaskSettings-nologin")
    Observable<BaseResponse<ArrayList<TaskItem>>> getTodayTaskSettingsNologin(@PartMap Map<String, RequestBody> params);

    /**
     * Counterpart of getTodaySignInfo. It returns the same TodaySignInfo model, and only the
     * "-nologin" suffix on the path changes.
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "task/getTodaySignInfo-nologin")
    Observable<BaseResponse<TodaySignInfo>> getTodaySignInfoNologin(@PartMap Map<String, RequestBody> params);

    // 获取上一签到周期记录
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "task/getLastSignInCycleRecord")
    Observable<BaseResponse<ArrayList<SignInItem>>> getLastSignInCycleRecord(@PartMap Map<String, RequestBody> params);

    // 获取上一签到周期记录（未登录）
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "task/getLastSignInCycleRecord-nologin")
    Observable<BaseResponse<ArrayList<SignInItem>>> getLastSignInCycleRecordNologin(@PartMap Map<String, RequestBody> params);

    // 获取赚钱页面历史签到记录
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "task/getTodaySignInfo")
    Observable<BaseResponse<TodaySignInfo>> getTodaySignInfo(@PartMap Map<String, RequestBody> params);

    // 签到
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "task/doSignIn")
    Observable<BaseResponse<UserCoinSignInStatus>> doSignIn(@PartMap Map<String, RequestBody> params);

    // 获取今日任务配置
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "task/getTodayTaskSettings")
    Observable<BaseResponse<ArrayList<TaskItem>>> getTodayTaskSettings(@PartMap Map<String, RequestBody> params);

    // 获取地理位置信息1
    @GET("v3/ip")
    Observable<IPLocation> getLocationByIP(@Query("key") String key);

    // 获取地理位置信息2
    @GET("v5/ip")
    Observable<IPLocation> getLocationByIP2(@Query("key") String key, @Query("type") int type, @Query("ip") String ip);

    /**
     * The response is bound straight to TianQiIPLocation with no BaseResponse wrapper, so that
     * class must match the service's raw JSON. The "full" parameter takes whatever string the
     * caller passes in fullStatus. Retrofit leaves a null query value out of the URL instead of
     * sending it empty.
     */
    @GET("ipquery/index")
    Observable<TianQiIPLocation> getLocationByTianQiIP(@Query("key") String key, @Query("full") String fullStatus);

    //小取上报行为数据
    @GET("v4/api/inexact")
    Observable<XiaoRespData> uploadXiao4Data(@Query("channel_type") String channel_type,
                                             @Query("is_joint_modeling") String is_joint_modeling,
                                             @Query("oaid") String mOaid,
                                             @Query("imei") String mImei,
                                             @Query("carrier_id") String carrier_id,
                                             @Query("capital_id") String capital_id,
                                             @Query("event") String event,
                                             @Query("event_time") String event_time,
                                             @Query("properties") String properties,
                                             @Query("is_debug") String is_debug,
                                             @Query("sign")String sign);

    /**
     * GET to global/log with four query parameters, parsed directly into XiaoRespData. Any
     * argument passed as null is omitted from the query string. The service therefore sees a
     * missing parameter rather than an empty one.
     */
    @GET("global/log")
    Observable<XiaoRespData> uploadXiaoData(
            @Query("appId") String appId,
            @Query("info") String info,
            @Query("conv_type") String convType,
            @Query("customer_id") String customerId);



    /**
     * Uses the same global/log path and the same return type as uploadXiaoData. The two requests
     * differ only by the four key_action_* query parameters added here, so null extras make this
     * request identical to that simpler call.
     */
    @GET("global/log")
    Observable<XiaoRespData> uploadXiaoDataXingWei(
            @Query("appId") String appId,
            @Query("info") String info,
            @Query("conv_type") String convType,
            @Query("customer_id") String customerId,
            @Query("key_action_type") String key_action_type,
            @Query("key_action_threshold") String key_action_threshold,
            @Query("key_action_target") String key_action_target,
            @Query("key_action_reach") String key_action_reach);

    //vivo广告上报行为数据
    @POST("upload")
    Observable<BaseResponse<Object>> uploadVivoActiveData(@Query("access_token") String access_token,
                                                          @Query("timestamp") String timestamp,
                                                          @Query("nonce") String nonce,
                                                          @Body RequestBody requestBody);

    //vivo广告上报白名单
    @POST("list")
    Observable<BaseResponse<Object>> vivoWhitelist(@Query("access_token") String access_token,
                                                          @Query("timestamp") String timestamp,
                                                          @Query("nonce") String nonce,
                                                          @Body RequestBody requestBody);


    //腾讯广告上报行为数据
    @POST("user_actions/add")
    Observable<BaseResponse<Object>> uploadQQData(@Query("access_token") String access_token,
                                                      @Query("timestamp") String timestamp,
                                                      @Query("nonce") String nonce,
                                                      @Body RequestBody requestBody);

    //今日头条应用级精准监测数据上报
    @POST("activate")
    Observable<BaseResponse<Object>> uploadTouTiaoActiveData(@Body RequestBody requestBody);

    //今日头条转化数据上报
    @POST("api/v2/conversion")
    Observable<BaseResponse<Object>> uploadTouTiaoActiveDataN(@Body RequestBody requestBody);

    //获取初始化配置
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "spread/common/init")
    Observable<BaseResponse<AppConfig>> getInit(@PartMap Map<String, RequestBody> params);

    //获取渠道号
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "spread/common/mark")
    Observable<BaseResponse<ChannelInfo>> getChannelNumber(@PartMap Map<String, RequestBody> params);

    //渠道登录
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "spread/xianwan/login")
    Observable<BaseResponse<LoginDataInfo>> doLoginChannelXianWan(@PartMap Map<String, RequestBody> params);

    /**
     * Same request shape and LoginDataInfo result as the xianwan channel login above, under the
     * spread/xiaozhuo/ path. Both channel logins share the login model, so the code handling the
     * result can serve either one.
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "spread/xiaozhuo/login")
    Observable<BaseResponse<LoginDataInfo>> doLoginChannelXiaoZhuo(@PartMap Map<String, RequestBody> params);

    // app登录
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "spread/common/app-login")
    Observable<BaseResponse<LoginDataInfo>> doAppCommonLogin(@PartMap Map<String, RequestBody> params);

    // 获取用户信息
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "user/info")
    Observable<BaseResponse<UserInfoResp>> getUserInfo(@PartMap Map<String, RequestBody> params);

    // 微信授权登录
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "spread/common/login")
    Observable<BaseResponse<LoginDataInfo>> doCommonLogin(@PartMap Map<String, RequestBody> params);

    // 电话号码授权登录
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "spread/common/key-phone-login")
    Observable<BaseResponse<LoginDataInfo>> doCommonKeyPhoneLogin(@PartMap Map<String, RequestBody> params);

    // 电话号码登录
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "spread/common/phone-login")
    Observable<BaseResponse<LoginDataInfo>> doCommonPhoneLogin(@PartMap Map<String, RequestBody> params);

    // QQ授权登录
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "user/login-qq")
    Observable<BaseResponse<LoginDataInfo>> doQQLogin(@PartMap Map<String, RequestBody> params);

    // 关联微信账号
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "spread/common/app-associated-wx")
    Observable<BaseResponse<BindWxInfo>> doAppAssociatedWx(@PartMap Map<String, RequestBody> params);

    // 登录
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "user/login")
    Observable<BaseResponse<LoginDataInfo>> doLogin(@PartMap Map<String, RequestBody> params);

    // 更新用户头像信息
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "user/update-headimg")
    Observable<BaseResponse<Object>> updateHeadImg(@PartMap Map<String, RequestBody> params);

    // 更新用户昵称信息
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "user/update-nickname")
    Observable<BaseResponse<Object>> updateNickname(@PartMap Map<String, RequestBody> params);

    // 绑定手机号码
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "user/bind-phone")
    Observable<BaseResponse<Object>> doBindPhone(@PartMap Map<String, RequestBody> params);

    // 实名认证
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "user/real-name")
    Observable<BaseResponse<Object>> doRealName(@PartMap Map<String, RequestBody> params);

    // 绑定支付宝账号
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "user/bind-zfb-account")
    Observable<BaseResponse<Object>> doBindZfbAccount(@PartMap Map<String, RequestBody> params);

    // 获取用户收益记录
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "user/income-record")
    Observable<BaseResponse<IncomeRecordInfoResp>> getIncomeRecord(@PartMap Map<String, RequestBody> params);

    // 获取用户财富榜
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "user/money-ranking-list")
    Observable<BaseResponse<MoneyRankingListInfoResp>> getMoneyRakingList(@PartMap Map<String, RequestBody> params);

    // 获取用户猜你喜欢答题信息
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "user/idiomInfo")
    Observable<BaseResponse<IdiomInfoResp>> getIdiomInfo(@PartMap Map<String, RequestBody> params);

    // 上报用户视频数据
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "video/upload-video-info")
    Observable<BaseResponse<VideoInfoResp>> uploadTodayVideoGameInfo(@PartMap Map<String, RequestBody> params);

    // 上传用户视频浏览信息
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "welfare/upload-video-info")
    Observable<BaseResponse<Object>> uploadVideoInfo(@PartMap Map<String, RequestBody> params);

    // 获取用户福利视频浏览信息
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "welfare/get-video-info")
    Observable<BaseResponse<VideoInfoResp>> getVideoInfo(@PartMap Map<String, RequestBody> params);

    // 获取用户视频福利列表
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "welfare/get-video-welfares")
    Observable<BaseResponse<VideoWelfareInfoResp>> getVideoWelfares(@PartMap Map<String, RequestBody> params);

    // 领取用户视频福利
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "welfare/receive-video-welfare")
    Observable<BaseResponse<Object>> receiveVideoWelfare(@PartMap Map<String, RequestBody> params);

    //反馈信息
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "feedback/upload-feedback")
    Observable<BaseResponse<Object>> uploadFeedback(@PartMap Map<String, RequestBody> params);

    //不登录反馈信息
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "feedback/upload-feedback-noLogin")
    Observable<BaseResponse<Object>> uploadFeedbackNoLogin(@PartMap Map<String, RequestBody> params);

    // 取消注销
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "user/restoreAccount")
    Observable<BaseResponse<Object>> restoreAccount(@PartMap Map<String, RequestBody> params);

    // 检测版本信息
    @Multipart
    @POST("spread/common/checkVersion")
    Observable<BaseResponse<CheckVersionInfoResp>> checkVersion(@PartMap Map<String, RequestBody> params);

    // 获取用户邀请信息
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "invitation/info")
    Observable<BaseResponse<InvitationInfoResp>> getMineInvitationInfo(@PartMap Map<String, RequestBody> params);

    // 获取用户邀请人列表
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "invitation/record")
    Observable<BaseResponse<InvitationRecordInfoResp>> getInvitationRecord(@PartMap Map<String, RequestBody> params);

    // 获取用户好友（邀请）红包分成收益记录
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "invitation/friend-game-income-record")
    Observable<BaseResponse<FriendGameIncomeRecordInfoResp>> getFriendGameIncomeRecord(@PartMap Map<String, RequestBody> params);

    // 绑定邀请人
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "invitation/bind-inviter")
    Observable<BaseResponse<Object>> bindInviter(@PartMap Map<String, RequestBody> params);

    // 开始玩大转盘游戏
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "lucky-nine/participate-period")
    Observable<BaseResponse<Object>> participatePeriod(@PartMap Map<String, RequestBody> params);

    // 获取新一期及进行中的大转盘期数
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "lucky-nine/get-ongoing-period-list")
    Observable<BaseResponse<LuckyNinePeriodResp>> getOnGoingPeriods(@PartMap Map<String, RequestBody> params);

    // 获取已开奖的大转盘期数
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "lucky-nine/get-has-lottery-period-list")
    Observable<BaseResponse<LuckyNinePeriodResp>> getHasLotteryPeriods(@PartMap Map<String, RequestBody> params);

    // 通过期数获取大转盘抽奖记录信息
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "lucky-nine/get-prize-records-by-period")
    Observable<BaseResponse<LuckyNinePrizeRecordResp>> getPrizeRecordsByPeriod(@PartMap Map<String, RequestBody> params);

    // 获取大转盘抽奖记录信息
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "lucky-nine/get-prize-records")
    Observable<BaseResponse<LuckyNinePrizeRecordResp>> getPrizeRecords(@PartMap Map<String, RequestBody> params);

    // 获取当前用户参与的大转盘抽奖期数
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "lucky-nine/get-mine-participate-period-list")
    Observable<BaseResponse<LuckyNinePeriodResp>> getMineParticipatePeriods(@PartMap Map<String, RequestBody> params);

    // 获取当前时间最近一期进行中的期数信息
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "lucky-nine/get-period-info")
    Observable<BaseResponse<LuckyNineteenPeriodInfo>> getPeriodInfo(@PartMap Map<String, RequestBody> params);

    // 获取当前时间最近一期已抽奖的期数信息
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "lucky-nine/get-has-lottery-last-period-info")
    Observable<BaseResponse<LuckyNineteenPeriodInfo>> getHasLotteryLastPeriodInfo(@PartMap Map<String, RequestBody> params);

    // 获取用户当日参与大转盘信息
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "lucky-nine/get-mine-today-participate-info")
    Observable<BaseResponse<LuckyNineTodayParticipateInfoResp>> getMineTodyaParticipateInfo(@PartMap Map<String, RequestBody> params);

    // 获取第五百个参与用户信息
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "lucky-nine/get-five-hundred-period-info")
    Observable<BaseResponse<LuckyNineteenPeriodNumberInfo>> getFiveHundredPeriodInfo(@PartMap Map<String, RequestBody> params);

    // 获取或赠送红包
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "video/red-packet")
    Observable<BaseResponse<RedPacketResp>> getRedPacket(@PartMap Map<String, RequestBody> params);

    // 领取红包奖励
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "video/red-packet-award")
    Observable<BaseResponse<RedPacketAwardResp>> getRedPacketAward(@PartMap Map<String, RequestBody> params);

    // 领取红包奖励默认
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "video/red-packet-award-new")
    Observable<BaseResponse<RedPacketAwardResp>> getRedPacketAwardDefault(@PartMap Map<String, RequestBody> params);

    // 当天已领取红包
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "video/today-red-pack-number")
    Observable<BaseResponse<TodayVideoRedMaxNumberGradeResp>> getTodayRedPacket(@PartMap Map<String, RequestBody> params);

    // 当天领取视频红包最大梯度个数
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "video/max-number")
    Observable<BaseResponse<TodayVideoRedMaxNumberGradeResp>> getTodayVideoRedMaxNumber(@PartMap Map<String, RequestBody> params);

    // 获取小游戏（视频、挂机）的今日挂机信息、二维码信息、梯度配置
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "video/get-video-info")
    Observable<BaseResponse<VideoInfoResp>> getTodayVideoGameInfo(@PartMap Map<String, RequestBody> params);

    // 获取QQ群信息
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "user/get-qq-group-info")
    Observable<BaseResponse<QQGroupResp>> getQQGroupInfo(@PartMap Map<String, RequestBody> params);

    // 获取兑换金额配置
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "lucky-nine/get-exchange-money-setting-list")
    Observable<BaseResponse<LuckyNineteenExchangeMoneySettingResp>> getExchangeMoneySettings(@PartMap Map<String, RequestBody> params);

    // 发起兑换
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "lucky-nine/exchange-money")
    Observable<BaseResponse<Object>> exchangeMoney(@PartMap Map<String, RequestBody> params);

    // 获取兑换金币记录
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "lucky-nine/get-exchange-money-record-list")
    Observable<BaseResponse<ExchangeMoneyRecordInfoResp>> getExchangeMoneyRecords(@PartMap Map<String, RequestBody> params);

    /**
     * Unauthenticated form of getBaoTaskList below, returning the same BaoTaskListInfoResp. This
     * path uses the suffix "-no-login", while the task/ endpoints use "-nologin". The variant
     * paths therefore cannot be built by appending one common suffix.
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "user/get-task-list-no-login")
    Observable<BaseResponse<BaoTaskListInfoResp>> getBaoTaskListNoLogin(@PartMap Map<String, RequestBody> params);

    /**
     * Logged-in task list, with the same payload type as getBaoTaskListNoLogin. Both go through
     * the user/ path with the common prefix.
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "user/get-task-list")
    Observable<BaseResponse<BaoTaskListInfoResp>> getBaoTaskList(@PartMap Map<String, RequestBody> params);

    /**
     * The response is typed BaseResponse<Object>, so no model is declared for the payload.
     * Anything the caller reads must come from BaseResponse itself or be cast from the Object it
     * carries.
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "user/get-task-prize")
    Observable<BaseResponse<Object>> getTaskPrize(@PartMap Map<String, RequestBody> params);

    /**
     * This sign-in status is fetched from the lucky-nine/ path with its own
     * LuckyNineTodaySignInStatusResp model. It is separate from the task/ sign-in endpoints at the
     * top, which use TodaySignInfo and UserCoinSignInStatus.
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "lucky-nine/get-today-sign-in-status")
    Observable<BaseResponse<LuckyNineTodaySignInStatusResp>> getLuckyNineTodaySignInStatus(@PartMap Map<String, RequestBody> params);

    /**
     * Requests a phone code under spread/common/, the same path group as the phone-login
     * endpoints. The result is untyped Object, so the caller gets no model back. getPhoneCode
     * further down targets a different path, user/get-phone-code.
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "spread/common/get-login-phone-code")
    Observable<BaseResponse<Object>> getLoginPhoneCode(@PartMap Map<String, RequestBody> params);

    /**
     * Performs the lucky-nine sign-in and parses the result into LuckyNineSignInResp. The status
     * is read separately through getLuckyNineTodaySignInStatus.
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "lucky-nine/sign-in")
    Observable<BaseResponse<LuckyNineSignInResp>> luckyNineSignIn(@PartMap Map<String, RequestBody> params);

    /**
     * Fetches withdrawal data into WithdrawalFirstGradeResp under the prefixed withdraw/ path. The
     * other withdraw/ reads follow, but the withdraw-p and wx-withdraw submissions are written
     * without the prefix constant.
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "withdraw/first-grade")
    Observable<BaseResponse<WithdrawalFirstGradeResp>> getWithdrawFirstGrade(@PartMap Map<String, RequestBody> params);

    // 提现分组
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "withdraw/letters")
    Observable<BaseResponse<WithdrawalLettersInfoResp>> getWithDrawalLetters(@PartMap Map<String, RequestBody> params);

    // 提现配置
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "withdraw/configs")
    Observable<BaseResponse<WithdrawalConfignfoResp>> getWithDrawalConfig(@PartMap Map<String, RequestBody> params);

    // 提现配置N
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "new-withdraw/withdraw-rule")
    Observable<BaseResponse<ArrayList<NWithdrawalConfignfo>>> getNWithDrawalConfig(@PartMap Map<String, RequestBody> params);

    // 提现记录
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "withdraw/record")
    Observable<BaseResponse<WithdrawalRecordInfoResp>> getWithDrawalRecord(@PartMap Map<String, RequestBody> params);

    // 发起提现
    @Multipart
    @POST("withdraw/withdraw-p")
    Observable<BaseResponse<List<WithdrawalResp>>> doWithDrawal(@PartMap Map<String, RequestBody> params);

    // 发起托管N提现
    @Multipart
    @POST("new-withdraw/withdraw-p")
    Observable<BaseResponse<List<WithdrawalResp>>> doNWithDrawal(@PartMap Map<String, RequestBody> params);

    // 发起提现
    @Multipart
    @POST("withdraw/wx-withdraw")
    Observable<BaseResponse<List<WithdrawalResp>>> doWXWithDrawal(@PartMap Map<String, RequestBody> params);

    // 发起云端微信自动提现
    @Multipart
    @POST("new-withdraw/yun-wx-withdraw")
    Observable<BaseResponse<List<WithdrawalResp>>> doYunWXWithDrawal(@PartMap Map<String, RequestBody> params);

    // 发起云端支付宝自动提现
    @Multipart
    @POST("new-withdraw/yun-zfb-withdraw")
    Observable<BaseResponse<List<WithdrawalResp>>> doYunZFBWithDrawal(@PartMap Map<String, RequestBody> params);

    // 广告列表
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "spread/common/ad-list")
    Observable<BaseResponse<AdListResp>> getAdlist(@PartMap Map<String, RequestBody> params);

    // 大转盘AutoParticipateInfo
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "lucky-nine/get-auto-participate-info")
    Observable<BaseResponse<LuckyNineteenAutoParticipateResp>> getAutoParticipateInfo(@PartMap Map<String, RequestBody> params);

    // 大转盘StartAutoParticipate
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "lucky-nine/start-auto-participate")
    Observable<BaseResponse<Object>> startAutoParticipate(@PartMap Map<String, RequestBody> params);

    // 大转盘StopAutoParticipate
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "lucky-nine/stop-auto-participate")
    Observable<BaseResponse<Object>> stopAutoParticipate(@PartMap Map<String, RequestBody> params);

    // Bao 获取猜成语答案信息
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "user/get-jubao-result")
    Observable<BaseResponse<JvBaoResultResp>> getJvBaoResult(@PartMap Map<String, RequestBody> params);

    // Bao 获取可以刷新猜成语次数
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "user/get-today-can-jubao-numbers")
    Observable<BaseResponse<TodayCanJubaoNumberResp>> getTodayCanJuBaoNumbers(@PartMap Map<String, RequestBody> params);

    // 大转盘抽奖模式删除
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "lucky-nine/delete-mode")
    Observable<BaseResponse<Object>> deleteMode(@PartMap Map<String, RequestBody> params);

    // 大转盘抽奖模式列表
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "lucky-nine/get-mine-mode-list")
    Observable<BaseResponse<LuckyNineteenModeListInfoResp>> getLuckyNineteenModeList(@PartMap Map<String, RequestBody> params);

    // 大转盘抽奖模式编辑
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "lucky-nine/edit-mode")
    Observable<BaseResponse<Object>> editMode(@PartMap Map<String, RequestBody> params);

    // 大转盘抽奖模式保存(第一次编辑)
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "lucky-nine/save-mode")
    Observable<BaseResponse<Object>> saveMode(@PartMap Map<String, RequestBody> params);

    // 大转盘抽奖模式
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "lucky-nine/get-mode")
    Observable<BaseResponse<LuckyNineModeResp>> getMode(@PartMap Map<String, RequestBody> params);

    // 任务令
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "user/check-task-discount")
    Observable<BaseResponse<Object>> checkTaskDiscount(@PartMap Map<String, RequestBody> params);

    // 邀请令
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "user/check-invite-discount")
    Observable<BaseResponse<Object>> checkInviteDiscount(@PartMap Map<String, RequestBody> params);

    // 邀请红包记录
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "spread/index/log")
    Observable<BaseResponse<InvitationRedSplitRecordInfoResp>> getInvitationRedSplit(@PartMap Map<String, RequestBody> params);

    // 邀请红包
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "spread/index/reward")
    Observable<BaseResponse<Object>> getInvitationRed(@PartMap Map<String, RequestBody> params);

    // 今日头条上报监测接口
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "spread/common/getToutiaoMonitoring")
    Observable<BaseResponse<TouTiaoInfo>> getToutiaoMonitoring(@PartMap Map<String, RequestBody> params);

    //今日头条新用户激活数据上报
    @Multipart
    @POST(API_COMMON_PLACEHOLDER + "spread/common/updateToutiaoMonitoring")
    Observable<BaseResponse<Object>> updateToutiaoMonitoring(@PartMap Map<String, RequestBody> params);

    // 获取转出临时金额配置
    @Multipart
    @POST("user/get-roll-out-temp-money-setting")
    Observable<BaseResponse<TempMoneySettingResp>> getRollOutTempMoneySetting( @PartMap Map<String, RequestBody> params);

    // 转出临时金额
    @Multipart
    @POST("user/roll-out-temp-money")
    Observable<BaseResponse<Object>> rollOutTempMoney( @PartMap Map<String, RequestBody> params);

    // 娱乐游戏钱包记录
    @Multipart
    @POST("lucky-nine/get-mine-rebate-list")
    Observable<BaseResponse<RebateListInfoResp>> getMineRebates( @PartMap Map<String, RequestBody> params);

    // 用户注销接口
    @Multipart
    @POST("user/cancellation")
    Observable<BaseResponse<Object>> cancellation( @PartMap Map<String, RequestBody> params);

    /**
     * Companion to getMineRebates just above, on the same lucky-nine/get-mine-rebate-list path
     * with a "-count" suffix. It returns LuckyNineDiscountCountResp rather than the list model.
     * Like that method, it is written without the prefix constant.
     */
    @Multipart
    @POST("lucky-nine/get-mine-rebate-list-count")
    Observable<BaseResponse<LuckyNineDiscountCountResp>> getRebateCount(@PartMap Map<String, RequestBody> params);

    // 获取上传token
    @Multipart
    @POST("user/get-upload-token")
    Observable<BaseResponse<UploadInfoResp>> getUploadToken(@PartMap Map<String, RequestBody> params);

    /**
     * First of four walk/ endpoints, all written as bare literal paths. This one returns
     * TodayWalkInfoResp, and the three after it return untyped Object.
     */
    @Multipart
    @POST("walk/get-today-walk-info")
    Observable<BaseResponse<TodayWalkInfoResp>> getTodayWalkInfo(@PartMap Map<String, RequestBody> params);

    /**
     * Untyped result, so callers get only what BaseResponse exposes. The path sits in the same
     * walk/ group as getTodayWalkInfo.
     */
    @Multipart
    @POST("walk/get-today-walk-wing-red")
    Observable<BaseResponse<Object>> getTodayWalkWingRed(@PartMap Map<String, RequestBody> params);

    /**
     * Another walk/ POST with an Object payload. The only difference from its neighbours is the
     * path segment get-new-wing-red.
     */
    @Multipart
    @POST("walk/get-new-wing-red")
    Observable<BaseResponse<Object>> getNewWingRed(@PartMap Map<String, RequestBody> params);

    /**
     * Same shape as getNewWingRed, differing only in the path segment get-new-money-red.
     */
    @Multipart
    @POST("walk/get-new-money-red")
    Observable<BaseResponse<Object>> getNewMoneyRed(@PartMap Map<String, RequestBody> params);

    /**
     * Despite the "get" method name, this posts to lucky-nine/add-bao-ranking-list. It parses the
     * reply into BaoRankingListInfoResp from the resp.bao package.
     */
    @Multipart
    @POST("lucky-nine/add-bao-ranking-list")
    Observable<BaseResponse<BaoRankingListInfoResp>> getAddBaoRakingList(@PartMap Map<String, RequestBody> params);

    /**
     * Posts to lucky-nine/game-week-ranking-list and maps the reply to GameRankingListInfoResp.
     * That is a different model from the bao ranking above, so the two lists cannot share a
     * parser.
     */
    @Multipart
    @POST("lucky-nine/game-week-ranking-list")
    Observable<BaseResponse<GameRankingListInfoResp>> getWeekRankingList(@PartMap Map<String, RequestBody> params);

    /**
     * Parallels exchangeMoney earlier, with getExchangeWingRecords below as its record list just
     * as getExchangeMoneyRecords follows exchangeMoney. The submission itself returns only an
     * untyped payload.
     */
    @Multipart
    @POST("lucky-nine/exchange-wing")
    Observable<BaseResponse<Object>> exchangeWing(@PartMap Map<String, RequestBody> params);

    /**
     * Record list for exchangeWing, parsed into ExchangeWingRecordInfoResp from the luckynineteen
     * response package.
     */
    @Multipart
    @POST("lucky-nine/get-exchange-wing-record-list")
    Observable<BaseResponse<ExchangeWingRecordInfoResp>> getExchangeWingRecords(@PartMap Map<String, RequestBody> params);

    /**
     * Unlike most lucky-nine/ results, WingLogRecordInfoResp comes from the root resp package
     * rather than resp.luckynineteen. Moving either class means updating this import separately.
     */
    @Multipart
    @POST("lucky-nine/get-wing-log-list")
    Observable<BaseResponse<WingLogRecordInfoResp>> getWingLogList(@PartMap Map<String, RequestBody> params);

    /**
     * Returns MineGameResp from the resp.bao package, although the path is under lucky-nine/.
     */
    @Multipart
    @POST("lucky-nine/get-mine-game-money")
    Observable<BaseResponse<MineGameResp>> getMineGameMoney(@PartMap Map<String, RequestBody> params);

    /**
     * Parses the reply into LuckyNineWingExchangeMoneySettingResp, which is distinct from
     * LuckyNineteenExchangeMoneySettingResp used by getExchangeMoneySettings.
     */
    @Multipart
    @POST("lucky-nine/get-mine-wing-exchange-money-status")
    Observable<BaseResponse<LuckyNineWingExchangeMoneySettingResp>> getMineWingExchangeMoneyStatus(@PartMap Map<String, RequestBody> params);

    /**
     * Posts to lucky-nine/add-rebate with an untyped result. getMineRebates and getRebateCount
     * read the rebate list and its count.
     */
    @Multipart
    @POST("lucky-nine/add-rebate")
    Observable<BaseResponse<Object>> luckyNineGetRebate(@PartMap Map<String, RequestBody> params);

    /**
     * Targets user/get-phone-code, not the spread/common/get-login-phone-code path of
     * getLoginPhoneCode. Sending a request to the wrong one of the two reaches a different
     * endpoint.
     */
    @Multipart
    @POST("user/get-phone-code")
    Observable<BaseResponse<Object>> getPhoneCode(@PartMap Map<String, RequestBody> params);

    /**
     * The detail payload binds directly to the entity class MessageInfo from data.entity.bao, not
     * to a resp wrapper model.
     */
    @Multipart
    @POST("notice/detail")
    Observable<BaseResponse<MessageInfo>> getMessageDetail(@PartMap Map<String, RequestBody> params);

    /**
     * The list comes back as MessageListInfoResp. Each entry is looked up in full through
     * getMessageDetail above.
     */
    @Multipart
    @POST("notice/lists")
    Observable<BaseResponse<MessageListInfoResp>> getMessageList(@PartMap Map<String, RequestBody> params);

    @POST("uploadActiveData")
    Observable<BaseResponse<Object>> uploadActiveData(@Body RequestBody requestBody);

    /**
     * All ten query parameters are Strings, so callers must format page and pagesize as text, for
     * example "1" and "20". Null arguments are left out of the URL. The reply binds directly to
     * ResponseIndexBaoGame with no BaseResponse wrapper.
     */
    @GET("adwall/api/quickEarnList")
    Observable<ResponseIndexBaoGame> getBaoGameKuaiList(@Query("ptype") String ptype,
                                                        @Query("androidosv") String androidosv,
                                                        @Query("msaoaid") String msaoaid,
                                                        @Query("deviceid") String deviceid,
                                                        @Query("appid") String appid,
                                                        @Query("appsign") String appsign,
                                                        @Query("xwversion") String xwversion,
                                                        @Query("keycode") String keycode,
                                                        @Query("page") String page,
                                                        @Query("pagesize") String pagesize);


    /**
     * Uses the same first eight query parameters as getBaoGameKuaiList, without paging, and the
     * same ResponseIndexBaoGame result. One parser handles both calls.
     */
    @GET("adwall/api/areaAdList")
    Observable<ResponseIndexBaoGame> getBaoGameIndexList(@Query("ptype") String ptype,
                                                         @Query("androidosv") String androidosv,
                                                         @Query("msaoaid") String msaoaid,
                                                         @Query("deviceid") String deviceid,
                                                         @Query("appid") String appid,
                                                         @Query("appsign") String appsign,
                                                         @Query("xwversion") String xwversion,
                                                         @Query("keycode") String keycode);

    /**
     * Paged like getBaoGameKuaiList, with the same parameter list. The reply is parsed into
     * ResponseBaoGame instead of ResponseIndexBaoGame, so the two responses cannot share a
     * handler.
     */
    @GET("adwall/api/areaOnDateAdList")
    Observable<ResponseBaoGame> getBaoGameList(@Query("ptype") String ptype,
                                               @Query("androidosv") String androidosv,
                                               @Query("msaoaid") String msaoaid,
                                               @Query("deviceid") String deviceid,
                                               @Query("appid") String appid,
                                               @Query("appsign") String appsign,
                                               @Query("xwversion") String xwversion,
                                               @Query("keycode") String keycode,
                                               @Query("page") String page,
                                               @Query("pagesize") String pagesize);

    /**
     * The path becomes "api/lb/fitness/getFitnessInfo" relative to the base URL, through
     * API_COMMON_PLACEHOLDER_XY. Like every fitness method, the result is wrapped in
     * BaseResponseXY rather than BaseResponse, so these replies need their own handling.
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER_XY + "fitness/getFitnessInfo")
    Observable<BaseResponseXY<FitnessInfoItem>> getFitnessInfo(@PartMap Map<String, RequestBody> params);

    /**
     * The payload is a list of FitnessCourseItem. The fully qualified java.util.ArrayList names
     * the same class as the imported ArrayList used elsewhere.
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER_XY + "fitness/getFitnessCourseList")
    Observable<BaseResponseXY<java.util.ArrayList<FitnessCourseItem>>> getFitnessCourseList(@PartMap Map<String, RequestBody> params);

    /**
     * Returns a single FitnessCourseItem, the same type as the entries of getFitnessCourseList.
     * List rows and detail therefore share one model.
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER_XY + "fitness/getFitnessCourseDetail")
    Observable<BaseResponseXY<FitnessCourseItem>> getFitnessCourseDetail(@PartMap Map<String, RequestBody> params);

    /**
     * Returns the trend entries as an ArrayList of FitnessTrendItem inside BaseResponseXY.
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER_XY + "fitness/getFitnessTrendList")
    Observable<BaseResponseXY<java.util.ArrayList<FitnessTrendItem>>> getFitnessTrendList(@PartMap Map<String, RequestBody> params);

    /**
     * The record list uses FitnessRecordItem, the same type addFitnessRecord returns for a single
     * record.
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER_XY + "fitness/getFitnessRecordList")
    Observable<BaseResponseXY<java.util.ArrayList<FitnessRecordItem>>> getFitnessRecordList(@PartMap Map<String, RequestBody> params);

    /**
     * Returns one FitnessRecordItem in BaseResponseXY. It has the same type as the rows of
     * getFitnessRecordList, so the result can be handled like a row of that list.
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER_XY + "fitness/addFitnessRecord")
    Observable<BaseResponseXY<FitnessRecordItem>> addFitnessRecord(@PartMap Map<String, RequestBody> params);

    /**
     * Posts to fitness/participateFitnessCourse under the XY prefix with an untyped Object
     * payload, so callers read only what BaseResponseXY exposes.
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER_XY + "fitness/participateFitnessCourse")
    Observable<BaseResponseXY<Object>> participateFitnessCourse(@PartMap Map<String, RequestBody> params);

    /**
     * Same shape as participateFitnessCourse: a multipart POST under the XY prefix with an Object
     * payload in BaseResponseXY.
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER_XY + "fitness/unlockFitnessCourse")
    Observable<BaseResponseXY<Object>> unlockFitnessCourse(@PartMap Map<String, RequestBody> params);
}
