/*
 * Keeps login, user profile, app settings, one-shot flags and per-day counters in the key-value
 * store from SpManager.getInstance(), which every method reads or writes directly with no copy
 * held in memory. Objects and lists are stored as JSON text through JsonUtils and parsed back on
 * each read. Per-day values are stamped with a date string built from Calendar and compared on the
 * next call. Logging out resets the login and related keys and then starts a new activity task. A
 * single instance is handed out through the nested holder class.
 */
package com.dorrevik.tskj.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.frank.androidlib.utils.JsonUtils;

import com.dorrevik.tskj.activity.MainTabActivity;
import com.dorrevik.tskj.activity.user.LoginActivity;
import com.dorrevik.tskj.data.entity.ChannelInfo;
import com.dorrevik.tskj.data.entity.IPLocation;
import com.dorrevik.tskj.data.entity.LoginDataInfo;
import com.dorrevik.tskj.data.entity.UserInfo;
import com.dorrevik.tskj.data.entity.weather.WeatherCityInfo;
import com.dorrevik.tskj.net.resp.InvitationInfoResp;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Declares no fields, so every getter sees the latest stored value. An object returned by a getter
 * is rebuilt from JSON, so changes to it are kept only if it is passed back to the matching save
 * method.
 */
public class UserDataCacheManager {

    /**
     * Private so that the only instance is the one created in CacheHolder.
     */
    private UserDataCacheManager() {

    }

    /**
     * Any caller may use this; the instance holds no state of its own.
     */
    public static UserDataCacheManager getInstance() {
        return CacheHolder.getInstance();
    }

    /**
     * One-shot flag: reads false until the setter below runs, and nothing in this class writes
     * false back.
     */
    public boolean isUploadOppoNextDay() {
        return SpManager.getInstance().get("KEY_IS_UPLOAD_NEXT_DAY", false);
    }

    public void setUploadOppoNextDay() {
        SpManager.getInstance().put("KEY_IS_UPLOAD_NEXT_DAY", true);
    }

    /**
     * The key is the base key with the number appended, so each number has its own flag; for
     * number "2" the key is "KEY_IS_UPLOAD_NEXT_DAY2", and a null number appends the text "null".
     */
    public boolean isUploadOppoNextDayNumber(String number) {
        return SpManager.getInstance().get("KEY_IS_UPLOAD_NEXT_DAY"+number, false);
    }

    public void setUploadOppoNextDayNumber(String number) {
        SpManager.getInstance().put("KEY_IS_UPLOAD_NEXT_DAY"+number, true);
    }

    public boolean isUploadOppoNextDayTT() {
        return SpManager.getInstance().get("KEY_IS_UPLOAD_NEXT_DAY_TT", false);
    }

    public void setUploadOppoNextDayTT() {
        SpManager.getInstance().put("KEY_IS_UPLOAD_NEXT_DAY_TT", true);
    }

    public boolean isUploadOppoPay() {
        return SpManager.getInstance().get("KEY_IS_UPLOAD_PAY", false);
    }

    public void setUploadOppoPay() {
        SpManager.getInstance().put("KEY_IS_UPLOAD_PAY", true);
    }

    public void setUploadOppoRegister() {
        SpManager.getInstance().put("KEY_IS_UPLOAD_REGISTER", true);
    }

    public boolean isUploadOppoRegister() {
        return SpManager.getInstance().get("KEY_IS_UPLOAD_REGISTER", false);
    }

    public void setUploadXingWei() {
        SpManager.getInstance().put("KEY_IS_UPLOAD_XINGWEI", true);
    }

    public boolean isUploadXingWei() {
        return SpManager.getInstance().get("KEY_IS_UPLOAD_XINGWEI", false);
    }

    /**
     * Dates are stored as the caller passes them; an empty result means no date was ever saved,
     * and the format is up to the caller.
     */
    public String getFirstInstallDay() {
        return SpManager.getInstance().get("KEY_SHOW_FIRST_UPLOAD_DATE", "");
    }

    public void setFirstInstallDay(String date) {
        SpManager.getInstance().put("KEY_SHOW_FIRST_UPLOAD_DATE", date);
    }


    public String getFirstTTInstallDay() {
        return SpManager.getInstance().get("KEY_SHOW_FIRST_UPLOAD_DATE_TT", "");
    }

    public void setFirstTTInstallDay(String date) {
        SpManager.getInstance().put("KEY_SHOW_FIRST_UPLOAD_DATE_TT", date);
    }

