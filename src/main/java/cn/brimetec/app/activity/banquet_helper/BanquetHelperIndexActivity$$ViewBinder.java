/*
 * Binds the banquet helper index screen's views to its fields when the screen is set up, and
 * clears them when it is torn down. bind looks up each view by resource id in the source, casts it
 * to the field's widget type and stores it on the target. The title right button and the shopping
 * car button also get click listeners that forward to target.onViewClicked. unbind nulls the same
 * ten fields, so the target must not use them after unbind until bind runs again.
 */
package cn.brimetec.app.activity.banquet_helper;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brimetec.app.R;
import cn.brimetec.app.widget.CustomGridView;
import cn.brimetec.app.widget.ListViewForScrollView;
import cn.brimetec.app.widget.TranslucentScrollView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Generic over T so it can bind BanquetHelperIndexActivity or any subclass; bind and unbind write
 * straight into the target's fields, which therefore cannot be private.
 */
public class BanquetHelperIndexActivity$$ViewBinder<T extends BanquetHelperIndexActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused holder: each lookup stores the found view here before it is cast and, for the two
    // clickable buttons, given a listener.
    View view;
    // findRequiredView fails with an exception naming the quoted field if the source has no view
    // with this id, so every id bound here must exist in the layout.
    view = finder.findRequiredView(source, R.id.banquet_helper_banner, "field 'BanquetHelperIndexBanner'");
    // castView fails with the same description when the found view is not of the field's type, for
    // example if this id stops being a Banner.
    target.BanquetHelperIndexBanner = (Banner) finder.castView(view, R.id.banquet_helper_banner, "field 'BanquetHelperIndexBanner'");
    view = finder.findRequiredView(source, R.id.banquet_helper_index_grid, "field 'BanquetHelperInGrid'");
    target.BanquetHelperInGrid = (CustomGridView) finder.castView(view, R.id.banquet_helper_index_grid, "field 'BanquetHelperInGrid'");
    view = finder.findRequiredView(source, R.id.banquet_helper_list_view, "field 'BanquetHelperIndexListView'");
    target.BanquetHelperIndexListView = (ListViewForScrollView) finder.castView(view, R.id.banquet_helper_list_view, "field 'BanquetHelperIndexListView'");
    view = finder.findRequiredView(source, R.id.banquet_helper_mScrollView, "field 'BanquetHelperIndexScrollView'");
    target.BanquetHelperIndexScrollView = (TranslucentScrollView) finder.castView(view, R.id.banquet_helper_mScrollView, "field 'BanquetHelperIndexScrollView'");
    view = finder.findRequiredView(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'");
    target.mSmartRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'");
    view = finder.findRequiredView(source, R.id.banquet_helper_title_left, "field 'BanquetHelperIndexTitleLeft'");
    target.BanquetHelperIndexTitleLeft = (ImageButton) finder.castView(view, R.id.banquet_helper_title_left, "field 'BanquetHelperIndexTitleLeft'");
    view = finder.findRequiredView(source, R.id.banquet_helper_title_text, "field 'yshIndexTitleText'");
    target.yshIndexTitleText = (TextView) finder.castView(view, R.id.banquet_helper_title_text, "field 'yshIndexTitleText'");
    // The description names the method too because this view also gets a click handler below, so a
    // missing view reports both uses.
    view = finder.findRequiredView(source, R.id.banquet_helper_title_right, "field 'yshIndexTitleRight' and method 'onViewClicked'");
    target.yshIndexTitleRight = (ImageButton) finder.castView(view, R.id.banquet_helper_title_right, "field 'yshIndexTitleRight'");
    // DebouncingOnClickListener drops further clicks until its posted re-enable runs, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.banquet_helper_title_linear, "field 'BanquetHelperIndexTitleLinear'");
    target.BanquetHelperIndexTitleLinear = (LinearLayout) finder.castView(view, R.id.banquet_helper_title_linear, "field 'BanquetHelperIndexTitleLinear'");
    // Both clickable buttons share one handler, which receives the clicked view so it can tell
    // them apart.
    view = finder.findRequiredView(source, R.id.tab_layout_with_select_bar_shopping_car, "field 'tabLayoutWithSelectBarShoppingCar' and method 'onViewClicked'");
    target.tabLayoutWithSelectBarShoppingCar = (ImageButton) finder.castView(view, R.id.tab_layout_with_select_bar_shopping_car, "field 'tabLayoutWithSelectBarShoppingCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears every reference set in bind; the click listeners set on the views are not removed
    // here.
    target.BanquetHelperIndexBanner = null;
    target.BanquetHelperInGrid = null;
    target.BanquetHelperIndexListView = null;
    target.BanquetHelperIndexScrollView = null;
    target.mSmartRefreshLayout = null;
    target.BanquetHelperIndexTitleLeft = null;
    target.yshIndexTitleText = null;
    target.yshIndexTitleRight = null;
    target.BanquetHelperIndexTitleLinear = null;
    target.tabLayoutWithSelectBarShoppingCar = null;
  }
}
