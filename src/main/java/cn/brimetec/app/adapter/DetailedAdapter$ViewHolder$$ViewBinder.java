/*
 * Fills the view fields of DetailedAdapter.ViewHolder from a row view and clears them again.
 * ButterKnife.bind(this, view) in the holder's constructor finds this class by its name and calls
 * bind with the row as source. Each field is looked up by its resource id and then cast to the
 * field's declared type. unbind nulls all twelve fields so the holder no longer references the
 * row's views.
 */
package cn.brimetec.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.brimetec.app.R;

/**
 * T is bounded by the holder type, so the same binder also serves subclasses of it.
 */
public class DetailedAdapter$ViewHolder$$ViewBinder<T extends DetailedAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each result is assigned before the next lookup.
    View view;
    // findRequiredView raises an error naming the quoted field when the id is absent from the row
    // layout, rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.detailed_image, "field 'detailedImage'");
    // castView casts to the field type inferred from the assignment and reports the same field
    // description if the view has a different type.
    target.detailedImage = finder.castView(view, R.id.detailed_image, "field 'detailedImage'");
    view = finder.findRequiredView(source, R.id.detailed_type, "field 'detailedType'");
    target.detailedType = finder.castView(view, R.id.detailed_type, "field 'detailedType'");
    view = finder.findRequiredView(source, R.id.detailed_title, "field 'detailedTitle'");
    target.detailedTitle = finder.castView(view, R.id.detailed_title, "field 'detailedTitle'");
    view = finder.findRequiredView(source, R.id.detailed_newoptiontitle, "field 'detailedNewoptiontitle'");
    target.detailedNewoptiontitle = finder.castView(view, R.id.detailed_newoptiontitle, "field 'detailedNewoptiontitle'");
    view = finder.findRequiredView(source, R.id.detailed_specs_name1, "field 'detailedSpecsName1'");
    target.detailedSpecsName1 = finder.castView(view, R.id.detailed_specs_name1, "field 'detailedSpecsName1'");
    view = finder.findRequiredView(source, R.id.detailed_specs_value1, "field 'detailedSpecsValue1'");
    target.detailedSpecsValue1 = finder.castView(view, R.id.detailed_specs_value1, "field 'detailedSpecsValue1'");
    view = finder.findRequiredView(source, R.id.detailed_specs_name2, "field 'detailedSpecsName2'");
    target.detailedSpecsName2 = finder.castView(view, R.id.detailed_specs_name2, "field 'detailedSpecsName2'");
    view = finder.findRequiredView(source, R.id.detailed_specs_value2, "field 'detailedSpecsValue2'");
    target.detailedSpecsValue2 = finder.castView(view, R.id.detailed_specs_value2, "field 'detailedSpecsValue2'");
    view = finder.findRequiredView(source, R.id.detailed_specs_linear, "field 'detailedSpecsLinear'");
    target.detailedSpecsLinear = finder.castView(view, R.id.detailed_specs_linear, "field 'detailedSpecsLinear'");
    view = finder.findRequiredView(source, R.id.detailed_presentprice, "field 'detailedPresentprice'");
    target.detailedPresentprice = finder.castView(view, R.id.detailed_presentprice, "field 'detailedPresentprice'");
    view = finder.findRequiredView(source, R.id.detailed_yuanprice, "field 'detailedYuanprice'");
    target.detailedYuanprice = finder.castView(view, R.id.detailed_yuanprice, "field 'detailedYuanprice'");
    view = finder.findRequiredView(source, R.id.detailed_item_num, "field 'detailedItemNum'");
    target.detailedItemNum = finder.castView(view, R.id.detailed_item_num, "field 'detailedItemNum'");
  }

  /**
   * Resets every field that bind assigns, in the same order.
   */
  @Override public void unbind(T target) {
    target.detailedImage = null;
    target.detailedType = null;
    target.detailedTitle = null;
    target.detailedNewoptiontitle = null;
    target.detailedSpecsName1 = null;
    target.detailedSpecsValue1 = null;
    target.detailedSpecsName2 = null;
    target.detailedSpecsValue2 = null;
    target.detailedSpecsLinear = null;
    target.detailedPresentprice = null;
    target.detailedYuanprice = null;
    target.detailedItemNum = null;
  }
}
