/*
 * Connects YshDetailActivity's ten view fields and its click handler to the views in source. bind
 * looks up each id as a required view and casts it into the matching field. Six views, the two
 * title buttons and four others, get debouncing listeners that all call target.onViewClicked with
 * the clicked view. The last four ids are looked up only to attach a listener and are never
 * stored. So unbind, which nulls the ten fields, has nothing to clear for them.
 */
package cn.brimetec.app.activity.ysh;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brimetec.app.R;

public class YshDetailActivity$$ViewBinder<T extends YshDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // commodityLeft comes first and is both a field and a click source, so a missing id here stops
    // the whole bind before any other field is set.
    view = finder.findRequiredView(source, R.id.ysh_detail_left, "field 'commodityLeft' and method 'onViewClicked'");
    target.commodityLeft = finder.castView(view, R.id.ysh_detail_left, "field 'commodityLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields named commodity* are read from ysh_detail_* ids, so the quoted field name in each
    // error message, not the id, says which field failed.
    view = finder.findRequiredView(source, R.id.ysh_detail_tab, "field 'commodityTab'");
    target.commodityTab = finder.castView(view, R.id.ysh_detail_tab, "field 'commodityTab'");
    view = finder.findRequiredView(source, R.id.ysh_detail_right, "field 'commodityRight' and method 'onViewClicked'");
    target.commodityRight = finder.castView(view, R.id.ysh_detail_right, "field 'commodityRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ysh_detail_linear, "field 'commodityLinear'");
    target.commodityLinear = finder.castView(view, R.id.ysh_detail_linear, "field 'commodityLinear'");
    view = finder.findRequiredView(source, R.id.ysh_detail_pager, "field 'commodityPager'");
    target.commodityPager = finder.castView(view, R.id.ysh_detail_pager, "field 'commodityPager'");
    view = finder.findRequiredView(source, R.id.ysh_detail_cars_num, "field 'commodityCarsNum'");
    target.commodityCarsNum = finder.castView(view, R.id.ysh_detail_cars_num, "field 'commodityCarsNum'");
    view = finder.findRequiredView(source, R.id.ysh_detail_shop_cart, "field 'commodityShopCart'");
    target.commodityShopCart = finder.castView(view, R.id.ysh_detail_shop_cart, "field 'commodityShopCart'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.ysh_detail_productprice, "field 'yshDetailProductprice'");
    target.yshDetailProductprice = finder.castView(view, R.id.ysh_detail_productprice, "field 'yshDetailProductprice'");
    view = finder.findRequiredView(source, R.id.ysh_detail_marketprice, "field 'yshDetailMarketprice'");
    target.yshDetailMarketprice = finder.castView(view, R.id.ysh_detail_marketprice, "field 'yshDetailMarketprice'");
    // From here the views are found only to attach listeners. The local view is overwritten each
    // time, so no reference to these four survives bind.
    view = finder.findRequiredView(source, R.id.ysh_detail_addcars, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ysh_detail_cars_relat, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ysh_detail_ljgm, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ysh_kf breaks the ysh_detail_ prefix but goes to the same onViewClicked, which must handle
    // its id alongside the other five.
    view = finder.findRequiredView(source, R.id.ysh_kf, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the ten stored fields; the four listener-only views and all six listeners are left as
   * they are.
   */
  @Override public void unbind(T target) {
    target.commodityLeft = null;
    target.commodityTab = null;
    target.commodityRight = null;
    target.commodityLinear = null;
    target.commodityPager = null;
    target.commodityCarsNum = null;
    target.commodityShopCart = null;
    target.tv_title = null;
    target.yshDetailProductprice = null;
    target.yshDetailMarketprice = null;
  }
}
