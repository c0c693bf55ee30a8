/*
 * Connects the detail activity's ten view fields and its click handling to the layout. bind looks
 * up each id under source and casts and stores each view that has a field. It also attaches a
 * debouncing listener to six views, and all six forward to the activity's single onViewClicked.
 * Four of those six have no field and are looked up only to receive the listener. unbind clears
 * the ten fields but leaves the listeners on the views.
 */
package cn.brimetec.app.activity.toolFactory;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brimetec.app.R;

import com.gxz.PagerSlidingTabStrip;
import com.yang.base.widgets.NoScrollViewPager;

public class ToolFactoryShoppingDetailActivity$$ViewBinder<T extends ToolFactoryShoppingDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The message names both the field and the method, so a missing view is reported against both
    // of its uses.
    view = finder.findRequiredView(source, R.id.factory_shopping_detail_left, "field 'commodityLeft' and method 'onViewClicked'");
    target.commodityLeft = finder.castView(view, R.id.factory_shopping_detail_left, "field 'commodityLeft'");
    // DebouncingOnClickListener ignores clicks that arrive before its posted reset runs, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view itself, so onViewClicked has to tell the buttons
        // apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.factory_shopping_detail_tab, "field 'commodityTab'");
    target.commodityTab = finder.castView(view, R.id.factory_shopping_detail_tab, "field 'commodityTab'");
    view = finder.findRequiredView(source, R.id.factory_shopping_detail_right, "field 'commodityRight' and method 'onViewClicked'");
    target.commodityRight = finder.castView(view, R.id.factory_shopping_detail_right, "field 'commodityRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.factory_shopping_detail_linear, "field 'commodityLinear'");
    target.commodityLinear = finder.castView(view, R.id.factory_shopping_detail_linear, "field 'commodityLinear'");
    view = finder.findRequiredView(source, R.id.factory_shopping_detail_pager, "field 'commodityPager'");
    target.commodityPager = finder.castView(view, R.id.factory_shopping_detail_pager, "field 'commodityPager'");
    view = finder.findRequiredView(source, R.id.factory_shopping_detail_cars_num, "field 'commodityCarsNum'");
    target.commodityCarsNum = finder.castView(view, R.id.factory_shopping_detail_cars_num, "field 'commodityCarsNum'");
    view = finder.findRequiredView(source, R.id.factory_shopping_detail_shop_cart, "field 'commodityShopCart'");
    target.commodityShopCart = finder.castView(view, R.id.factory_shopping_detail_shop_cart, "field 'commodityShopCart'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.factory_shopping_detail_productprice, "field 'factoryShoppingDetailProductprice'");
    target.factoryShoppingDetailProductprice = finder.castView(view, R.id.factory_shopping_detail_productprice, "field 'factoryShoppingDetailProductprice'");
    view = finder.findRequiredView(source, R.id.factory_shopping_detail_marketprice, "field 'factoryShoppingDetailMarketprice'");
    target.factoryShoppingDetailMarketprice = finder.castView(view, R.id.factory_shopping_detail_marketprice, "field 'factoryShoppingDetailMarketprice'");
    // This view only receives a click listener and is assigned to no field. findRequiredView still
    // fails if the layout lacks it, but unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.factory_shopping_detail_addcars, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.factory_shopping_detail_cars_relat, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.factory_shopping_detail_ljgm, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.djgc_kf, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The listeners set in bind keep the captured target after this, because only the fields are
    // reset.
    target.commodityLeft = null;
    target.commodityTab = null;
    target.commodityRight = null;
    target.commodityLinear = null;
    target.commodityPager = null;
    target.commodityCarsNum = null;
    target.commodityShopCart = null;
    target.tv_title = null;
    target.factoryShoppingDetailProductprice = null;
    target.factoryShoppingDetailMarketprice = null;
  }
}
