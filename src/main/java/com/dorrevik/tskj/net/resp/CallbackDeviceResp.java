/*
 * Holds an upload flag and a dateTag string; toString prints both and quotes dateTag, for example
 * CallbackDeviceResp{isUpload=true, dateTag='x'}.
 */
package com.dorrevik.tskj.net.resp;

import java.io.Serializable;

public class CallbackDeviceResp implements Serializable {
    public boolean isUpload;
    //时间标记（如果有变化表示需要重新上传）
    public String dateTag;

    @Override
    public String toString() {
        return "CallbackDeviceResp{" +
                "isUpload=" + isUpload +
                ", dateTag='" + dateTag + '\'' +
                '}';
    }
}
