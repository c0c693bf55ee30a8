/*
 * Binds the views of an order screen to the fields of an OrderLjfkActivity and wires its one click
 * action. bind looks up each view by resource id in the given source, casts it to the field's
 * declared type and stores it on the target. Last of all, it attaches a click listener to the
 * order_ljfk view that calls the activity's onViewClicked. unbind reverses this by setting every
 * one of those fields back to null. bind must run before the activity reads any of these fields,
 * and unbind must run only after it has finished with them.
 */
package cn.brimetec.app.activity.ysj;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brimetec.app.R;

/**
 * The type parameter allows binding to OrderLjfkActivity or any subclass, because the fields are
 * written through the base type's members.
 */
public class OrderLjfkActivity$$ViewBinder<T extends OrderLjfkActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the lookups one after another into the single reusable local view. Each field is assigned
   * before the next lookup starts, so a failure part way through leaves the earlier fields set and
   * the later ones still null.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent from source. The
    // quoted description ends up in that error, so a missing layout id names the field at fault.
    view = finder.findRequiredView(source, R.id.order_set_name, "field 'orderSetName'");
    // castView checks the found view against TextView and, on a mismatch, fails with the same
    // field description rather than a bare cast error.
    target.orderSetName = (TextView) finder.castView(view, R.id.order_set_name, "field 'orderSetName'");
    view = finder.findRequiredView(source, R.id.member_phone, "field 'memberPhone'");
    target.memberPhone = (TextView) finder.castView(view, R.id.member_phone, "field 'memberPhone'");
    view = finder.findRequiredView(source, R.id.member_addser, "field 'memberAddser'");
    target.memberAddser = (TextView) finder.castView(view, R.id.member_addser, "field 'memberAddser'");
    view = finder.findRequiredView(source, R.id.layoutContent, "field 'layoutContent'");
    // The layout must give layoutContent a RelativeLayout, or one of its subclasses, for this cast
    // to succeed. Changing the container type in the XML means changing the field type as well.
    target.layoutContent = (RelativeLayout) finder.castView(view, R.id.layoutContent, "field 'layoutContent'");
    view = finder.findRequiredView(source, R.id.order_image, "field 'orderImage'");
    target.orderImage = (ImageView) finder.castView(view, R.id.order_image, "field 'orderImage'");
    view = finder.findRequiredView(source, R.id.order_title, "field 'orderTitle'");
    target.orderTitle = (TextView) finder.castView(view, R.id.order_title, "field 'orderTitle'");
    view = finder.findRequiredView(source, R.id.order_title_name, "field 'orderTitleName'");
    target.orderTitleName = (TextView) finder.castView(view, R.id.order_title_name, "field 'orderTitleName'");
    view = finder.findRequiredView(source, R.id.order_specs_name1, "field 'orderSpecsName1'");
    target.orderSpecsName1 = (TextView) finder.castView(view, R.id.order_specs_name1, "field 'orderSpecsName1'");
    view = finder.findRequiredView(source, R.id.order_specs_value1, "field 'orderSpecsValue1'");
    target.orderSpecsValue1 = (TextView) finder.castView(view, R.id.order_specs_value1, "field 'orderSpecsValue1'");
    view = finder.findRequiredView(source, R.id.order_specs_name2, "field 'orderSpecsName2'");
    target.orderSpecsName2 = (TextView) finder.castView(view, R.id.order_specs_name2, "field 'orderSpecsName2'");
    view = finder.findRequiredView(source, R.id.order_specs_value2, "field 'orderSpecsValue2'");
    target.orderSpecsValue2 = (TextView) finder.castView(view, R.id.order_specs_value2, "field 'orderSpecsValue2'");
    view = finder.findRequiredView(source, R.id.order_specs_linear, "field 'orderSpecsLinear'");
    // The declared type here is LinearLayout, so the view under order_specs_linear must be a
    // LinearLayout or a subclass of it.
    target.orderSpecsLinear = (LinearLayout) finder.castView(view, R.id.order_specs_linear, "field 'orderSpecsLinear'");
    view = finder.findRequiredView(source, R.id.order_price1, "field 'orderPrice1'");
    target.orderPrice1 = (TextView) finder.castView(view, R.id.order_price1, "field 'orderPrice1'");
    view = finder.findRequiredView(source, R.id.order_price2, "field 'orderPrice2'");
    target.orderPrice2 = (TextView) finder.castView(view, R.id.order_price2, "field 'orderPrice2'");
    view = finder.findRequiredView(source, R.id.order_num, "field 'orderNum'");
    target.orderNum = (TextView) finder.castView(view, R.id.order_num, "field 'orderNum'");
    view = finder.findRequiredView(source, R.id.order_set_title, "field 'orderSetTitle'");
    target.orderSetTitle = (TextView) finder.castView(view, R.id.order_set_title, "field 'orderSetTitle'");
    view = finder.findRequiredView(source, R.id.order_set_ddbh, "field 'orderSetDdbh'");
    target.orderSetDdbh = (TextView) finder.castView(view, R.id.order_set_ddbh, "field 'orderSetDdbh'");
    view = finder.findRequiredView(source, R.id.order_set_time, "field 'orderSetTime'");
    target.orderSetTime = (TextView) finder.castView(view, R.id.order_set_time, "field 'orderSetTime'");
    view = finder.findRequiredView(source, R.id.addr_msg_layout, "field 'addrLayout'");
    target.addrLayout = (LinearLayout) finder.castView(view, R.id.addr_msg_layout, "field 'addrLayout'");
    view = finder.findRequiredView(source, R.id.goods_listview, "field 'goodsLv'");
    // Only the ListView reference is stored here. Nothing in this method gives goodsLv an adapter
    // or items.
    target.goodsLv = (ListView) finder.castView(view, R.id.goods_listview, "field 'goodsLv'");
    view = finder.findRequiredView(source, R.id.orid_xj, "field 'oridXj'");
    target.oridXj = (TextView) finder.castView(view, R.id.orid_xj, "field 'oridXj'");
    view = finder.findRequiredView(source, R.id.orid_yf, "field 'oridYf'");
    target.oridYf = (TextView) finder.castView(view, R.id.orid_yf, "field 'oridYf'");
    view = finder.findRequiredView(source, R.id.orid_melj, "field 'oridMelj'");
    target.oridMelj = (TextView) finder.castView(view, R.id.orid_melj, "field 'oridMelj'");
    view = finder.findRequiredView(source, R.id.order_yhq, "field 'orderYhq'");
    target.orderYhq = (TextView) finder.castView(view, R.id.order_yhq, "field 'orderYhq'");
    view = finder.findRequiredView(source, R.id.orid_fk, "field 'oridFk'");
    target.oridFk = (TextView) finder.castView(view, R.id.orid_fk, "field 'oridFk'");
    view = finder.findRequiredView(source, R.id.order_zfsj, "field 'orderZfsj'");
    target.orderZfsj = (TextView) finder.castView(view, R.id.order_zfsj, "field 'orderZfsj'");
    view = finder.findRequiredView(source, R.id.order_fplx, "field 'orderFplx'");
    target.orderFplx = (TextView) finder.castView(view, R.id.order_fplx, "field 'orderFplx'");
    view = finder.findRequiredView(source, R.id.order_ttlx, "field 'orderTtlx'");
    target.orderTtlx = (TextView) finder.castView(view, R.id.order_ttlx, "field 'orderTtlx'");
    view = finder.findRequiredView(source, R.id.order_fptt, "field 'orderFptt'");
    target.orderFptt = (TextView) finder.castView(view, R.id.order_fptt, "field 'orderFptt'");
    view = finder.findRequiredView(source, R.id.order_sbh, "field 'orderSbh'");
    target.orderSbh = (TextView) finder.castView(view, R.id.order_sbh, "field 'orderSbh'");
    view = finder.findRequiredView(source, R.id.order_ddbz, "field 'orderDdbz'");
    target.orderDdbz = (TextView) finder.castView(view, R.id.order_ddbz, "field 'orderDdbz'");
    view = finder.findRequiredView(source, R.id.order_statusstr, "field 'orderStatusstr'");
    target.orderStatusstr = (TextView) finder.castView(view, R.id.order_statusstr, "field 'orderStatusstr'");
    view = finder.findRequiredView(source, R.id.order_ddje, "field 'orderDdje'");
    target.orderDdje = (TextView) finder.castView(view, R.id.order_ddje, "field 'orderDdje'");
    // The description covers both the field and the click method, so an error from a missing
    // order_ljfk view names both at once.
    view = finder.findRequiredView(source, R.id.order_ljfk, "field 'orderLjfk' and method 'onViewClicked'");
    target.orderLjfk = (TextView) finder.castView(view, R.id.order_ljfk, "field 'orderLjfk'");
    // The same view goes into a final local before the listener is attached, so this one view is
    // both the stored field and the click source.
    final View view2;
    view2 = view;
    // DebouncingOnClickListener drops repeat taps that come in before it re-enables itself. A
    // quick double tap therefore reaches doClick only once.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target can be used here because it is a final parameter captured by the anonymous
        // listener. The clicked view p0 is ignored, since onViewClicked takes no arguments.
        target.onViewClicked();
      }
    });
  }

  /**
   * Clears each field that bind set, in the same order, so the activity no longer holds references
   * to these views. After this, reading any of the fields gives null until bind runs again.
   */
  @Override
  public void unbind(T target) {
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
    // orderLjfk is cleared here like the other fields, but nothing in this method removes the
    // click listener that bind attached to its view.
    target.orderLjfk = null;
  }
}
