/*
 * Connects the pending-payment fragment's fields to the views in its layout and releases them
 * again. bind looks up each required view by id in source, casts it to the field's type and stores
 * it on target; the payment button also forwards clicks to target.onViewClicked. unbind nulls the
 * same four fields. PendPayFragment calls bind in onCreateView and unbind in onDestroyView.
 */
package cn.brimetec.app.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brimetec.app.R;

public class PendPayFragment$$ViewBinder<T extends PendPayFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout; the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.pendpay_list, "field 'pendpayList'");
    target.pendpayList = finder.castView(view, R.id.pendpay_list, "field 'pendpayList'");
    view = finder.findRequiredView(source, R.id.pendpay_hbfk_Rela, "field 'pendpayhbfkRela'");
    target.pendpayhbfkRela = finder.castView(view, R.id.pendpay_hbfk_Rela, "field 'pendpayhbfkRela'");
    view = finder.findRequiredView(source, R.id.pendpay_hbfk, "field 'pendpayHbfk' and method 'onViewClicked'");
    target.pendpayHbfk = finder.castView(view, R.id.pendpay_hbfk, "field 'pendpayHbfk'");
    // The debouncing listener drops a second tap that arrives before the first click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.common_layout_no_data, "field 'commonLayoutNoData'");
    target.commonLayoutNoData = finder.castView(view, R.id.common_layout_no_data, "field 'commonLayoutNoData'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references lets the destroyed view hierarchy be collected while the fragment
    // instance lives on.
    target.pendpayList = null;
    target.pendpayhbfkRela = null;
    target.pendpayHbfk = null;
    target.commonLayoutNoData = null;
  }
}
