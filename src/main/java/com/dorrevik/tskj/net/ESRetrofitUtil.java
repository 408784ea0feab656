/*
 * Builds and caches one Retrofit instance and one service proxy in static fields shared by every
 * service getter. getService and getServiceEncryption drop the cache on any non-empty host, while
 * getServiceOppo and getServiceViVo drop it only when the host or the cached variant differs; the
 * getter then builds its own client. The variants differ in their first interceptor: a raw token
 * header, a signature computed over method, path, query, headers and a body digest using an
 * RSA-encrypted app secret, a fixed JSON content type, or caller-supplied signature and timestamp
 * headers. A logging interceptor always follows. Instance helpers hand out response transformers
 * and build request bodies, and a separate path launches a randomly chosen WeChat mini program
 * while a static counter is 1.
 */
package com.dorrevik.tskj.net;

import android.text.TextUtils;
import android.util.Log;

import com.dorrevik.tskj.MyApplication;
import com.dorrevik.tskj.common.UserDataCacheManager;
import com.dorrevik.tskj.net.http.Base64;
import com.dorrevik.tskj.net.http.HttpUtils;
import com.dorrevik.tskj.net.http.RSAUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.ObservableTransformer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求工具类
 */
public class ESRetrofitUtil {
    /**
     * service_type records which builder made the cached service. getServiceViVo and
     * getServiceOppo compare it against their own type to decide whether to rebuild.
     */
    public static final int SERVICE_TYPE_DEFAULT = 0;
    public static final int SERVICE_TYPE_ENCRYPTION = 1;
    public static final int SERVICE_TYPE_VIVO = 2;
    public static final int SERVICE_TYPE_OPPO = 3;

    public static MediaType MediaType_Json = MediaType.parse("application/json");
    public static MediaType MediaType_image = MediaType.parse("image/*");
    private static Retrofit retrofit;
    /**
     * Holds the last proxy built by any variant, shared by all getters.
     */
    private static Object service;
    /**
     * getService(clz) without a host leaves this value untouched even when it builds a new proxy.
     */
    private static int service_type = SERVICE_TYPE_DEFAULT;


    /**
     * Base URL, read only when a Retrofit instance is built; getters given a non-empty host
     * overwrite it and clear retrofit so that the next build picks up the new value.
     */
    private static String API_HOST = "https://api.example/release/";

    /**
     * Lazily builds the token-header variant on first use, then returns the cached proxy whatever
     * clz is, including a proxy built by another variant or for another interface.
     */
    public static <A> A getService(Class<A> clz) {
        if (service == null) {
            service = getRetrofit().create(clz);
        }
        return (A) service;
    }


    public static <A> A getService(Class<A> clz, String host) {
        // Any non-empty host clears both caches, even when it equals API_HOST, so each such call
        // builds a new OkHttp client and Retrofit. An empty or null host keeps whatever variant is
        // cached.
        if (!TextUtils.isEmpty(host)) {
            retrofit = null;
            service = null;
            API_HOST = host;
        }
        if (service == null) {
            service = getRetrofit().create(clz);
            service_type = SERVICE_TYPE_DEFAULT;
        }
        return (A) service;
    }

    public static <A> A getServiceOppo(Class<A> clz, String host, String signature, String timestamp) {
        if (!TextUtils.isEmpty(host)) {
            // Rebuilds only for a different host or when the cache holds another variant. Example:
            // two calls with the same host after an OPPO build reuse the first client, so the
            // signature and timestamp passed on the second call are ignored, because the
            // interceptor captured the first pair.
            if (!host.equals(API_HOST) || service_type != SERVICE_TYPE_OPPO) {
                retrofit = null;
                service = null;
                API_HOST = host;
            }
        }
        // With an empty host and a cached proxy of another variant, that proxy is returned as is,
        // and service_type keeps its old value.
        if (service == null) {
            service = getRetrofitOppo(signature, timestamp).create(clz);
            service_type = SERVICE_TYPE_OPPO;
        }
        return (A) service;
    }

    public static <A> A getServiceViVo(Class<A> clz, String host) {
        if (!TextUtils.isEmpty(host)) {
            // Same reuse rule as getServiceOppo: a matching host and a cached VIVO build skip the
            // rebuild.
            if (!host.equals(API_HOST) || service_type != SERVICE_TYPE_VIVO) {
                retrofit = null;
                service = null;
                API_HOST = host;
            }
        }
        if (service == null) {
            service = getRetrofitVivo().create(clz);
            service_type = SERVICE_TYPE_VIVO;
        }
        return (A) service;
    }


