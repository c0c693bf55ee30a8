/*
 * Wires the fragment's four view fields to views found by ID in the source, using ButterKnife's
 * finder, and clears them again. bind looks up each ID in turn and casts the result to the field's
 * declared type. unbind sets the same four fields back to null.
 */
package cn.brimetec.app.activity.banquet_helper;

import android.view.View;

import butterknife.ButterKnife;

import cn.brimetec.app.R;

public class BanquetHelperImageFragment$$ViewBinder<T extends BanquetHelperImageFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the ID is absent; the quoted field name is used in that
        // error message, and castView uses it again if the cast fails.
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
        // After unbind runs, every bound field is null, so the fragment's network callbacks must
        // null-check these views before touching them.
        target.toolFactoryListContentBanner = null;
        target.toolFactoryListContentView = null;
        target.mSmartRefreshLayout = null;
        target.commonLayoutNoData = null;
    }
}
