/*
 * Reads and writes typed values in one private SharedPreferences file through a single shared
 * instance. Every call looks the file up through MyApplication's instance, so it works only once
 * that instance exists. Writes use apply(), which updates the in-memory values at once and saves
 * to disk in the background.
 */
package com.dorrevik.tskj.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorrevik.tskj.MyApplication;

/**
 * The app's key-value store (one SharedPreferences file) behind UserDataCacheManager.
 * Each getter takes the value used when the key was never written.
 */
public class SpManager {

    private static final String SP_NAME = "sp_user_data";

    private static final SpManager instance = new SpManager();

    public static SpManager getInstance() {
        return instance;
    }

    private SharedPreferences sp() {
        return MyApplication.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public String get(String key) {
        // Same as get(key, defValue) with an empty default string.
        return sp().getString(key, "");
    }

    public String get(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public boolean get(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public int get(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public void put(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }
}
