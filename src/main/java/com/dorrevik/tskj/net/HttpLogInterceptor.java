/*
 * Logs each OkHttp exchange through the supplied Logger. The request line and headers are logged
 * before the call proceeds. After that comes either the failure, or the status line with elapsed
 * milliseconds followed by a peeked copy of the response body.
 */
package com.dorrevik.tskj.net;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络日志拦截器：把请求行、请求头、响应码、耗时和响应体交给 Logger
 */
public class HttpLogInterceptor implements Interceptor {

    /**
     * 响应体最多记录的字节数
     */
    private static final long MAX_BODY_BYTES = 64 * 1024;

    public interface Logger {
        void log(String msg);
    }

    private final Logger logger;

    public HttpLogInterceptor(Logger logger) {
        this.logger = logger;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        logger.log("--> " + request.method() + " " + request.url());
        logger.log(request.headers().toString());
        long start = System.nanoTime();
        Response response;
        try {
            // A network failure is logged and then rethrown unchanged, so callers still receive
            // the original IOException.
            response = chain.proceed(request);
        } catch (IOException e) {
            logger.log("<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        logger.log("<-- " + response.code() + " " + response.message() + " " + response.request().url() + " (" + tookMs + "ms)");
        if (response.body() != null) {
            // peekBody buffers at most 65536 bytes into a separate copy and leaves the real body
            // unread for the caller, so longer bodies are logged truncated.
            logger.log(response.peekBody(MAX_BODY_BYTES).string());
        }
        return response;
    }
}
