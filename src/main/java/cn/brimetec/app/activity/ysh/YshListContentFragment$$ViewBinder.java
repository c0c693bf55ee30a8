/*
 * Generated ButterKnife binder for the list fragment. bind finds the banner, goods grid, refresh
 * layout and empty-state layout in the inflated view and stores them in the fragment's fields,
 * failing with the quoted description if any id is missing. unbind sets all four back to null,
 * which is why the fragment's callback checks those fields before using them after the view is
 * gone.
 */
package cn.brimetec.app.activity.ysh;

import android.view.View;

import butterknife.ButterKnife;

import cn.brimetec.app.R;

public class YshListContentFragment$$ViewBinder<T extends YshListContentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_factory_list_content_banner, "field 'toolFactoryListContentBanner'");
    target.toolFactoryListContentBanner = finder.castView(view, R.id.tool_factory_list_content_banner, "field 'toolFactoryListContentBanner'");
    view = finder.findRequiredView(source, R.id.tool_factory_list_content_view, "field 'toolFactoryListContentView'");
    target.toolFactoryListContentView = finder.castView(view, R.id.tool_factory_list_content_view, "field 'toolFactoryListContentView'");
    view = finder.findRequiredView(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'");
    target.mSmartRefreshLayout = finder.castView(view, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'");
    view = finder.findRequiredView(source, R.id.common_layout_no_data, "field 'commonLayoutNoData'");
    target.commonLayoutNoData = finder.castView(view, R.id.common_layout_no_data, "field 'commonLayoutNoData'");
  }

  @Override public void unbind(T target) {
    target.toolFactoryListContentBanner = null;
    target.toolFactoryListContentView = null;
    target.mSmartRefreshLayout = null;
    target.commonLayoutNoData = null;
  }
}
