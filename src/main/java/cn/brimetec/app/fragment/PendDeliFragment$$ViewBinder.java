/*
 * Fills PendDeliFragment's two bound view fields from the inflated layout and clears them again.
 * ButterKnife.bind and ButterKnife.unbind in the fragment's view lifecycle call bind and unbind.
 */
package cn.brimetec.app.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.brimetec.app.R;

public class PendDeliFragment$$ViewBinder<T extends PendDeliFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is absent from source.
    // castView then converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.penddeli_list, "field 'penddeliList'");
    target.penddeliList = finder.castView(view, R.id.penddeli_list, "field 'penddeliList'");
    view = finder.findRequiredView(source, R.id.common_layout_no_data, "field 'commonLayoutNoData'");
    target.commonLayoutNoData = finder.castView(view, R.id.common_layout_no_data, "field 'commonLayoutNoData'");
  }

  @Override
  public void unbind(T target) {
    // Clearing both fields stops the fragment from holding views after its layout is gone, so code
    // that runs later must null-check them.
    target.penddeliList = null;
    target.commonLayoutNoData = null;
  }
}
