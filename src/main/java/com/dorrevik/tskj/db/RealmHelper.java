/*
 * Holds one Realm, opened in the constructor, for every save and query. An instance must therefore
 * be used on the thread that created it and released with close. Saves run in a blocking
 * transaction, and queries return detached copies that stay readable after close.
 */
package com.dorrevik.tskj.db;

import com.dorrevik.tskj.db.bean.FitnessAction;

import io.realm.Realm;

import java.util.List;

/**
 * 本地数据库操作，使用默认的 Realm（MyApplication 中配置）。
 * Opened on construction; close() must be called when the screen is done with it.
 */
public class RealmHelper {

    private final Realm mRealm;

    public RealmHelper() {
        mRealm = Realm.getDefaultInstance();
    }

    /**
     * 保存健身动作资源，同一动作 id 覆盖旧记录
     */
    public void insertFitnessAction(final FitnessAction fitnessAction) {
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(fitnessAction);
            }
        });
    }

    /**
     * 查询课程已下载的动作资源
     */
    public List<FitnessAction> queryFitnessActionListByCourseId(Long courseId) {
        return mRealm.copyFromRealm(mRealm.where(FitnessAction.class).equalTo("courseId", courseId).findAll());
    }

    public void close() {
        if (!mRealm.isClosed()) {
            mRealm.close();
        }
    }
}
