/*
 * Binds OrderDetailsActivity's view fields to the views with matching ids in the given source, and
 * sends clicks on two of those views to the activity's onViewClicked. bind() walks the ids in a
 * fixed sequence: it looks up each view, casts it to the field's declared type and stores it.
 * Where a view also has a handler, the listener is attached right after the field is set. unbind()
 * later nulls the same fields so the activity drops its view references. A missing id or a view of
 * the wrong type stops bind() at that point, with an exception naming the field.
 */
package cn.brimetec.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brimetec.app.R;

/**
 * T may be OrderDetailsActivity or a subclass; every field written here is assigned directly, so
 * none of them can be private.
 */
public class OrderDetailsActivity$$ViewBinder<T extends OrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener is attached before view is reassigned to
    // the next id, so the order inside each lookup-and-listen group matters.
    View view;
    // findRequiredView throws when the id is absent from source and uses the quoted text to name
    // the field in the message. castView then casts to the declared type of the field and fails
    // the same way on a mismatch.
    view = finder.findRequiredView(source, R.id.order_name, "field 'orderName'");
    target.orderName = finder.castView(view, R.id.order_name, "field 'orderName'");
    view = finder.findRequiredView(source, R.id.order_phone, "field 'orderPhone'");
    target.orderPhone = finder.castView(view, R.id.order_phone, "field 'orderPhone'");
    view = finder.findRequiredView(source, R.id.order_addser, "field 'orderAddser'");
    target.orderAddser = finder.castView(view, R.id.order_addser, "field 'orderAddser'");
    view = finder.findRequiredView(source, R.id.order_shdz, "field 'orderShdz'");
    target.orderShdz = finder.castView(view, R.id.order_shdz, "field 'orderShdz'");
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
    view = finder.findRequiredView(source, R.id.order_Linear_yhq, "field 'orderLinearYhq'");
    target.orderLinearYhq = finder.castView(view, R.id.order_Linear_yhq, "field 'orderLinearYhq'");
    view = finder.findRequiredView(source, R.id.order_Linear_ly, "field 'orderLinearLy'");
    target.orderLinearLy = finder.castView(view, R.id.order_Linear_ly, "field 'orderLinearLy'");
    view = finder.findRequiredView(source, R.id.order_Linear_ddbh, "field 'orderLinearDdbh'");
    target.orderLinearDdbh = finder.castView(view, R.id.order_Linear_ddbh, "field 'orderLinearDdbh'");
    view = finder.findRequiredView(source, R.id.order_Linear_cjsj, "field 'orderLinearCjsj'");
    target.orderLinearCjsj = finder.castView(view, R.id.order_Linear_cjsj, "field 'orderLinearCjsj'");
    view = finder.findRequiredView(source, R.id.order_Linear_fplx, "field 'orderLinearFplx'");
    target.orderLinearFplx = finder.castView(view, R.id.order_Linear_fplx, "field 'orderLinearFplx'");
    view = finder.findRequiredView(source, R.id.order_Linear_num, "field 'orderLinearNum'");
    target.orderLinearNum = finder.castView(view, R.id.order_Linear_num, "field 'orderLinearNum'");
    view = finder.findRequiredView(source, R.id.order_Linear_price, "field 'orderLinearPrice'");
    target.orderLinearPrice = finder.castView(view, R.id.order_Linear_price, "field 'orderLinearPrice'");
    // This view backs both a field and a click handler, so the description names both and a lookup
    // failure points at each use.
    view = finder.findRequiredView(source, R.id.order_Linear_ljfk, "field 'orderLinearLjfk' and method 'onViewClicked'");
    target.orderLinearLjfk = finder.castView(view, R.id.order_Linear_ljfk, "field 'orderLinearLjfk'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still being handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // Both clickable views call the same method with the tapped view, which is how the
        // activity tells order_Linear_ljfk apart from member_zffs.
        target.onViewClicked(p0);
      }
    });
    // memberZffsText is looked up before memberZffs, though only memberZffs gets a handler; no
    // lookup depends on another.
    view = finder.findRequiredView(source, R.id.member_zffs_text, "field 'memberZffsText'");
    target.memberZffsText = finder.castView(view, R.id.member_zffs_text, "field 'memberZffsText'");
    view = finder.findRequiredView(source, R.id.member_zffs, "field 'memberZffs' and method 'onViewClicked'");
    target.memberZffs = finder.castView(view, R.id.member_zffs, "field 'memberZffs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls all 25 fields that bind() assigned; the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.orderName = null;
    target.orderPhone = null;
    target.orderAddser = null;
    target.orderShdz = null;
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
    target.orderLinearYhq = null;
    target.orderLinearLy = null;
    target.orderLinearDdbh = null;
    target.orderLinearCjsj = null;
    target.orderLinearFplx = null;
    target.orderLinearNum = null;
    target.orderLinearPrice = null;
    target.orderLinearLjfk = null;
    target.memberZffsText = null;
    target.memberZffs = null;
  }
}
