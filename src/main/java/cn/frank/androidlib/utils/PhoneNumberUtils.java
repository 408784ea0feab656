/*
 * Checks mobile numbers against one precompiled pattern.
 */
package cn.frank.androidlib.utils;

import java.util.regex.Pattern;

/**
 * 手机号校验。
 */
public class PhoneNumberUtils {

    /**
     * 中国大陆手机号：11 位数字，1 开头，第二位为 3-9
     */
    private static final Pattern CELL_PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isCellPhone(String number) {
        // Null returns false; matches() requires the whole string to fit, so "12000000000" fails
        // on its second digit.
        return number != null && CELL_PHONE.matcher(number).matches();
    }
}
