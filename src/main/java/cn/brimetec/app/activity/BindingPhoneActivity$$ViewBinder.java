/*
 * Looks up each of the four phone-binding views by resource id in the given source, casts it and
 * stores it in the matching field of the target activity; unbind sets those same fields back to
 * null. bind has to run before the activity reads the fields. The description strings name the
 * field in the error ButterKnife raises when a required view is missing or has the wrong type.
 */
package cn.brimetec.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.brimetec.app.R;

public class BindingPhoneActivity$$ViewBinder<T extends BindingPhoneActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.binding_phone_edit, "field 'bindingPhoneEdit'");
        target.bindingPhoneEdit = finder.castView(view, R.id.binding_phone_edit, "field 'bindingPhoneEdit'");
        view = finder.findRequiredView(source, R.id.binding_yzm_edit, "field 'bindingYzmEdit'");
        target.bindingYzmEdit = finder.castView(view, R.id.binding_yzm_edit, "field 'bindingYzmEdit'");
        view = finder.findRequiredView(source, R.id.binding_yzm_text, "field 'bindingYzmText'");
        target.bindingYzmText = finder.castView(view, R.id.binding_yzm_text, "field 'bindingYzmText'");
        view = finder.findRequiredView(source, R.id.binding_btn, "field 'bindingBtn'");
        target.bindingBtn = finder.castView(view, R.id.binding_btn, "field 'bindingBtn'");
    }

    @Override
    public void unbind(T target) {
        target.bindingPhoneEdit = null;
        target.bindingYzmEdit = null;
        target.bindingYzmText = null;
        target.bindingBtn = null;
    }
}