    public String getOpenMiniDay() {
        return SpManager.getInstance().get("KEY_SHOW_MINI", "");
    }

    public void setOpenMiniDay(String date) {
        SpManager.getInstance().put("KEY_SHOW_MINI", date);
    }


    public String getOpenMiniDay1() {
        return SpManager.getInstance().get("KEY_SHOW_MINI_O", "");
    }

    public void setOpenMiniDay1(String date) {
        SpManager.getInstance().put("KEY_SHOW_MINI_O", date);
    }


    /**
     * A null response is ignored, so earlier login data stays. Otherwise this writes three things:
     * the whole response as JSON, the login flag read by isLogin, and the nested info through
     * saveUserInfo, so getUserInfo also reflects the new login.
     */
    public void saveLoginInfo(LoginDataInfo baseResponse) {

        if (baseResponse != null) {
            SpManager.getInstance().put("KEY_LOGIN_INFO", JsonUtils.toJsonString(baseResponse));
            SpManager.getInstance().put("KEY_USER_IS_lOGIN", true);
            saveUserInfo(baseResponse.info);
        }
    }

    public String getShowOneAdDateByFirsCoins() {
        return SpManager.getInstance().get("KEY_SHOW_ON_CLOSE_COINS_AD_DATE", "");
    }

    public void setShowOneAdDateByFirsCoins(String date) {
        SpManager.getInstance().put("KEY_SHOW_ON_CLOSE_COINS_AD_DATE", date);
    }

    /**
     * Inverted flag: calling this writes false, and isShowhaoPing reads true until then.
     */
    public void setHaoPing() {
        SpManager.getInstance().put("KEY_IS_HAO_PING", false);
    }

    public boolean isShowhaoPing() {
        return SpManager.getInstance().get("KEY_IS_HAO_PING", true);
    }

    /**
     * Defaults to true when no value has been written.
     */
    public void setSIMScardEnable(boolean value) {
        SpManager.getInstance().put("KEY_IS_HAS_SIM", value);
    }

    public boolean isSIMScardEnable() {
        return SpManager.getInstance().get("KEY_IS_HAS_SIM", true);
    }

    public void setHasUploadRed(boolean value) {
        SpManager.getInstance().put("KEY_IS_HAS_UPLOAD_RED", value);
    }

    public boolean isHasUploadRed() {
        return SpManager.getInstance().get("KEY_IS_HAS_UPLOAD_RED", false);
    }

    /**
     * Returns 0 when unset; the meaning of other values is decided by the callers.
     */
    public void setRedDeviceStatus(int value) {
        SpManager.getInstance().put("KEY_IS_RED", value);
    }

    public int getRedDeviceStatus() {
        return SpManager.getInstance().get("KEY_IS_RED", 0);
    }

    public void setLookPrivate() {
        SpManager.getInstance().put("KEY_IS_LOOK_PRIVATE", true);
    }

    public boolean isLookPrivate() {
        return SpManager.getInstance().get("KEY_IS_LOOK_PRIVATE", false);
    }

    /**
     * Reads 0 when never written, but logoutAndClearUserInfo writes 1, so a logged-out user reads
     * 1, not the default.
     */
    public int getCheckpoint() {
        return SpManager.getInstance().get("KEY_CHECK_PIONT", 0);
    }

    public void setCheckpoint(int pionts) {
        SpManager.getInstance().put("KEY_CHECK_PIONT", pionts);
    }

    public void saveChannelInfo(ChannelInfo info) {
        if (info != null) {
            SpManager.getInstance().put("KEY_CHANNE_INFO", JsonUtils.toJsonString(info));
        }
    }

    /**
     * Returns null when nothing was saved; a stored string that is not valid JSON is handled by
     * JsonUtils, not here.
     */
    public ChannelInfo getChannelInfo() {
        String infojson = SpManager.getInstance().get("KEY_CHANNE_INFO", "");
        if (!TextUtils.isEmpty(infojson)) {
            return JsonUtils.gsonToBean(infojson, ChannelInfo.class);
        }
        return null;
    }

    /**
     * A null argument leaves the stored profile unchanged.
     */
    public void saveUserInfo(UserInfo baseResponse) {
        if (baseResponse != null) {
            SpManager.getInstance().put("KEY_USER_INFO", JsonUtils.toJsonString(baseResponse));
        }
    }

