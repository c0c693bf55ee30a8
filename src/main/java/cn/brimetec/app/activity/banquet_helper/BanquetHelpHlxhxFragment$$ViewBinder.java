/*
 * Binds the four view fields of BanquetHelpHlxhxFragment and releases them again. bind looks up
 * each view by its id in the given source and casts it into the matching field. unbind sets those
 * same fields back to null, which is why the fragment's response handler checks them for null.
 */
package cn.brimetec.app.activity.banquet_helper;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.brimetec.app.R;
import cn.brimetec.app.widget.CustomGridView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class BanquetHelpHlxhxFragment$$ViewBinder<T extends BanquetHelpHlxhxFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for every lookup. findRequiredView fails with an error
    // naming the field when the layout lacks that id, so the layout and the fields must stay in
    // step.
    View view;
    view = (View) finder.findRequiredView(source, R.id.tool_factory_list_content_banner, "field 'toolFactoryListContentBanner'");
    target.toolFactoryListContentBanner = (Banner) finder.castView(view, R.id.tool_factory_list_content_banner, "field 'toolFactoryListContentBanner'");
    view = (View) finder.findRequiredView(source, R.id.tool_factory_list_content_view, "field 'toolFactoryListContentView'");
    target.toolFactoryListContentView = (CustomGridView) finder.castView(view, R.id.tool_factory_list_content_view, "field 'toolFactoryListContentView'");
    view = (View) finder.findRequiredView(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'");
    target.mSmartRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.common_layout_no_data, "field 'commonLayoutNoData'");
    target.commonLayoutNoData = (LinearLayout) finder.castView(view, R.id.common_layout_no_data, "field 'commonLayoutNoData'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the fragment's hold on the detached views.
    target.toolFactoryListContentBanner = null;
    target.toolFactoryListContentView = null;
    target.mSmartRefreshLayout = null;
    target.commonLayoutNoData = null;
  }
}
