/* Stand-in for the unserved SuperCalendar library (com.ldf.calendar): only the members this app calls. */
package com.ldf.calendar.component;

/**
 * What a day is on its page: the selected day, another day of the page's month, or a day of the
 * month before or after that fills the first or last week.
 */
public enum State {
    SELECT, CURRENT_MONTH, PAST_MONTH, NEXT_MONTH
}