    public UserInfo getUserInfo() {
        // The default "{}" means a profile that was never saved parses to an empty UserInfo, not
        // null. After logoutAndClearUserInfo the key holds "", so this returns null.
        String infojson = SpManager.getInstance().get("KEY_USER_INFO", "{}");
        if (!TextUtils.isEmpty(infojson)) {
            return JsonUtils.gsonToBean(infojson, UserInfo.class);
        }
        return null;
    }


    public LoginDataInfo getLoginInfo() {
        // Uses the one-argument get, so the default comes from SpManager; an empty or absent value
        // returns null here.
        String loginInfo = SpManager.getInstance().get("KEY_LOGIN_INFO");
        if (!TextUtils.isEmpty(loginInfo)) {
            return JsonUtils.gsonToBean(loginInfo, LoginDataInfo.class);
        }
        return null;
    }

    /**
     * Returns null whenever getLoginInfo does, for example after logout.
     */
    public String getToken() {
        LoginDataInfo loginInfo = getLoginInfo();
        if (loginInfo != null) {
            return loginInfo.token;
        }
        return null;
    }


    /**
     * Keeps a per-day counter as "stamp-count". A new day writes number. On the same day, isAdd
     * true lowers the stored count by one, never below 0, and isAdd false sets it back to number.
     */
    public void setTipNumber(boolean isAdd, int number) {
        // The stamp joins year, zero-based month and day with no padding, so day 5 of the third
        // month gives the year followed by "25". It must be built the same way here as in the
        // other stamp methods, or the comparisons below will not match.
        Calendar c = Calendar.getInstance();
        StringBuffer sb = new StringBuffer();
        sb.append(c.get(Calendar.YEAR))
                .append(c.get(Calendar.MONTH)).append(c.get(Calendar.DAY_OF_MONTH));
        // A missing key gives "" as the date, which never matches the stamp, so the first call of
        // each day takes this branch.
        if (!getTipNumberDate().equals(sb.toString())) {
            sb.append("-").append(number);
            SpManager.getInstance().put("KEY_TIP_NUMBER", sb.toString());
        } else {
            if (isAdd) {
                // getTipNumber caps the stored count at number. Worked example with number 3:
                // "stamp-3" becomes "stamp-2", then "stamp-1", then "stamp-0", and stays at 0.
                int tip = getTipNumber(number);
                if (tip > 0) {
                    tip = tip - 1;
                }
                sb.append("-").append(tip);
                SpManager.getInstance().put("KEY_TIP_NUMBER", sb.toString());
            } else {
                sb.append("-").append(number);
                SpManager.getInstance().put("KEY_TIP_NUMBER", sb.toString());
            }
        }
    }


    /**
     * Same scheme as setTipNumber but for its own key. On the same day with isAdd false, nothing
     * is written.
     */
    public void setTipJVBONumber(boolean isAdd, int number) {
        Calendar c = Calendar.getInstance();
        StringBuffer sb = new StringBuffer();
        sb.append(c.get(Calendar.YEAR))
                .append(c.get(Calendar.MONTH)).append(c.get(Calendar.DAY_OF_MONTH));
        if (!getTipJVBAONumberDate().equals(sb.toString())) {
            sb.append("-").append(number);
            SpManager.getInstance().put("KEY_TIP_JV_BAO_NUMBER", sb.toString());
        } else {
            if (isAdd) {
                int tip = getTipJVBAONumber(number);
                if (tip > 0) {
                    tip = tip - 1;
                }
                sb.append("-").append(tip);
                SpManager.getInstance().put("KEY_TIP_JV_BAO_NUMBER", sb.toString());
            }
        }
    }

    /**
     * Returns the stamp part before the first "-", or "" when the key is empty.
     */
    public String getTipJVBAONumberDate() {
        String tipNumber = SpManager.getInstance().get("KEY_TIP_JV_BAO_NUMBER", "");
        if (TextUtils.isEmpty(tipNumber)) {
            return "";
        }
        String[] tips = tipNumber.split("-");
        return tips[0];
    }

