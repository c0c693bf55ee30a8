/*
 * Looks up each of the eight views the top-up screen needs by resource id, casts it to the
 * declared type of its field and stores it on the activity, and unbind sets the same eight fields
 * back to null. bind must run after the layout has been set on the source, because
 * findRequiredView throws when a view with the given id is absent.
 */
package cn.brimetec.app.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.brimetec.app.R;

public class CardRechargeActivity$$ViewBinder<T extends cn.brimetec.app.activity.CardRechargeActivity> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup, and each view is cast and assigned
        // before the next lookup overwrites it.
        View view;
        view = finder.findRequiredView(source, R.id.charge_wx, "field 'chargeWx'");
        // castView casts to the declared type of the field, here a CheckBox, so a layout view of
        // another type fails when bind runs rather than later.
        target.chargeWx = finder.castView(view, R.id.charge_wx, "field 'chargeWx'");
        view = finder.findRequiredView(source, R.id.charge_wx_linear, "field 'chargeWxLinear'");
        target.chargeWxLinear = finder.castView(view, R.id.charge_wx_linear, "field 'chargeWxLinear'");
        view = finder.findRequiredView(source, R.id.charge_zfb, "field 'chargeZfb'");
        target.chargeZfb = finder.castView(view, R.id.charge_zfb, "field 'chargeZfb'");
        view = finder.findRequiredView(source, R.id.charge_zfb_linear, "field 'chargeZfbLinear'");
        target.chargeZfbLinear = finder.castView(view, R.id.charge_zfb_linear, "field 'chargeZfbLinear'");
        view = finder.findRequiredView(source, R.id.charge_edit, "field 'chargeEdit'");
        target.chargeEdit = finder.castView(view, R.id.charge_edit, "field 'chargeEdit'");
        view = finder.findRequiredView(source, R.id.charge_ljcz, "field 'chargeLjcz'");
        target.chargeLjcz = finder.castView(view, R.id.charge_ljcz, "field 'chargeLjcz'");
        view = finder.findRequiredView(source, R.id.charge_ye, "field 'chargeYe'");
        target.chargeYe = finder.castView(view, R.id.charge_ye, "field 'chargeYe'");
        view = finder.findRequiredView(source, R.id.charge_ye_linear, "field 'chargeYeLinear'");
        target.chargeYeLinear = finder.castView(view, R.id.charge_ye_linear, "field 'chargeYeLinear'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field drops the references to views of a torn-down layout, so this list
        // must name the same fields that bind sets.
        target.chargeWx = null;
        target.chargeWxLinear = null;
        target.chargeZfb = null;
        target.chargeZfbLinear = null;
        target.chargeEdit = null;
        target.chargeLjcz = null;
        target.chargeYe = null;
        target.chargeYeLinear = null;
    }
}
