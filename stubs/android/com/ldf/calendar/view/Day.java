/* Stand-in for the unserved SuperCalendar library (com.ldf.calendar): only the members this app calls. */
package com.ldf.calendar.view;

import com.ldf.calendar.component.State;
import com.ldf.calendar.model.CalendarDate;

/**
 * One cell of a month page: its date, what it is on the page, and where it sits.
 */
public class Day {

    private final State state;
    private final CalendarDate date;
    private final int posRow;
    private final int posCol;
    /** Cell size in pixels, set by the page that draws the day. */
    final int width;
    final int height;

    Day(State state, CalendarDate date, int posRow, int posCol, int width, int height) {
        this.state = state;
        this.date = date;
        this.posRow = posRow;
        this.posCol = posCol;
        this.width = width;
        this.height = height;
    }

    public State getState() {
        return state;
    }

    public CalendarDate getDate() {
        return date;
    }

    public int getPosRow() {
        return posRow;
    }

    public int getPosCol() {
        return posCol;
    }
}
