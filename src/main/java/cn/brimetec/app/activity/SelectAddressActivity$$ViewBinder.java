/*
 * Connects SelectAddressActivity's address list and no-data layout to the views with ids
 * select_address_list and common_layout_no_data in the given source. findRequiredView reports the
 * quoted field name if an id is not found. unbind nulls both fields again so the activity stops
 * referencing those views.
 */
package cn.brimetec.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.brimetec.app.R;

public class SelectAddressActivity$$ViewBinder<T extends SelectAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.select_address_list, "field 'selectAddressList'");
    target.selectAddressList = finder.castView(view, R.id.select_address_list, "field 'selectAddressList'");
    view = finder.findRequiredView(source, R.id.common_layout_no_data, "field 'commonLayoutNoData'");
    target.commonLayoutNoData = finder.castView(view, R.id.common_layout_no_data, "field 'commonLayoutNoData'");
  }

  @Override public void unbind(T target) {
    target.selectAddressList = null;
    target.commonLayoutNoData = null;
  }
}
