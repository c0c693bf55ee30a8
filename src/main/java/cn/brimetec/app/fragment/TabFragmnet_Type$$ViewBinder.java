/*
 * Binds the category tab's two lists, title bar, empty-state layout, scan entry and search bar to
 * fields of TabFragmnet_Type. Clicks on the scan and search layouts are routed through debounced
 * listeners to its onViewClicked, which switches on the view id. unbind clears the six fields.
 */
package cn.brimetec.app.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brimetec.app.R;

/**
 * 分类
 */
public class TabFragmnet_Type$$ViewBinder<T extends cn.brimetec.app.fragment.TabFragmnet_Type> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id type_title_linea is stored in typeTitle; the names differ, so trace the title bar by
    // its id.
    view = finder.findRequiredView(source, R.id.type_title_linea, "field 'typeTitle'");
    target.typeTitle = finder.castView(view, R.id.type_title_linea, "field 'typeTitle'");
    view = finder.findRequiredView(source, R.id.type_list_left, "field 'typeListLeft'");
    target.typeListLeft = finder.castView(view, R.id.type_list_left, "field 'typeListLeft'");
    view = finder.findRequiredView(source, R.id.type_list_right, "field 'typeListRight'");
    target.typeListRight = finder.castView(view, R.id.type_list_right, "field 'typeListRight'");
    view = finder.findRequiredView(source, R.id.common_layout_no_data, "field 'commonLayoutNoData'");
    target.commonLayoutNoData = finder.castView(view, R.id.common_layout_no_data, "field 'commonLayoutNoData'");
    view = finder.findRequiredView(source, R.id.type_ewm_layout, "field 'typeEwmLayout' and method 'onViewClicked'");
    target.typeEwmLayout = finder.castView(view, R.id.type_ewm_layout, "field 'typeEwmLayout'");
    // Both click targets share onViewClicked. The debounce keeps a quick double tap from opening
    // the scanner or the search screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = finder.castView(view, R.id.ll_search, "field 'llSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.typeTitle = null;
    target.typeListLeft = null;
    target.typeListRight = null;
    target.commonLayoutNoData = null;
    target.typeEwmLayout = null;
    target.llSearch = null;
  }
}
