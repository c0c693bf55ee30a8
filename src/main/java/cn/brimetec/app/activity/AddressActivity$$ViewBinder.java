/*
 * Connects the views of the address screen to an AddressActivity's fields, and sends clicks on the
 * region row and the save control to its onViewClicked method. bind looks up each view by id in
 * the given source and casts it into the matching field. For the two clickable views it also
 * installs a click listener. unbind clears the same seven fields, so the activity no longer refers
 * to the views.
 */
package cn.brimetec.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brimetec.app.R;

public class AddressActivity$$ViewBinder<T extends AddressActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the given description when the id is missing from the
		// layout, so every view listed here must exist in it.
		view = finder.findRequiredView(source, R.id.address_linear_select, "field 'addressLinearSelect' and method 'onViewClicked'");
		target.addressLinearSelect = finder.castView(view, R.id.address_linear_select, "field 'addressLinearSelect'");
		// DebouncingOnClickListener briefly ignores a repeated click, so a quick double tap
		// reaches onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.address_name, "field 'addressName'");
		target.addressName = finder.castView(view, R.id.address_name, "field 'addressName'");
		view = finder.findRequiredView(source, R.id.address_phone, "field 'addressPhone'");
		target.addressPhone = finder.castView(view, R.id.address_phone, "field 'addressPhone'");
		view = finder.findRequiredView(source, R.id.address_adds, "field 'addressAdds'");
		target.addressAdds = finder.castView(view, R.id.address_adds, "field 'addressAdds'");
		view = finder.findRequiredView(source, R.id.address_xxdz, "field 'addressXxdz'");
		target.addressXxdz = finder.castView(view, R.id.address_xxdz, "field 'addressXxdz'");
		view = finder.findRequiredView(source, R.id.address_mrdz, "field 'addressMrdz'");
		target.addressMrdz = finder.castView(view, R.id.address_mrdz, "field 'addressMrdz'");
		// The save control shares the same onViewClicked handler with the region row; the handler
		// tells the two apart by view id.
		view = finder.findRequiredView(source, R.id.address_bcdz, "field 'addressBcdz' and method 'onViewClicked'");
		target.addressBcdz = finder.castView(view, R.id.address_bcdz, "field 'addressBcdz'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Only the fields are cleared here; the click listeners set in bind stay attached to the
		// views.
		target.addressLinearSelect = null;
		target.addressName = null;
		target.addressPhone = null;
		target.addressAdds = null;
		target.addressXxdz = null;
		target.addressMrdz = null;
		target.addressBcdz = null;
	}
}
