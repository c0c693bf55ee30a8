/* Stand-in for the unserved SuperCalendar library (com.ldf.calendar): only the members this app calls. */
package com.ldf.calendar.component;

/**
 * How a CalendarViewAdapter lays out its pages.
 */
public class CalendarAttr {

    /** Each page shows a whole month. */
    public enum CalendarType {
        MONTH
    }

    /** Weeks start on Monday. */
    public enum WeekArrayType {
        Monday
    }
}
