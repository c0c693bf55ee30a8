/*
 * Binds the three view fields that ShoppHomeFragment reads (the goods grid, the banner and the
 * horizontal coupon list) from its inflated layout, and sets them to null on unbind. The fragment
 * calls bind in onCreateView and unbind in onDestroyView. No click handlers are set here, so the
 * fragment attaches its own listeners in init.
 */
package cn.brimetec.app.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.brimetec.app.R;
import cn.brimetec.app.widget.CustomGridView;

import com.youth.banner.Banner;

public class ShoppHomeFragment$$ViewBinder<T extends ShoppHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the
    // source, rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.shop_home_grid, "field 'shopHomeGrid'");
    target.shopHomeGrid = finder.castView(view, R.id.shop_home_grid, "field 'shopHomeGrid'");
    view = finder.findRequiredView(source, R.id.shop_dp_banner, "field 'shopDpBanner'");
    target.shopDpBanner = finder.castView(view, R.id.shop_dp_banner, "field 'shopDpBanner'");
    view = finder.findRequiredView(source, R.id.shopping_hor_listview, "field 'shoppingHorListview'");
    target.shoppingHorListview = finder.castView(view, R.id.shopping_hor_listview, "field 'shoppingHorListview'");
  }

  @Override
  public void unbind(T target) {
    target.shopHomeGrid = null;
    target.shopDpBanner = null;
    target.shoppingHorListview = null;
  }
}
