/*
 * Binds FlashFragment's two view fields for ButterKnife: bind finds flash_list and
 * common_layout_no_data as required views in the source and casts them into mRefreshView and
 * commonLayoutNoData, and unbind sets both back to null.
 */
package cn.brimetec.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.brimetec.app.R;

public class FlashFragment$$ViewBinder<T extends cn.brimetec.app.fragment.FlashFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.flash_list, "field 'mRefreshView'");
    target.mRefreshView = finder.castView(view, R.id.flash_list, "field 'mRefreshView'");
    view = finder.findRequiredView(source, R.id.common_layout_no_data, "field 'commonLayoutNoData'");
    target.commonLayoutNoData = finder.castView(view, R.id.common_layout_no_data, "field 'commonLayoutNoData'");
  }

  @Override public void unbind(T target) {
    target.mRefreshView = null;
    target.commonLayoutNoData = null;
  }
}
