/*
 * Binds six views of BeanFeastActivity's layout into its fields. It sends clicks on feast_qbmx,
 * beanfeast_left and feast_qdld to the single onViewClicked, each through a debouncing listener.
 * unbind nulls the six fields so the activity no longer holds the views.
 */
package cn.brimetec.app.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brimetec.app.R;
import cn.brimetec.app.widget.ListViewForScrollView;

public class BeanFeastActivity$$ViewBinder<T extends BeanFeastActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if feast_list is missing from the layout; the description string
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.feast_list, "field 'feastList'");
    target.feastList = (ListViewForScrollView) finder.castView(view, R.id.feast_list, "field 'feastList'");
    // feast_qbmx is bound both as a field and as a click source, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.feast_qbmx, "field 'feastQbmx' and method 'onViewClicked'");
    target.feastQbmx = (LinearLayout) finder.castView(view, R.id.feast_qbmx, "field 'feastQbmx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.beanfeast_num, "field 'beanfeastNum'");
    target.beanfeastNum = (TextView) finder.castView(view, R.id.beanfeast_num, "field 'beanfeastNum'");
    view = finder.findRequiredView(source, R.id.beanfeast_left, "field 'beanfeastLeft' and method 'onViewClicked'");
    target.beanfeastLeft = (ImageButton) finder.castView(view, R.id.beanfeast_left, "field 'beanfeastLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.beanfeast_linear, "field 'beanfeastLinear'");
    target.beanfeastLinear = (LinearLayout) finder.castView(view, R.id.beanfeast_linear, "field 'beanfeastLinear'");
    view = finder.findRequiredView(source, R.id.common_layout_no_data, "field 'commonLayoutNoData'");
    target.commonLayoutNoData = (LinearLayout) finder.castView(view, R.id.common_layout_no_data, "field 'commonLayoutNoData'");
    // feast_qdld is only a click source with no field, which is why unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.feast_qdld, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.feastList = null;
    target.feastQbmx = null;
    target.beanfeastNum = null;
    target.beanfeastLeft = null;
    target.beanfeastLinear = null;
    target.commonLayoutNoData = null;
  }
}
