/* Stand-in for the unserved CalendarView library (com.haibin.calendarview): only the members this app calls. */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.text.DateFormatSymbols;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A month grid (weeks start on Sunday) under a row of weekday names. Today's number is coloured,
 * the selected day sits in a filled circle, a marked day shows its text in its colour. A tap on a
 * day selects it and reports it as a click; a horizontal swipe turns to the next or previous month
 * and reports the new month (and year, when it changes). Months are 1-based throughout.
 */
public class CalendarView extends View {

    public interface OnDateSelectedListener {
        void onDateSelected(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private static final int ROWS = 6;

    private final Paint weekPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint schemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String[] weekNames = new String[7];
    private final Map<String, Calendar> schemes = new HashMap<>();
    private final int touchSlop;

    private final int curYear;
    private final int curMonth;
    private final int curDay;
    private int shownYear;
    private int shownMonth;
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;

    private OnDateSelectedListener dateSelectedListener;
    private OnYearChangeListener yearChangeListener;
    private OnMonthChangeListener monthChangeListener;

    private float downX;
    private float downY;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float sp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1, getResources().getDisplayMetrics());
        weekPaint.setTextSize(13 * sp);
        weekPaint.setColor(0xFF666666);
        weekPaint.setTextAlign(Paint.Align.CENTER);
        dayPaint.setTextSize(16 * sp);
        dayPaint.setTextAlign(Paint.Align.CENTER);
        schemePaint.setTextSize(10 * sp);
        schemePaint.setTextAlign(Paint.Align.CENTER);
        selectPaint.setColor(0x33FF6600);
        String[] shortWeekdays = DateFormatSymbols.getInstance().getShortWeekdays();
        for (int i = 0; i < 7; i++) {
            weekNames[i] = shortWeekdays[java.util.Calendar.SUNDAY + i];
        }
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        java.util.Calendar today = java.util.Calendar.getInstance();
        curYear = today.get(java.util.Calendar.YEAR);
        curMonth = today.get(java.util.Calendar.MONTH) + 1;
        curDay = today.get(java.util.Calendar.DAY_OF_MONTH);
        shownYear = selectedYear = curYear;
        shownMonth = selectedMonth = curMonth;
        selectedDay = curDay;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.dateSelectedListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        this.yearChangeListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.monthChangeListener = listener;
    }

    /** Today's year. */
    public int getCurYear() {
        return curYear;
    }

    /** Today's month, 1-based. */
    public int getCurMonth() {
        return curMonth;
    }

    /** Today's day of month. */
    public int getCurDay() {
        return curDay;
    }

    /** Replaces the marked days with these. */
    public void setSchemeDate(List<Calendar> mSchemeDates) {
        schemes.clear();
        if (mSchemeDates != null) {
            for (Calendar calendar : mSchemeDates) {
                schemes.put(key(calendar.getYear(), calendar.getMonth(), calendar.getDay()), calendar);
            }
        }
        invalidate();
    }

    /**
     * Shows the month of the given day and selects it; the selection is reported as not a click.
     * Being a move asked for by the code, it reports no month or year change.
     */
    public void scrollToCalendar(int year, int month, int day) {
        shownYear = selectedYear = year;
        shownMonth = selectedMonth = month;
        selectedDay = day;
        invalidate();
        if (dateSelectedListener != null) {
            dateSelectedListener.onDateSelected(dayOf(year, month, day), false);
        }
    }

    private static String key(int year, int month, int day) {
        return year + "-" + month + "-" + day;
    }

    private Calendar dayOf(int year, int month, int day) {
        Calendar marked = schemes.get(key(year, month, day));
        if (marked != null) {
            return marked;
        }
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    /** Column (0 = Sunday) of the 1st of the shown month, and the number of its days. */
    private int[] monthLayout() {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(shownYear, shownMonth - 1, 1);
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        return new int[]{offset, first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)};
    }

    private float headerHeight() {
        return weekPaint.getTextSize() * 2.2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int wanted = (int) (headerHeight() + width / 7f * ROWS);
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = getWidth() / 7f;
        float header = headerHeight();
        float cellHeight = (getHeight() - header) / ROWS;
        for (int i = 0; i < 7; i++) {
            canvas.drawText(weekNames[i], cellWidth * (i + 0.5f),
                    header / 2f - (weekPaint.descent() + weekPaint.ascent()) / 2f, weekPaint);
        }
        int[] layout = monthLayout();
        // The library fills the cells before and after the month with days of the neighbouring
        // months. This stub leaves those cells empty.
        for (int day = 1; day <= layout[1]; day++) {
            int cell = layout[0] + day - 1;
            float cx = cellWidth * (cell % 7 + 0.5f);
            float cy = header + cellHeight * (cell / 7 + 0.5f);
            if (shownYear == selectedYear && shownMonth == selectedMonth && day == selectedDay) {
                canvas.drawCircle(cx, cy, Math.min(cellWidth, cellHeight) * 0.45f, selectPaint);
            }
            boolean today = shownYear == curYear && shownMonth == curMonth && day == curDay;
            dayPaint.setColor(today ? 0xFFFF6600 : 0xFF333333);
            Calendar marked = schemes.get(key(shownYear, shownMonth, day));
            float numberY = marked == null ? cy : cy - cellHeight * 0.12f;
            canvas.drawText(String.valueOf(day), cx, numberY - (dayPaint.descent() + dayPaint.ascent()) / 2f, dayPaint);
            if (marked != null && marked.getScheme() != null) {
                schemePaint.setColor(marked.getSchemeColor());
                canvas.drawText(marked.getScheme(), cx, cy + cellHeight * 0.3f, schemePaint);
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
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (Math.abs(dx) > getWidth() / 6f && Math.abs(dx) > Math.abs(dy)) {
                    turnMonth(dx < 0 ? 1 : -1);
                } else if (Math.abs(dx) < touchSlop && Math.abs(dy) < touchSlop) {
                    tap(event.getX(), event.getY());
                }
                return true;
            default:
                return true;
        }
    }

    private void tap(float x, float y) {
        float header = headerHeight();
        if (y < header) {
            return;
        }
        float cellHeight = (getHeight() - header) / ROWS;
        int column = Math.min(6, (int) (x / (getWidth() / 7f)));
        int row = (int) ((y - header) / cellHeight);
        int[] layout = monthLayout();
        int day = row * 7 + column - layout[0] + 1;
        if (day < 1 || day > layout[1]) {
            return;
        }
        selectedYear = shownYear;
        selectedMonth = shownMonth;
        selectedDay = day;
        invalidate();
        if (dateSelectedListener != null) {
            dateSelectedListener.onDateSelected(dayOf(shownYear, shownMonth, day), true);
        }
    }

    /**
     * The library turns months on a paged view that follows the finger, and it stops at its
     * configured year range. This stub changes the month at once, only when a swipe ends more than
     * a sixth of the width away, and has no range limit.
     */
    private void turnMonth(int step) {
        int oldYear = shownYear;
        shownMonth += step;
        if (shownMonth > 12) {
            shownMonth = 1;
            shownYear++;
        } else if (shownMonth < 1) {
            shownMonth = 12;
            shownYear--;
        }
        invalidate();
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(shownYear, shownMonth);
        }
        if (shownYear != oldYear && yearChangeListener != null) {
            yearChangeListener.onYearChange(shownYear);
        }
    }
}
