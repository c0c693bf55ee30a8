/*
 * Connects each view field of the adapter's row holder to its view in an inflated row, and clears
 * those fields again. bind looks up every id with findRequiredView and casts the result to the
 * type of the field that receives it. unbind nulls the same seventeen fields so the holder stops
 * referencing the row's views. The ids and field names here must stay in step with the @Bind
 * annotations on the holder, because ButterKnife.bind in the holder's constructor resolves to this
 * class.
 */
package cn.brimetec.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.brimetec.app.R;

/**
 * The bound on T lets the same binder fill any ViewHolder subtype with these fields.
 */
public class PendDeliAdapter$ViewHolder$$ViewBinder<T extends PendDeliAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails straight away, with an error carrying the quoted description, if source has
   * no view with that id. A layout that lacks any of these ids therefore breaks at bind time, not
   * when the field is first used.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is only needed until it is cast and
    // stored.
    View view;
    view = finder.findRequiredView(source, R.id.pendpay_image, "field 'pendpayImage'");
    // castView takes its target type from the field, ImageView here. If the id points at a view of
    // another class, it fails with the same field description.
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
    // This is the only LinearLayout field; the same castView call yields whichever type the
    // assigned field declares.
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
    view = finder.findRequiredView(source, R.id.penddeli_item_lxmj, "field 'penddeliItemLxmj'");
    target.penddeliItemLxmj = finder.castView(view, R.id.penddeli_item_lxmj, "field 'penddeliItemLxmj'");
    view = finder.findRequiredView(source, R.id.penddeli_item_qdsh, "field 'penddeli_item_qdsh'");
    // The description string reuses the field name exactly as written, with underscores, unlike
    // the camel-case names above.
    target.penddeli_item_qdsh = finder.castView(view, R.id.penddeli_item_qdsh, "field 'penddeli_item_qdsh'");
    view = finder.findRequiredView(source, R.id.penddeli_item_shsq, "field 'penddeli_item_shsq'");
    target.penddeli_item_shsq = finder.castView(view, R.id.penddeli_item_shsq, "field 'penddeli_item_shsq'");
  }

  /**
   * Clears exactly the fields that bind sets, in the same order; a field added to bind should also
   * be nulled here.
   */
  @Override public void unbind(T target) {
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
    target.penddeliItemLxmj = null;
    target.penddeli_item_qdsh = null;
    target.penddeli_item_shsq = null;
  }
}
