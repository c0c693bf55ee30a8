/*
 * Connects the fragment's four view fields to the inflated layout. bind finds each view by
 * resource id under source, casts it to the field's declared type and stores it on the target.
 * unbind sets the same four fields back to null, so the fragment keeps no views after its view is
 * torn down.
 */
package cn.brimetec.app.activity.toolFactory;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.brimetec.app.R;
import cn.brimetec.app.widget.CustomGridView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class ToolFactoryListContentFragment$$ViewBinder<T extends ToolFactoryListContentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, and the quoted text names the field
    // in that error message.
    view = finder.findRequiredView(source, R.id.tool_factory_list_content_banner, "field 'toolFactoryListContentBanner'");
    target.toolFactoryListContentBanner = finder.castView(view, R.id.tool_factory_list_content_banner, "field 'toolFactoryListContentBanner'");
    view = finder.findRequiredView(source, R.id.tool_factory_list_content_view, "field 'toolFactoryListContentView'");
    target.toolFactoryListContentView = finder.castView(view, R.id.tool_factory_list_content_view, "field 'toolFactoryListContentView'");
    view = finder.findRequiredView(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'");
    target.mSmartRefreshLayout = finder.castView(view, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'");
    view = finder.findRequiredView(source, R.id.common_layout_no_data, "field 'commonLayoutNoData'");
    target.commonLayoutNoData = finder.castView(view, R.id.common_layout_no_data, "field 'commonLayoutNoData'");
  }

  @Override
  public void unbind(T target) {
    // The fragment's network callback checks the banner and grid fields for null, and clearing
    // them here is what those checks detect.
    target.toolFactoryListContentBanner = null;
    target.toolFactoryListContentView = null;
    target.mSmartRefreshLayout = null;
    target.commonLayoutNoData = null;
  }
}
