/*
 * Declares the app's HTTP endpoints as a Retrofit service interface. Retrofit builds the
 * implementation, and every method returns an RxJava Observable of EncryptionBaseResponse wrapping
 * the typed payload for that call. Every path starts with API_COMMON_PLACEHOLDER ("encrypt/"),
 * which has no leading slash, so Retrofit resolves it relative to the base URL's path; that base
 * URL must end in "/". Almost all methods are multipart POSTs fed by a Map<String, RequestBody>,
 * so callers build one map of named parts per request. Two test methods differ: one sends a raw
 * body with a query parameter, the other is a bare GET. Nothing is shared between calls beyond
 * what the Retrofit instance holds.
 */
package com.dorrevik.tskj.net;

import com.dorrevik.tskj.data.entity.AppConfig;
import com.dorrevik.tskj.data.entity.BindWxInfo;
import com.dorrevik.tskj.data.entity.ChannelInfo;
import com.dorrevik.tskj.data.entity.LoginDataInfo;
import com.dorrevik.tskj.data.entity.NWithdrawalConfignfo;
import com.dorrevik.tskj.data.entity.OppoInfo;
import com.dorrevik.tskj.data.entity.TouTiaoInfo;
import com.dorrevik.tskj.data.entity.XiaoMiInfo;
import com.dorrevik.tskj.data.entity.bao.MessageInfo;
import com.dorrevik.tskj.data.entity.bao.MessageListInfoResp;
import com.dorrevik.tskj.data.entity.bao.QQGroupResp;
import com.dorrevik.tskj.data.entity.coin.SignInItem;
import com.dorrevik.tskj.data.entity.coin.TaskItem;
import com.dorrevik.tskj.data.entity.coin.TodaySignInfo;
import com.dorrevik.tskj.data.entity.coin.UserCoinSignInStatus;
import com.dorrevik.tskj.data.entity.coin.UserCoinTaskStatus;
import com.dorrevik.tskj.data.entity.goods.GoodsClassificationInfo;
import com.dorrevik.tskj.data.entity.goods.GoodsInfo;
import com.dorrevik.tskj.data.entity.goods.GoodsOrderInfo;
import com.dorrevik.tskj.data.entity.goods.GoodsOrderPayResutInfo;
import com.dorrevik.tskj.data.entity.luckynineteen.LuckyNineteenPeriodInfo;
import com.dorrevik.tskj.data.entity.luckynineteen.LuckyNineteenPeriodNumberInfo;
import com.dorrevik.tskj.net.resp.AdListResp;
import com.dorrevik.tskj.net.resp.AssetsRecordInfoResp;
import com.dorrevik.tskj.net.resp.CallbackDeviceResp;
import com.dorrevik.tskj.net.resp.CheckToutiaoBehaviorResp;
import com.dorrevik.tskj.net.resp.CheckVersionInfoResp;
import com.dorrevik.tskj.net.resp.EncryptionBaseResponse;
import com.dorrevik.tskj.net.resp.FriendGameIncomeRecordInfoResp;
import com.dorrevik.tskj.net.resp.IdiomInfoResp;
import com.dorrevik.tskj.net.resp.IncomeRecordInfoResp;
import com.dorrevik.tskj.net.resp.InitResp;
import com.dorrevik.tskj.net.resp.InvitationInfoResp;
import com.dorrevik.tskj.net.resp.InvitationRecordInfoResp;
import com.dorrevik.tskj.net.resp.InvitationRedSplitRecordInfoResp;
import com.dorrevik.tskj.net.resp.JvBaoResultResp;
import com.dorrevik.tskj.net.resp.MoneyRankingListInfoResp;
import com.dorrevik.tskj.net.resp.RedDeviceCheckResp;
import com.dorrevik.tskj.net.resp.RedPacketAwardResp;
import com.dorrevik.tskj.net.resp.RedPacketResp;
import com.dorrevik.tskj.net.resp.SongInfoResp;
import com.dorrevik.tskj.net.resp.TempMoneySettingResp;
import com.dorrevik.tskj.net.resp.TestResp;
import com.dorrevik.tskj.net.resp.TodayCanJubaoNumberResp;
import com.dorrevik.tskj.net.resp.TodayVideoRedMaxNumberGradeResp;
import com.dorrevik.tskj.net.resp.TodayWalkInfoResp;
import com.dorrevik.tskj.net.resp.UploadInfoResp;
import com.dorrevik.tskj.net.resp.UserInfoResp;
import com.dorrevik.tskj.net.resp.VideoInfoResp;
import com.dorrevik.tskj.net.resp.WingLogRecordInfoResp;
import com.dorrevik.tskj.net.resp.WithdrawalConfignfoResp;
import com.dorrevik.tskj.net.resp.WithdrawalFirstGradeResp;
import com.dorrevik.tskj.net.resp.WithdrawalLettersInfoResp;
import com.dorrevik.tskj.net.resp.WithdrawalRecordInfoResp;
import com.dorrevik.tskj.net.resp.WithdrawalResp;
import com.dorrevik.tskj.net.resp.bao.BaoRankingListInfoResp;
import com.dorrevik.tskj.net.resp.bao.BaoTaskListInfoResp;
import com.dorrevik.tskj.net.resp.bao.GameRankingListInfoResp;
import com.dorrevik.tskj.net.resp.bao.MineGameResp;
import com.dorrevik.tskj.net.resp.luckynineteen.ExchangeMoneyRecordInfoResp;
import com.dorrevik.tskj.net.resp.luckynineteen.ExchangeWingRecordInfoResp;
import com.dorrevik.tskj.net.resp.luckynineteen.LuckyNineDiscountCountResp;
import com.dorrevik.tskj.net.resp.luckynineteen.LuckyNineModeResp;
import com.dorrevik.tskj.net.resp.luckynineteen.LuckyNineNotifyResp;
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
 * 接口定义文
 **/

