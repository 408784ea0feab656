/*
 * Collects string key names as public static final fields, with no methods or state beyond them.
 * Every value is a literal, and all but one equal their field name exactly. Lookups depend only on
 * the literal, so renaming a field does not change the key, but editing a value turns it into a
 * different key.
 */
package com.dorrevik.tskj.common;

/**
 * Every field here is static and final with a literal value, so each is a compile-time constant
 * copied into callers, and a changed value only takes effect in classes rebuilt afterwards.
 */
public class SharedPrefsConstant {

    public static final String KEY_SHOW_ON_AD_DATE = "KEY_SHOW_ON_AD_DATE";
    public static final String KEY_SHOW_ON_CLOSE_COINS_AD_DATE = "KEY_SHOW_ON_CLOSE_COINS_AD_DATE";
    /**
     * This value is spelled differently from KEY_IS_CLOSE_AD further down, so the two name
     * separate entries, and data saved under one is not seen under the other.
     */
    public static final String KEY_IS_COLSE_AD = "KEY_IS_COLSE_AD";
    public static final String KEY_LOGIN_INFO = "KEY_LOGIN_INFO";
    public static final String KEY_USER_INFO = "KEY_USER_INFO";
    public static final String KEY_RESIDE_TIME = "KEY_RESIDE_TIME";
    public static final String KEY_LAST_COOLER_TIME = "KEY_LAST_COOLER_TIME";
    public static final String KEY_SHOW_MINI = "KEY_SHOW_MINI";
    /**
     * The field name ends in the digit 1 but the value ends in the letter O; the key is the value,
     * so code should reference this field rather than retype a literal.
     */
    public static final String KEY_SHOW_MINI_1 = "KEY_SHOW_MINI_O";
    public static final String KEY_CHANNE_INFO = "KEY_CHANNE_INFO";
    public static final String KEY_MESSAGE_READ = "KEY_MESSAGE_READ";
    public static final String KEY_IS_SHOW_GOOD = "KEY_IS_SHOW_GOOD";
    public static final String KEY_USER_INVITATION_INFO = "KEY_USER_INVITATION_INFO";
    //走路赚取统计
    public static final String KEY_TIP_NUMBER = "KEY_TIP_NUMBER";
    public static final String KEY_TIP_JV_BAO_NUMBER = "KEY_TIP_JV_BAO_NUMBER";
    public static final String KEY_JVBAO_NUMBER = "KEY_JVBAO_NUMBER";
    /**
     * The value contains a lowercase l, and string keys match case-sensitively, so a literal
     * written with an uppercase L would name another key.
     */
    public static final String KEY_USER_IS_lOGIN = "KEY_USER_IS_lOGIN";     //用户是否登陆

    public static final String KEY_IS_FIRST = "KEY_IS_FIRST";
    public static final String KEY_SYS_STEP = "KEY_SYS_STEP";
    public static final String KEY_GET_BY_SYS_STEP = "KEY_GET_BY_SYS_STEP";

    public static final String KEY_CHECK_PIONT = "KEY_CHECK_PIONT";                       //检查时间间隔
    public static final String KEY_IS_SYNC_SYSTEM_STEP = "KEY_IS_SYNC_SYSTEM_STEP";     //是否同步系统步数
    public static final String KEY_IS_SYNC_WX_STEP = "KEY_IS_SYNC_WX_STEP";     //是否同步微信步数
    public static final String KEY_IS_SYNC_ZFB_STEP = "KEY_IS_SYNC_ZFB_STEP";     //是否同步支付宝

    public static final String KEY_IS_LOOK_PRIVATE = "KEY_IS_LOOK_PRIVATE";
    public static final String KEY_IS_HAS_SIM = "KEY_IS_HAS_SIM";
    public static final String KEY_IS_RED = "KEY_IS_RED";
    public static final String KEY_IS_DOWNLOAD_MONEY_BOX = "KEY_IS_DOWNLOAD_MONEY_BOX";


    //白名单  好评
    public static final String KEY_IS_HAO_PING = "KEY_IS_HAO_PING";
    //是否上传参数
    public static final String KEY_IS_UPLOAD = "KEY_IS_UPLOAD";   //步数
    public static final String KEY_IS_UPLOAD_REGISTER = "KEY_IS_UPLOAD_REGISTER";   //注册
    public static final String KEY_IS_UPLOAD_NEXT_DAY = "KEY_IS_UPLOAD_NEXT_DAY"; //次日留存
    public static final String KEY_IS_UPLOAD_PAY = "KEY_IS_UPLOAD_PAY";   //付款
    /**
     * These three keys carry the same comment but are distinct strings, so each holds its own flag
     * independently of the others.
     */
    public static final String KEY_IS_UPLOAD_TT = "KEY_IS_UPLOAD_TT";    //头条激活
    public static final String KEY_IS_UPLOAD_TT_A = "KEY_IS_UPLOAD_TT_A";    //头条激活
    public static final String KEY_IS_UPLOAD_TT_ACTIV = "KEY_IS_UPLOAD_TT_ACTIV";   //头条激活
    public static final String KEY_IS_UPLOAD_XINGWEI = "KEY_IS_UPLOAD_XINGWEI";    //激励计数
    public static final String KEY_SHOW_FIRST_UPLOAD_DATE = "KEY_SHOW_FIRST_UPLOAD_DATE";
    public static final String KEY_SHOW_FIRST_UPLOAD_DATE_TT = "KEY_SHOW_FIRST_UPLOAD_DATE_TT";
    public static final String KEY_IS_UPLOAD_TT_REGISTER = "KEY_IS_UPLOAD_TT_REGISTER";
    public static final String KEY_IS_UPLOAD_NEXT_DAY_TT = "KEY_IS_UPLOAD_NEXT_DAY_TT";
    public static final String KEY_TEMP_AESKEY = "KEY_TEMP_AESKEY";
    public static final String KEY_OAID = "KEY_OAID";                       //oaid 备用
    public static final String KEY_FULLVEDIO_RED = "KEY_FULLVEDIO_RED";
    public static final String KEY_VIDEO_RECORD_DATE = "KEY_VIDEO_RECORD_DATE";
    public static final String KEY_IS_HAS_UPLOAD_RED = "KEY_IS_HAS_UPLOAD_RED";//是否已经上传关于金币余额UM
    /**
     * This key is separate from KEY_IS_COLSE_AD; a value written under one cannot be read back
     * under the other.
     */
    public static final String KEY_IS_CLOSE_AD = "KEY_IS_CLOSE_AD";
    public static final String KEY_LOCATION_IP = "KEY_LOCATION_IP"; //定位地址
    public static final String KEY_WX_VEDIO_NUMBER = "KEY_WX_VEDIO_NUMBER";

    //天气
    public static final String KEY_WEATHER_CITY_LIST = "KEY_WEATHER_CITY_LIST";
    public static final String KEY_WEATHER_AIR_NOW = "KEY_WEATHER_AIR_NOW";
    public static final String KEY_WEATHER_NOW = "KEY_WEATHER_NOW";
    public static final String KEY_WEATHER_FUTRUE_15 = "KEY_WEATHER_FUTRUE_15";
    public static final String KEY_WEATHER_FUTRUE_AIR_15 = "KEY_WEATHER_FUTRUE_AIR_15";
    public static final String KEY_WEATHER_LIVE_1 = "KEY_WEATHER_LIVE_1";
    //健身
    public static final String KEY_FITNESS_COURSE_UNLOCK = "KEY_FITNESS_COURSE_UNLOCK";
    public static final String KEY_FITNESS_AUDIO_SWITCH = "KEY_FITNESS_AUDIO_SWITCH";

}
