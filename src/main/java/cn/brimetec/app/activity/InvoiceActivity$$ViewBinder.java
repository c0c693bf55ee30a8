/*
 * Connects the views of an InvoiceActivity's layout to its fields for Butter Knife, and releases
 * them again. bind looks up each view by its resource id in source, casts it to the type of the
 * field it is assigned to, and stores it on target. unbind sets the same fields back to null. bind
 * must run after the layout holding these ids is inflated, because every lookup is required. After
 * unbind, the activity's code must not touch these fields.
 */
package cn.brimetec.app.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.brimetec.app.R;

/**
 * The type bound T extends InvoiceActivity, so the same binder also serves subclasses, which
 * inherit the fields it writes.
 */
public class InvoiceActivity$$ViewBinder<T extends InvoiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // One local holds each looked-up view in turn before it is cast and assigned; no view is kept
    // beyond its own pair of lines.
    View view;
    // findRequiredView throws when the id is absent from source instead of returning null. The
    // quoted description only feeds that error message, naming the field that failed.
    view = finder.findRequiredView(source, R.id.invoice_dzfp, "field 'invoiceDzfp'");
    // castView casts the found view to the field's declared type, taken from the assignment, and
    // throws with the same description when the view in the layout has another class.
    target.invoiceDzfp = finder.castView(view, R.id.invoice_dzfp, "field 'invoiceDzfp'");
    view = finder.findRequiredView(source, R.id.invoice_zzsfp, "field 'invoiceZzsfp'");
    target.invoiceZzsfp = finder.castView(view, R.id.invoice_zzsfp, "field 'invoiceZzsfp'");
    view = finder.findRequiredView(source, R.id.invoice_radio, "field 'invoiceRadio'");
    target.invoiceRadio = finder.castView(view, R.id.invoice_radio, "field 'invoiceRadio'");
    view = finder.findRequiredView(source, R.id.invoice_gr_checked, "field 'invoiceGrChecked'");
    target.invoiceGrChecked = finder.castView(view, R.id.invoice_gr_checked, "field 'invoiceGrChecked'");
    view = finder.findRequiredView(source, R.id.invoice_spmx, "field 'invoiceSpmx'");
    target.invoiceSpmx = finder.castView(view, R.id.invoice_spmx, "field 'invoiceSpmx'");
    view = finder.findRequiredView(source, R.id.invoice_splb, "field 'invoiceSplb'");
    target.invoiceSplb = finder.castView(view, R.id.invoice_splb, "field 'invoiceSplb'");
    view = finder.findRequiredView(source, R.id.invoice_radio_sp, "field 'invoiceRadioSp'");
    target.invoiceRadioSp = finder.castView(view, R.id.invoice_radio_sp, "field 'invoiceRadioSp'");
    view = finder.findRequiredView(source, R.id.invoice_checkbox_gr, "field 'invoiceCheckboxGr'");
    target.invoiceCheckboxGr = finder.castView(view, R.id.invoice_checkbox_gr, "field 'invoiceCheckboxGr'");
    view = finder.findRequiredView(source, R.id.invoice_checkbox_dw, "field 'invoiceCheckboxDw'");
    target.invoiceCheckboxDw = finder.castView(view, R.id.invoice_checkbox_dw, "field 'invoiceCheckboxDw'");
    view = finder.findRequiredView(source, R.id.invoice_radio_gr, "field 'invoiceRadioGr'");
    target.invoiceRadioGr = finder.castView(view, R.id.invoice_radio_gr, "field 'invoiceRadioGr'");
    view = finder.findRequiredView(source, R.id.invoice_dzfp_checked, "field 'invoiceDzfpChecked'");
    target.invoiceDzfpChecked = finder.castView(view, R.id.invoice_dzfp_checked, "field 'invoiceDzfpChecked'");
    view = finder.findRequiredView(source, R.id.invoice_zzsfp_checked, "field 'invoiceZzsfpChecked'");
    target.invoiceZzsfpChecked = finder.castView(view, R.id.invoice_zzsfp_checked, "field 'invoiceZzsfpChecked'");
    view = finder.findRequiredView(source, R.id.invoice_dwmc1_edit, "field 'invoiceDwmc1Edit'");
    target.invoiceDwmc1Edit = finder.castView(view, R.id.invoice_dwmc1_edit, "field 'invoiceDwmc1Edit'");
    view = finder.findRequiredView(source, R.id.invoice_nsrsbh1_edit, "field 'invoiceNsrsbh1Edit'");
    target.invoiceNsrsbh1Edit = finder.castView(view, R.id.invoice_nsrsbh1_edit, "field 'invoiceNsrsbh1Edit'");
    view = finder.findRequiredView(source, R.id.invoice_phone_edit, "field 'invoicePhoneEdit'");
    target.invoicePhoneEdit = finder.castView(view, R.id.invoice_phone_edit, "field 'invoicePhoneEdit'");
    view = finder.findRequiredView(source, R.id.invoice_mail_edit, "field 'invoiceMailEdit'");
    target.invoiceMailEdit = finder.castView(view, R.id.invoice_mail_edit, "field 'invoiceMailEdit'");
    view = finder.findRequiredView(source, R.id.invoice_dwmc2_edit, "field 'invoiceDwmc2Edit'");
    target.invoiceDwmc2Edit = finder.castView(view, R.id.invoice_dwmc2_edit, "field 'invoiceDwmc2Edit'");
    view = finder.findRequiredView(source, R.id.invoice_nsrsbh2_edit, "field 'invoiceNsrsbh2Edit'");
    target.invoiceNsrsbh2Edit = finder.castView(view, R.id.invoice_nsrsbh2_edit, "field 'invoiceNsrsbh2Edit'");
    view = finder.findRequiredView(source, R.id.invoice_zcdz_edit, "field 'invoiceZcdzEdit'");
    target.invoiceZcdzEdit = finder.castView(view, R.id.invoice_zcdz_edit, "field 'invoiceZcdzEdit'");
    view = finder.findRequiredView(source, R.id.invoice_zcdh_edit, "field 'invoiceZcdhEdit'");
    target.invoiceZcdhEdit = finder.castView(view, R.id.invoice_zcdh_edit, "field 'invoiceZcdhEdit'");
    view = finder.findRequiredView(source, R.id.invoice_khyh_edit, "field 'invoiceKhyhEdit'");
    target.invoiceKhyhEdit = finder.castView(view, R.id.invoice_khyh_edit, "field 'invoiceKhyhEdit'");
    view = finder.findRequiredView(source, R.id.invoice_yhzh_edit, "field 'invoiceYhzhEdit'");
    target.invoiceYhzhEdit = finder.castView(view, R.id.invoice_yhzh_edit, "field 'invoiceYhzhEdit'");
    view = finder.findRequiredView(source, R.id.invoice_sjr_edit, "field 'invoiceSjrEdit'");
    target.invoiceSjrEdit = finder.castView(view, R.id.invoice_sjr_edit, "field 'invoiceSjrEdit'");
    view = finder.findRequiredView(source, R.id.invoice_sjdz_edit, "field 'invoiceSjdzEdit'");
    target.invoiceSjdzEdit = finder.castView(view, R.id.invoice_sjdz_edit, "field 'invoiceSjdzEdit'");
    // The last three fields use underscore names, and their descriptions quote those names as they
    // stand. A renamed field must be renamed in both the assignment and the string, or errors will
    // name the wrong field.
    view = finder.findRequiredView(source, R.id.invoice_gr_qd, "field 'invoice_gr_qd'");
    target.invoice_gr_qd = finder.castView(view, R.id.invoice_gr_qd, "field 'invoice_gr_qd'");
    view = finder.findRequiredView(source, R.id.invoice_dw_qd, "field 'invoice_dw_qd'");
    target.invoice_dw_qd = finder.castView(view, R.id.invoice_dw_qd, "field 'invoice_dw_qd'");
    view = finder.findRequiredView(source, R.id.invoice_zzsfp_qd, "field 'invoice_zzsfp_qd'");
    target.invoice_zzsfp_qd = finder.castView(view, R.id.invoice_zzsfp_qd, "field 'invoice_zzsfp_qd'");
  }

  @Override
  public void unbind(T target) {
    // Each field assigned in bind is nulled here, so the activity stops holding the view tree
    // after unbinding. A field added to bind without a matching line here stays referenced.
    target.invoiceDzfp = null;
    target.invoiceZzsfp = null;
    target.invoiceRadio = null;
    target.invoiceGrChecked = null;
    target.invoiceSpmx = null;
    target.invoiceSplb = null;
    target.invoiceRadioSp = null;
    target.invoiceCheckboxGr = null;
    target.invoiceCheckboxDw = null;
    target.invoiceRadioGr = null;
    target.invoiceDzfpChecked = null;
    target.invoiceZzsfpChecked = null;
    target.invoiceDwmc1Edit = null;
    target.invoiceNsrsbh1Edit = null;
    target.invoicePhoneEdit = null;
    target.invoiceMailEdit = null;
    target.invoiceDwmc2Edit = null;
    target.invoiceNsrsbh2Edit = null;
    target.invoiceZcdzEdit = null;
    target.invoiceZcdhEdit = null;
    target.invoiceKhyhEdit = null;
    target.invoiceYhzhEdit = null;
    target.invoiceSjrEdit = null;
    target.invoiceSjdzEdit = null;
    // Any use of these fields after unbind, for example in a late callback, fails with a
    // NullPointerException.
    target.invoice_gr_qd = null;
    target.invoice_dw_qd = null;
    target.invoice_zzsfp_qd = null;
  }
}
