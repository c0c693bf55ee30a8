/* Stand-in for the unserved SuperCalendar library (com.ldf.calendar): only the members this app calls. */
package com.ldf.calendar.component;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ldf.calendar.Utils;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Pages of whole months for a MonthPager. Three month pages are reused: page position p shows
 * page p % 3, seeded with the month that lies (p - MonthPager.CURRENT_DAY_INDEX) months from the
 * start month (today's, until notifyDataChanged moves it). The selected day is shared by all pages.
 */
public class CalendarViewAdapter extends PagerAdapter {

    private static final int PAGES = 3;

    private final ArrayList<Calendar> calendars = new ArrayList<>();
    private final int[] positions = new int[PAGES];
    private CalendarDate startDate = new CalendarDate();
    private CalendarDate selectedDate = new CalendarDate();
    private int currentPosition = MonthPager.CURRENT_DAY_INDEX;

    public CalendarViewAdapter(Context context, OnSelectDateListener onSelectDateListener,
                               CalendarAttr.CalendarType calendarType, CalendarAttr.WeekArrayType weekArrayType,
                               IDayRenderer dayView) {
        for (int i = 0; i < PAGES; i++) {
            calendars.add(new Calendar(context, this, onSelectDateListener, dayView));
            positions[i] = -1;
        }
    }

    @Override
    public int getCount() {
        return MonthPager.CURRENT_DAY_INDEX * 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int index = position % PAGES;
        Calendar calendar = calendars.get(index);
        positions[index] = position;
        calendar.setSeedDate(startDate.modifyMonth(position - MonthPager.CURRENT_DAY_INDEX));
        if (calendar.getParent() != null) {
            ((ViewGroup) calendar.getParent()).removeView(calendar);
        }
        container.addView(calendar);
        return calendar;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        int index = position % PAGES;
        // The page may already have been taken for a newer position.
        if (positions[index] == position) {
            container.removeView((View) object);
            positions[index] = -1;
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        currentPosition = position;
    }

    /** The three reused month pages. */
    public ArrayList<Calendar> getPagers() {
        return calendars;
    }

    /** Shows the month of this day on the current page and selects the day. */
    public void notifyDataChanged(CalendarDate date) {
        selectedDate = date;
        startDate = date.modifyMonth(MonthPager.CURRENT_DAY_INDEX - currentPosition);
        for (int i = 0; i < PAGES; i++) {
            if (positions[i] >= 0) {
                calendars.get(i).setSeedDate(startDate.modifyMonth(positions[i] - MonthPager.CURRENT_DAY_INDEX));
            }
        }
    }

    /** Marks days: keys are CalendarDate.toString() ("2018-5-3"), values the app's mark. */
    public void setMarkData(HashMap<String, String> markData) {
        Utils.setMarkData(markData);
        invalidatePages();
    }

    public CalendarDate getSelectedDate() {
        return selectedDate;
    }

    /** Selects the day on every page. */
    public void selectDate(CalendarDate date) {
        selectedDate = date;
        invalidatePages();
    }

    private void invalidatePages() {
        for (Calendar calendar : calendars) {
            calendar.invalidate();
        }
    }
}
