/*
 * Binds the sign-in screen's views to the fields of a SignActivity instance, and later drops those
 * references. bind looks up each required view in the given source by resource id, casts it to the
 * field's declared type and stores it on the target. The sign-in button also gets a click listener
 * that forwards to the activity's onViewClicked. unbind sets the same twelve fields back to null.
 */
package cn.brimetec.app.activity;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brimetec.app.R;

import com.ldf.calendar.view.MonthPager;

public class SignActivity$$ViewBinder<T extends SignActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so every id here must exist in the inflated
    // layout before bind runs. The description string names the field and method in that error.
    view = finder.findRequiredView(source, R.id.feast_rjqd, "field 'feastRjqd' and method 'onViewClicked'");
    target.feastRjqd = finder.castView(view, R.id.feast_rjqd, "field 'feastRjqd'");
    // The debouncing listener ignores clicks that arrive while an earlier click is still pending,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sign_data1, "field 'signData1'");
    target.signData1 = finder.castView(view, R.id.sign_data1, "field 'signData1'");
    view = finder.findRequiredView(source, R.id.sign_data2, "field 'signData2'");
    target.signData2 = finder.castView(view, R.id.sign_data2, "field 'signData2'");
    view = finder.findRequiredView(source, R.id.sign_data3, "field 'signData3'");
    target.signData3 = finder.castView(view, R.id.sign_data3, "field 'signData3'");
    view = finder.findRequiredView(source, R.id.sign_data4, "field 'signData4'");
    target.signData4 = finder.castView(view, R.id.sign_data4, "field 'signData4'");
    view = finder.findRequiredView(source, R.id.sign_data5, "field 'signData5'");
    target.signData5 = finder.castView(view, R.id.sign_data5, "field 'signData5'");
    view = finder.findRequiredView(source, R.id.sign_data6, "field 'signData6'");
    target.signData6 = finder.castView(view, R.id.sign_data6, "field 'signData6'");
    view = finder.findRequiredView(source, R.id.sign_data7, "field 'signData7'");
    target.signData7 = finder.castView(view, R.id.sign_data7, "field 'signData7'");
    view = finder.findRequiredView(source, R.id.sign_feast_num, "field 'signFeastNum'");
    target.signFeastNum = finder.castView(view, R.id.sign_feast_num, "field 'signFeastNum'");
    view = finder.findRequiredView(source, R.id.calendar_view, "field 'calendarView'");
    target.calendarView = finder.castView(view, R.id.calendar_view, "field 'calendarView'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.sign_time, "field 'sign_time'");
    target.sign_time = finder.castView(view, R.id.sign_time, "field 'sign_time'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listener set in bind stays attached to the
    // view.
    target.feastRjqd = null;
    target.signData1 = null;
    target.signData2 = null;
    target.signData3 = null;
    target.signData4 = null;
    target.signData5 = null;
    target.signData6 = null;
    target.signData7 = null;
    target.signFeastNum = null;
    target.calendarView = null;
    target.content = null;
    target.sign_time = null;
  }
}
