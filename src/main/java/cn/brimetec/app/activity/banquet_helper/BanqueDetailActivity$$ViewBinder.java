/*
 * Binds the detail activity's views by resource ID from the source into the target's fields and
 * wires six debounced click listeners that all pass the tapped view to the target's
 * onViewClicked(View). Two of those clickable views are also stored in fields, while four are
 * looked up only to attach a listener and are never stored. unbind clears just the ten stored
 * fields.
 */
package cn.brimetec.app.activity.banquet_helper;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brimetec.app.R;

/**
 * Typed on the activity or any subclass of it, so the assignments below write directly into its
 * non-private fields.
 */
public class BanqueDetailActivity$$ViewBinder<T extends BanqueDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing ID stops binding with an error that quotes this description, so every ID bound
    // below must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.banque_detail_left, "field 'commodityLeft' and method 'onViewClicked'");
    target.commodityLeft = finder.castView(view, R.id.banque_detail_left, "field 'commodityLeft'");
    // The handler receives p0, which is the only way it can tell which of the six clickable views
    // was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.banque_detail_tab, "field 'commodityTab'");
    target.commodityTab = finder.castView(view, R.id.banque_detail_tab, "field 'commodityTab'");
    view = finder.findRequiredView(source, R.id.banque_detail_right, "field 'commodityRight' and method 'onViewClicked'");
    target.commodityRight = finder.castView(view, R.id.banque_detail_right, "field 'commodityRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.banque_detail_linear, "field 'commodityLinear'");
    target.commodityLinear = finder.castView(view, R.id.banque_detail_linear, "field 'commodityLinear'");
    view = finder.findRequiredView(source, R.id.banque_detail_pager, "field 'commodityPager'");
    target.commodityPager = finder.castView(view, R.id.banque_detail_pager, "field 'commodityPager'");
    view = finder.findRequiredView(source, R.id.banque_detail_cars_num, "field 'commodityCarsNum'");
    target.commodityCarsNum = finder.castView(view, R.id.banque_detail_cars_num, "field 'commodityCarsNum'");
    // The field name is used exactly as the activity declares it, both in the assignment and in
    // the error description.
    view = finder.findRequiredView(source, R.id.banque_detail_shop_cart, "field 'commoditbanqueopCart'");
    target.commoditbanqueopCart = finder.castView(view, R.id.banque_detail_shop_cart, "field 'commoditbanqueopCart'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.banque_detail_productprice, "field 'banqueDetailProductprice'");
    target.banqueDetailProductprice = finder.castView(view, R.id.banque_detail_productprice, "field 'banqueDetailProductprice'");
    view = finder.findRequiredView(source, R.id.banque_detail_marketprice, "field 'banqueDetailMarketprice'");
    target.banqueDetailMarketprice = finder.castView(view, R.id.banque_detail_marketprice, "field 'banqueDetailMarketprice'");
    // This view is fetched only to attach a listener, and no field keeps it. unbind therefore has
    // nothing to clear for it, and the activity reaches it only through the p0 passed to
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.banque_detail_addcars, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.banque_detail_cars_relat, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.banque_detail_ljgm, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last listener-only view. Its taps go to the same onViewClicked(View) as the
    // other five.
    view = finder.findRequiredView(source, R.id.banque_kf, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the ten stored fields. The listener-only views have no field to clear, and all six
   * listeners remain attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.commodityLeft = null;
    target.commodityTab = null;
    target.commodityRight = null;
    target.commodityLinear = null;
    target.commodityPager = null;
    target.commodityCarsNum = null;
    target.commoditbanqueopCart = null;
    target.tv_title = null;
    target.banqueDetailProductprice = null;
    target.banqueDetailMarketprice = null;
  }
}
