/*
 * Binds the coupon screen's TabLayout and ViewPager into CouponActivity's fields, with no click
 * handlers. unbind nulls both fields again, so the activity cannot use them after unbinding.
 */
package cn.brimetec.app.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import cn.brimetec.app.R;

public class CouponActivity$$ViewBinder<T extends CouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.coupon_tab, "field 'couponTab'");
    target.couponTab = finder.castView(view, R.id.coupon_tab, "field 'couponTab'");
    view = finder.findRequiredView(source, R.id.coupon_pager, "field 'couponPager'");
    target.couponPager = finder.castView(view, R.id.coupon_pager, "field 'couponPager'");
  }

  @Override
  public void unbind(T target) {
    // Only the two references are dropped; the views themselves are left untouched.
    target.couponTab = null;
    target.couponPager = null;
  }
}