    public static <A> A getServiceEncryption(Class<A> clz, String host) {
        // As in getService with a host, a non-empty host always forces a rebuild; here the signing
        // client is built.
        if (!TextUtils.isEmpty(host)) {
            retrofit = null;
            service = null;
            API_HOST = host;
        }
        if (service == null) {
            service = getRetrofitEncryption().create(clz);
            service_type = SERVICE_TYPE_ENCRYPTION;
        }
        return (A) service;
    }

    /**
     * Builds the signing client. The signing interceptor runs first and the logging interceptor
     * second, so the logger sees the signed request; its log callback discards every message.
     */
    private static Retrofit getRetrofitEncryption() {
        if (retrofit == null) {
            // 创建日志信息拦截器
            HttpLogInterceptor logInterceptor = new HttpLogInterceptor(new HttpLogInterceptor.Logger() {
                @Override
                public void log(String msg) {
                }
            });

            /**
             * 添加认证头和签名
             */
            Interceptor interceptor = new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request originalRequest = chain.request();

                    // The token and URL parts are read per request, so a token change takes effect
                    // on the next call without rebuilding the client.
                    String token = UserDataCacheManager.getInstance().getToken();

                    HttpUrl httpUrl = originalRequest.url();
                    String method = originalRequest.method().toUpperCase();
                    URL url = httpUrl.url();
                    String path = url.getPath();
                    String host = url.getHost();
                    // getQuery returns null when the URL has no query string, and that null goes
                    // to getCanonicalRequest as is.
                    String querys = url.getQuery();

                    /*这两个变量是body的无误篡改校验*/
                    String bodyContentLength = null;
                    String content_base64_md5 = "";
                    try {
                        // The body is written into an in-memory buffer that
                        // HttpUtils.get128MD5ToBase64 digests; the same body object is still
                        // attached to the outgoing request.
                        if (originalRequest.body() != null) {
                            bodyContentLength = originalRequest.body().contentLength() + "";
                            Buffer requestBuffer = new Buffer();
                            originalRequest.body().writeTo(requestBuffer);
                            content_base64_md5 = HttpUtils.get128MD5ToBase64(requestBuffer);

                        } else {
                            bodyContentLength = "0";
                        }
                    } catch (IOException e) {
                        // If writing the body fails after its length was read, the length is kept
                        // and the digest stays empty; if contentLength itself throws, the length
                        // stays null.
                        e.printStackTrace();
                    }
                    // A missing or unknown length becomes "0". contentLength() returns -1 when the
                    // length is unknown, which gives "0", while a 512-byte body gives "512".
                    String content_length = (bodyContentLength == null || bodyContentLength.equals("-1") ? "0" : bodyContentLength);

                    Request.Builder requestBuilder;
                    // A missing app secret aborts the request with an IOException whose message
                    // contains "aeskey"; EncryptionObservableTransformer recognises that text and
                    // turns it into a SilentException.
                    String app_secre = MyApplication.getInstance().getAeskey();
                    if ((app_secre == null || app_secre.isEmpty())) {
                        throw new IOException("aeskey 未就绪，请求被拦截");
                    }

                    String user_pubilic_key = "";
                    try {
                        // The app secret bytes are RSA-encrypted with the embedded public key and
                        // Base64-encoded, and slashes become hyphens. On any failure the value
                        // falls back to an empty string, which is still used to sign.
                        String key = Base64.encode(RSAUtils.encryptByPublicKey(app_secre.getBytes(), "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA5LkOnux/YCqIr7NTRmBcsdi9lu/5KaqqSDU+ZZ2cerq2wSaVOMOeTpC33LKu8L/BQ3GIJvWKAdaXCq7NfyV74/et2ZZrmpKTMieirdYnZjgVcA2l10E5M1TI62cIGBymJVbJit+GjK/7P1b+l8VwLxVqLkjoY/WmSCQdC+nKuGrSz5vGhocF6M9AfilbpYCAIw9K4jRqMDU96lVsV5vM9XwK5Bn09xY/SGhCox9o6e5DyBCg/RNIlMKtRaJSlj5UODbE7m9rh3IpqPqGPtWE0El6sHdUBNqZveMcQMMMXju4ShIqaDKHpy9xRgvPvXB67XcgtUfM7rrS7+jG8IoIGwIDAQAB"));
                        user_pubilic_key = key.replaceAll("/", "-");
                    } catch (Exception e) {
                        e.printStackTrace();
                        user_pubilic_key = "";
                    }
                    // Epoch time in seconds, shifted by getDiffTime(). Example: 5,000,900 ms gives
                    // 5000, and a diffTime of 20 gives 4980.
                    long nowTime = System.currentTimeMillis() / 1000 - MyApplication.getInstance().getDiffTime();

                    // Signature chain: a prefix from the encrypted secret and the time, header
                    // parameters from host, length and digest, the list of signed header names,
                    // and a canonical request. The signing key derived from the prefix and the
                    // secret signs the canonical request, and the result is joined with the prefix
                    // and header list into the sign header value.
                    String authStringPrefix = HttpUtils.getAuthStringPrefix(user_pubilic_key, "" + nowTime);
                    SortedMap<String, String> headParameters = HttpUtils.getHeaderParameters(host, content_length, content_base64_md5);
                    String signedHeaders = HttpUtils.getSignedHeaders(headParameters);
                    String canonicalRequest = HttpUtils.getCanonicalRequest(method, path, querys, headParameters);

                    String request_sign = HttpUtils.getSignature(canonicalRequest, HttpUtils.getSigningKey(authStringPrefix, app_secre));
                    String canonicalRequest_signinfo = HttpUtils.getAuthString(authStringPrefix, signedHeaders, request_sign);
                    // Rebuilds the request with its original method and body, so only headers
                    // change.
                    requestBuilder = originalRequest.newBuilder()
                            .method(originalRequest.method(), originalRequest.body());
                    if (headParameters != null) {
                        // The same headParameters that fed the canonical request are added as
                        // headers, so the values the server receives match those that were signed.
                        HttpUtils.addRequestHeader(requestBuilder, headParameters);
                    }
                    if (!TextUtils.isEmpty(token)) {
                        // The token is sent raw in Authorization, and only when present.
                        requestBuilder.addHeader("Authorization", token);
                    }
                    requestBuilder.addHeader("sign", canonicalRequest_signinfo);
                    Request request = requestBuilder.build();
                    Headers headers = request.headers();
                    Set<String> names = headers.names();
                    for (String name : names) {
                        List<String> strings = headers.values(name);
                        for (String s : strings) {
                        }
                    }
                    return chain.proceed(request);

                }
            };


