/*
 * Wires the activity's five view fields to their layout views by id when bind is called, and sets
 * the same five fields back to null in unbind. Every lookup is required, so a layout lacking one
 * of these ids fails binding instead of leaving a field null.
 */
package cn.brimetec.app.activity.banquet_helper;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.brimetec.app.R;

import com.haibin.calendarview.CalendarView;
import com.youth.banner.Banner;

public class HDJRActivity$$ViewBinder<T extends HDJRActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each find-and-cast pair reuses one local view, and the quoted string names the target field
    // in the error raised when the id is missing or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.hdjr_left, "field 'hdjrLeft'");
    target.hdjrLeft = finder.castView(view, R.id.hdjr_left, "field 'hdjrLeft'");
    view = finder.findRequiredView(source, R.id.hdjr_tv, "field 'hdjrTv'");
    target.hdjrTv = finder.castView(view, R.id.hdjr_tv, "field 'hdjrTv'");
    view = finder.findRequiredView(source, R.id.calendarView, "field 'mCalendarView'");
    target.mCalendarView = finder.castView(view, R.id.calendarView, "field 'mCalendarView'");
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
    view = finder.findRequiredView(source, R.id.hdjr_banner, "field 'hdjrBanner'");
    target.hdjrBanner = finder.castView(view, R.id.hdjr_banner, "field 'hdjrBanner'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to its views, so they are not reached
    // after unbinding.
    target.hdjrLeft = null;
    target.hdjrTv = null;
    target.mCalendarView = null;
    target.topLayout = null;
    target.hdjrBanner = null;
  }
}
