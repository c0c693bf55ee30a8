/*
 * Generated ButterKnife binder for SearchShopActivity. bind finds eight views in source by
 * resource id, casts each to the type of the matching @Bind field and stores it on target; unbind
 * resets the same eight fields to null. There are no click bindings here, since SearchShopActivity
 * attaches its own listeners after ButterKnife.bind. Every id is required, so a layout lacking one
 * fails at bind with the quoted field description.
 */
package cn.brimetec.app.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.brimetec.app.R;

public class SearchShopActivity$$ViewBinder<T extends SearchShopActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field, so a missing or wrongly typed view reports which
    // field failed.
    view = finder.findRequiredView(source, R.id.search_shop_finish, "field 'searchShopFinish'");
    target.searchShopFinish = finder.castView(view, R.id.search_shop_finish, "field 'searchShopFinish'");
    view = finder.findRequiredView(source, R.id.search_shop_editview, "field 'searchShopEditview'");
    target.searchShopEditview = finder.castView(view, R.id.search_shop_editview, "field 'searchShopEditview'");
    view = finder.findRequiredView(source, R.id.search_shop_linear, "field 'searchShopLinear'");
    target.searchShopLinear = finder.castView(view, R.id.search_shop_linear, "field 'searchShopLinear'");
    view = finder.findRequiredView(source, R.id.search_shop_qb_linear, "field 'searchShopQbLinear'");
    target.searchShopQbLinear = finder.castView(view, R.id.search_shop_qb_linear, "field 'searchShopQbLinear'");
    view = finder.findRequiredView(source, R.id.search_shop_list, "field 'searchShopList'");
    target.searchShopList = finder.castView(view, R.id.search_shop_list, "field 'searchShopList'");
    view = finder.findRequiredView(source, R.id.search_shop_linear_qbsp1, "field 'searchShopLinearQbsp1'");
    target.searchShopLinearQbsp1 = finder.castView(view, R.id.search_shop_linear_qbsp1, "field 'searchShopLinearQbsp1'");
    view = finder.findRequiredView(source, R.id.search_shop_list_message, "field 'searchShopListMessage'");
    target.searchShopListMessage = finder.castView(view, R.id.search_shop_list_message, "field 'searchShopListMessage'");
    view = finder.findRequiredView(source, R.id.search_shop_linear_qbsp2, "field 'searchShopLinearQbsp2'");
    target.searchShopLinearQbsp2 = finder.castView(view, R.id.search_shop_linear_qbsp2, "field 'searchShopLinearQbsp2'");
  }

  @Override
  public void unbind(T target) {
    target.searchShopFinish = null;
    target.searchShopEditview = null;
    target.searchShopLinear = null;
    target.searchShopQbLinear = null;
    target.searchShopList = null;
    target.searchShopLinearQbsp1 = null;
    target.searchShopListMessage = null;
    target.searchShopLinearQbsp2 = null;
  }
}
