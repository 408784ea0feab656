/*
 * Builds the app's plain, unencrypted requests. Each public method turns its arguments into form
 * parts or a JSON body, takes one of two services from ESRetrofitUtil against the host from
 * getApiHost(), and sets the threading. Fitness and Toutiao-monitoring calls are unwrapped by
 * applySchedulersXY() or applySchedulers(). IP-location and Xiaomi calls only get schedulers, so
 * subscribers see the raw parsed response. Callers share one lazily created instance, and params()
 * is also reused by the encrypted wrapper.
 */
package com.dorrevik.tskj.net;

import com.google.gson.Gson;
import com.dorrevik.tskj.data.entity.IPLocation;
import com.dorrevik.tskj.data.entity.TianQiIPLocation;
import com.dorrevik.tskj.data.entity.XiaoMiInfo;
import com.dorrevik.tskj.data.entity.fitness.FitnessCourseItem;
import com.dorrevik.tskj.data.entity.fitness.FitnessRecordItem;
import com.dorrevik.tskj.net.http.HttpUtils;
import com.dorrevik.tskj.net.req.OppoActiveDataRequest;
import com.dorrevik.tskj.net.req.QQDataRequest;
import com.dorrevik.tskj.net.req.TouTiaoDataNewRequest;
import com.dorrevik.tskj.net.req.TouTiaoDataRequest;
import com.dorrevik.tskj.net.req.VivoActiveDataRequest;
import com.dorrevik.tskj.net.req.VivoWhiteDataRequest;
import com.dorrevik.tskj.net.req.XiaoMiXingWei;
import com.dorrevik.tskj.net.resp.XiaoRespData;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.RequestBody;
import okio.Buffer;

/**
 * 非加密接口（ApiService）的请求封装：健身课程（BaseResponseXY）、IP 定位（原样返回）、
 * 广告平台转化上报（BaseResponse）。
 */
public class ESRetrofitWrapper extends ESRetrofitUtil {

    /**
     * 接口域名的系统属性名。所有接口（含 IP 定位、广告平台上报）都走这一个域名，
     * 启动器和测试把它指向本机的替身服务器。
     */
    public static final String API_HOST_PROPERTY = "tskj.api.host";
    /**
     * Used only when the system property is unset.
     */
    private static final String DEFAULT_API_HOST = "https://api.example/release/";

    private static final String IP_LOCATION_KEY = "YOUR_AMAP_KEY";
    private static final String TIANQI_IP_LOCATION_KEY = "YOUR_TIANQI_KEY";
    private static final String VIVO_ACCESS_TOKEN = "YOUR_VIVO_ACCESS_TOKEN";
    private static final String QQ_ACCESS_TOKEN = "YOUR_QQ_ACCESS_TOKEN";

    /**
     * Created on the first getInstance() call and then reused.
     */
    private static ESRetrofitWrapper instance;

    public static ESRetrofitWrapper getInstance() {
        if (instance == null) {
            instance = new ESRetrofitWrapper();
        }
        return instance;
    }

    /**
     * Retrofit 的 baseUrl，以 "/" 结尾
     */
    public static String getApiHost() {
        // The property is read on every call, so setting it later redirects every request built
        // after that.
        return System.getProperty(API_HOST_PROPERTY, DEFAULT_API_HOST);
    }

    /**
     * A non-empty host makes ESRetrofitUtil build a fresh service, so the cached service of the
     * other wrapper is never handed out for this interface.
     */
    private ApiService apiService() {
        return getService(ApiService.class, getApiHost());
    }

    /**
     * Same as apiService, with a JSON Content-Type and no token (third-party report hosts).
     */
    private ApiService reportService() {
        return getServiceViVo(ApiService.class, getApiHost());
    }

