/*
 * Copies the bean-record list view and the empty-state layout out of the given source view into
 * AllDetailFragment's fields, and sets both fields back to null on unbind.
 */
package cn.brimetec.app.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.brimetec.app.R;

public class AllDetailFragment$$ViewBinder<T extends AllDetailFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent, so both
        // views must exist in the bound layout.
        view = finder.findRequiredView(source, R.id.all_data_list, "field 'allDataList'");
        target.allDataList = finder.castView(view, R.id.all_data_list, "field 'allDataList'");
        view = finder.findRequiredView(source, R.id.common_layout_no_data, "field 'commonLayoutNoData'");
        target.commonLayoutNoData = finder.castView(view, R.id.common_layout_no_data, "field 'commonLayoutNoData'");
    }

    @Override public void unbind(T target) {
        target.allDataList = null;
        target.commonLayoutNoData = null;
    }
}
