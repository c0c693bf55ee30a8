/*
 * Connects the fragment to its layout: bind looks up the list view, the refresh layout and the
 * empty-data layout by resource id, casts each to its field's type and stores it on the target,
 * while unbind clears the same three fields.
 */
package cn.brimetec.app.activity.ysj;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.brimetec.app.R;
import cn.brimetec.app.widget.ListViewForScrollView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class YsjListContentFragment$$ViewBinder<T extends YsjListContentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted field
    // name is what its error message reports.
    view = finder.findRequiredView(source, R.id.ysj_list_content_view, "field 'toolFactoryListContentView'");
    target.toolFactoryListContentView = finder.castView(view, R.id.ysj_list_content_view, "field 'toolFactoryListContentView'");
    view = finder.findRequiredView(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'");
    target.mSmartRefreshLayout = finder.castView(view, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'");
    view = finder.findRequiredView(source, R.id.common_layout_no_data, "field 'commonLayoutNoData'");
    target.commonLayoutNoData = finder.castView(view, R.id.common_layout_no_data, "field 'commonLayoutNoData'");
  }

  @Override
  public void unbind(T target) {
    target.toolFactoryListContentView = null;
    target.mSmartRefreshLayout = null;
    target.commonLayoutNoData = null;
  }
}
