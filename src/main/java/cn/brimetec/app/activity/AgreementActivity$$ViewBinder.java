/*
 * Binds the single web view of the agreement screen to AgreementActivity's agreemWebview field,
 * and clears that field on unbind; no click handlers are attached.
 */
package cn.brimetec.app.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.brimetec.app.R;

public class AgreementActivity$$ViewBinder<T extends AgreementActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.agreem_webview, "field 'agreemWebview'");
		target.agreemWebview = finder.castView(view, R.id.agreem_webview, "field 'agreemWebview'");
	}

	@Override
	public void unbind(T target) {
		target.agreemWebview = null;
	}
}
