/*
 * Connects a PendTotalFragment to its layout: bind looks up four views by id in the given source,
 * casts each one to the type of its matching field and stores it, and unbind sets those same four
 * fields back to null. Only the pendpay_hbfk view gets a click handler, and that handler forwards
 * to the fragment's onViewClicked.
 */
package cn.brimetec.app.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brimetec.app.R;

public class PendTotalFragment$$ViewBinder<T extends PendTotalFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pendpay_list, "field 'pendpayList'");
    target.pendpayList = finder.castView(view, R.id.pendpay_list, "field 'pendpayList'");
    view = finder.findRequiredView(source, R.id.pendpay_hbfk_Rela, "field 'pendpayhbfkRela'");
    target.pendpayhbfkRela = finder.castView(view, R.id.pendpay_hbfk_Rela, "field 'pendpayhbfkRela'");
    view = finder.findRequiredView(source, R.id.pendpay_hbfk, "field 'pendpayHbfk' and method 'onViewClicked'");
    target.pendpayHbfk = finder.castView(view, R.id.pendpay_hbfk, "field 'pendpayHbfk'");
    // The listener is set on the view that was just looked up, so onViewClicked receives that same
    // view and can tell it apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.common_layout_no_data, "field 'commonLayoutNoData'");
    target.commonLayoutNoData = finder.castView(view, R.id.common_layout_no_data, "field 'commonLayoutNoData'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the fragment's hold on the old view tree, so any code that runs
    // after unbind sees null in these fields.
    target.pendpayList = null;
    target.pendpayhbfkRela = null;
    target.pendpayHbfk = null;
    target.commonLayoutNoData = null;
  }
}