            OkHttpClient okClient = new OkHttpClient.Builder()
                    .readTimeout(10 * 1000, TimeUnit.MILLISECONDS)
                    .connectTimeout(10 * 1000, TimeUnit.MILLISECONDS)
                    .writeTimeout(10 * 1000, TimeUnit.MILLISECONDS)
                    .addInterceptor(interceptor)
                    .addInterceptor(logInterceptor)
                    .build();

            // baseUrl captures API_HOST at this moment, which is why changing the host requires
            // clearing retrofit before this runs.
            retrofit = new Retrofit.Builder()
                    .client(okClient)
                    .baseUrl(API_HOST)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();

        }

        return retrofit;
    }


    private static Retrofit getRetrofit() {
        if (retrofit == null) {
            // 创建日志信息拦截器
            HttpLogInterceptor logInterceptor = new HttpLogInterceptor(new HttpLogInterceptor.Logger() {
                @Override
                public void log(String msg) {
                    // Unlike the signing client, this logger writes to Logcat under the rxJava
                    // tag.
                    Log.i("rxJava", msg);
                }
            });

            Interceptor interceptor = new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {

                    Request request = chain.request();
                    String token = UserDataCacheManager.getInstance().getToken();
                    // Without a token, the request goes out with no added headers; with one,
                    // Content-Type and the raw token are appended. addHeader appends rather than
                    // replaces, so a request that already declares Content-Type ends up with two
                    // values.
                    if (!TextUtils.isEmpty(token)) {
                        getFinalToken(request, token);

                        Request newRequest = request.newBuilder()
                                .addHeader("Content-Type", "application/json; charset=utf-8")
                                .addHeader("Authorization", token)
                                .method(request.method(), request.body())
                                .build();

                        return chain.proceed(newRequest);
                    } else {

                        Request newRequest = request.newBuilder()
                                .method(request.method(), request.body())
                                .build();
                        return chain.proceed(newRequest);
                    }
                }


                private String getFinalToken(Request originalRequest, String token) {
                    if (originalRequest != null && originalRequest.url() != null) {
                        String encodedPath = originalRequest.url().encodedPath();
                        if (!TextUtils.isEmpty(encodedPath)) {
                            encodedPath.contains("private");
                        }
                    }
                    return token;
                }
            };

            OkHttpClient okClient = new OkHttpClient.Builder()
                    .readTimeout(10 * 1000, TimeUnit.MILLISECONDS)
                    .connectTimeout(10 * 1000, TimeUnit.MILLISECONDS)
                    .writeTimeout(10 * 1000, TimeUnit.MILLISECONDS)
                    .addInterceptor(interceptor)
                    .addInterceptor(logInterceptor)
                    .build();

            retrofit = new Retrofit.Builder()
                    .client(okClient)
                    .baseUrl(API_HOST)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();

        }

        return retrofit;
    }

    /**
     * Variant without any token: only the JSON Content-Type header is appended, and all timeouts
     * are 10 seconds.
     */
    private static Retrofit getRetrofitVivo() {
        if (retrofit == null) {
            // 创建日志信息拦截器
            HttpLogInterceptor logInterceptor = new HttpLogInterceptor(new HttpLogInterceptor.Logger() {
                @Override
                public void log(String msg) {
                    Log.i("rxJava", msg);
                }
            });

            Interceptor interceptor = new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {


                    Request request = chain.request();
                    Request newRequest = request.newBuilder()
                            .addHeader("Content-Type", "application/json; charset=utf-8")
                            .method(request.method(), request.body())
                            .build();

                    return chain.proceed(newRequest);

                }


                private String getFinalToken(Request originalRequest, String token) {
                    if (originalRequest != null && originalRequest.url() != null) {
                        String encodedPath = originalRequest.url().encodedPath();
                        if (!TextUtils.isEmpty(encodedPath)) {
                            encodedPath.contains("private");
                        }
                    }
                    return token;
                }
            };

            OkHttpClient okClient = new OkHttpClient.Builder()
                    .readTimeout(10 * 1000, TimeUnit.MILLISECONDS)
                    .connectTimeout(10 * 1000, TimeUnit.MILLISECONDS)
                    .writeTimeout(10 * 1000, TimeUnit.MILLISECONDS)
                    .addInterceptor(interceptor)
                    .addInterceptor(logInterceptor)
                    .build();

            retrofit = new Retrofit.Builder()
                    .client(okClient)
                    .baseUrl(API_HOST)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();

        }

        return retrofit;
    }


    /**
     * signature and timestamp are captured by the interceptor when this builds, and stay fixed
     * until retrofit is cleared.
     */
    private static Retrofit getRetrofitOppo(String signature, String timestamp) {
        if (retrofit == null) {
            // 创建日志信息拦截器
            HttpLogInterceptor logInterceptor = new HttpLogInterceptor(new HttpLogInterceptor.Logger() {
                @Override
                public void log(String msg) {
                    Log.i("rxJava", msg);
                }
            });

            Interceptor interceptor = new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {


                    Request request = chain.request();
                    Request newRequest = request.newBuilder()
                            .addHeader("Content-Type", "application/json; charset=utf-8")
                            .addHeader("signature", signature)
                            .addHeader("timestamp", timestamp)
                            .method(request.method(), request.body())
                            .build();

                    return chain.proceed(newRequest);

                }


                private String getFinalToken(Request originalRequest, String token) {
                    if (originalRequest != null && originalRequest.url() != null) {
                        String encodedPath = originalRequest.url().encodedPath();
                        if (!TextUtils.isEmpty(encodedPath)) {
                            encodedPath.contains("private");
                        }
                    }
                    return token;
                }
            };

            // Longer limits than the other variants: 200 seconds for read and write, 20 seconds to
            // connect.
            OkHttpClient okClient = new OkHttpClient.Builder()
                    .readTimeout(200 * 1000, TimeUnit.MILLISECONDS)
                    .connectTimeout(20 * 1000, TimeUnit.MILLISECONDS)
                    .writeTimeout(200 * 1000, TimeUnit.MILLISECONDS)
                    .addInterceptor(interceptor)
                    .addInterceptor(logInterceptor)
                    .build();

            retrofit = new Retrofit.Builder()
                    .client(okClient)
                    .baseUrl(API_HOST)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();

        }

        return retrofit;
    }

    /**
     * Each ESRetrofitUtil instance creates one transformer of each kind and hands the same object
     * to every caller.
     */
    private final DefaultObservableTransformer defaultTransformer = new DefaultObservableTransformer<>();
    private final DefaultObservableTransformerXY defaultTransformerXY = new DefaultObservableTransformerXY<>();

    protected ObservableTransformer applySchedulers() {
        return defaultTransformer;
    }

    protected ObservableTransformer applySchedulersXY() {
        return defaultTransformerXY;
    }

    public static int number = 1;

    /**
     * Sends the launch request only while number is 1 and WeChat is installed, then increments
     * number on every call, so later calls do nothing. It always returns an empty string.
     */
    public static String launchWeChatMiniProgram() {
        if (number == 1) {
            IWXAPI api = WXAPIFactory.createWXAPI(MyApplication.getInstance(), "YOUR_WECHAT_APP_ID");
            if (api.isWXAppInstalled()) {
                api.sendReq(req());
            }
        }
        number++;
        return "";
    }

    /**
     * Builds a new transformer on each call; it parses the decrypted JSON into tClass.
     */
    protected <T> ObservableTransformer applySchedulersEncryptionClass(Class<T> tClass) {
        return new EncryptionObservableTransformer<T>(tClass, null);
    }

    /**
     * The random argument is ignored; a fresh getRandom(4) draw in 1..4 is taken modulo 4.
     * Example: 4 gives 0 and the first id, 1 gives the second, and 2 or 3 give the third, so the
     * third id is picked half the time.
     */
    public static String getRandomR(int random) {
        int rs = 0;
        rs = getRandom(4);
        rs = rs % 4;
        if (rs == 0) {
            return "YOUR_MINI_PROGRAM_ID_1";
        } else if (rs == 1) {
            return "YOUR_MINI_PROGRAM_ID_2";
        } else {
            return "YOUR_MINI_PROGRAM_ID_3";
        }
    }

    /**
     * Passes only a Type, so the transformer parses with it alone.
     */
    protected <T> ObservableTransformer applySchedulersEncryptionList(Type tclass) {
        return new EncryptionObservableTransformer<T>(null, tclass);
    }


    /**
     * When both are given, the transformer parses with the Type last, so its result is the one
     * emitted.
     */
    protected <T> ObservableTransformer applySchedulersEncryption(Class<T> tClass, Type type) {
        return new EncryptionObservableTransformer<T>(tClass, type);
    }

    /**
     * The code is kept as text, and getMessage returns the message field, because the Exception
     * superclass is never given a message.
     */
    public static class APIException extends Exception {
        public String code;
        public String message;

        public APIException(String errorCode, String errorMessage) {
            this.code = errorCode;
            this.message = errorMessage;
        }

        @Override
        public String getMessage() {
            return message;
        }
    }

    protected RequestBody createRequestBody(int userId) {
        return RequestBody.create(MediaType.parse("text/plain"), String.valueOf(userId));
    }

    protected RequestBody createRequestBody(long userId) {
        return RequestBody.create(MediaType.parse("text/plain"), String.valueOf(userId));
    }

    protected RequestBody createRequestBody(String userId) {
        return RequestBody.create(MediaType.parse("text/plain"), userId);
    }

    protected RequestBody createRequestBody(File file) {
        return RequestBody.create(MediaType.parse("image/*"), file);
    }

    /**
     * Each entry becomes a multipart/form-data part, and a null value is sent as an empty string.
     * Example: {name=null} yields a zero-length part for name.
     */
    public static Map<String, RequestBody> generateRequestBody(Map<String, String> params) {
        // 添加其他参数
        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        for (String key : params.keySet()) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), params.get(key) == null ? "" : params.get(key));
            requestBodyMap.put(key, requestBody);
        }
        return requestBodyMap;
    }

    /**
     * userName comes from getRandomR, which discards the getRandom(4) value passed in and draws
     * again.
     */
    public static WXLaunchMiniProgram.Req req() {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = getRandomR(getRandom(4)); // 填小程序原始id
        req.path = ""; // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
        return req;
    }

    /**
     * Returns a uniform integer from 1 to n for n of at least 1: Math.random() in [0,1) is scaled
     * by n, shifted by 1 and truncated. Example with n=4: 0.0 gives 1, and 0.99 gives 4.96,
     * truncated to 4.
     */
    public static int getRandom(int n) {
        int max = n;
        int min = 1;
        return (int) (Math.random() * (max - min + 1) + min);
    }
}
