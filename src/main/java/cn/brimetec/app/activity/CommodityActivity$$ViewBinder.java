/*
 * Binds the commodity screen's views into ten fields of the target activity, and sends clicks from
 * seven of those views to the activity's single onViewClicked method. bind looks up each id in the
 * source through the Finder and casts the view to its field's type. For clickable ids it also
 * attaches a DebouncingOnClickListener. unbind later sets the ten fields back to null but leaves
 * the listeners on the views. bind must run before any of these fields is read, and a missing or
 * mistyped view makes bind fail instead of leaving a field null.
 */
package cn.brimetec.app.activity;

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

/**
 * One binder serves every subclass of CommodityActivity, because the type parameter only requires
 * the target to extend it.
 */
public class CommodityActivity$$ViewBinder<T extends CommodityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The same local is reused for each lookup. The quoted description passed with each id only
    // names the field or method in the error message raised when that id is absent.
    View view;
    view = finder.findRequiredView(source, R.id.commodity_left, "field 'commodityLeft' and method 'onViewClicked'");
    target.commodityLeft = finder.castView(view, R.id.commodity_left, "field 'commodityLeft'");
    // A debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending, so a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onViewClicked can tell the seven sources apart,
        // for example by comparing its id.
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
    view = finder.findRequiredView(source, R.id.commodity_linear, "field 'commodityLinear'");
    target.commodityLinear = finder.castView(view, R.id.commodity_linear, "field 'commodityLinear'");
    view = finder.findRequiredView(source, R.id.commodity_pager, "field 'commodityPager'");
    target.commodityPager = finder.castView(view, R.id.commodity_pager, "field 'commodityPager'");
    view = finder.findRequiredView(source, R.id.commodity_cars_num, "field 'commodityCarsNum'");
    target.commodityCarsNum = finder.castView(view, R.id.commodity_cars_num, "field 'commodityCarsNum'");
    view = finder.findRequiredView(source, R.id.commodity_shop_cart, "field 'commodityShopCart'");
    target.commodityShopCart = finder.castView(view, R.id.commodity_shop_cart, "field 'commodityShopCart'");
    view = finder.findRequiredView(source, R.id.commodity_addcars, "field 'commodityAddcars' and method 'onViewClicked'");
    target.commodityAddcars = finder.castView(view, R.id.commodity_addcars, "field 'commodityAddcars'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.commodity_ljgm, "field 'commodityLjgm' and method 'onViewClicked'");
    target.commodityLjgm = finder.castView(view, R.id.commodity_ljgm, "field 'commodityLjgm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_title keeps the field's own underscore name, and the description string repeats it
    // exactly for the error message.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // This id and the next two get only a click listener and no field, which is why unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.commodity_cars_relat, "method 'onViewClicked'");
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
    view = finder.findRequiredView(source, R.id.commodity_kf, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here, so the activity drops its view references; listeners set in
   * bind remain on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.commodityLeft = null;
    target.commodityTab = null;
    target.commodityRight = null;
    target.commodityLinear = null;
    target.commodityPager = null;
    target.commodityCarsNum = null;
    target.commodityShopCart = null;
    target.commodityAddcars = null;
    target.commodityLjgm = null;
    target.tv_title = null;
  }
}
