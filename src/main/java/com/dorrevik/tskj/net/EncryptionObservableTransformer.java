/*
 * Unwraps encrypted replies. For a successful EncryptionBaseResponse, it recovers an AES key by
 * RSA-decrypting the Base64 aesKey field with an embedded public key, decrypts the data field with
 * that key, checks the sign field against the key bytes, and parses the JSON with Gson into tClass
 * or type. Subscription runs on the io scheduler, and results arrive on the main thread.
 * Token-failure codes show a prompt and complete empty, other failure codes become
 * ESRetrofitUtil.APIException, and the "aeskey" IOException raised by ESRetrofitUtil's signing
 * interceptor becomes a SilentException.
 */
package com.dorrevik.tskj.net;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorrevik.tskj.MyApplication;
import com.dorrevik.tskj.common.UserDataCacheManager;
import com.dorrevik.tskj.net.http.AESUtils;
import com.dorrevik.tskj.net.http.Base64;
import com.dorrevik.tskj.net.http.RSAUtils;
import com.dorrevik.tskj.net.resp.EncryptionBaseResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

public class EncryptionObservableTransformer<T>
        implements ObservableTransformer<EncryptionBaseResponse<T>, T> {
    /**
     * ESRetrofitUtil's factories set tClass, type or both; when both are set, the type parse runs
     * second and replaces the tClass result.
     */
    private final Class<T> tClass;
    private final Type type;

    public EncryptionObservableTransformer(Class<T> tClass, Type type) {
        this.tClass = tClass;
        this.type = type;
    }

    @Override
    public ObservableSource apply(Observable upstream) {
        return upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<EncryptionBaseResponse<T>, ObservableSource<T>>() {

                    @Override
                    public ObservableSource<T> apply(EncryptionBaseResponse<T> response) throws Exception {
                        if (response.isSuccess()) {
                            // isVerify starts true and data starts null, so a reply with an empty
                            // data or aesKey field skips decryption and ends as an empty
                            // completion rather than an error.
                            boolean isVerify = true;
                            T data = null;
                            TypeToken<List<T>> token = new TypeToken<List<T>>() {
                            };
                            token.getType();

                            if (!TextUtils.isEmpty(response.data.data) && !TextUtils.isEmpty(response.data.aesKey)) {
                                byte[] aeskey = RSAUtils.decryptByPublicKey(Base64.decode(response.data.aesKey), "MIIBIjANBgkqhkiG9w0EAMJJNUOWIW9RGVXVSlMSDTVF3AxFqgp/UVeTy0DIZjDqaea2nv/0RznsXYT+EA2zbmi9eXkEGQBsPzZ33JAj4V/EH7VSAvJNKkwEDj3AwiG79/xc8YRtzcYDDezjizNtZmiTmJ4j28G4A6CN11bDHXqcOYdPzi+KmE/2N9t+j7TvEkNaZrlxN/AbVUUrM+zRcThMu2qUwynF5P0HocbjqQQKGd9Y0fOyMQI42aWkJ1fF8KqZ6Ac95dL/TPhQfs9f1x4GbPVe/DFRbSLrQySRay8DGPgU5s6rf3DemDkUEuUL3Oo2vSpXEOxAwjUtPOVDQxb7NeThyIMEpg2pRlhHaHI79BjgrMmD6jlH4+tC0RmTXeRIKURH");
                                String key = new String(aeskey);
                                String json = AESUtils.decrypt(response.data.data, key);
                                /*签名校验-开始*/
                                isVerify = RSAUtils.verify(aeskey, "MIIBIjANBgkqhkiG9w0EAMJJNUOWIW9RGVXVSlMSDTVF3AxFqgp/UVeTy0DIZjDqaea2nv/0RznsXYT+EA2zbmi9eXkEGQBsPzZ33JAj4V/EH7VSAvJNKkwEDj3AwiG79/xc8YRtzcYDDezjizNtZmiTmJ4j28G4A6CN11bDHXqcOYdPzi+KmE/2N9t+j7TvEkNaZrlxN/AbVUUrM+zRcThMu2qUwynF5P0HocbjqQQKGd9Y0fOyMQI42aWkJ1fF8KqZ6Ac95dL/TPhQfs9f1x4GbPVe/DFRbSLrQySRay8DGPgU5s6rf3DemDkUEuUL3Oo2vSpXEOxAwjUtPOVDQxb7NeThyIMEpg2pRlhHaHI79BjgrMmD6jlH4+tC0RmTXeRIKURH", response.data.sign);

                                Log.i("112234234", "EncryptionObservableTransformer isVerify--" + isVerify);
                                Log.i("112234234", "EncryptionObservableTransformer json length--" + (json == null ? 0 : json.length()));
                                /*签名校验-结束*/
                                if (tClass != null) {
                                    data = new Gson().fromJson(json, tClass);
                                }
                                if (type != null) {
                                    data = new Gson().fromJson(json, type);
                                }
                            }
                            if (!isVerify || data == null) {
                                return Observable.empty();
                            } else {
                                return Observable.just(data);
                            }
                        } else if (response.code == 401 || response.code == 404 || response.code == 402) {
                            //token失效，提示后返回空
                            UserDataCacheManager.getInstance().tokenInvalidTip(MyApplication.getInstance());
                            // Code 402 joins 401 and 404 here, and the prompt is shown before
                            // completing; DefaultObservableTransformerXY neither prompts nor
                            // handles 402.
                            return Observable.empty();
                        } else {
                            // This error passes through the resume handler below unchanged, unless
                            // msg reads exactly like the HTTP 401 text, because APIException is
                            // not an IOException.
                            return Observable.error(new ESRetrofitUtil.APIException(response.code + "", response.msg));
                        }
                    }


                })
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends T>>() {
                    @Override
                    public ObservableSource<? extends T> apply(Throwable throwable) throws Exception {

                        // The null check comes first, so exceptions without a message fall to the
                        // last branch and pass through.
                        if (throwable.getMessage() != null && throwable.getMessage().equals("HTTP 401 Unauthorized")) {
                            UserDataCacheManager.getInstance().tokenInvalidTip(MyApplication.getInstance());
                            return Observable.empty();
                        } else if (throwable instanceof IOException && throwable.getMessage() != null && throwable.getMessage().contains("aeskey")) {
                            return Observable.error(new SilentException());
                        } else {
                            return Observable.error(throwable);
                        }
                    }
                });
    }
}
