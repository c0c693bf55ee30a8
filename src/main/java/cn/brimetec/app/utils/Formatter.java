/*
 * Turns durations into clock strings: formatTime rounds milliseconds to seconds and drops the hour
 * field when it is zero, while formatDate takes seconds and always prints hours, minutes and
 * seconds.
 */
package cn.brimetec.app.utils;

import java.util.Calendar;
import java.util.TimeZone;

public class Formatter {
    /**
     * 格式化时间
     *
     * @param lMs
     * @return
     */
    public static String formatTime(int lMs) {
        String strTime = "";
        // Adding 500 rounds to the nearest second: 3,725,400 ms gives 3725 s, printed as 01:02:05,
        // and 59,600 ms gives 60 s, printed as 01:00.
        int nTotalSeconds = (lMs + 500) / 1000;
        int nSeconds = nTotalSeconds % 60;
        int nMinutes = nTotalSeconds / 60 % 60;
        int nHours = nTotalSeconds / 60 / 60;
        if (nHours > 9) {
            strTime += nHours + ":";
        } else if (nHours > 0) {
            strTime += "0" + nHours + ":";
        }
        if (nMinutes > 9) {
            strTime += nMinutes + ":";
        } else if (nMinutes > 0) {
            strTime += "0" + nMinutes + ":";
        } else {
            strTime += "00" + ":";
        }
        if (nSeconds > 9) {
            strTime += nSeconds;
        } else if (nSeconds > 0) {
            strTime += "0" + nSeconds;
        } else {
            strTime += "00";
        }
        return strTime;
    }

    /**
     * 时间转换器，将秒数转换为 时:分:秒
     */
    public static String formatDate(long date) {
        String finalStr = "";
        date *= 1000;
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setTimeInMillis(date);

        // Hours come from the total, so they can pass 24: 90061 s is 90,061,000 ms, giving
        // 25:01:01; the UTC calendar keeps zone offsets out of minutes and seconds.
        int hour = (int) (date / 3600000);
        finalStr += hour < 10 ? "0" + hour : hour;
        finalStr += ":";
        int minute = calendar.get(Calendar.MINUTE);
        finalStr += minute < 10 ? "0" + minute : minute;
        finalStr += ":";
        int second = calendar.get(Calendar.SECOND);
        finalStr += second < 10 ? "0" + second : second;

        return finalStr;
    }
}
