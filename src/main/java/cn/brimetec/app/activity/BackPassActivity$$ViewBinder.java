/*
 * Binds the four views of the password-recovery screen to BackPassActivity's fields: the next
 * button, the phone field, the code field and the get-code text. bind finds each view by id and
 * casts it into its field. It gives the next button and the get-code text a debouncing listener
 * that calls onViewClicked. unbind sets the four fields back to null.
 */
package cn.brimetec.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brimetec.app.R;

public class BackPassActivity$$ViewBinder<T extends BackPassActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The next button and the code request share one handler, which tells them apart by view
		// id.
		view = finder.findRequiredView(source, R.id.back_pass_xia_btn, "field 'backPassxiaBtn' and method 'onViewClicked'");
		target.backPassxiaBtn = finder.castView(view, R.id.back_pass_xia_btn, "field 'backPassxiaBtn'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.back_pass_phone_edit, "field 'backPassPhoneEdit'");
		target.backPassPhoneEdit = finder.castView(view, R.id.back_pass_phone_edit, "field 'backPassPhoneEdit'");
		view = finder.findRequiredView(source, R.id.back_pass_yzm_edit, "field 'backPassYzmEdit'");
		target.backPassYzmEdit = finder.castView(view, R.id.back_pass_yzm_edit, "field 'backPassYzmEdit'");
		view = finder.findRequiredView(source, R.id.back_pass_hqyzm, "field 'backPassHqyzm' and method 'onViewClicked'");
		target.backPassHqyzm = finder.castView(view, R.id.back_pass_hqyzm, "field 'backPassHqyzm'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.backPassxiaBtn = null;
		target.backPassPhoneEdit = null;
		target.backPassYzmEdit = null;
		target.backPassHqyzm = null;
	}
}
