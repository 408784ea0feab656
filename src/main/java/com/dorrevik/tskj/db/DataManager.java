/*
 * Forwards saving a fitness action, the per-course query and closing to the RealmHelper it is
 * given, so it shares that helper's open Realm and its lifetime. After closeRealm, the other calls
 * can no longer use the Realm.
 */
package com.dorrevik.tskj.db;

import com.dorrevik.tskj.db.bean.FitnessAction;

import java.util.List;

/**
 * 页面使用的本地数据入口，数据库操作交给 RealmHelper。
 */
public class DataManager {

    private final RealmHelper mRealmHelper;

    public DataManager(RealmHelper realmHelper) {
        this.mRealmHelper = realmHelper;
    }

    public void insertFitnessActionRecord(FitnessAction fitnessAction) {
        mRealmHelper.insertFitnessAction(fitnessAction);
    }

    public List<FitnessAction> queryFitnessActionListByCourseId(Long courseId) {
        return mRealmHelper.queryFitnessActionListByCourseId(courseId);
    }

    public void closeRealm() {
        mRealmHelper.close();
    }
}
