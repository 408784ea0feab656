/*
 * Sets the item's audioDesLocalPath to the local copy of audioDesPath under fitness/audioDes and
 * emits the same item, so this step chains with the other download steps.
 */
package com.dorrevik.tskj.widget.fitness;

import com.dorrevik.tskj.data.entity.fitness.FitnessActionItem;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

/**
 * 下载动作讲解语音，本机路径写入 audioDesLocalPath
 */
public class DownloadAudioDesFunction extends DownloadActionFileFunction {

    @Override
    public ObservableSource<FitnessActionItem> apply(FitnessActionItem item) throws Exception {
        item.audioDesLocalPath = download(item.audioDesPath, "audioDes");
        return Observable.just(item);
    }
}
