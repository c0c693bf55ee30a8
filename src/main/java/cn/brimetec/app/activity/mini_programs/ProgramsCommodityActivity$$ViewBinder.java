/*
 * Connects the views of the commodity screen to a ProgramsCommodityActivity. bind looks up each
 * view by resource id. Eleven views are stored in fields, and seven get a debounced click listener
 * that forwards to the one onViewClicked method, passing the tapped View so the activity can see
 * which one it was. Four of those seven are bound for clicks only and have no field. unbind clears
 * the eleven fields and leaves the listeners in place.
 */
package cn.brimetec.app.activity.mini_programs;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brimetec.app.R;

public class ProgramsCommodityActivity$$ViewBinder<T extends ProgramsCommodityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // commodityLeft, commodityRight and commodityCarsRelat are both stored and clickable, so each
    // gets a field and a listener.
    view = finder.findRequiredView(source, R.id.commodity_left, "field 'commodityLeft' and method 'onViewClicked'");
    target.commodityLeft = finder.castView(view, R.id.commodity_left, "field 'commodityLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A field-only binding: the tab view is stored but gets no listener here, so a tap on it does
    // not reach onViewClicked through this binder.
    view = finder.findRequiredView(source, R.id.commodity_tab, "field 'commodityTab'");
    target.commodityTab = finder.castView(view, R.id.commodity_tab, "field 'commodityTab'");
    view = finder.findRequiredView(source, R.id.commodity_right, "field 'commodityRight' and method 'onViewClicked'");
    target.commodityRight = finder.castView(view, R.id.commodity_right, "field 'commodityRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.commodity_pager, "field 'commodityPager'");
    target.commodityPager = finder.castView(view, R.id.commodity_pager, "field 'commodityPager'");
    view = finder.findRequiredView(source, R.id.commodity_shop_cart, "field 'commodityShopCart'");
    target.commodityShopCart = finder.castView(view, R.id.commodity_shop_cart, "field 'commodityShopCart'");
    view = finder.findRequiredView(source, R.id.commodity_cars_num, "field 'commodityCarsNum'");
    target.commodityCarsNum = finder.castView(view, R.id.commodity_cars_num, "field 'commodityCarsNum'");
    view = finder.findRequiredView(source, R.id.commodity_cars_relat, "field 'commodityCarsRelat' and method 'onViewClicked'");
    target.commodityCarsRelat = finder.castView(view, R.id.commodity_cars_relat, "field 'commodityCarsRelat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.commodity_linear, "field 'commodityLinear'");
    target.commodityLinear = finder.castView(view, R.id.commodity_linear, "field 'commodityLinear'");
    // tv_title is matched to the tv_title id and stored under that same name; it has no click
    // handling here.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.programs_detail_productprice, "field 'programsDetailProductprice'");
    target.programsDetailProductprice = finder.castView(view, R.id.programs_detail_productprice, "field 'programsDetailProductprice'");
    view = finder.findRequiredView(source, R.id.programs_detail_marketprice, "field 'programsDetailMarketprice'");
    target.programsDetailMarketprice = finder.castView(view, R.id.programs_detail_marketprice, "field 'programsDetailMarketprice'");
    // A listener-only binding: the view must still be present in the layout or bind fails, but no
    // field receives it, so the activity reaches it only through the View passed to onViewClicked.
    view = finder.findRequiredView(source, R.id.commodity_addcars, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.commodity_dp, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.commodity_ljgm, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like the three before it, this view is found only to attach the listener, so its description
    // names just the method and no field.
    view = finder.findRequiredView(source, R.id.programs_kf, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the eleven stored fields so the activity no longer points at those views; the four
   * listener-only views have no field to clear.
   */
  @Override
  public void unbind(T target) {
    target.commodityLeft = null;
    target.commodityTab = null;
    target.commodityRight = null;
    target.commodityPager = null;
    target.commodityShopCart = null;
    target.commodityCarsNum = null;
    target.commodityCarsRelat = null;
    target.commodityLinear = null;
    target.tv_title = null;
    target.programsDetailProductprice = null;
    target.programsDetailMarketprice = null;
  }
}
