/*
 * Connects the views of UpdateCustomerActivity's layout to its fields and sends clicks on the
 * submit text and the address row to its onViewClicked method. Each view is found by id through
 * ButterKnife's Finder in the given source. bind has to run after the activity's content view is
 * set, because every lookup is required. unbind clears the same sixteen fields so the activity no
 * longer holds those views.
 */
package cn.brimetec.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brimetec.app.R;

/**
 * The type parameter lets one binder serve the activity or any subclass of it, since it only
 * touches fields that UpdateCustomerActivity declares.
 */
public class UpdateCustomerActivity$$ViewBinder<T extends UpdateCustomerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local slot is reused for every lookup, and each lookup replaces it before it is cast
        // and assigned.
        View view;
        // findRequiredView throws, naming the description string, when the id is absent from
        // source. A layout missing any of these ids therefore stops binding at that point rather
        // than leaving a field null.
        view = finder.findRequiredView(source, R.id.customer_photo, "field 'customerPhoto'");
        // castView converts the found view to the field's declared type. A view of an incompatible
        // class fails with the same description text.
        target.customerPhoto = finder.castView(view, R.id.customer_photo, "field 'customerPhoto'");
        view = finder.findRequiredView(source, R.id.customer_radio_hh, "field 'customerRadioHh'");
        target.customerRadioHh = finder.castView(view, R.id.customer_radio_hh, "field 'customerRadioHh'");
        view = finder.findRequiredView(source, R.id.customer_radio_jth, "field 'customerRadioJth'");
        target.customerRadioJth = finder.castView(view, R.id.customer_radio_jth, "field 'customerRadioJth'");
        view = finder.findRequiredView(source, R.id.customer_radio_th, "field 'customerRadioTh'");
        target.customerRadioTh = finder.castView(view, R.id.customer_radio_th, "field 'customerRadioTh'");
        view = finder.findRequiredView(source, R.id.customer_group, "field 'customerGroup'");
        target.customerGroup = finder.castView(view, R.id.customer_group, "field 'customerGroup'");
        view = finder.findRequiredView(source, R.id.custom_name, "field 'customName'");
        target.customName = finder.castView(view, R.id.custom_name, "field 'customName'");
        view = finder.findRequiredView(source, R.id.custom_phone, "field 'customPhone'");
        target.customPhone = finder.castView(view, R.id.custom_phone, "field 'customPhone'");
        view = finder.findRequiredView(source, R.id.custom_address, "field 'customAddress'");
        target.customAddress = finder.castView(view, R.id.custom_address, "field 'customAddress'");
        // The description names both the field and the method because this one view feeds both.
        // The listener below is attached to this same view after the cast.
        view = finder.findRequiredView(source, R.id.customer_tjsq, "field 'customerTjsq' and method 'onViewClicked'");
        target.customerTjsq = finder.castView(view, R.id.customer_tjsq, "field 'customerTjsq'");
        // DebouncingOnClickListener collapses rapid repeated taps, so a quick double tap on submit
        // produces one onViewClicked call instead of two submissions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on so onViewClicked can switch on its id.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.custom_image, "field 'customImage'");
        target.customImage = finder.castView(view, R.id.custom_image, "field 'customImage'");
        view = finder.findRequiredView(source, R.id.custom_title, "field 'customTitle'");
        target.customTitle = finder.castView(view, R.id.custom_title, "field 'customTitle'");
        view = finder.findRequiredView(source, R.id.custom_price, "field 'customPrice'");
        target.customPrice = finder.castView(view, R.id.custom_price, "field 'customPrice'");
        view = finder.findRequiredView(source, R.id.custom_num, "field 'customNum'");
        target.customNum = finder.castView(view, R.id.custom_num, "field 'customNum'");
        view = finder.findRequiredView(source, R.id.custom_edit, "field 'customEdit'");
        target.customEdit = finder.castView(view, R.id.custom_edit, "field 'customEdit'");
        view = finder.findRequiredView(source, R.id.customer_money, "field 'customerMoney'");
        target.customerMoney = finder.castView(view, R.id.customer_money, "field 'customerMoney'");
        view = finder.findRequiredView(source, R.id.custom_bace_price, "field 'customBacePrice'");
        target.customBacePrice = finder.castView(view, R.id.custom_bace_price, "field 'customBacePrice'");
        // The address row is looked up only to attach its click handler. It has no field, so
        // unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.custom_address_linear, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are nulled here. The click listeners stay attached to the
        // views themselves.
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
        target.customerMoney = null;
        target.customBacePrice = null;
    }
}
