/*
 * String checks for emptiness, for all digits, and for an 11-digit mobile number pattern.
 */
package cn.brimetec.app.utils;

import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtil {

    private static final Pattern NUMERIC = Pattern.compile("[0-9]+");
    /**
     * Eleven digits: a 1, then a digit from 3 to 9, then nine more digits.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 是否全为数字（条形码）
     */
    public static boolean isNumeric(String str) {
        // A null argument throws, unlike isEmpty; an empty string gives false because + needs at
        // least one digit.
        return NUMERIC.matcher(str).matches();
    }

    /**
     * 不是11位手机号码时返回true
     */
    public static boolean isNotMobileNO(String mobiles) {
        return !MOBILE.matcher(mobiles).matches();
    }
}
