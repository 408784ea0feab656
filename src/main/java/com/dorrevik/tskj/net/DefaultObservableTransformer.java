/*
 * Turns a stream of BaseResponse envelopes into a stream of payloads. Requests subscribe on the io
 * scheduler, envelopes are unpacked on the main thread, and transport errors are filtered once
 * more at the end. Callers apply it with compose() and then see only payloads, an empty completion
 * or an error.
 */
package com.dorrevik.tskj.net;

import com.dorrevik.tskj.net.resp.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Unwraps BaseResponse into its payload, like DefaultObservableTransformerXY does for
 * BaseResponseXY: a success (code 0) emits one item, 401 and 404 complete without emitting, and
 * other codes fail with APIException.
 */
public class DefaultObservableTransformer<T> implements ObservableTransformer<BaseResponse<T>, T> {

    /**
     * The raw types in this signature let compose() accept it for any payload type; the element
     * type is not checked here.
     */
    @Override
    public ObservableSource apply(Observable upstream) {
        return upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<BaseResponse<T>, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(BaseResponse<T> response) throws Exception {
                        if (response.isSuccess()) {
                            // Observable.just rejects null, so an empty success still emits once.
                            if (response.data == null) {
                                response.data = (T) new Object();
                            }
                            return Observable.just(response.data);
                        } else if (response.code == 401 || response.code == 404) {
                            //token过期，返回空，不提示
                            return Observable.empty();
                        } else {
                            // The numeric code is passed as text alongside the server's msg; for
                            // example, code 500 becomes "500".
                            return Observable.error(new ESRetrofitUtil.APIException(response.code + "", response.msg));
                        }
                    }
                })
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends T>>() {
                    @Override
                    public ObservableSource<? extends T> apply(Throwable throwable) throws Exception {
                        // Matches the message text exactly, so a 401 carrying any other wording
                        // still reaches the subscriber as an error.
                        if ("HTTP 401 Unauthorized".equals(throwable.getMessage())) {
                            return Observable.empty();
                        }
                        return Observable.error(throwable);
                    }
                });
    }
}
