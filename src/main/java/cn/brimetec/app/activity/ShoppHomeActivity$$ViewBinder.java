/*
 * Connects the shop home screen's views to the activity. bind looks up each view by id inside
 * source and casts it into the matching field of target. For five of those views it also attaches
 * a click listener that forwards to target.onViewClicked. unbind nulls the eleven fields that bind
 * set.
 */
package cn.brimetec.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brimetec.app.R;

public class ShoppHomeActivity$$ViewBinder<T extends ShoppHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description naming the field when the id is missing
    // from the layout, so binding stops at the first absent id. castView then checks that the
    // found view fits the field's declared type.
    view = finder.findRequiredView(source, R.id.shop_home_linear, "field 'shopHomeLinear'");
    target.shopHomeLinear = finder.castView(view, R.id.shop_home_linear, "field 'shopHomeLinear'");
    view = finder.findRequiredView(source, R.id.shop_home_tab, "field 'shopHomeTab'");
    target.shopHomeTab = finder.castView(view, R.id.shop_home_tab, "field 'shopHomeTab'");
    view = finder.findRequiredView(source, R.id.shop_home_pager, "field 'shopHomePager'");
    target.shopHomePager = finder.castView(view, R.id.shop_home_pager, "field 'shopHomePager'");
    view = finder.findRequiredView(source, R.id.shop_logo, "field 'shopLogo'");
    target.shopLogo = finder.castView(view, R.id.shop_logo, "field 'shopLogo'");
    view = finder.findRequiredView(source, R.id.shopping_name, "field 'shoppingName'");
    target.shoppingName = finder.castView(view, R.id.shopping_name, "field 'shoppingName'");
    view = finder.findRequiredView(source, R.id.shopping_gz_num, "field 'shoppingGzNum'");
    target.shoppingGzNum = finder.castView(view, R.id.shopping_gz_num, "field 'shoppingGzNum'");
    view = finder.findRequiredView(source, R.id.shopping_sp_num, "field 'shoppingSpNum'");
    target.shoppingSpNum = finder.castView(view, R.id.shopping_sp_num, "field 'shoppingSpNum'");
    view = finder.findRequiredView(source, R.id.shop_dpgz_check, "field 'shopDpgzCheck'");
    target.shopDpgzCheck = finder.castView(view, R.id.shop_dpgz_check, "field 'shopDpgzCheck'");
    view = finder.findRequiredView(source, R.id.shop_home_bbfl, "field 'shopHomeBbfl' and method 'onViewClicked'");
    target.shopHomeBbfl = finder.castView(view, R.id.shop_home_bbfl, "field 'shopHomeBbfl'");
    // Each clickable view gets its own listener. DebouncingOnClickListener drops clicks that
    // follow too closely on an earlier one. Every listener calls the same onViewClicked, which
    // tells the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_home_dpjs, "field 'shopHomeDpjs' and method 'onViewClicked'");
    target.shopHomeDpjs = finder.castView(view, R.id.shop_home_dpjs, "field 'shopHomeDpjs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_home_kf, "field 'shopHomeKf' and method 'onViewClicked'");
    target.shopHomeKf = finder.castView(view, R.id.shop_home_kf, "field 'shopHomeKf'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The finish and search views are looked up only to attach a listener. No field holds them, so
    // unbind has nothing to clear for these two.
    view = finder.findRequiredView(source, R.id.shop_home_finish, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_home_search, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are reset here; the listeners set in bind stay on the views and still call
    // back into target.
    target.shopHomeLinear = null;
    target.shopHomeTab = null;
    target.shopHomePager = null;
    target.shopLogo = null;
    target.shoppingName = null;
    target.shoppingGzNum = null;
    target.shoppingSpNum = null;
    target.shopDpgzCheck = null;
    target.shopHomeBbfl = null;
    target.shopHomeDpjs = null;
    target.shopHomeKf = null;
  }
}
