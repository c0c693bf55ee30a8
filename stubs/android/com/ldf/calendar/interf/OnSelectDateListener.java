/* Stand-in for the unserved SuperCalendar library (com.ldf.calendar): only the members this app calls. */
package com.ldf.calendar.interf;

import com.ldf.calendar.model.CalendarDate;

/**
 * Told the day the user tapped, and, when that day belongs to the month before or after the page,
 * which way to turn (-1 previous month, 1 next month).
 */
public interface OnSelectDateListener {
    void onSelectDate(CalendarDate date);

    void onSelectOtherMonth(int offset);
}
