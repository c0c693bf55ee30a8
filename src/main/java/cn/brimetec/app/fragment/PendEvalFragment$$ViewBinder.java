/*
 * Attaches the fragment's list view and its no-data layout to the fields of a target
 * PendEvalFragment from a view source, and clears those fields again on unbind.
 */
package cn.brimetec.app.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.brimetec.app.R;

public class PendEvalFragment$$ViewBinder<T extends PendEvalFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error raised when the id is absent from the
    // source.
    view = finder.findRequiredView(source, R.id.pendeval_list, "field 'pendevalList'");
    target.pendevalList = finder.castView(view, R.id.pendeval_list, "field 'pendevalList'");
    view = finder.findRequiredView(source, R.id.common_layout_no_data, "field 'commonLayoutNoData'");
    target.commonLayoutNoData = finder.castView(view, R.id.common_layout_no_data, "field 'commonLayoutNoData'");
  }

  @Override
  public void unbind(T target) {
    target.pendevalList = null;
    target.commonLayoutNoData = null;
  }
}
