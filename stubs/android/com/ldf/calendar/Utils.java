/* Stand-in for the unserved SuperCalendar library (com.ldf.calendar): only the members this app calls. */
package com.ldf.calendar;

import java.util.HashMap;

/**
 * Holds the marked days, keyed by CalendarDate.toString() ("2018-5-3": no zero padding), with the
 * mark's value (the app uses "0" and "1"). Day renderers read it when they draw a day.
 */
public final class Utils {

    private static HashMap<String, String> markData = new HashMap<>();

    private Utils() {
    }

    public static HashMap<String, String> loadMarkData() {
        return markData;
    }

    public static void setMarkData(HashMap<String, String> data) {
        markData = data == null ? new HashMap<String, String>() : data;
    }
}
