/*
 * Connects the views of the after-sales layout to the fields of a CustomerActivity and hooks up
 * its clicks. bind looks up each view by id in the given source, casts it to the field's widget
 * type and stores it on the target. The submit text and the address row also get click listeners
 * that call the target's onViewClicked. unbind later clears the same sixteen fields, so bind must
 * run before the activity touches any of them.
 */
package cn.brimetec.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brimetec.app.R;

import com.yang.base.widgets.photopicker.widgets.PhotoPickerView;

public class CustomerActivity$$ViewBinder<T extends CustomerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an exception naming the quoted field when an id is missing from
   * the layout, and castView does the same for a widget of the wrong type. So one missing or
   * mistyped view stops the whole binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.customer_photo, "field 'customerPhoto'");
    target.customerPhoto = (PhotoPickerView) finder.castView(view, R.id.customer_photo, "field 'customerPhoto'");
    view = finder.findRequiredView(source, R.id.customer_radio_hh, "field 'customerRadioHh'");
    target.customerRadioHh = (RadioButton) finder.castView(view, R.id.customer_radio_hh, "field 'customerRadioHh'");
    view = finder.findRequiredView(source, R.id.customer_radio_jth, "field 'customerRadioJth'");
    target.customerRadioJth = (RadioButton) finder.castView(view, R.id.customer_radio_jth, "field 'customerRadioJth'");
    view = finder.findRequiredView(source, R.id.customer_radio_th, "field 'customerRadioTh'");
    target.customerRadioTh = (RadioButton) finder.castView(view, R.id.customer_radio_th, "field 'customerRadioTh'");
    view = finder.findRequiredView(source, R.id.customer_group, "field 'customerGroup'");
    target.customerGroup = (RadioGroup) finder.castView(view, R.id.customer_group, "field 'customerGroup'");
    view = finder.findRequiredView(source, R.id.custom_name, "field 'customName'");
    target.customName = (TextView) finder.castView(view, R.id.custom_name, "field 'customName'");
    view = finder.findRequiredView(source, R.id.custom_phone, "field 'customPhone'");
    target.customPhone = (TextView) finder.castView(view, R.id.custom_phone, "field 'customPhone'");
    view = finder.findRequiredView(source, R.id.custom_address, "field 'customAddress'");
    target.customAddress = (TextView) finder.castView(view, R.id.custom_address, "field 'customAddress'");
    // One lookup serves both the customerTjsq field and its click handler, which is why the
    // description names both.
    view = finder.findRequiredView(source, R.id.customer_tjsq, "field 'customerTjsq' and method 'onViewClicked'");
    target.customerTjsq = (TextView) finder.castView(view, R.id.customer_tjsq, "field 'customerTjsq'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.custom_image, "field 'customImage'");
    target.customImage = (ImageView) finder.castView(view, R.id.custom_image, "field 'customImage'");
    view = finder.findRequiredView(source, R.id.custom_title, "field 'customTitle'");
    target.customTitle = (TextView) finder.castView(view, R.id.custom_title, "field 'customTitle'");
    view = finder.findRequiredView(source, R.id.custom_price, "field 'customPrice'");
    target.customPrice = (TextView) finder.castView(view, R.id.custom_price, "field 'customPrice'");
    view = finder.findRequiredView(source, R.id.custom_num, "field 'customNum'");
    target.customNum = (TextView) finder.castView(view, R.id.custom_num, "field 'customNum'");
    view = finder.findRequiredView(source, R.id.custom_edit, "field 'customEdit'");
    target.customEdit = (EditText) finder.castView(view, R.id.custom_edit, "field 'customEdit'");
    view = finder.findRequiredView(source, R.id.custom_bace_price, "field 'customBacePrice'");
    target.customBacePrice = (EditText) finder.castView(view, R.id.custom_bace_price, "field 'customBacePrice'");
    view = finder.findRequiredView(source, R.id.customer_money, "field 'customerMoney'");
    target.customerMoney = (TextView) finder.castView(view, R.id.customer_money, "field 'customerMoney'");
    // The address row is bound only for its click; no field keeps it, so it has no entry in
    // unbind.
    view = finder.findRequiredView(source, R.id.custom_address_linear, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.customerPhoto = null;
    target.customerRadioHh = null;
    target.customerRadioJth = null;
    target.customerRadioTh = null;
    target.customerGroup = null;
    target.customName = null;
    target.customPhone = null;
    target.customAddress = null;
    target.customerTjsq = null;
    target.customImage = null;
    target.customTitle = null;
    target.customPrice = null;
    target.customNum = null;
    target.customEdit = null;
    target.customBacePrice = null;
    target.customerMoney = null;
  }
}
