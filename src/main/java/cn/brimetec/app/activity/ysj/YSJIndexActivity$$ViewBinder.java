/*
 * Wires the views of a YSJIndexActivity layout into its fields and routes clicks on two title
 * views to its onViewClicked method. bind looks up each view by resource id in the given source,
 * casts it to the field's type and stores it on the target. unbind clears the same eight fields.
 * bind must run before the fields are used.
 */
package cn.brimetec.app.activity.ysj;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brimetec.app.R;

public class YSJIndexActivity$$ViewBinder<T extends YSJIndexActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent, and the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.ysj_banner, "field 'toolFactoryBanner'");
    target.toolFactoryBanner = finder.castView(view, R.id.ysj_banner, "field 'toolFactoryBanner'");
    view = finder.findRequiredView(source, R.id.ysj_index_grid, "field 'toolFactoryIndexGrid'");
    target.toolFactoryIndexGrid = finder.castView(view, R.id.ysj_index_grid, "field 'toolFactoryIndexGrid'");
    view = finder.findRequiredView(source, R.id.ysj_title_linear, "field 'ysjFactoryTitleLinear'");
    target.ysjFactoryTitleLinear = finder.castView(view, R.id.ysj_title_linear, "field 'ysjFactoryTitleLinear'");
    view = finder.findRequiredView(source, R.id.ysj_list_view, "field 'ysjListView'");
    target.ysjListView = finder.castView(view, R.id.ysj_list_view, "field 'ysjListView'");
    view = finder.findRequiredView(source, R.id.ysj_mScrollView, "field 'ysj_mScrollView'");
    target.ysj_mScrollView = finder.castView(view, R.id.ysj_mScrollView, "field 'ysj_mScrollView'");
    view = finder.findRequiredView(source, R.id.ysj_title_left, "field 'ysj_title_left'");
    target.ysj_title_left = finder.castView(view, R.id.ysj_title_left, "field 'ysj_title_left'");
    // This view is both stored in a field and used as a click source, so it is cast and also given
    // a listener.
    view = finder.findRequiredView(source, R.id.tool_factory_title_shop, "field 'toolFactoryTitleShop' and method 'onViewClicked'");
    target.toolFactoryTitleShop = finder.castView(view, R.id.tool_factory_title_shop, "field 'toolFactoryTitleShop'");
    // DebouncingOnClickListener suppresses repeated taps that arrive in quick succession before
    // forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ysj_title_right, "field 'ysjTitleRight' and method 'onViewClicked'");
    target.ysjTitleRight = finder.castView(view, R.id.ysj_title_right, "field 'ysjTitleRight'");
    // onViewClicked receives the clicked view, so one method serves both this view and the shop
    // title.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling each bound field drops the activity's view references. Listeners set in bind are not
    // removed here.
    target.toolFactoryBanner = null;
    target.toolFactoryIndexGrid = null;
    target.ysjFactoryTitleLinear = null;
    target.ysjListView = null;
    target.ysj_mScrollView = null;
    target.ysj_title_left = null;
    target.toolFactoryTitleShop = null;
    target.ysjTitleRight = null;
  }
}
