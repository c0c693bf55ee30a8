package cn.brimetec.app.calend;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import cn.brimetec.app.R;

import com.ldf.calendar.Utils;
import com.ldf.calendar.component.State;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.DayView;

/**
 * Day cell of the sign-in calendar: the day number (grey outside the shown month, red for today,
 * white on a red circle when selected) and, under it, the day's mark from the calendar's mark
 * data: "0" a signed-in day (已签), "1" a day that gives beans (送豆).
 */
public class CustomDayView extends DayView {

    private static final int RED = Color.parseColor("#E4393C");

    private final TextView dateTv;
    private final TextView markTv;
    private final GradientDrawable selectedBackground = new GradientDrawable();
    private final CalendarDate today = new CalendarDate();

    /**
     * layoutResource must hold the TextViews custom_day_date and custom_day_mark.
     */
    public CustomDayView(Context context, int layoutResource) {
        super(context, layoutResource);
        dateTv = (TextView) findViewById(R.id.custom_day_date);
        markTv = (TextView) findViewById(R.id.custom_day_mark);
        selectedBackground.setShape(GradientDrawable.OVAL);
        selectedBackground.setColor(RED);
    }

    @Override
    public void refreshContent() {
        CalendarDate date = day.getDate();
        State state = day.getState();
        dateTv.setText(String.valueOf(date.getDay()));
        if (state == State.SELECT) {
            dateTv.setBackground(selectedBackground);
            dateTv.setTextColor(Color.WHITE);
        } else {
            dateTv.setBackground(null);
            if (state == State.PAST_MONTH || state == State.NEXT_MONTH) {
                dateTv.setTextColor(Color.parseColor("#BBBBBB"));
            } else if (date.equals(today)) {
                dateTv.setTextColor(RED);
            } else {
                dateTv.setTextColor(Color.parseColor("#333333"));
            }
        }

        String mark = Utils.loadMarkData().get(date.toString());
        if ("1".equals(mark)) {
            markTv.setVisibility(View.VISIBLE);
            markTv.setText("送豆");
            markTv.setTextColor(Color.parseColor("#FF9800"));
        } else if ("0".equals(mark)) {
            markTv.setVisibility(View.VISIBLE);
            markTv.setText("已签");
            markTv.setTextColor(RED);
        } else {
            markTv.setVisibility(View.INVISIBLE);
        }
        super.refreshContent();
    }
}
