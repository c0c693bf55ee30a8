/*
 * Connects a ToolFactoryActivity to its layout. bind looks up each view by resource id in the
 * given source, casts it and stores it in the matching field of the target. It also wires the
 * title left button, the shop button and the title right button to the target's onViewClicked.
 * unbind clears the same ten fields so the activity no longer holds the views. bind must run
 * before any code reads those fields, and after unbind they are null again.
 */
package cn.brimetec.app.activity.toolFactory;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brimetec.app.R;

public class ToolFactoryActivity$$ViewBinder<T extends ToolFactoryActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails instead of returning null when the id is missing from the layout,
		// and the quoted text names the field in that error, so a missing layout id shows up at
		// bind time rather than as a later null field.
		view = finder.findRequiredView(source, R.id.tool_factory_banner,
				"field 'toolFactoryBanner'");
		target.toolFactoryBanner = finder.castView(view,
				R.id.tool_factory_banner, "field 'toolFactoryBanner'");
		view = finder.findRequiredView(source, R.id.tool_factory_index_grid,
				"field 'toolFactoryIndexGrid'");
		target.toolFactoryIndexGrid = finder.castView(view,
				R.id.tool_factory_index_grid, "field 'toolFactoryIndexGrid'");
		view = finder.findRequiredView(source, R.id.tool_factory_mScrollView,
				"field 'toolFactoryMScrollView'");
		target.toolFactoryMScrollView = finder.castView(view,
				R.id.tool_factory_mScrollView, "field 'toolFactoryMScrollView'");
		view = finder.findRequiredView(source, R.id.mSmartRefreshLayout,
				"field 'mSmartRefreshLayout'");
		target.mSmartRefreshLayout = finder.castView(view,
				R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'");
		view = finder.findRequiredView(source, R.id.tool_factory_title_left,
				"field 'toolFactoryTitleLeft' and method 'onViewClicked'");
		target.toolFactoryTitleLeft = finder.castView(view,
				R.id.tool_factory_title_left, "field 'toolFactoryTitleLeft'");
		// The view found for the field also gets the click listener. The debouncing listener
		// ignores a click that arrives before the main thread has handled the previous one, so a
		// quick double tap does not run onViewClicked twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tool_factory_title_text,
				"field 'toolFactoryTitleText'");
		target.toolFactoryTitleText = finder.castView(view,
				R.id.tool_factory_title_text, "field 'toolFactoryTitleText'");
		view = finder.findRequiredView(source, R.id.tool_factory_title_linear,
				"field 'toolFactoryTitleLinear'");
		target.toolFactoryTitleLinear = finder.castView(view,
				R.id.tool_factory_title_linear, "field 'toolFactoryTitleLinear'");
		view = finder.findRequiredView(source, R.id.tool_factory_list_view,
				"field 'toolFactoryListView'");
		target.toolFactoryListView = finder.castView(view,
				R.id.tool_factory_list_view, "field 'toolFactoryListView'");
		view = finder.findRequiredView(source, R.id.tool_factory_shop,
				"field 'toolFactoryTitleShop' and method 'onViewClicked'");
		target.toolFactoryTitleShop = finder.castView(view,
				R.id.tool_factory_shop, "field 'toolFactoryTitleShop'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tool_factory_title_right,
				"field 'toolFactoryTitleRight' and method 'onViewClicked'");
		target.toolFactoryTitleRight = finder.castView(view,
				R.id.tool_factory_title_right, "field 'toolFactoryTitleRight'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Clears every field that bind set, the same ten, so a field added to bind also has to be
		// nulled here.
		target.toolFactoryBanner = null;
		target.toolFactoryIndexGrid = null;
		target.toolFactoryMScrollView = null;
		target.mSmartRefreshLayout = null;
		target.toolFactoryTitleLeft = null;
		target.toolFactoryTitleText = null;
		target.toolFactoryTitleLinear = null;
		target.toolFactoryListView = null;
		target.toolFactoryTitleShop = null;
		target.toolFactoryTitleRight = null;
	}
}