    /**
     * Form parts from key/value pairs (null values are sent empty). With no pairs it sends the
     * generic empty request, as CommonRequest does, since a multipart body needs one part.
     */
    static Map<String, RequestBody> params(String... keyValues) {
        // Values are collected into a HashMap, so a repeated key keeps its last value and the
        // order of the pairs is not kept.
        Map<String, String> params = new HashMap<>();
        // Walks the arguments in pairs. An odd trailing key has no value and is dropped; for
        // example, ("a","1","b") yields only a=1.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        if (params.isEmpty()) {
            params.put("empty", "");
        }
        return generateRequestBody(params);
    }

    /**
     * Serializes the request object with Gson as the whole body, typed with ESRetrofitUtil's
     * MediaType_Json.
     */
    private static RequestBody jsonBody(Object request) {
        return RequestBody.create(MediaType_Json, new Gson().toJson(request));
    }

    public Observable<ArrayList<FitnessCourseItem>> getFitnessCourseList(int category, String title, int page, int pagesize) {
        // Numbers are sent as decimal text; for example, page 2 is sent as "2".
        return apiService().getFitnessCourseList(params("category", String.valueOf(category), "title", title,
                "page", String.valueOf(page), "pagesize", String.valueOf(pagesize)))
                .compose(applySchedulersXY());
    }

    public Observable<FitnessCourseItem> getFitnessCourseDetail(Long courseId) {
        // courseId is a boxed Long, so a null id becomes the text "null" through
        // String.valueOf(Object).
        return apiService().getFitnessCourseDetail(params("courseId", String.valueOf(courseId)))
                .compose(applySchedulersXY());
    }

    public Observable<Object> participateFitnessCourse(Long courseId) {
        return apiService().participateFitnessCourse(params("courseId", String.valueOf(courseId)))
                .compose(applySchedulersXY());
    }

    public Observable<Object> unlockFitnessCourse(Long courseId) {
        return apiService().unlockFitnessCourse(params("courseId", String.valueOf(courseId)))
                .compose(applySchedulersXY());
    }

    public Observable<IPLocation> getLocationByIP() {
        // No envelope handling here: the parsed IPLocation is emitted as it is, and HTTP failures
        // arrive as errors.
        return apiService().getLocationByIP(IP_LOCATION_KEY)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<TianQiIPLocation> getLocationByTianQiIP() {
        return apiService().getLocationByTianQiIP(TIANQI_IP_LOCATION_KEY, "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Object> updateToutiaoMonitoring(String uniqueId, int type) {
        // The unsigned counterpart of EnpcryptionRetrofitWrapper.updateToutiaoMonitoring. It uses
        // the same form keys, but the reply is unwrapped as a BaseResponse.
        return apiService().updateToutiaoMonitoring(params("unique_id", uniqueId, "type", String.valueOf(type)))
                .compose(applySchedulers());
    }

    public Observable<Object> uploadTouTiaoActiveData(TouTiaoDataRequest request) {
        return reportService().uploadTouTiaoActiveData(jsonBody(request))
                .compose(applySchedulers());
    }

    public Observable<Object> uploadTouTiaoActiveDataN(TouTiaoDataNewRequest request) {
        return reportService().uploadTouTiaoActiveDataN(jsonBody(request))
                .compose(applySchedulers());
    }

    public Observable<Object> vivoWhitelist(VivoWhiteDataRequest request) {
        // A random UUID with its hyphens removed gives a 32-hex-character nonce, new for every
        // report.
        String nonce = UUID.randomUUID().toString().replace("-", "");
        // Vivo reports take the timestamp in milliseconds, unlike uploadQQData, which sends
        // seconds.
        return reportService().vivoWhitelist(VIVO_ACCESS_TOKEN, String.valueOf(System.currentTimeMillis()), nonce, jsonBody(request))
                .compose(applySchedulers());
    }

    public Observable<Object> uploadVivoActiveData(VivoActiveDataRequest request) {
        String nonce = UUID.randomUUID().toString().replace("-", "");
        return reportService().uploadVivoActiveData(VIVO_ACCESS_TOKEN, String.valueOf(System.currentTimeMillis()), nonce, jsonBody(request))
                .compose(applySchedulers());
    }

    public Observable<Object> uploadQQData(QQDataRequest request) {
        String nonce = UUID.randomUUID().toString().replace("-", "");
        // Integer division drops the milliseconds; for example, 12345 ms becomes "12".
        return reportService().uploadQQData(QQ_ACCESS_TOKEN, String.valueOf(System.currentTimeMillis() / 1000), nonce, jsonBody(request))
                .compose(applySchedulers());
    }

    public Observable<Object> uploadActiveData(OppoActiveDataRequest request) {
        return reportService().uploadActiveData(jsonBody(request))
                .compose(applySchedulers());
    }

    public Observable<XiaoRespData> uploadXiaoData(XiaoMiInfo info, String convType) {
        // info is sent twice over: whole, as a Gson JSON string, and again through its app_id and
        // customer_id as separate arguments.
        return reportService().uploadXiaoData(info.app_id, new Gson().toJson(info), convType, info.customer_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<XiaoRespData> uploadXiaoDataXingWei(XiaoMiInfo info, String convType, XiaoMiXingWei xingWei) {
        // Works like uploadXiaoData plus the four key-action fields of xingWei. A null xingWei
        // throws when those fields are read, before any request is made.
        return reportService().uploadXiaoDataXingWei(info.app_id, new Gson().toJson(info), convType, info.customer_id,
                xingWei.key_action_type, xingWei.key_action_threshold, xingWei.key_action_target, xingWei.key_action_reach)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<XiaoRespData> uploadXiao4Data(String oaid, String imei, String event) {
        // One timestamp feeds both the sign and the request, so the two always agree.
        String eventTime = String.valueOf(System.currentTimeMillis());
        // The sign covers oaid, imei, event and eventTime, joined in that order with no separators
        // and written as UTF-8 into an okio Buffer for HttpUtils.get128MD5ToBase64.
        String sign = HttpUtils.get128MD5ToBase64(new Buffer().writeUtf8(oaid + imei + event + eventTime));
        return reportService().uploadXiao4Data("1", "0", oaid, imei, "", "", event, eventTime, "{}", "0", sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<FitnessRecordItem> addFitnessRecord(Long courseId, Long time, Double calories, Long fitnessNumber) {
        // calories is formatted by Double.toString; for example, 120.0 is sent as "120.0", not
        // "120".
        return apiService().addFitnessRecord(params("courseId", String.valueOf(courseId), "time", String.valueOf(time),
                "calories", String.valueOf(calories), "fitnessNumber", String.valueOf(fitnessNumber)))
                .compose(applySchedulersXY());
    }
}
