/*
 * Connects an OrderSetActivity instance to the views of its layout. bind looks up each required
 * view by resource id in source, casts it to the type of the matching field and stores it on the
 * target, then attaches a click handler to the orderLjfk view. unbind sets the same fields back to
 * null. Every lookup is required, so bind stops with an exception at the first id that the source
 * lacks or whose view has the wrong type; fields before that point are set and later ones are
 * untouched. bind has to run before the activity reads any of these fields.
 */
package cn.brimetec.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brimetec.app.R;

/**
 * T is bounded by OrderSetActivity so the binder can assign the activity's view fields directly,
 * which means those fields cannot be private.
 */
public class OrderSetActivity$$ViewBinder<T extends cn.brimetec.app.activity.OrderSetActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder decides how an id is resolved against source, which can be the activity itself or a
   * view that contains the layout. The string passed with each lookup only names the field in the
   * error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for all lookups, and each assignment below overwrites it, so it only
    // ever holds the view currently being bound.
    View view;
    // findRequiredView throws rather than returning null when the id is not found, so once bind
    // returns normally none of these fields is null.
    view = finder.findRequiredView(source, R.id.order_set_name, "field 'orderSetName'");
    // castView takes its target type from the field being assigned. If the layout element has
    // another type, it throws with a message naming orderSetName instead of a bare
    // ClassCastException.
    target.orderSetName = finder.castView(view, R.id.order_set_name, "field 'orderSetName'");
    view = finder.findRequiredView(source, R.id.member_phone, "field 'memberPhone'");
    target.memberPhone = finder.castView(view, R.id.member_phone, "field 'memberPhone'");
    view = finder.findRequiredView(source, R.id.member_addser, "field 'memberAddser'");
    target.memberAddser = finder.castView(view, R.id.member_addser, "field 'memberAddser'");
    view = finder.findRequiredView(source, R.id.layoutContent, "field 'layoutContent'");
    target.layoutContent = finder.castView(view, R.id.layoutContent, "field 'layoutContent'");
    view = finder.findRequiredView(source, R.id.order_image, "field 'orderImage'");
    target.orderImage = finder.castView(view, R.id.order_image, "field 'orderImage'");
    view = finder.findRequiredView(source, R.id.order_title, "field 'orderTitle'");
    target.orderTitle = finder.castView(view, R.id.order_title, "field 'orderTitle'");
    view = finder.findRequiredView(source, R.id.order_title_name, "field 'orderTitleName'");
    target.orderTitleName = finder.castView(view, R.id.order_title_name, "field 'orderTitleName'");
    view = finder.findRequiredView(source, R.id.order_specs_name1, "field 'orderSpecsName1'");
    target.orderSpecsName1 = finder.castView(view, R.id.order_specs_name1, "field 'orderSpecsName1'");
    view = finder.findRequiredView(source, R.id.order_specs_value1, "field 'orderSpecsValue1'");
    target.orderSpecsValue1 = finder.castView(view, R.id.order_specs_value1, "field 'orderSpecsValue1'");
    view = finder.findRequiredView(source, R.id.order_specs_name2, "field 'orderSpecsName2'");
    target.orderSpecsName2 = finder.castView(view, R.id.order_specs_name2, "field 'orderSpecsName2'");
    view = finder.findRequiredView(source, R.id.order_specs_value2, "field 'orderSpecsValue2'");
    target.orderSpecsValue2 = finder.castView(view, R.id.order_specs_value2, "field 'orderSpecsValue2'");
    view = finder.findRequiredView(source, R.id.order_specs_linear, "field 'orderSpecsLinear'");
    target.orderSpecsLinear = finder.castView(view, R.id.order_specs_linear, "field 'orderSpecsLinear'");
    view = finder.findRequiredView(source, R.id.order_price1, "field 'orderPrice1'");
    target.orderPrice1 = finder.castView(view, R.id.order_price1, "field 'orderPrice1'");
    view = finder.findRequiredView(source, R.id.order_price2, "field 'orderPrice2'");
    target.orderPrice2 = finder.castView(view, R.id.order_price2, "field 'orderPrice2'");
    view = finder.findRequiredView(source, R.id.order_num, "field 'orderNum'");
    target.orderNum = finder.castView(view, R.id.order_num, "field 'orderNum'");
    view = finder.findRequiredView(source, R.id.order_set_title, "field 'orderSetTitle'");
    target.orderSetTitle = finder.castView(view, R.id.order_set_title, "field 'orderSetTitle'");
    view = finder.findRequiredView(source, R.id.order_set_ddbh, "field 'orderSetDdbh'");
    target.orderSetDdbh = finder.castView(view, R.id.order_set_ddbh, "field 'orderSetDdbh'");
    view = finder.findRequiredView(source, R.id.order_set_time, "field 'orderSetTime'");
    target.orderSetTime = finder.castView(view, R.id.order_set_time, "field 'orderSetTime'");
    view = finder.findRequiredView(source, R.id.addr_msg_layout, "field 'addrLayout'");
    target.addrLayout = finder.castView(view, R.id.addr_msg_layout, "field 'addrLayout'");
    // The field name differs from the id here (goods_listview is bound to goodsLv), and the error
    // text follows the field name, so a missing view is reported as goodsLv.
    view = finder.findRequiredView(source, R.id.goods_listview, "field 'goodsLv'");
    target.goodsLv = finder.castView(view, R.id.goods_listview, "field 'goodsLv'");
    view = finder.findRequiredView(source, R.id.orid_xj, "field 'oridXj'");
    target.oridXj = finder.castView(view, R.id.orid_xj, "field 'oridXj'");
    view = finder.findRequiredView(source, R.id.orid_yf, "field 'oridYf'");
    target.oridYf = finder.castView(view, R.id.orid_yf, "field 'oridYf'");
    view = finder.findRequiredView(source, R.id.orid_melj, "field 'oridMelj'");
    target.oridMelj = finder.castView(view, R.id.orid_melj, "field 'oridMelj'");
    view = finder.findRequiredView(source, R.id.order_yhq, "field 'orderYhq'");
    target.orderYhq = finder.castView(view, R.id.order_yhq, "field 'orderYhq'");
    view = finder.findRequiredView(source, R.id.orid_fk, "field 'oridFk'");
    target.oridFk = finder.castView(view, R.id.orid_fk, "field 'oridFk'");
    view = finder.findRequiredView(source, R.id.order_zfsj, "field 'orderZfsj'");
    target.orderZfsj = finder.castView(view, R.id.order_zfsj, "field 'orderZfsj'");
    view = finder.findRequiredView(source, R.id.order_fplx, "field 'orderFplx'");
    target.orderFplx = finder.castView(view, R.id.order_fplx, "field 'orderFplx'");
    view = finder.findRequiredView(source, R.id.order_ttlx, "field 'orderTtlx'");
    target.orderTtlx = finder.castView(view, R.id.order_ttlx, "field 'orderTtlx'");
    view = finder.findRequiredView(source, R.id.order_fptt, "field 'orderFptt'");
    target.orderFptt = finder.castView(view, R.id.order_fptt, "field 'orderFptt'");
    view = finder.findRequiredView(source, R.id.order_sbh, "field 'orderSbh'");
    target.orderSbh = finder.castView(view, R.id.order_sbh, "field 'orderSbh'");
    view = finder.findRequiredView(source, R.id.order_ddbz, "field 'orderDdbz'");
    target.orderDdbz = finder.castView(view, R.id.order_ddbz, "field 'orderDdbz'");
    view = finder.findRequiredView(source, R.id.order_statusstr, "field 'orderStatusstr'");
    target.orderStatusstr = finder.castView(view, R.id.order_statusstr, "field 'orderStatusstr'");
    view = finder.findRequiredView(source, R.id.order_ddje, "field 'orderDdje'");
    target.orderDdje = finder.castView(view, R.id.order_ddje, "field 'orderDdje'");
    // This description names both the field and the click method, so an error for a missing
    // order_ljfk says which members needed it.
    view = finder.findRequiredView(source, R.id.order_ljfk, "field 'orderLjfk' and method 'onViewClicked'");
    target.orderLjfk = finder.castView(view, R.id.order_ljfk, "field 'orderLjfk'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, so a fast double tap on this view calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target's no-argument onViewClicked is used, so the clicked view is not passed on and
        // this handler serves only the orderLjfk view.
        target.onViewClicked();
      }
    });
    // Reassigning view here does not affect the listener above, which is already set on the
    // orderLjfk view; binding simply carries on with the remaining fields.
    view = finder.findRequiredView(source, R.id.sl_scrollview, "field 'slScrollview'");
    target.slScrollview = finder.castView(view, R.id.sl_scrollview, "field 'slScrollview'");
    view = finder.findRequiredView(source, R.id.order_fzxx, "field 'mOrderFzxx'");
    target.mOrderFzxx = finder.castView(view, R.id.order_fzxx, "field 'mOrderFzxx'");
    view = finder.findRequiredView(source, R.id.order_fhxx, "field 'mOrderFhxx'");
    target.mOrderFhxx = finder.castView(view, R.id.order_fhxx, "field 'mOrderFhxx'");
  }

  /**
   * Clears every field bind assigned, in the same order, so the activity keeps no references to
   * views after unbinding. The click listener set in bind stays on its view.
   */
  @Override public void unbind(T target) {
    target.orderSetName = null;
    target.memberPhone = null;
    target.memberAddser = null;
    target.layoutContent = null;
    target.orderImage = null;
    target.orderTitle = null;
    target.orderTitleName = null;
    target.orderSpecsName1 = null;
    target.orderSpecsValue1 = null;
    target.orderSpecsName2 = null;
    target.orderSpecsValue2 = null;
    target.orderSpecsLinear = null;
    target.orderPrice1 = null;
    target.orderPrice2 = null;
    target.orderNum = null;
    target.orderSetTitle = null;
    target.orderSetDdbh = null;
    target.orderSetTime = null;
    target.addrLayout = null;
    target.goodsLv = null;
    target.oridXj = null;
    target.oridYf = null;
    target.oridMelj = null;
    target.orderYhq = null;
    target.oridFk = null;
    target.orderZfsj = null;
    target.orderFplx = null;
    target.orderTtlx = null;
    target.orderFptt = null;
    target.orderSbh = null;
    target.orderDdbz = null;
    target.orderStatusstr = null;
    target.orderDdje = null;
    target.orderLjfk = null;
    target.slScrollview = null;
    target.mOrderFzxx = null;
    target.mOrderFhxx = null;
  }
}
