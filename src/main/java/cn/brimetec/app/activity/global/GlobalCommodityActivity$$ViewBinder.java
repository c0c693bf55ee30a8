/*
 * Connects a GlobalCommodityActivity target to its commodity layout. bind finds each id through
 * the supplied Finder in source, casts the view to the matching field's type and stores it. For
 * seven ids it also attaches a debounced listener that calls the target's onViewClicked. unbind
 * later clears the eleven stored fields. bind must run once the layout holding all these ids
 * exists, since every lookup is required.
 */
package cn.brimetec.app.activity.global;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brimetec.app.R;

/**
 * Fields are assigned directly on T, so the target's bound fields and its onViewClicked method
 * must be reachable from this class, which shares the target's package.
 */
public class GlobalCommodityActivity$$ViewBinder<T extends cn.brimetec.app.activity.global.GlobalCommodityActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if commodity_left is absent, using the quoted text to name the field
    // and method in the error, so bind stops at the first missing id instead of leaving null
    // fields behind.
    view = finder.findRequiredView(source, R.id.commodity_left, "field 'commodityLeft' and method 'onViewClicked'");
    target.commodityLeft = finder.castView(view, R.id.commodity_left, "field 'commodityLeft'");
    // The listener goes on view, which holds commodity_left only until the next lookup reassigns
    // it. DebouncingOnClickListener drops further clicks until a reset it posts to the main thread
    // has run, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners share this handler and pass the tapped view as p0, which is the only
        // thing that tells the clicks apart.
        target.onViewClicked(p0);
      }
    });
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
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.global_detail_productprice, "field 'globalDetailProductprice'");
    target.globalDetailProductprice = finder.castView(view, R.id.global_detail_productprice, "field 'globalDetailProductprice'");
    view = finder.findRequiredView(source, R.id.global_detail_marketprice, "field 'globalDetailMarketprice'");
    target.globalDetailMarketprice = finder.castView(view, R.id.global_detail_marketprice, "field 'globalDetailMarketprice'");
    // commodity_addcars, commodity_dp, commodity_ljgm and commodity_kf are looked up only to
    // attach listeners. They have no field, so unbind has nothing of theirs to clear, yet the
    // layout must still contain them or bind throws.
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
    view = finder.findRequiredView(source, R.id.commodity_kf, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the eleven fields assigned in bind are nulled; the listeners set on the views stay
    // attached to those views.
    target.commodityLeft = null;
    target.commodityTab = null;
    target.commodityRight = null;
    target.commodityPager = null;
    target.commodityShopCart = null;
    target.commodityCarsNum = null;
    target.commodityCarsRelat = null;
    target.commodityLinear = null;
    target.tv_title = null;
    target.globalDetailProductprice = null;
    target.globalDetailMarketprice = null;
  }
}
