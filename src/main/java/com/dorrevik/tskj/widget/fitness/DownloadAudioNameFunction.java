/*
 * Sets audioLocalPath to the local copy of audioPath under fitness/audio and emits the same item,
 * ready for the next download step in the chain.
 */
package com.dorrevik.tskj.widget.fitness;

import com.dorrevik.tskj.data.entity.fitness.FitnessActionItem;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

/**
 * 下载动作名称语音，本机路径写入 audioLocalPath
 */
public class DownloadAudioNameFunction extends DownloadActionFileFunction {

    @Override
    public ObservableSource<FitnessActionItem> apply(FitnessActionItem item) throws Exception {
        item.audioLocalPath = download(item.audioPath, "audio");
        return Observable.just(item);
    }
}
