/* Stand-in for the unserved SuperCalendar library (com.ldf.calendar): only the members this app calls. */
package com.ldf.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;

/**
 * One month page: six weeks starting on Monday around the month of its seed date, each day drawn
 * by the day renderer. A tap selects the day and tells the listener; a day of the month before or
 * after also asks the listener to turn that way.
 */
public class Calendar extends View {

    private static final int ROWS = 6;

    private final CalendarViewAdapter adapter;
    private final OnSelectDateListener onSelectDateListener;
    private final IDayRenderer dayRenderer;
    private final int touchSlop;
    private CalendarDate seedDate = new CalendarDate();
    private float downX;
    private float downY;

    public Calendar(Context context, CalendarViewAdapter adapter, OnSelectDateListener onSelectDateListener,
                    IDayRenderer dayRenderer) {
        super(context);
        this.adapter = adapter;
        this.onSelectDateListener = onSelectDateListener;
        this.dayRenderer = dayRenderer;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The day this page was made for; its month is the page's month. */
    public CalendarDate getSeedDate() {
        return seedDate;
    }

    public void setSeedDate(CalendarDate seedDate) {
        this.seedDate = seedDate;
        invalidate();
    }

    /** The day in the given cell (row 0..5, column 0 = Monday). */
    private Day dayAt(int row, int col, int cellWidth, int cellHeight) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(seedDate.getYear(), seedDate.getMonth() - 1, 1);
        int firstColumn = (c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.MONDAY + 7) % 7;
        c.add(java.util.Calendar.DAY_OF_MONTH, row * 7 + col - firstColumn);
        CalendarDate date = new CalendarDate(c.get(java.util.Calendar.YEAR),
                c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH));
        int shown = seedDate.getYear() * 12 + seedDate.getMonth();
        int month = date.getYear() * 12 + date.getMonth();
        State state;
        if (month < shown) {
            state = State.PAST_MONTH;
        } else if (month > shown) {
            state = State.NEXT_MONTH;
        } else if (date.equals(adapter.getSelectedDate())) {
            state = State.SELECT;
        } else {
            state = State.CURRENT_MONTH;
        }
        return new Day(state, date, row, col, cellWidth, cellHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dayRenderer == null) {
            return;
        }
        int cellWidth = getWidth() / 7;
        int cellHeight = getHeight() / ROWS;
        for (int row = 0; row < ROWS; row++) {
            for (int col = 0; col < 7; col++) {
                dayRenderer.drawDay(canvas, dayAt(row, col, cellWidth, cellHeight));
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop
                        && getWidth() > 0 && getHeight() > 0) {
                    int cellWidth = getWidth() / 7;
                    int cellHeight = getHeight() / ROWS;
                    int col = Math.min(6, (int) (event.getX() / Math.max(1, cellWidth)));
                    int row = Math.min(ROWS - 1, (int) (event.getY() / Math.max(1, cellHeight)));
                    Day day = dayAt(row, col, cellWidth, cellHeight);
                    adapter.selectDate(day.getDate());
                    if (onSelectDateListener != null) {
                        onSelectDateListener.onSelectDate(day.getDate());
                        if (day.getState() == State.PAST_MONTH) {
                            onSelectDateListener.onSelectOtherMonth(-1);
                        } else if (day.getState() == State.NEXT_MONTH) {
                            onSelectDateListener.onSelectOtherMonth(1);
                        }
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