public interface EncrptionApiService {

    /**
     * 加密接口的公共路径前缀
     */
     String API_COMMON_PLACEHOLDER="encrypt/";


    /**
     * 测试加密和非加密接口(form 表单和json格式)
     */

    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"configure/test-form")
     Observable<EncryptionBaseResponse<TestResp>> testForm(@PartMap Map<String, RequestBody> params);


    @POST(API_COMMON_PLACEHOLDER+"configure/test-json")
     Observable<EncryptionBaseResponse<TestResp>> test(@Query("id") String id,@Body RequestBody route);

    @GET(API_COMMON_PLACEHOLDER+"configure/test-empty")
     Observable<EncryptionBaseResponse<TestResp>> testEmpty();


    /**
     * 查询回调设备信息是否已上传
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"callback/is-upload-device")
    Observable<EncryptionBaseResponse<CallbackDeviceResp>> isUploadCallbackDevice(@PartMap Map<String, RequestBody> params);

    /**
     * 上传回调设备信息
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"callback/upload-device")
    Observable<EncryptionBaseResponse<Object>> uploadCallbackDevice(@PartMap Map<String, RequestBody> params);

    /**
     * 上传意见反馈
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"feedback/upload-feedback")
    Observable<EncryptionBaseResponse<Object>> uploadFeedback(@PartMap Map<String, RequestBody> params);

    /**
     * 上传意见反馈
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"feedback/upload-feedback-noLogin")
    Observable<EncryptionBaseResponse<Object>> uploadFeedbackNoLogin(@PartMap Map<String, RequestBody> params);

    /**
     * 上传用户设备信息
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"feedback/upload-user-device")
    Observable<EncryptionBaseResponse<Object>> uploadUserDeviceInfo(@PartMap Map<String, RequestBody> params);

    /**
     * 上传领取过红包的手机设备号
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"feedback/upload-red-device")
    Observable<EncryptionBaseResponse<Object>> uploadRedDevice(@PartMap Map<String, RequestBody> params);


    /**
     * 查看是否领取过红包
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"feedback/is-red-device")
    Observable<EncryptionBaseResponse<RedDeviceCheckResp>> isRedDevice(@PartMap Map<String, RequestBody> params);

    /**
     * 初始化信息 发送配置相关 在登陆界面要获取的一些参数
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"configure/init")
    Observable<EncryptionBaseResponse<InitResp>> init(@PartMap Map<String, RequestBody> params);

    /**
     * 登录或注册动作
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"user/login")
    Observable<EncryptionBaseResponse<LoginDataInfo>> doLogin(@PartMap Map<String, RequestBody> params);

    /**
     * 拉取广告
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"spread/common/ad-list")
    Observable<EncryptionBaseResponse<AdListResp>> getAdlist(@PartMap Map<String, RequestBody> params);

    /**
     * 更新广告查看数
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"spread/common/updateAdLookOrClick")
    Observable<EncryptionBaseResponse<Object>> updateAdLookOrClick(@PartMap Map<String, RequestBody> params);

    /**
     * 获取用户信息
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"user/info")
    Observable<EncryptionBaseResponse<UserInfoResp>> getUserInfo(@PartMap Map<String, RequestBody> params);

    /**
     * 获取用户的历史总收益列表
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"user/income-record")
    Observable<EncryptionBaseResponse<IncomeRecordInfoResp>> getIncomeRecord(@PartMap Map<String, RequestBody> params);

    /**
     * 绑定支付宝账号
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"user/bind-zfb-account")
    Observable<EncryptionBaseResponse<Object>> doBindZfbAccount(@PartMap Map<String, RequestBody> params);

    /**
     * 转换临时余额
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"user/roll-out-temp-money")
    Observable<EncryptionBaseResponse<Object>> rollOutTempMoney(@PartMap Map<String, RequestBody> params);

    /**
     * 获取用户的转存临时余额的最低门槛设置
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"user/get-roll-out-temp-money-setting")
    Observable<EncryptionBaseResponse<TempMoneySettingResp>> getRollOutTempMoneySetting(@PartMap Map<String, RequestBody> params);

    /**
     * 获取上传凭证
     *
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"user/get-upload-token")
    Observable<EncryptionBaseResponse<UploadInfoResp>> getUploadToken(@PartMap Map<String, RequestBody> params);

    /**
     * 更新头像
     *
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"user/update-headimg")
    Observable<EncryptionBaseResponse<Object>> updateHeadImg(@PartMap Map<String, RequestBody> params);

    /**
     * 停用账号
     *
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"user/disableAccount")
    Observable<EncryptionBaseResponse<Object>> disableAccount(@PartMap Map<String, RequestBody> params);

    /**
     * 恢复账号
     *
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"user/restoreAccount")
    Observable<EncryptionBaseResponse<Object>> restoreAccount(@PartMap Map<String, RequestBody> params);

    /**
     * 注销账号
     *
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"user/cancellation")
    Observable<EncryptionBaseResponse<Object>> cancellation(@PartMap Map<String, RequestBody> params);

    /**
     * 修改用户昵称
     *
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"user/update-nickname")
    Observable<EncryptionBaseResponse<Object>> updateNickname(@PartMap Map<String, RequestBody> params);

    /**
     * 获取点金榜排行
     *
     * @param params
     * @return
     */

    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"user/money-ranking-list")
    Observable<EncryptionBaseResponse<MoneyRankingListInfoResp>> getMoneyRakingList(@PartMap Map<String, RequestBody> params);

    /**
     * 获取龙币榜排行
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"lucky-nine/add-bao-ranking-list")
    Observable<EncryptionBaseResponse<BaoRankingListInfoResp>> getAddBaoRakingList(@PartMap Map<String, RequestBody> params);

    /**
     * 获取游戏界面中的龙币榜
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"lucky-nine/game-week-ranking-list")
    Observable<EncryptionBaseResponse<GameRankingListInfoResp>> getWeekRankingList(@PartMap Map<String, RequestBody> params);

    /**
     * 获取游戏界面中的任务列表
     *
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"user/get-task-list")
    Observable<EncryptionBaseResponse<BaoTaskListInfoResp>> getBaoTaskList(@PartMap Map<String, RequestBody> params);

    /**
     * 领取任务奖励
     *
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"user/get-task-prize")
    Observable<EncryptionBaseResponse<Object>> getTaskPrize(@PartMap Map<String, RequestBody> params);

    /**
     * 获取举报结果
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"user/get-jubao-result")
    Observable<EncryptionBaseResponse<JvBaoResultResp>> getJvBaoResult(@PartMap Map<String, RequestBody> params);

    /**
     * 获取QQ群等信息
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"user/get-qq-group-info")
    Observable<EncryptionBaseResponse<QQGroupResp>> getQQGroupInfo(@PartMap Map<String, RequestBody> params);

    /**
     * 获取手机验证码
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"user/get-phone-code")
    Observable<EncryptionBaseResponse<Object>> getPhoneCode(@PartMap Map<String, RequestBody> params);






    /**
     * 获取游戏上下分列表
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"lucky-nine/get-exchange-money-setting-list")
    Observable<EncryptionBaseResponse<LuckyNineteenExchangeMoneySettingResp>> getExchangeMoneySettings(@PartMap Map<String, RequestBody> params);


    /**
     * 下分
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"lucky-nine/exchange-money")
    Observable<EncryptionBaseResponse<Object>> exchangeMoney(@PartMap Map<String, RequestBody> params);

    /**
     * 上分
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"lucky-nine/exchange-wing")
    Observable<EncryptionBaseResponse<Object>> exchangeWing(@PartMap Map<String, RequestBody> params);

    /**
     * 获取下分记录列表
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"lucky-nine/get-exchange-money-record-list")
    Observable<EncryptionBaseResponse<ExchangeMoneyRecordInfoResp>> getExchangeMoneyRecords(@PartMap Map<String, RequestBody> params);

    /**
     * 获取上下分列表
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"lucky-nine/get-exchange-wing-record-list")
    Observable<EncryptionBaseResponse<ExchangeWingRecordInfoResp>> getExchangeWingRecords(@PartMap Map<String, RequestBody> params);


    /**
     * 领取返利
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"lucky-nine/add-rebate")
    Observable<EncryptionBaseResponse<Object>> luckyNineGetRebate(@PartMap Map<String, RequestBody> params);


    /**
     * 获取个人返利列表
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"lucky-nine/get-mine-rebate-list")
    Observable<EncryptionBaseResponse<RebateListInfoResp>> getMineRebates(@PartMap Map<String, RequestBody> params);


    /**
     * 是否可以领取返利的数量（总数 未领取数量）
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"lucky-nine/get-mine-rebate-list-count")
    Observable<EncryptionBaseResponse<LuckyNineDiscountCountResp>> getRebateCount(@PartMap Map<String, RequestBody> params);

    /**
     * 获取计步龙币变化
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"lucky-nine/get-wing-log-list")
    Observable<EncryptionBaseResponse<WingLogRecordInfoResp>> getWingLogList(@PartMap Map<String, RequestBody> params);







    /**
     * 绑定手机号
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"user/bind-phone")
    Observable<EncryptionBaseResponse<Object>> doBindPhone(@PartMap Map<String, RequestBody> params);


    /**
     * 获取登录手机验证码
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"spread/common/get-login-phone-code")
    Observable<EncryptionBaseResponse<Object>> getLoginPhoneCode(@PartMap Map<String, RequestBody> params);

    /**
     * Posts to "encrypt/spread/xianwan/login" and yields LoginDataInfo. doLogin,
     * doLoginChannelXiaoZhuo, doCommonLogin, doAppCommonLogin, doCommonKeyPhoneLogin,
     * doCommonPhoneLogin and doQQLogin return the same type, so one login-success path can serve
     * them all, and only the path and the parts the caller puts in the map change. Each map entry
     * becomes one form-data part named by its key. Retrofit rejects a null key or a null value in
     * the map when the call is built. An empty map leaves the multipart body with no parts, and
     * OkHttp refuses to build a multipart body without parts.
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"spread/xianwan/login")
    Observable<EncryptionBaseResponse<LoginDataInfo>> doLoginChannelXianWan(@PartMap Map<String, RequestBody> params);

    /**
     * A sibling of doLoginChannelXianWan that posts the same kind of part map to
     * "encrypt/spread/xiaozhuo/login" instead. It also yields
     * EncryptionBaseResponse<LoginDataInfo>, so a handler written for one of these channel logins
     * accepts the other unchanged. Which part names and values each endpoint expects is set by the
     * caller and the server, not by this interface. The two methods differ only in the path
     * segment after "spread/". Adding another channel login here means one more method with its
     * own path and the same parameter and return shape, and the callers stay untouched.
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"spread/xiaozhuo/login")
    Observable<EncryptionBaseResponse<LoginDataInfo>> doLoginChannelXiaoZhuo(@PartMap Map<String, RequestBody> params);

    /**
     * 渠道号生成
     *
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"spread/common/mark")
    Observable<EncryptionBaseResponse<ChannelInfo>> getChannelNumber(@PartMap Map<String, RequestBody> params);

    /**
     * 通用登录
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"spread/common/login")
    Observable<EncryptionBaseResponse<LoginDataInfo>> doCommonLogin(@PartMap Map<String, RequestBody> params);

    /**
     * APP登录
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"spread/common/app-login")
    Observable<EncryptionBaseResponse<LoginDataInfo>> doAppCommonLogin(@PartMap Map<String, RequestBody> params);

    /**
     * 手机号一键登录
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"spread/common/key-phone-login")
    Observable<EncryptionBaseResponse<LoginDataInfo>> doCommonKeyPhoneLogin(@PartMap Map<String, RequestBody> params);

    /**
     * APP关联微信号
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"spread/common/app-associated-wx")
    Observable<EncryptionBaseResponse<BindWxInfo>> doAppAssociatedWx(@PartMap Map<String, RequestBody> params);

    /**
     * 手机号登录
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"spread/common/phone-login")
    Observable<EncryptionBaseResponse<LoginDataInfo>> doCommonPhoneLogin(@PartMap Map<String, RequestBody> params);

    /**
     * APP QQ登录
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"user/login-qq")
    Observable<EncryptionBaseResponse<LoginDataInfo>> doQQLogin(@PartMap Map<String, RequestBody> params);

    /*=========】用户提现等接口【===========*/

    /**
     * 账户提现
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"withdraw/withdraw")
    Observable<EncryptionBaseResponse<List<WithdrawalResp>>> doWithDrawal(@PartMap Map<String, RequestBody> params);

    /**
     * 获取提现配置信息列表
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"withdraw/configs")
    Observable<EncryptionBaseResponse<WithdrawalConfignfoResp>> getWithDrawalConfig(@PartMap Map<String, RequestBody> params);

    /**
     * 第一次提现可选择的现金
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"withdraw/first-grade")
    Observable<EncryptionBaseResponse<WithdrawalFirstGradeResp>> getWithdrawFirstGrade(@PartMap Map<String, RequestBody> params);

    /**
     * 获取提现记录列表
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"withdraw/record")
    Observable<EncryptionBaseResponse<WithdrawalRecordInfoResp>> getWithDrawalRecord(@PartMap Map<String, RequestBody> params);

    /**
     * 获取获取提现蓝色喜报的信息
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"withdraw/letters")
    Observable<EncryptionBaseResponse<WithdrawalLettersInfoResp>> getWithDrawalLetters(@PartMap Map<String, RequestBody> params);

    /*=========】视频红包【===========*/

    /**
     * 看视频获取龙币红包
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"video/red-packet")
    Observable<EncryptionBaseResponse<RedPacketResp>> getRedPacket(@PartMap Map<String, RequestBody> params);

    /**
     * 获取红包of广告刷新界面
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"video/red-packet-award")
    Observable<EncryptionBaseResponse<RedPacketAwardResp>> getRedPacketAward(@PartMap Map<String, RequestBody> params);

    /**
     * 获取红包奖励（新接口）
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"video/red-packet-award-new")
    Observable<EncryptionBaseResponse<RedPacketAwardResp>> getRedPacketAwardDefault(@PartMap Map<String, RequestBody> params);

    /**
     * 获取今天总共可发的红包
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"video/today-red-pack-number")
    Observable<EncryptionBaseResponse<TodayVideoRedMaxNumberGradeResp>> getTodayRedPacket(@PartMap Map<String, RequestBody> params);

    /**
     * 获取今天设置的领取最大金额和总共领取额度的信息 不代表现在领取的额度
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"video/max-number")
    Observable<EncryptionBaseResponse<TodayVideoRedMaxNumberGradeResp>> getTodayVideoRedMaxNumber(@PartMap Map<String, RequestBody> params);

    /**
     * 获取游戏视频时长信息
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"video/get-video-info")
    Observable<EncryptionBaseResponse<VideoInfoResp>> getTodayVideoGameInfo(@PartMap Map<String, RequestBody> params);

    /**
     * 更新游戏的次数
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"video/upload-video-info")
    Observable<EncryptionBaseResponse<VideoInfoResp>> uploadTodayVideoGameInfo(@PartMap Map<String, RequestBody> params);

    /**
     * 广告分成部分
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"spread/common/init")
    Observable<EncryptionBaseResponse<AppConfig>> getInit(@PartMap Map<String, RequestBody> params);

    /**
     * 检测版本
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"spread/common/checkVersion")
    Observable<EncryptionBaseResponse<CheckVersionInfoResp>> checkVersion(@PartMap Map<String, RequestBody> params);

    /*=========】邀请好友页面的网络请求【===========*/

    /**
     * 获取个人邀请信息
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"invitation/info")
    Observable<EncryptionBaseResponse<InvitationInfoResp>> getMineInvitationInfo(@PartMap Map<String, RequestBody> params);

    /**
     * 绑定邀请者的账号
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"invitation/bind-inviter")
    Observable<EncryptionBaseResponse<Object>> bindInviter(@PartMap Map<String, RequestBody> params);

    /**
     * 获取邀请奖励页面的信息
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"invitation/record")
    Observable<EncryptionBaseResponse<InvitationRecordInfoResp>> getInvitationRecord(@PartMap Map<String, RequestBody> params);

    /*=========】每日的签到和任务系统（大脑中枢）【===========*/

    /**
     * 获取今日的游戏任务列表
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"task/getTodayTaskSettings-nologin")
    Observable<EncryptionBaseResponse<ArrayList<TaskItem>>> getTodayTaskSettingsNologin(@PartMap Map<String, RequestBody> params);

    /**
     * 获取今日的游戏任务列表
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"task/getTodayTaskSettings")
    Observable<EncryptionBaseResponse<ArrayList<TaskItem>>> getTodayTaskSettings(@PartMap Map<String, RequestBody> params);

    /**
     * 操作每日任务时回调该接口
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"task/getTodayTaskPrize")
    Observable<EncryptionBaseResponse<UserCoinTaskStatus>> getTodayTaskPrize(@PartMap Map<String, RequestBody> params);

    /**
     * 检查今日是否签到
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"task/getTodaySignInfo-nologin")
    Observable<EncryptionBaseResponse<TodaySignInfo>> getTodaySignInfoNologin(@PartMap Map<String, RequestBody> params);

    /**
     * 检查今日是否签到
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"task/getTodaySignInfo")
    Observable<EncryptionBaseResponse<TodaySignInfo>> getTodaySignInfo(@PartMap Map<String, RequestBody> params);

    /**
     * 签到
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"task/doSignIn")
    Observable<EncryptionBaseResponse<UserCoinSignInStatus>> doSignIn(@PartMap Map<String, RequestBody> params);

    /**
     * 获取最近的签到信息（未登录）
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"task/getLastSignInCycleRecord-nologin")
    Observable<EncryptionBaseResponse<ArrayList<SignInItem>>> getLastSignInCycleRecordNologin(@PartMap Map<String, RequestBody> params);

    /**
     * 获取最近的签到信息（周签到的数据）
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"task/getLastSignInCycleRecord")
    Observable<EncryptionBaseResponse<ArrayList<SignInItem>>> getLastSignInCycleRecord(@PartMap Map<String, RequestBody> params);

    /*=========】友情提醒【===========*/

    /**
     * 获取未读的参与记录
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"lucky-nine/get-mine-no-notify-peroid")
    Observable<EncryptionBaseResponse<LuckyNineNotifyResp>> getMineNoNotifyPeroid(@PartMap Map<String, RequestBody> params);

    /**
     * 修改已读未读的参与记录
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"lucky-nine/update-mine-particate-peroid-notify")
    Observable<EncryptionBaseResponse<Object>> updateMineParticatePeroidNotify(@PartMap Map<String, RequestBody> params);

    /*=========】游戏自由设置功能【===========*/

    /**
     * 从服务器获取自己保存的模式信息
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"lucky-nine/get-mode")
    Observable<EncryptionBaseResponse<LuckyNineModeResp>> getMode(@PartMap Map<String, RequestBody> params);

    /**
     * 从服务器获取自己所有保存的模式信息
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"lucky-nine/get-mine-mode-list")
    Observable<EncryptionBaseResponse<LuckyNineteenModeListInfoResp>> getLuckyNineteenModeList(@PartMap Map<String, RequestBody> params);


    /**
     * 编辑保存的游戏模式
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"lucky-nine/edit-mode")
    Observable<EncryptionBaseResponse<Object>> editMode(@PartMap Map<String, RequestBody> params);

    /**
     * 保存模式
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"lucky-nine/save-mode")
    Observable<EncryptionBaseResponse<Object>> saveMode(@PartMap Map<String, RequestBody> params);

    /**
     * 删除模式
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"lucky-nine/delete-mode")
    Observable<EncryptionBaseResponse<Object>> deleteMode(@PartMap Map<String, RequestBody> params);

    /**
     * 查看游戏是否可以签到
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"lucky-nine/get-today-sign-in-status")
    Observable<EncryptionBaseResponse<LuckyNineTodaySignInStatusResp>> getLuckyNineTodaySignInStatus(@PartMap Map<String, RequestBody> params);


    /**
     * 参与游戏签到
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"lucky-nine/sign-in")
    Observable<EncryptionBaseResponse<LuckyNineSignInResp>> luckyNineSignIn(@PartMap Map<String, RequestBody> params);

    /**
     * 获取游戏的期数信息
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"lucky-nine/get-period-info")
    Observable<EncryptionBaseResponse<LuckyNineteenPeriodInfo>> getPeriodInfo(@PartMap Map<String, RequestBody> params);

    /**
     * 获取已开奖的最近一期信息
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"lucky-nine/get-has-lottery-last-period-info")
    Observable<EncryptionBaseResponse<LuckyNineteenPeriodInfo>> getHasLotteryLastPeriodInfo(@PartMap Map<String, RequestBody> params);

    /**
     * 获取已开奖的期数列表
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"lucky-nine/get-has-lottery-period-list")
    Observable<EncryptionBaseResponse<LuckyNinePeriodResp>> getHasLotteryPeriods(@PartMap Map<String, RequestBody> params);

    /**
     * 获取龙币兑换虎币配置数据
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"lucky-nine/get-mine-wing-exchange-money-status")
    Observable<EncryptionBaseResponse<LuckyNineWingExchangeMoneySettingResp>> getMineWingExchangeMoneyStatus(@PartMap Map<String, RequestBody> params);

    /**
     * 获取个人在游戏中的虎币
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"lucky-nine/get-mine-game-money")
    Observable<EncryptionBaseResponse<MineGameResp>> getMineGameMoney(@PartMap Map<String, RequestBody> params);

    /**
     * 根据用户最近的记录判断是否可以进入游戏扫描游戏中的期数信息
     * 需要根据当前期数和获得数据的期数进行判断 是否可以使用开奖扫描小助手（即能否开启最新游戏）
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"lucky-nine/get-five-hundred-period-info")
    Observable<EncryptionBaseResponse<LuckyNineteenPeriodNumberInfo>> getFiveHundredPeriodInfo(@PartMap Map<String, RequestBody> params);

    /**
     * 获取进行中的期数列表
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"lucky-nine/get-ongoing-period-list")
    Observable<EncryptionBaseResponse<LuckyNinePeriodResp>> getOnGoingPeriods(@PartMap Map<String, RequestBody> params);

    /**
     * 获取个人游戏记录信息
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"lucky-nine/get-mine-participate-period-list")
    Observable<EncryptionBaseResponse<LuckyNinePeriodResp>> getMineParticipatePeriods(@PartMap Map<String, RequestBody> params);

    /**
     * 获取个人今日的参与信息
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"lucky-nine/get-mine-today-participate-info")
    Observable<EncryptionBaseResponse<LuckyNineTodayParticipateInfoResp>> getMineTodyaParticipateInfo(@PartMap Map<String, RequestBody> params);

    /**
     * 参与游戏下注
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"lucky-nine/participate-period")
    Observable<EncryptionBaseResponse<Object>> participatePeriod(@PartMap Map<String, RequestBody> params);


    /**
     * 获取该期获奖的排行
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"lucky-nine/get-prize-records-by-period")
    Observable<EncryptionBaseResponse<LuckyNinePrizeRecordResp>> getPrizeRecordsByPeriod(@PartMap Map<String, RequestBody> params);

    /**
     * 获取历史的开奖记录
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"lucky-nine/get-prize-records")
    Observable<EncryptionBaseResponse<LuckyNinePrizeRecordResp>> getPrizeRecords(@PartMap Map<String, RequestBody> params);


    /**
     * 开始自动化玩
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"lucky-nine/start-auto-participate")
    Observable<EncryptionBaseResponse<Object>> startAutoParticipate(@PartMap Map<String, RequestBody> params);


    /**
     * 停止自动化玩
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"lucky-nine/stop-auto-participate")
    Observable<EncryptionBaseResponse<Object>> stopAutoParticipate(@PartMap Map<String, RequestBody> params);


    /**
     * 判断用户是否开启了自动化游戏
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"lucky-nine/get-auto-participate-info")
    Observable<EncryptionBaseResponse<LuckyNineteenAutoParticipateResp>> getAutoParticipateInfo(@PartMap Map<String, RequestBody> params);

    /*=========】系统的消息相关【===========*/

    /**
     * 获取消息的内容信息
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"notice/detail")
    Observable<EncryptionBaseResponse<MessageInfo>> getMessageDetail(@PartMap Map<String, RequestBody> params);

    /**
     * 获取消息列表
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"notice/lists")
    Observable<EncryptionBaseResponse<MessageListInfoResp>> getMessageList(@PartMap Map<String, RequestBody> params);

    /*=========】好友邀请【===========*/

    /**
     * 获取好友游戏收益信息
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"invitation/friend-game-income-record")
    Observable<EncryptionBaseResponse<FriendGameIncomeRecordInfoResp>> getFriendGameIncomeRecord(@PartMap Map<String, RequestBody> params);

    /*=========】邀请红包【===========*/

    /**
     * 获取邀请红包分裂记录
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"spread/index/log")
    Observable<EncryptionBaseResponse<InvitationRedSplitRecordInfoResp>> getInvitationRedSplit(@PartMap Map<String, RequestBody> params);

    /**
     * 领取邀请红包
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"spread/index/reward")
    Observable<EncryptionBaseResponse<Object>> getInvitationRed(@PartMap Map<String, RequestBody> params);

    /*=========】游戏分裂赚钱【===========*/

    /**
     * 获取今日步行信息
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"walk/get-today-walk-info")
    Observable<EncryptionBaseResponse<TodayWalkInfoResp>> getTodayWalkInfo(@PartMap Map<String, RequestBody> params);

    /**
     * 获得点金
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"walk/get-new-money-red")
    Observable<EncryptionBaseResponse<Object>> getNewMoneyRed(@PartMap Map<String, RequestBody> params);

    /**
     * 获得点金冰冻
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"walk/get-new-money-red-frozen")
    Observable<EncryptionBaseResponse<Object>> getNewMoneyRedFrozen(@PartMap Map<String, RequestBody> params);

    /**
     * 获得点金解冻
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"walk/get-new-money-red-thaw")
    Observable<EncryptionBaseResponse<Object>> getNewMoneyRedThaw(@PartMap Map<String, RequestBody> params);

    /**
     * 获得龙币
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"walk/get-new-wing-red")
    Observable<EncryptionBaseResponse<Object>> getNewWingRed(@PartMap Map<String, RequestBody> params);


    /**
     * 获取刷新页面的龙币
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"walk/get-today-walk-wing-red")
    Observable<EncryptionBaseResponse<Object>> getTodayWalkWingRed(@PartMap Map<String, RequestBody> params);

    /*=========】NATIVE 统计【===========*/

    /**
     * 更新设备唯一标识 用于数据分析
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"spread/common/updateToutiaoMonitoring")
    Observable<EncryptionBaseResponse<Object>> updateToutiaoMonitoring(@PartMap Map<String, RequestBody> params);


    /**
     * 更新设备唯一标识 用于数据分析
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"spread/common/updateOppoMonitoring")
    Observable<EncryptionBaseResponse<Object>> updateOppoMonitoring(@PartMap Map<String, RequestBody> params);


    /**
     * 更新设备唯一标识 用于数据分析
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"spread/common/updateXiaomiMonitoring")
    Observable<EncryptionBaseResponse<Object>> updateXiaomiMonitoring(@PartMap Map<String, RequestBody> params);


    /**
     * 获取设备唯一标识 用于数据分析
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"spread/common/getToutiaoMonitoring")
    Observable<EncryptionBaseResponse<TouTiaoInfo>> getToutiaoMonitoring(@PartMap Map<String, RequestBody> params);


    /**
     * 获取设备唯一标识 用于数据分析
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"spread/common/getOppoMonitoring")
    Observable<EncryptionBaseResponse<OppoInfo>> getOppoMonitoring(@PartMap Map<String, RequestBody> params);

    /**
     * 获取设备唯一标识 用于数据分析
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"spread/common/getXiaomiMonitoring")
    Observable<EncryptionBaseResponse<XiaoMiInfo>> getXiaomiMonitoring(@PartMap Map<String, RequestBody> params);

    /*=========】穿山甲埋点【===========*/

    /**
     * 设备内穿山甲消息统计要求
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"user/check-touTiao-behavior")
    Observable<EncryptionBaseResponse<CheckToutiaoBehaviorResp>> checkTouTiaoBehavior(@PartMap Map<String, RequestBody> params);

    /*=========】微信提现【===========*/

    /**
     * 微信提现
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"withdraw/wx-withdraw")
    Observable<EncryptionBaseResponse<List<WithdrawalResp>>> doWXWithDrawal(@PartMap Map<String, RequestBody> params);

    /**
     * 第三方微信提现
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"withdraw/wx-third-withdraw")
    Observable<EncryptionBaseResponse<List<WithdrawalResp>>> doWXThirdWithDrawal(@PartMap Map<String, RequestBody> params);

    /*=========】支付宝提现【===========*/

    /**
     * 支付宝正常
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"new-withdraw/withdraw")
    Observable<EncryptionBaseResponse<List<WithdrawalResp>>> doNWithDrawal(@PartMap Map<String, RequestBody> params);

    /**
     * 获取支付宝正常的提现列表
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"new-withdraw/withdraw-rule")
    Observable<EncryptionBaseResponse<ArrayList<NWithdrawalConfignfo>>> getNWithDrawalConfig(@PartMap Map<String, RequestBody> params);


    /**
     * 分立支付-支付宝提现
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"new-withdraw/yun-zfb-withdraw")
    Observable<EncryptionBaseResponse<List<WithdrawalResp>>> doYunZFBWithDrawal(@PartMap Map<String, RequestBody> params);


    /**
     * 分立支付-微信提现
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"new-withdraw/yun-wx-withdraw")
    Observable<EncryptionBaseResponse<List<WithdrawalResp>>> doYunWXWithDrawal(@PartMap Map<String, RequestBody> params);

    /*=========】商城接口【===========*/

    /**
     * 获取商品的分类信息
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"goods/goods-classifications")
    Observable<EncryptionBaseResponse<List<GoodsClassificationInfo>>> getClassifications(@PartMap Map<String, RequestBody> params);

    /**
     * 获取分类中的商品列表
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"goods/goods-list-by-classification")
    Observable<EncryptionBaseResponse<List<GoodsInfo>>> getGoodsListByClassification(@PartMap Map<String, RequestBody> params);

    /**
     * 获取商品的详情数据
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"goods/goods-details")
    Observable<EncryptionBaseResponse<GoodsInfo>> getDetails(@PartMap Map<String, RequestBody> params);

    /**
     * 搜索商品列表
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"goods/search-goods-list")
    Observable<EncryptionBaseResponse<List<GoodsInfo>>> getSearchGoodsList(@PartMap Map<String, RequestBody> params);

    /**
     * 获取热销商品列表
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"goods/hot-goods-list")
    Observable<EncryptionBaseResponse<List<GoodsInfo>>> getGoodsHotList(@PartMap Map<String, RequestBody> params);

    /**
     * Posts to "encrypt/goods/order-create" and yields a single GoodsOrderInfo. useGoodsOrder and
     * getOrderDetail return that same type, and getGoodsOrderList returns a List of it, so one
     * order model covers creating, using, viewing and listing orders. That also means a change to
     * GoodsOrderInfo's fields affects all four responses at once. The goods being ordered are
     * identified only through whatever parts the caller puts in the map. GoodsInfo, returned by
     * getDetails and the goods list methods, is a separate type from the order type.
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"goods/order-create")
    Observable<EncryptionBaseResponse<GoodsOrderInfo>> createGoodsOrder(@PartMap Map<String, RequestBody> params);


    /**
     * Posts to "encrypt/goods/pay-order" and yields a GoodsOrderPayResutInfo. This is the only
     * order endpoint whose payload is not GoodsOrderInfo, so code that handles payment results
     * cannot reuse the order-detail handling directly. The order to pay is identified only through
     * the caller's part map, typically with values taken from an earlier createGoodsOrder or
     * getOrderDetail response. Like the other multipart calls, a null key or value in the map, or
     * an empty map, makes the request fail before it reaches the server.
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"goods/pay-order")
    Observable<EncryptionBaseResponse<GoodsOrderPayResutInfo>> payOrder(@PartMap Map<String, RequestBody> params);

    /**
     * Posts to "encrypt/goods/use-goods-order" and yields the GoodsOrderInfo returned by the
     * server. Because this is the same type that getOrderDetail returns, a caller can refresh a
     * displayed order straight from this response without a second detail request. Which order is
     * used, and any extra fields the server wants, travel only as named parts in the caller's map.
     * As with every method here, invoking it only builds the Observable. The HTTP request itself
     * is issued when that Observable is subscribed to.
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"goods/use-goods-order")
    Observable<EncryptionBaseResponse<GoodsOrderInfo>> useGoodsOrder(@PartMap Map<String, RequestBody> params);

    /**
     * Posts to "encrypt/goods/order-list" and yields a List of GoodsOrderInfo. The list sits
     * directly in the EncryptionBaseResponse, not inside a dedicated response class the way the
     * record endpoints wrap theirs in the *RecordInfoResp types. So any paging or filter values
     * must go in the caller's part map, and no total count or page marker comes back beside the
     * items. Whether an empty result arrives as an empty list or as null depends on the server and
     * the converter, so callers should handle both.
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"goods/order-list")
    Observable<EncryptionBaseResponse<List<GoodsOrderInfo>>> getGoodsOrderList(@PartMap Map<String, RequestBody> params);

    /**
     * Posts to "encrypt/goods/order-detail" and yields one GoodsOrderInfo, the same model used by
     * the create, use and list calls, so a detail screen can render any of their results. The
     * order to look up is named only through the caller's part map. Since Retrofit builds a new
     * call for each invocation, calling this again re-fetches the order rather than returning a
     * cached copy, unless the HTTP client configured on the Retrofit instance adds caching of its
     * own.
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"goods/order-detail")
    Observable<EncryptionBaseResponse<GoodsOrderInfo>> getOrderDetail(@PartMap Map<String, RequestBody> params);

    /*=========】成语文字 接口【===========*/

    /**
     * 获取成语的文字信息
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"user/idiomInfo")
    Observable<EncryptionBaseResponse<IdiomInfoResp>> getIdiomInfo(@PartMap Map<String, RequestBody> params);

    /*=========】歌词接口【===========*/

    /**
     * 获取歌词信息
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"user/songInfo")
    Observable<EncryptionBaseResponse<SongInfoResp>> getSongInfo(@PartMap Map<String, RequestBody> params);

    /**
     * 获取今天可举报的次数
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"user/get-today-can-jubao-numbers")
    Observable<EncryptionBaseResponse<TodayCanJubaoNumberResp>> getTodayCanJuBaoNumbers(@PartMap Map<String, RequestBody> params);

    /**
     * 实名认证
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"user/real-name")
    Observable<EncryptionBaseResponse<Object>> doRealName(@PartMap Map<String, RequestBody> params);

    /**
     * 获取资产记录
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"user/assets-record")
    Observable<EncryptionBaseResponse<AssetsRecordInfoResp>> getAssetsRecord(@PartMap Map<String, RequestBody> params);

    /**
     * 双0金额检测
     *
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"user/check-task-discount")
    Observable<EncryptionBaseResponse<Object>> checkTaskDiscount(@PartMap Map<String, RequestBody> params);

    /**
     * 邀请好友大红部分
     * @param params
     * @return
     */
    @Multipart
    @POST(API_COMMON_PLACEHOLDER+"user/check-invite-discount")
    Observable<EncryptionBaseResponse<Object>> checkInviteDiscount(@PartMap Map<String, RequestBody> params);



}
