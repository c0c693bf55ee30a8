/*
 * Wires the four @Bind fields of ZhiBoListContentFragment to views in an inflated layout and
 * clears them again. bind looks up each required id under source, casts the view to the field's
 * declared type and stores it on the target. unbind nulls the same four fields, after which the
 * fragment's callBack sees a null banner and grid and skips its view updates.
 */
package cn.brimetec.app.activity.banquet_college;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.brimetec.app.R;
import cn.brimetec.app.widget.CustomGridView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class ZhiBoListContentFragment$$ViewBinder<T extends ZhiBoListContentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from source,
    // so a layout lacking any of these four ids stops binding at that step.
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
