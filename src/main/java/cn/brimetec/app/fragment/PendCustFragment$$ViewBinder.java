/*
 * Fills the fragment's list view and empty-data layout by id from the inflated view, and clears
 * both fields again on unbind.
 */
package cn.brimetec.app.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.brimetec.app.R;

public class PendCustFragment$$ViewBinder<T extends cn.brimetec.app.fragment.PendCustFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, and the quoted field name goes into that error
    // message.
    view = (View) finder.findRequiredView(source, R.id.pendcust_list, "field 'pendcustList'");
    target.pendcustList = (ListView) finder.castView(view, R.id.pendcust_list, "field 'pendcustList'");
    view = (View) finder.findRequiredView(source, R.id.common_layout_no_data, "field 'commonLayoutNoData'");
    target.commonLayoutNoData = (LinearLayout) finder.castView(view, R.id.common_layout_no_data, "field 'commonLayoutNoData'");
  }

  @Override
  public void unbind(T target) {
    // Nulled so the fragment keeps no view references once its view is gone.
    target.pendcustList = null;
    target.commonLayoutNoData = null;
  }
}