    /**
     * Returns number when nothing is stored. Otherwise it returns the stored count capped at
     * number, so stored 5 with number 3 gives 3. The stamp is not checked, so a count from an
     * earlier day is returned unchanged.
     */
    public int getTipJVBAONumber(int number) {
        String tipNumber = SpManager.getInstance().get("KEY_TIP_JV_BAO_NUMBER", "");
        if (TextUtils.isEmpty(tipNumber)) {
            return number;
        }
        String[] tips = tipNumber.split("-");
        // A stored value without "-" makes tips[1] throw ArrayIndexOutOfBoundsException, and a
        // non-numeric count makes parseInt throw.
        if (Integer.parseInt(tips[1]) > number) {
            return number;
        }
        return Integer.parseInt(tips[1]);
    }

    /**
     * Adds one to the count read just before; nothing in this class resets it.
     */
    public void setJvBaoNumber() {
        int numner = getJvBaoNumber() + 1;
        SpManager.getInstance().put("KEY_JVBAO_NUMBER", numner);
    }

    public int getJvBaoNumber() {
        return SpManager.getInstance().get("KEY_JVBAO_NUMBER", 0);
    }

    /**
     * Writes today's stamp with a count of 0. getTipNumber then returns 0 and setTipNumber with
     * isAdd true keeps it at 0 until the day changes.
     */
    public void setTipNumberZero() {
        Calendar c = Calendar.getInstance();
        StringBuffer sb = new StringBuffer();
        sb.append(c.get(Calendar.YEAR))
                .append(c.get(Calendar.MONTH)).append(c.get(Calendar.DAY_OF_MONTH));
        sb.append("-").append(0);
        SpManager.getInstance().put("KEY_TIP_NUMBER", sb.toString());
    }

    public String getTipNumberDate() {
        String tipNumber = SpManager.getInstance().get("KEY_TIP_NUMBER", "");
        if (TextUtils.isEmpty(tipNumber)) {
            return "";
        }
        String[] tips = tipNumber.split("-");
        return tips[0];
    }

    /**
     * Same capping and parsing rules as getTipJVBAONumber, applied to KEY_TIP_NUMBER.
     */
    public int getTipNumber(int number) {
        String tipNumber = SpManager.getInstance().get("KEY_TIP_NUMBER", "");
        if (TextUtils.isEmpty(tipNumber)) {
            return number;
        }
        String[] tips = tipNumber.split("-");
        if (Integer.parseInt(tips[1]) > number) {
            return number;
        }
        return Integer.parseInt(tips[1]);
    }

    public void setFirst() {
        SpManager.getInstance().put("KEY_IS_FIRST", false);
    }

    /**
     * Reads true until setFirst has been called once.
     */
    public boolean isFirst() {
        return SpManager.getInstance().get("KEY_IS_FIRST", true);
    }

    public void setUploadOppo() {
        SpManager.getInstance().put("KEY_IS_UPLOAD", true);
    }

    public boolean isUploadOppo() {
        return SpManager.getInstance().get("KEY_IS_UPLOAD", false);
    }

    /**
     * Set only by saveLoginInfo and cleared by logoutAndClearUserInfo.
     */
    public boolean isLogin() {
        return SpManager.getInstance().get("KEY_USER_IS_lOGIN", false);
    }

    /**
     * Resets login state and the related counters in one place. Afterwards getLoginInfo and
     * getToken give null, getUserInfo gives null, the checkpoint reads 1, reside time reads 0 and
     * the close-ad flag reads false.
     */
    public void logoutAndClearUserInfo() {
        SpManager.getInstance().put("KEY_USER_IS_lOGIN", false);
        SpManager.getInstance().put("KEY_LOGIN_INFO", "");
        SpManager.getInstance().put("KEY_USER_INFO", "");
        SpManager.getInstance().put("KEY_CHECK_PIONT", 1);
        SpManager.getInstance().put("KEY_RESIDE_TIME", 0);
        SpManager.getInstance().put("KEY_IS_COLSE_AD", false);
    }

