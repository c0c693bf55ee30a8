/*
 * Fills FootprintFragment's list and no-data layout from the inflated view by id; findRequiredView
 * fails when either id is missing from the layout.
 */
package cn.brimetec.app.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.brimetec.app.R;
import cn.brimetec.app.widget.MyExpandableListView;

public class FootprintFragment$$ViewBinder<T extends FootprintFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.footprint_list, "field 'footprintList'");
    target.footprintList = finder.castView(view, R.id.footprint_list, "field 'footprintList'");
    view = finder.findRequiredView(source, R.id.common_layout_no_data, "field 'commonLayoutNoData'");
    target.commonLayoutNoData = finder.castView(view, R.id.common_layout_no_data, "field 'commonLayoutNoData'");
  }

  /**
   * Nulling both fields lets the fragment's response callback tell that its view has been
   * destroyed, since the callback checks footprintList for null before using it.
   */
  @Override public void unbind(T target) {
    target.footprintList = null;
    target.commonLayoutNoData = null;
  }
}
