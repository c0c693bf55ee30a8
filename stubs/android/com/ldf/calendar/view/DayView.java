/* Stand-in for the unserved SuperCalendar library (com.ldf.calendar): only the members this app calls. */
package com.ldf.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ldf.calendar.interf.IDayRenderer;

/**
 * A day renderer made from a layout: the layout is inflated into this view, which is drawn once
 * for every cell of a page. A subclass overrides refreshContent() to fill its views from {@link #day}
 * (its date, its State, and Utils.loadMarkData()) and then calls super.refreshContent(), which
 * measures and lays the view out to the cell size.
 */
public class DayView extends RelativeLayout implements IDayRenderer {

    protected Day day;
    protected Context context;
    protected int layoutResource;

    public DayView(Context context, int layoutResource) {
        super(context);
        this.context = context;
        this.layoutResource = layoutResource;
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    @Override
    public void refreshContent() {
        int width = day == null ? 0 : day.width;
        int height = day == null ? 0 : day.height;
        measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        layout(0, 0, width, height);
    }

    @Override
    public void drawDay(Canvas canvas, Day day) {
        this.day = day;
        refreshContent();
        int saved = canvas.save();
        canvas.translate(day.getPosCol() * day.width, day.getPosRow() * day.height);
        draw(canvas);
        canvas.restoreToCount(saved);
    }
}
