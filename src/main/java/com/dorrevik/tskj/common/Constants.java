/*
 * Holds app-wide string identifiers and two integer settings as public static fields, with no
 * methods or behaviour of their own. Most values are final String literals equal to their own
 * field name, while four non-final fields can be reassigned at runtime by any class.
 */
package com.dorrevik.tskj.common;

public class Constants {
    /**
     * This field is not final, so it is read at each access rather than copied into callers, and
     * any class may overwrite it before it is used.
     */
    public static String APP_SECRET_KEY = "YOUR_APP_SECRET_KEY";                       //校验码
    public static final String SELECT_CITY = "SELECT_CITY";
    /**
     * The value differs in letter case from the field name, and equals() is case-sensitive, so
     * code matching against a literal must use exactly this casing.
     */
    public static final String REFRESH_GOODS_ORDER = "Refresh_goods_order";
    public static final String SHOW_NEW_REGITER_RED = "SHOW_NEW_REGITER_RED";
    public static final String UPDATE_USERINFO = "UPDATE_USERINFO";
    public static final String SHOW_AD_KEY = "SHOW_AD_KEY";
    public static String USER_ACTION_SET_ID = "YOUR_USER_ACTION_SET_ID";
    public static final String TO_SPORT_POSITION = "TO_SPORT_POSITION";

    //更新
    public static final String UPDATE_PROGRESS = "UPDATE_PROGRESS";
    public static final String DOWNLOAD_FINISH = "DOWNLOAD_FINISH";
    public static final String UPDATE_FINISH = "UPDATE_FINISH";
    public static final String UPDATE_FAILUER = "UPDATE_FAILUER";

    //微信分享返回
    public static final String WX_CALLBACK_ON_KEY = "WX_CALLBACK_ON_KEY";
    public static final String WX_CALLBACK = "WX_CALLBACK";
    public static final String SHOW_NEW_RED_RESULT_DIALOG = "SHOW_NEW_RED_RESULT_DIALOG";

    /**
     * 清理步数页面
     */
    public static final String CLEAN_STEP = "CLEAN_STEP";


    public static final String UPDATE_MINE_MODE = "UPDATE_MINE_MODE";


    public static final String MAIN_TO_GOODS = "MAIN_TO_GOODS";

    public static final String MAIN_TO_GAME = "MAIN_TO_GAME";


    //幸运19消息
    public static final String UPDATE_LUCKY_NINETEEN_PERIOD_INFO = "UPDATE_LUCKY_NINETEEN_PERIOD_INFO";
    public static final String MAIN_TO_LUCKY_NINETEEN = "MAIN_TO_LUCKY_NINETEEN";
    //广告进入切换单页签
    public static final String MAIN_TO_TAB = "MAIN_TO_TAB";
    //广告进入切换多页签
    public static final String MAIN_TO_TAB_T = "MAIN_TO_TAB_T";
    public static final String NOTIFY_PRIZE_BAO = "NOTIFY_PRIZE_BAO";
    public static final String MAIN_TO_DUOBAO = "MAIN_TO_DUOBAO";
    public static final String UM_UPLOAD_VIVO = "UM_UPLOAD_VIVO";
    public static final String MAIN_SHOW_CHAPING = "MAIN_SHOW_CHAPING";
    /**
     * Static final int and String literals are compile-time constants copied into the classes that
     * reference them, so changing one means recompiling those classes too.
     */
    public static final int GAME_START_NUMBER = 5;
    public static final int VIDEO_COUNTDWON = 10;
    public static final String RELOAD_CHADA = "RELOAD_CHADA";


    public static final String AD_GROMORE_APP_ID = "YOUR_GROMORE_APP_ID";
    public static String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static String QQ_APP_KEY = "YOUR_QQ_APP_KEY";

}
