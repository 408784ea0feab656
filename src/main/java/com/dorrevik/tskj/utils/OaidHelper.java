/*
 * Wraps the analytics SDK's asynchronous OAID query in a small listener interface. getDeviceIds
 * starts the query, and the callback forwards a non-empty id to the AppIdsUpdater given to the
 * constructor.
 */
package com.dorrevik.tskj.utils;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

/**
 * 获取设备OAID，结果通过 AppIdsUpdater 回调。
 * The id comes from the same source as MyApplication's: the analytics SDK's OAID query. An empty
 * answer (device without OAID support) is not reported.
 */
public class OaidHelper {

    /**
     * May be null; the callback checks it before use.
     */
    private final AppIdsUpdater appIdsUpdater;

    public OaidHelper(AppIdsUpdater appIdsUpdater) {
        this.appIdsUpdater = appIdsUpdater;
    }

    public void getDeviceIds(Context context) {
        UMConfigure.getOaid(context, new OnGetOaidListener() {
            @Override
            public void onGetOaid(String oaid) {
                // An empty OAID, or a null updater, is dropped without any call, so the caller may
                // never hear back.
                if (!TextUtils.isEmpty(oaid) && appIdsUpdater != null) {
                    appIdsUpdater.onIdsValid(oaid);
                }
            }
        });
    }

    public interface AppIdsUpdater {
        void onIdsValid(String ids);
    }
}
