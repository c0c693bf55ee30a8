/*
 * Fills the shopping-cart fragment's view fields from the layout and clears them again. bind runs
 * eleven required lookups in order, each cast to the type of its field, and unbind sets those
 * eleven fields back to null. No click listeners are attached here.
 */
package cn.brimetec.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.brimetec.app.R;

/**
 * 购物车
 */
public class TabFragmnet_Shopping$$ViewBinder<T extends cn.brimetec.app.fragment.TabFragmnet_Shopping> implements ButterKnife.ViewBinder<T> {
  /**
   * Parameters are not final, unlike in the binders with click listeners, because no anonymous
   * class captures target. A missing id stops binding at that lookup with an exception, leaving
   * every later field unset.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shopping_title, "field 'shoppingTitle'");
    target.shoppingTitle = finder.castView(view, R.id.shopping_title, "field 'shoppingTitle'");
    view = finder.findRequiredView(source, R.id.shopping_title_num, "field 'shoppingTitleNum'");
    target.shoppingTitleNum = finder.castView(view, R.id.shopping_title_num, "field 'shoppingTitleNum'");
    view = finder.findRequiredView(source, R.id.shopping_title_bj, "field 'shoppingTitleBj'");
    target.shoppingTitleBj = finder.castView(view, R.id.shopping_title_bj, "field 'shoppingTitleBj'");
    view = finder.findRequiredView(source, R.id.shopping_listview, "field 'shoppingListview'");
    target.shoppingListview = finder.castView(view, R.id.shopping_listview, "field 'shoppingListview'");
    // castView checks the found view against the field type. Changing the select-all control in
    // the layout to another widget class therefore fails here rather than at first use.
    view = finder.findRequiredView(source, R.id.id_cb_select_all, "field 'idCbSelectAll'");
    target.idCbSelectAll = finder.castView(view, R.id.id_cb_select_all, "field 'idCbSelectAll'");
    view = finder.findRequiredView(source, R.id.id_tv_totalPrice, "field 'idTvTotalPrice'");
    target.idTvTotalPrice = finder.castView(view, R.id.id_tv_totalPrice, "field 'idTvTotalPrice'");
    view = finder.findRequiredView(source, R.id.id_tv_totalCount_jiesuan, "field 'idTvTotalCountJiesuan'");
    target.idTvTotalCountJiesuan = finder.castView(view, R.id.id_tv_totalCount_jiesuan, "field 'idTvTotalCountJiesuan'");
    view = finder.findRequiredView(source, R.id.id_ll_normal_all_state, "field 'idLlNormalAllState'");
    target.idLlNormalAllState = finder.castView(view, R.id.id_ll_normal_all_state, "field 'idLlNormalAllState'");
    view = finder.findRequiredView(source, R.id.tab_shopp_relat, "field 'tabShoppRelat'");
    target.tabShoppRelat = finder.castView(view, R.id.tab_shopp_relat, "field 'tabShoppRelat'");
    view = finder.findRequiredView(source, R.id.tab_shopp_linear, "field 'tabShoppLinear'");
    target.tabShoppLinear = finder.castView(view, R.id.tab_shopp_linear, "field 'tabShoppLinear'");
    // shop_title_left uses the same id as in the "my" tab binder. Each binder searches only its
    // own source, so the shared id does not clash.
    view = finder.findRequiredView(source, R.id.shop_title_left, "field 'shop_title_left'");
    target.shop_title_left = finder.castView(view, R.id.shop_title_left, "field 'shop_title_left'");
  }

  @Override
  public void unbind(T target) {
    target.shoppingTitle = null;
    target.shoppingTitleNum = null;
    target.shoppingTitleBj = null;
    target.shoppingListview = null;
    target.idCbSelectAll = null;
    target.idTvTotalPrice = null;
    target.idTvTotalCountJiesuan = null;
    target.idLlNormalAllState = null;
    target.tabShoppRelat = null;
    target.tabShoppLinear = null;
    target.shop_title_left = null;
  }
}
