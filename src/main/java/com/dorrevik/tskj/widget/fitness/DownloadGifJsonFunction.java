/*
 * Sets gifJsonLocalPath to the local copy of gifJsonPath under fitness/gif and emits the same
 * item, so it can follow the audio steps in the chain.
 */
package com.dorrevik.tskj.widget.fitness;

import com.dorrevik.tskj.data.entity.fitness.FitnessActionItem;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

/**
 * 下载动作动画（gif json），本机路径写入 gifJsonLocalPath
 */
public class DownloadGifJsonFunction extends DownloadActionFileFunction {

    @Override
    public ObservableSource<FitnessActionItem> apply(FitnessActionItem item) throws Exception {
        item.gifJsonLocalPath = download(item.gifJsonPath, "gif");
        return Observable.just(item);
    }
}
