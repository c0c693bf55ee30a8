/* Stand-in for the unserved SuperCalendar library (com.ldf.calendar): only the members this app calls. */
package com.ldf.calendar.interf;

import android.graphics.Canvas;

import com.ldf.calendar.view.Day;

/**
 * Draws one day cell of a month page.
 */
public interface IDayRenderer {

    /** Brings the cell's content up to date with the day being drawn. */
    void refreshContent();

    /** Draws the day into its cell (row and column of the day) on the page's canvas. */
    void drawDay(Canvas canvas, Day day);
}
