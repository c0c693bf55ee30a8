/*
 * Finds the fragment's order list view and its no-data layout by id in the given source and
 * assigns them to its fields. Unbinding sets both fields back to null.
 */
package cn.brimetec.app.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.brimetec.app.R;

public class PendReceFragment$$ViewBinder<T extends PendReceFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with the quoted field description if the layout lacks that id, so both views
   * are required.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pendrece_list, "field 'pendreceList'");
    target.pendreceList = finder.castView(view, R.id.pendrece_list, "field 'pendreceList'");
    view = finder.findRequiredView(source, R.id.common_layout_no_data, "field 'commonLayoutNoData'");
    target.commonLayoutNoData = finder.castView(view, R.id.common_layout_no_data, "field 'commonLayoutNoData'");
  }

  @Override public void unbind(T target) {
    target.pendreceList = null;
    target.commonLayoutNoData = null;
  }
}
