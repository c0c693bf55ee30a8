/*
 * Finds the five views of the tabbed screen by id and assigns them to the activity's fields, and
 * routes clicks on the back button and the right-hand text to the activity's onViewClicked. unbind
 * clears the same five fields but leaves the click listeners on the views.
 */
package cn.brimetec.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brimetec.app.R;

public class CollectionActivity$$ViewBinder<T extends cn.brimetec.app.activity.CollectionActivity> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.collect_tab, "field 'collectTab'");
        target.collectTab = finder.castView(view, R.id.collect_tab, "field 'collectTab'");
        view = finder.findRequiredView(source, R.id.collect_pager, "field 'collectPager'");
        target.collectPager = finder.castView(view, R.id.collect_pager, "field 'collectPager'");
        // The description names both the field and the method, so an error about a missing view
        // points at both places that use it.
        view = finder.findRequiredView(source, R.id.collect_left, "field 'collectLeft' and method 'onViewClicked'");
        target.collectLeft = finder.castView(view, R.id.collect_left, "field 'collectLeft'");
        // DebouncingOnClickListener ignores further clicks on any such listener until the main
        // thread posts its reset, so a fast double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.collect_right_text, "field 'collectRightText' and method 'onViewClicked'");
        target.collectRightText = finder.castView(view, R.id.collect_right_text, "field 'collectRightText'");
        // This uses the same listener type as above, and both call the single onViewClicked, which
        // switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.collect_linear, "field 'collectLinear'");
        target.collectLinear = finder.castView(view, R.id.collect_linear, "field 'collectLinear'");
    }

    @Override
    public void unbind(T target) {
        target.collectTab = null;
        target.collectPager = null;
        target.collectLeft = null;
        target.collectRightText = null;
        target.collectLinear = null;
    }
}
