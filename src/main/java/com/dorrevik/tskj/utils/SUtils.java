/*
 * Uploads the red-device report at most once per install. A static in-flight flag, guarded by the
 * class lock, stops overlapping requests. A stored "uploaded" flag in UserDataCacheManager stops
 * later calls once the server has accepted the report.
 */
package com.dorrevik.tskj.utils;

import android.util.Log;

import com.dorrevik.tskj.common.UserDataCacheManager;
import com.dorrevik.tskj.net.EnpcryptionRetrofitWrapper;

/**
 * 上报红包设备（不展示广告的设备）
 */
public class SUtils {

    /**
     * Guarded by the class lock. It is set only in uploadRedDevice and cleared only in
     * finishUpload.
     */
    private static boolean isUploading = false;

    /**
     * Reports this device to the server's red-device list with the reason type (4: privacy policy
     * rejected). Once the server has accepted it, later calls send nothing; a failed upload is
     * tried again on the next call.
     */
    public static synchronized void uploadRedDevice(int type) {
        // Either guard ends the call silently, so a type passed while an upload is pending is
        // never sent.
        if (isUploading || UserDataCacheManager.getInstance().isHasUploadRed()) {
            return;
        }
        isUploading = true;
        EnpcryptionRetrofitWrapper.getInstance().uploadRedDevice(type).subscribe(o -> {
            // The stored flag is set before the in-flight flag is released, so a call made after
            // release sees the upload as done.
            UserDataCacheManager.getInstance().setHasUploadRed(true);
            finishUpload();
        }, throwable -> {
            // On failure only the in-flight flag is cleared; hasUploadRed stays false so the next
            // call retries.
            Log.i("SUtils", "uploadRedDevice failed: " + throwable.getMessage());
            finishUpload();
        });
    }

    private static synchronized void finishUpload() {
        isUploading = false;
    }
}
