package com.yang.base.utils;

/**
 * desc   : 字符串工具类
 */
public class StringUtil {

    /**
     * True for null and for the empty string; a string of blanks is not empty.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }
}
