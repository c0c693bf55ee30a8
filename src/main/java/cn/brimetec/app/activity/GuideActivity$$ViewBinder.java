/*
 * Binds GuideActivity to its layout. bind finds the pager, the indicator row, four indicator text
 * views and the button by id and stores each on target; unbind sets all seven fields to null. The
 * mButton view is stored in the field named mView, and it is the only view given a click listener.
 */
package cn.brimetec.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brimetec.app.R;

public class GuideActivity$$ViewBinder<T extends cn.brimetec.app.activity.GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mViewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.mViewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.lines, "field 'lines'");
    target.lines = finder.castView(view, R.id.lines, "field 'lines'");
    view = finder.findRequiredView(source, R.id.radius1, "field 'radius1'");
    target.radius1 = finder.castView(view, R.id.radius1, "field 'radius1'");
    view = finder.findRequiredView(source, R.id.radius2, "field 'radius2'");
    target.radius2 = finder.castView(view, R.id.radius2, "field 'radius2'");
    view = finder.findRequiredView(source, R.id.radius3, "field 'radius3'");
    target.radius3 = finder.castView(view, R.id.radius3, "field 'radius3'");
    view = finder.findRequiredView(source, R.id.radius4, "field 'radius4'");
    target.radius4 = finder.castView(view, R.id.radius4, "field 'radius4'");
    view = finder.findRequiredView(source, R.id.mButton, "field 'mView' and method 'onViewClicked'");
    target.mView = finder.castView(view, R.id.mButton, "field 'mView'");
    // Clicks pass through DebouncingOnClickListener, so a burst of taps on the button reaches
    // onViewClicked once. This matters because that handler starts LoginActivity and finishes the
    // guide.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mViewPager = null;
    target.lines = null;
    target.radius1 = null;
    target.radius2 = null;
    target.radius3 = null;
    target.radius4 = null;
    target.mView = null;
  }
}
