/*
 * Turns an Observable of BaseResponseXY replies into one of their payloads, subscribing on the io
 * scheduler and delivering on the Android main thread. A successful reply emits data if present,
 * else rows. Codes 401 and 404 complete without an item. Any other code becomes an
 * ESRetrofitUtil.APIException carrying the code as text and the server message.
 */
package com.dorrevik.tskj.net;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class DefaultObservableTransformerXY<T> implements ObservableTransformer<BaseResponseXY<T>, T> {

    @Override
    public ObservableSource apply(Observable upstream) {
        return upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<BaseResponseXY<T>, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(BaseResponseXY<T> response) throws Exception {
                        if (response.isSuccess()) {
                            // When both payload fields are null, a bare Object is stored in data
                            // so that a successful call still emits one item, because RxJava 2
                            // rejects null items; a subscriber expecting a concrete T receives
                            // that Object.
                            if (response.data == null && response.rows == null) {
                                response.data = (T) new Object();
                            }
                            if (response.data != null) {
                                return Observable.just(response.data);
                            } else if (response.rows != null) {
                                return Observable.just(response.rows);
                            } else {
                                return Observable.just(response.data);
                            }
                        } else if (response.code == 401 || response.code == 404) {
                            //token过期，返回空，不提示
                            return Observable.empty();
                        } else {
                            return Observable.error(new ESRetrofitUtil.APIException(response.code + "", response.msg));
                        }
                    }


                })
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends T>>() {
                    @Override
                    public ObservableSource<? extends T> apply(Throwable throwable) throws Exception {
                        throwable.getMessage().equals("HTTP 401 Unauthorized");
                        // A transport-level 401, recognised by the exact message text Retrofit
                        // gives an HTTP 401 failure, is swallowed like the 401 reply code; every
                        // other error passes through unchanged.
                        if (throwable.getMessage().equals("HTTP 401 Unauthorized")) {
                            return Observable.empty();
                        }
                        return Observable.error(throwable);
                    }
                });
    }
}
