/*
 * Connects the three view fields of ManageAddressActivity to views found by id in the given
 * source, and sends clicks on the add-address text to the activity's onViewClicked. bind fills the
 * fields and unbind sets them back to null, so the activity's view fields are only valid between
 * the two calls.
 */
package cn.brimetec.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brimetec.app.R;

public class ManageAddressActivity$$ViewBinder<T extends ManageAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout lacks this id, so the
    // layout and these ids must stay in step.
    view = finder.findRequiredView(source, R.id.manager_address_list, "field 'managerAddressList'");
    target.managerAddressList = finder.castView(view, R.id.manager_address_list, "field 'managerAddressList'");
    view = finder.findRequiredView(source, R.id.manager_address_text, "field 'managerAddressText' and method 'onViewClicked'");
    target.managerAddressText = finder.castView(view, R.id.manager_address_text, "field 'managerAddressText'");
    // DebouncingOnClickListener drops a second click that arrives right after the first, so a
    // quick double tap opens the add screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.common_layout_no_data, "field 'commonLayoutNoData'");
    target.commonLayoutNoData = finder.castView(view, R.id.common_layout_no_data, "field 'commonLayoutNoData'");
  }

  /**
   * Clearing the fields stops the activity from holding views after unbinding; each field set in
   * bind is cleared here.
   */
  @Override public void unbind(T target) {
    target.managerAddressList = null;
    target.managerAddressText = null;
    target.commonLayoutNoData = null;
  }
}
