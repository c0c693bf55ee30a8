/*
 * Connects each view field of the pending-payment row holder to the view with the matching id, and
 * detaches them again. bind looks up every id through the finder and casts the result to the
 * field's type. The quoted field name in each call is the description the finder uses if a lookup
 * or cast fails. unbind sets the same eighteen fields back to null, so the holder no longer keeps
 * the row's views alive.
 */
package cn.brimetec.app.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.brimetec.app.R;

public class PendPayAdapter$ViewHolder$$ViewBinder<T extends PendPayAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs when the holder is built: source is the object the finder searches, and each found view
   * is stored straight into the matching field of target.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each view is only needed until the cast assigns it to
    // its field.
    View view;
    // findRequiredView does not hand back null for a missing id; it fails with a message naming
    // lijifukuanTv, so the layout must contain pendpay_ljfk.
    view = finder.findRequiredView(source, R.id.pendpay_ljfk, "field 'lijifukuanTv'");
    // castView checks the found view against the field's declared type and reports the field by
    // name on a mismatch, here TextView.
    target.lijifukuanTv = (TextView) finder.castView(view, R.id.pendpay_ljfk, "field 'lijifukuanTv'");
    view = finder.findRequiredView(source, R.id.pendpay_item_check, "field 'pendpayItemCheck'");
    // The checkbox is cast to CheckBox because the adapter attaches a checked-change listener to
    // it.
    target.pendpayItemCheck = (CheckBox) finder.castView(view, R.id.pendpay_item_check, "field 'pendpayItemCheck'");
    view = finder.findRequiredView(source, R.id.pendpay_image, "field 'pendpayImage'");
    target.pendpayImage = (ImageView) finder.castView(view, R.id.pendpay_image, "field 'pendpayImage'");
    view = finder.findRequiredView(source, R.id.pendpay_type, "field 'pendpayType'");
    target.pendpayType = (TextView) finder.castView(view, R.id.pendpay_type, "field 'pendpayType'");
    view = finder.findRequiredView(source, R.id.pendpay_title, "field 'pendpayTitle'");
    target.pendpayTitle = (TextView) finder.castView(view, R.id.pendpay_title, "field 'pendpayTitle'");
    view = finder.findRequiredView(source, R.id.pendpay_newoptiontitle, "field 'pendpayNewoptiontitle'");
    target.pendpayNewoptiontitle = (TextView) finder.castView(view, R.id.pendpay_newoptiontitle, "field 'pendpayNewoptiontitle'");
    view = finder.findRequiredView(source, R.id.pendpay_specs_name1, "field 'pendpaySpecsName1'");
    target.pendpaySpecsName1 = (TextView) finder.castView(view, R.id.pendpay_specs_name1, "field 'pendpaySpecsName1'");
    view = finder.findRequiredView(source, R.id.pendpay_specs_value1, "field 'pendpaySpecsValue1'");
    target.pendpaySpecsValue1 = (TextView) finder.castView(view, R.id.pendpay_specs_value1, "field 'pendpaySpecsValue1'");
    view = finder.findRequiredView(source, R.id.pendpay_specs_name2, "field 'pendpaySpecsName2'");
    target.pendpaySpecsName2 = (TextView) finder.castView(view, R.id.pendpay_specs_name2, "field 'pendpaySpecsName2'");
    view = finder.findRequiredView(source, R.id.pendpay_specs_value2, "field 'pendpaySpecsValue2'");
    target.pendpaySpecsValue2 = (TextView) finder.castView(view, R.id.pendpay_specs_value2, "field 'pendpaySpecsValue2'");
    view = finder.findRequiredView(source, R.id.pendpay_specs_linear, "field 'pendpaySpecsLinear'");
    // The spec container is the only LinearLayout field; the adapter toggles its visibility to
    // show or hide both spec lines together.
    target.pendpaySpecsLinear = (LinearLayout) finder.castView(view, R.id.pendpay_specs_linear, "field 'pendpaySpecsLinear'");
    view = finder.findRequiredView(source, R.id.pendpay_presentprice, "field 'pendpayPresentprice'");
    target.pendpayPresentprice = (TextView) finder.castView(view, R.id.pendpay_presentprice, "field 'pendpayPresentprice'");
    view = finder.findRequiredView(source, R.id.pendpay_yuanprice, "field 'pendpayYuanprice'");
    target.pendpayYuanprice = (TextView) finder.castView(view, R.id.pendpay_yuanprice, "field 'pendpayYuanprice'");
    view = finder.findRequiredView(source, R.id.pendpay_item_num, "field 'pendpayItemNum'");
    target.pendpayItemNum = (TextView) finder.castView(view, R.id.pendpay_item_num, "field 'pendpayItemNum'");
    view = finder.findRequiredView(source, R.id.pendpay_num, "field 'pendpayNum'");
    target.pendpayNum = (TextView) finder.castView(view, R.id.pendpay_num, "field 'pendpayNum'");
    view = finder.findRequiredView(source, R.id.pendpay_pricenum, "field 'pendpayPricenum'");
    target.pendpayPricenum = (TextView) finder.castView(view, R.id.pendpay_pricenum, "field 'pendpayPricenum'");
    view = finder.findRequiredView(source, R.id.pendpay_qxdd, "field 'pendpayQxdd'");
    target.pendpayQxdd = (TextView) finder.castView(view, R.id.pendpay_qxdd, "field 'pendpayQxdd'");
    view = finder.findRequiredView(source, R.id.pendpay_lxmj, "field 'pendpayLxmj'");
    // The last binding; the order of lookups has no effect, as each id is resolved on its own.
    target.pendpayLxmj = (TextView) finder.castView(view, R.id.pendpay_lxmj, "field 'pendpayLxmj'");
  }

  /**
   * Mirrors bind field for field; a field added to bind must also be cleared here, or the holder
   * keeps a reference to that view.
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
