/*
 * Fills every view field of an order-list row holder from a row view, and clears them again. bind
 * looks up each view by its resource ID, casts it to the declared field type and stores it on the
 * target, while unbind sets the same eighteen fields back to null. The ID-to-field pairs match the
 * @Bind annotations on OrderAdapter.ViewHolder, whose constructor reaches bind through
 * ButterKnife.bind.
 */
package cn.brimetec.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.brimetec.app.R;

/**
 * The type bound lets this binder serve OrderAdapter.ViewHolder or a subclass; fields are assigned
 * directly, so they must stay visible to this package and keep these names.
 */
public class OrderAdapter$ViewHolder$$ViewBinder<T extends OrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view handed to ButterKnife.bind; the single local view holds each found view
   * only long enough to cast and assign it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required: if the row lacks this ID, findRequiredView throws with the quoted
    // field name in the message, so binding stops at the first missing view and later fields stay
    // unset.
    view = finder.findRequiredView(source, R.id.pendpay_ljfk, "field 'lijifukuanTv'");
    // castView converts the view to the field's declared type, so a widget of another type under
    // this ID fails here, again naming the field.
    target.lijifukuanTv = finder.castView(view, R.id.pendpay_ljfk, "field 'lijifukuanTv'");
    view = finder.findRequiredView(source, R.id.pendpay_item_check, "field 'pendpayItemCheck'");
    target.pendpayItemCheck = finder.castView(view, R.id.pendpay_item_check, "field 'pendpayItemCheck'");
    view = finder.findRequiredView(source, R.id.pendpay_image, "field 'pendpayImage'");
    target.pendpayImage = finder.castView(view, R.id.pendpay_image, "field 'pendpayImage'");
    view = finder.findRequiredView(source, R.id.pendpay_type, "field 'pendpayType'");
    target.pendpayType = finder.castView(view, R.id.pendpay_type, "field 'pendpayType'");
    view = finder.findRequiredView(source, R.id.pendpay_title, "field 'pendpayTitle'");
    target.pendpayTitle = finder.castView(view, R.id.pendpay_title, "field 'pendpayTitle'");
    view = finder.findRequiredView(source, R.id.pendpay_newoptiontitle, "field 'pendpayNewoptiontitle'");
    target.pendpayNewoptiontitle = finder.castView(view, R.id.pendpay_newoptiontitle, "field 'pendpayNewoptiontitle'");
    view = finder.findRequiredView(source, R.id.pendpay_specs_name1, "field 'pendpaySpecsName1'");
    target.pendpaySpecsName1 = finder.castView(view, R.id.pendpay_specs_name1, "field 'pendpaySpecsName1'");
    view = finder.findRequiredView(source, R.id.pendpay_specs_value1, "field 'pendpaySpecsValue1'");
    target.pendpaySpecsValue1 = finder.castView(view, R.id.pendpay_specs_value1, "field 'pendpaySpecsValue1'");
    view = finder.findRequiredView(source, R.id.pendpay_specs_name2, "field 'pendpaySpecsName2'");
    target.pendpaySpecsName2 = finder.castView(view, R.id.pendpay_specs_name2, "field 'pendpaySpecsName2'");
    view = finder.findRequiredView(source, R.id.pendpay_specs_value2, "field 'pendpaySpecsValue2'");
    target.pendpaySpecsValue2 = finder.castView(view, R.id.pendpay_specs_value2, "field 'pendpaySpecsValue2'");
    view = finder.findRequiredView(source, R.id.pendpay_specs_linear, "field 'pendpaySpecsLinear'");
    // This ID must belong to a LinearLayout, since the target field has that type, unlike the text
    // views around it.
    target.pendpaySpecsLinear = finder.castView(view, R.id.pendpay_specs_linear, "field 'pendpaySpecsLinear'");
    view = finder.findRequiredView(source, R.id.pendpay_presentprice, "field 'pendpayPresentprice'");
    target.pendpayPresentprice = finder.castView(view, R.id.pendpay_presentprice, "field 'pendpayPresentprice'");
    view = finder.findRequiredView(source, R.id.pendpay_yuanprice, "field 'pendpayYuanprice'");
    target.pendpayYuanprice = finder.castView(view, R.id.pendpay_yuanprice, "field 'pendpayYuanprice'");
    view = finder.findRequiredView(source, R.id.pendpay_item_num, "field 'pendpayItemNum'");
    target.pendpayItemNum = finder.castView(view, R.id.pendpay_item_num, "field 'pendpayItemNum'");
    view = finder.findRequiredView(source, R.id.pendpay_num, "field 'pendpayNum'");
    target.pendpayNum = finder.castView(view, R.id.pendpay_num, "field 'pendpayNum'");
    view = finder.findRequiredView(source, R.id.pendpay_pricenum, "field 'pendpayPricenum'");
    target.pendpayPricenum = finder.castView(view, R.id.pendpay_pricenum, "field 'pendpayPricenum'");
    view = finder.findRequiredView(source, R.id.pendpay_qxdd, "field 'pendpayQxdd'");
    target.pendpayQxdd = finder.castView(view, R.id.pendpay_qxdd, "field 'pendpayQxdd'");
    view = finder.findRequiredView(source, R.id.pendpay_lxmj, "field 'pendpayLxmj'");
    target.pendpayLxmj = finder.castView(view, R.id.pendpay_lxmj, "field 'pendpayLxmj'");
  }

  /**
   * After this every field is null, so any use of the holder's views before another bind throws a
   * NullPointerException.
   */
  @Override public void unbind(T target) {
    target.lijifukuanTv = null;
    target.pendpayItemCheck = null;
    target.pendpayImage = null;
    target.pendpayType = null;
    target.pendpayTitle = null;
    target.pendpayNewoptiontitle = null;
    target.pendpaySpecsName1 = null;
    target.pendpaySpecsValue1 = null;
    target.pendpaySpecsName2 = null;
    target.pendpaySpecsValue2 = null;
    target.pendpaySpecsLinear = null;
    target.pendpayPresentprice = null;
    target.pendpayYuanprice = null;
    target.pendpayItemNum = null;
    target.pendpayNum = null;
    target.pendpayPricenum = null;
    target.pendpayQxdd = null;
    target.pendpayLxmj = null;
  }
}
