/*
 * Realm model for a downloaded fitness action: its primary-key id, the course it belongs to, and
 * the local paths of its gif json, audio, audio description and video files. Realm reaches these
 * fields through the plain getters and setters. toString prints every field for logging.
 */
package com.dorrevik.tskj.db.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 已下载的健身动作资源：动作 id、所属课程，以及各资源在本机的文件路径。
 * One record per action id; saving an action again replaces its paths.
 */
public class FitnessAction extends RealmObject {

    @PrimaryKey
    private long id;
    /**
     * This is a boxed Long, so the course may be null. RealmHelper queries this field by the name
     * "courseId", so renaming it breaks that query.
     */
    private Long courseId;
    private String gifJsonPath;
    private String audioPath;
    private String audioDesPath;
    private String vedioPath;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setCourseId(Long courseId) {
        this.courseId = courseId;
    }

    public String getGifJsonPath() {
        return gifJsonPath;
    }

    public void setGifJsonPath(String gifJsonPath) {
        this.gifJsonPath = gifJsonPath;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public String getAudioDesPath() {
        return audioDesPath;
    }

    public void setAudioDesPath(String audioDesPath) {
        this.audioDesPath = audioDesPath;
    }

    public String getVedioPath() {
        return vedioPath;
    }

    public void setVedioPath(String vedioPath) {
        this.vedioPath = vedioPath;
    }

    @Override
    public String toString() {
        return "FitnessAction{id=" + id + ", courseId=" + courseId + ", gifJsonPath='" + gifJsonPath
                + "', audioPath='" + audioPath + "', audioDesPath='" + audioDesPath + "', vedioPath='" + vedioPath + "'}";
    }
}
