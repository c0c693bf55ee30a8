/*
 * Time helpers that work in whole seconds since the epoch and format in the device's default time
 * zone. They give the current stamp as text, the current time formatted, or a seconds string
 * formatted with a given or default pattern.
 */
package cn.brimetec.app.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间工具
 */
public class DateUtil {

    /**
     * 当前时间戳（秒）
     */
    public static String timeStamp() {
        // Integer division truncates, so 1700000000999 ms gives "1700000000".
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getStringDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(new Date());
    }

    /**
     * 时间戳（秒）转为按 format 格式化的日期，format 为空时用 yyyy-MM-dd HH:mm:ss
     */
    public static String timeStamp2Date(String seconds, String format) {
        if (seconds == null || seconds.isEmpty()) {
            return "";
        }
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // Seconds are turned into milliseconds, so "60" with "mm:ss" gives 01:00. Text that is not
        // a number throws NumberFormatException.
        return sdf.format(new Date(Long.valueOf(seconds) * 1000));
    }
}