    /**
     * Clears the stored user first, so the login screen starts with isLogin false.
     */
    public void tokenInvalidTip(Context context) {

        logoutAndClearUserInfo();
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK allows a non-Activity context here. CLEAR_TASK together with NEW_TASK removes
        // the existing task, so Back cannot return to screens that were opened with the old token.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Unlike tokenInvalidTip, this casts context to Activity to finish it, so it throws
     * ClassCastException if it is given any other Context.
     */
    public void logout(Context context) {

        logoutAndClearUserInfo();
        Intent intent = new Intent(context, MainTabActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    /**
     * Stores today's stamp, built the same way as in setTipNumber.
     */
    public void setFullVedioRed() {
        Calendar c = Calendar.getInstance();
        StringBuffer sb = new StringBuffer();
        sb.append(c.get(Calendar.YEAR))
                .append(c.get(Calendar.MONTH)).append(c.get(Calendar.DAY_OF_MONTH));
        SpManager.getInstance().put("KEY_FULLVEDIO_RED", sb.toString());
    }

    /**
     * Returns false only if setFullVedioRed ran earlier on the same day, so the value turns true
     * again when the day changes.
     */
    public boolean isSHowFullVedioRed() {
        Calendar c = Calendar.getInstance();
        StringBuffer sb = new StringBuffer();
        sb.append(c.get(Calendar.YEAR))
                .append(c.get(Calendar.MONTH)).append(c.get(Calendar.DAY_OF_MONTH));

        String redDatge = SpManager.getInstance().get("KEY_FULLVEDIO_RED", "");
        if (sb.toString().equals(redDatge)) {
            return false;
        }
        return true;
    }


    public int getWxVedioNumber() {
        return SpManager.getInstance().get("KEY_WX_VEDIO_NUMBER", 0);
    }

    /**
     * v is used only to choose between reset and increment: 0 sets the count to 0, and any other
     * value adds exactly one, so v = 5 with a stored 2 gives 3.
     */
    public void setWxVedioNumber(int v) {
        int number = getWxVedioNumber() + 1;
        if (v == 0) {
            number = 0;
        }
        SpManager.getInstance().put("KEY_WX_VEDIO_NUMBER", number);
    }

    /**
     * Formats the count for display: 0 gives "", 100 or more gives "99+", and anything else gives
     * the number as text.
     */
    public String getWxVedioNumberStr() {
        int number = getWxVedioNumber();
        if (number > 99) {
            return "99+";
        } else if (number == 0) {
            return "";
        } else {
            return number + "";
        }
    }

    public String getVideoRecordDate() {
        return SpManager.getInstance().get("KEY_VIDEO_RECORD_DATE", "");
    }

    public void setVideoRecordDate(String date) {
        SpManager.getInstance().put("KEY_VIDEO_RECORD_DATE", date);
    }

    public String getShowOneAdDate() {
        return SpManager.getInstance().get("KEY_SHOW_ON_AD_DATE", "");
    }

    public void setShowOneAdDate(String date) {
        SpManager.getInstance().put("KEY_SHOW_ON_AD_DATE", date);
    }

    /**
     * Stored as text so that a long fits the store. A stored value that is not numeric makes
     * parseLong throw NumberFormatException.
     */
    public long getLastCoolerTime() {
        return Long.parseLong(SpManager.getInstance().get("KEY_LAST_COOLER_TIME", "0"));
    }

    public void setLastCoolerTime(long times) {
        SpManager.getInstance().put("KEY_LAST_COOLER_TIME", times + "");
    }


    public IPLocation getLocationIP() {
        String infojson = SpManager.getInstance().get("KEY_LOCATION_IP", "");
        if (!TextUtils.isEmpty(infojson)) {
            return JsonUtils.gsonToBean(infojson, IPLocation.class);
        }
        return null;
    }

    public void setLocationIP(IPLocation ip) {
        if (ip != null) {
            SpManager.getInstance().put("KEY_LOCATION_IP", JsonUtils.toJsonString(ip));
        }
    }

    public void saveWeatherCityList(List<WeatherCityInfo> weatherCityInfoList) {
        if (weatherCityInfoList != null) {
            SpManager.getInstance().put("KEY_WEATHER_CITY_LIST", JsonUtils.toJsonString(weatherCityInfoList));
        }
    }

    /**
     * Returns a new empty list when nothing is stored; otherwise it returns whatever
     * JsonUtils.jsonToList builds from the text.
     */
    public List<WeatherCityInfo> getWeatherCityList() {
        List<WeatherCityInfo> mList = new ArrayList<>();
        String weatherCityInfo = SpManager.getInstance().get("KEY_WEATHER_CITY_LIST", "");
        if (!TextUtils.isEmpty(weatherCityInfo)) {
            mList = JsonUtils.jsonToList(weatherCityInfo, WeatherCityInfo.class);
        }
        return mList;
    }

    public boolean isGetBySysStep() {
        return SpManager.getInstance().get("KEY_GET_BY_SYS_STEP", false);
    }

    public void setGetBySysStep(boolean isSysStep) {
        SpManager.getInstance().put("KEY_GET_BY_SYS_STEP", isSysStep);
    }

    public int getSysStep() {
        return SpManager.getInstance().get("KEY_SYS_STEP", 0);
    }

    public void setSysStep(int result) {
        SpManager.getInstance().put("KEY_SYS_STEP", result);
    }

    /**
     * A null argument keeps the previously saved invitation data.
     */
    public void saveInvitationInfo(InvitationInfoResp invitationInfoResp) {
        if (invitationInfoResp != null) {
            SpManager.getInstance().put("KEY_USER_INVITATION_INFO", JsonUtils.toJsonString(invitationInfoResp));
        }
    }

    public InvitationInfoResp getInvitationInfo() {
        String infojson = SpManager.getInstance().get("KEY_USER_INVITATION_INFO", "");
        if (!TextUtils.isEmpty(infojson)) {
            return JsonUtils.gsonToBean(infojson, InvitationInfoResp.class);
        }
        return null;
    }

    /**
     * logoutAndClearUserInfo sets this back to 0.
     */
    public int getResideTime() {
        return SpManager.getInstance().get("KEY_RESIDE_TIME", 0);

    }

    public void setResideTime(int value) {
        SpManager.getInstance().put("KEY_RESIDE_TIME", value);
    }

    public void setOaid(String str) {
        SpManager.getInstance().put("KEY_OAID", str);
    }

    public String getOaid() {
        return SpManager.getInstance().get("KEY_OAID", "");
    }
    //---------------健身房相关本地存储信息

    /**
     * 获取是否开开心健身音乐 默认不开启
     */
    public boolean getFitnessAudioSwitch() {
        return SpManager.getInstance().get("KEY_FITNESS_AUDIO_SWITCH", false);
    }

    public void setFitnessAudioSwitch(boolean show) {
        SpManager.getInstance().put("KEY_FITNESS_AUDIO_SWITCH", show);
    }

    //---------------呼吸练习设置 默认开启

    public boolean getHuXiActionAudioSwitch() {
        return SpManager.getInstance().get("KEY_HUXI_ACTION_AUDIO_SWITCH", true);
    }

    public void setHuXiActionAudioSwitch(boolean isOpen) {
        SpManager.getInstance().put("KEY_HUXI_ACTION_AUDIO_SWITCH", isOpen);
    }

    public boolean getHuXiActionZhenDongSwitch() {
        return SpManager.getInstance().get("KEY_HUXI_ACTION_ZHENDONG_SWITCH", true);
    }

    public void setHuXiActionZhenDongSwitch(boolean isOpen) {
        SpManager.getInstance().put("KEY_HUXI_ACTION_ZHENDONG_SWITCH", isOpen);
    }

    /**
     * Read, add, write: loads the stored list, appends courseId only if it is not already there,
     * and saves the whole list again, so repeat calls with the same id leave the stored list
     * unchanged.
     */
    public void saveFitnessCourseUnlock(String courseId) {
        List<String> mList = getFitnessCourseUnlock();
        boolean isAdd = false;
        // Compares with str.equals, so stored entries must not be null; a null courseId is never
        // found and gets appended.
        for (String str : mList) {
            if (str.equals(courseId)) {
                isAdd = true;
            }
        }
        if (!isAdd) {
            mList.add(courseId);
        }

        if (mList != null) {
            SpManager.getInstance().put("KEY_FITNESS_COURSE_UNLOCK", JsonUtils.toJsonString(mList));
        }
    }

    /**
     * Returns a new empty ArrayList when nothing is stored; otherwise it returns the list parsed
     * by JsonUtils.
     */
    public List<String> getFitnessCourseUnlock() {
        List<String> mList = new ArrayList<>();
        String infojson = SpManager.getInstance().get("KEY_FITNESS_COURSE_UNLOCK", "");
        if (!TextUtils.isEmpty(infojson)) {
            return JsonUtils.jsonToList(infojson, String.class);
        }
        return mList;
    }

    /**
     * Same read, add-if-absent and write steps as saveFitnessCourseUnlock, applied to read message
     * ids.
     */
    public void saveReadMessage(String msgID) {
        List<String> mList = getReadMessages();
        boolean isAdd = false;
        for (String str : mList) {
            if (str.equals(msgID)) {
                isAdd = true;
            }
        }
        if (!isAdd) {
            mList.add(msgID);
        }

        if (mList != null) {
            SpManager.getInstance().put("KEY_MESSAGE_READ", JsonUtils.toJsonString(mList));
        }
    }

    /**
     * Callers can test whether a message has been read by checking this list for its id.
     */
    public List<String> getReadMessages() {
        List<String> mList = new ArrayList<>();
        String infojson = SpManager.getInstance().get("KEY_MESSAGE_READ", "");
        if (!TextUtils.isEmpty(infojson)) {
            return JsonUtils.jsonToList(infojson, String.class);
        }
        return mList;
    }

    public void setSyncSystemStep(boolean isSync) {
        SpManager.getInstance().put("KEY_IS_SYNC_SYSTEM_STEP", isSync);
    }

    public boolean isSyncSystemStep() {
        return SpManager.getInstance().get("KEY_IS_SYNC_SYSTEM_STEP", false);
    }

    //同步微信步数
    public void setSyncWXStep(boolean isSync) {
        SpManager.getInstance().put("KEY_IS_SYNC_WX_STEP", isSync);
    }

    public boolean isSyncWXStep() {
        return SpManager.getInstance().get("KEY_IS_SYNC_WX_STEP", false);
    }

    public void setSyncZFBStep(boolean isSync) {
        SpManager.getInstance().put("KEY_IS_SYNC_ZFB_STEP", isSync);
    }

    public boolean isSyncZFBStep() {
        return SpManager.getInstance().get("KEY_IS_SYNC_ZFB_STEP", false);
    }

    public void setShowhaop(boolean isHHH) {
        SpManager.getInstance().put("KEY_IS_SHOW_GOOD", isHHH);
    }

    /**
     * Reads true until setShowhaop(false) has been written.
     */
    public boolean isShowhaop() {
        return SpManager.getInstance().get("KEY_IS_SHOW_GOOD", true);
    }

    public void setUploadTT() {
        SpManager.getInstance().put("KEY_IS_UPLOAD_TT", true);
    }

    public boolean isUploadTT() {
        return SpManager.getInstance().get("KEY_IS_UPLOAD_TT", false);
    }

    public void setUploadTTActive() {
        SpManager.getInstance().put("KEY_IS_UPLOAD_TT_ACTIV", true);
    }

    public boolean isUploadTTActive() {
        return SpManager.getInstance().get("KEY_IS_UPLOAD_TT_ACTIV", false);
    }

    public void setUploadTTRegister() {
        SpManager.getInstance().put("KEY_IS_UPLOAD_TT_REGISTER", true);
    }

    public boolean isUploadTTRegister() {
        return SpManager.getInstance().get("KEY_IS_UPLOAD_TT_REGISTER", false);
    }

    public void setUploadTTA() {
        SpManager.getInstance().put("KEY_IS_UPLOAD_TT_A", true);
    }

    public boolean isUploadTTA() {
        return SpManager.getInstance().get("KEY_IS_UPLOAD_TT_A", false);
    }

    public String getTempAesKey() {
        return SpManager.getInstance().get("KEY_TEMP_AESKEY", "");
    }

    public void setTempAesKey(String str) {
        SpManager.getInstance().put("KEY_TEMP_AESKEY", str);
    }

    public boolean isDownloadMoneyBox() {
        return SpManager.getInstance().get("KEY_IS_DOWNLOAD_MONEY_BOX", false);
    }

    public void setDownloadMoneyBox() {
        SpManager.getInstance().put("KEY_IS_DOWNLOAD_MONEY_BOX", true);
    }

    /**
     * Cleared to false by logoutAndClearUserInfo.
     */
    public boolean isColseAd() {
        return SpManager.getInstance().get("KEY_IS_COLSE_AD", false);
    }

    public void setCloseAd(boolean isClose) {
        SpManager.getInstance().put("KEY_IS_COLSE_AD", isClose);
    }

    /**
     * Reads any key the caller names from the same store as this class. A key that matches one of
     * the fixed keys above would read and overwrite that value.
     */
    public String getUserInfoListDes(String key) {
        return SpManager.getInstance().get(key, "");
    }

    public void setUserInfoListDes(String key, String des) {
        SpManager.getInstance().put(key, des);
    }

    /**
     * Holder idiom: mInstance is created when this class is first initialized, which happens on
     * the first getInstance call. The JVM runs that initialization once, so only one instance
     * exists.
     */
    public static class CacheHolder {

        private static final UserDataCacheManager mInstance = new UserDataCacheManager();

        public static UserDataCacheManager getInstance() {
            return mInstance;
        }
    }

}
