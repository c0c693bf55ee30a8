/*
 * Binds AllOrderFragment's order list, its merge-payment container and button, and the empty-state
 * layout from the given source view. Clicks on the button are routed to onViewClicked. unbind only
 * sets the four fields back to null.
 */
package cn.brimetec.app.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brimetec.app.R;

public class AllOrderFragment$$ViewBinder<T extends AllOrderFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pendpay_list, "field 'pendpayList'");
        target.pendpayList = finder.castView(view, R.id.pendpay_list, "field 'pendpayList'");
        view = finder.findRequiredView(source, R.id.pendpay_hbfk_Rela, "field 'pendpayhbfkRela'");
        target.pendpayhbfkRela = finder.castView(view, R.id.pendpay_hbfk_Rela, "field 'pendpayhbfkRela'");
        view = finder.findRequiredView(source, R.id.pendpay_hbfk, "field 'pendpayHbfk' and method 'onViewClicked'");
        target.pendpayHbfk = finder.castView(view, R.id.pendpay_hbfk, "field 'pendpayHbfk'");
        // The debouncing listener passes the clicked view to onViewClicked and drops repeated
        // clicks that arrive before the next main-thread pass.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        // Each lookup fails with its quoted description if the id is missing, so all four views
        // must be present in the layout.
        view = finder.findRequiredView(source, R.id.common_layout_no_data, "field 'commonLayoutNoData'");
        target.commonLayoutNoData = finder.castView(view, R.id.common_layout_no_data, "field 'commonLayoutNoData'");
    }

    @Override public void unbind(T target) {
        target.pendpayList = null;
        target.pendpayhbfkRela = null;
        target.pendpayHbfk = null;
        target.commonLayoutNoData = null;
    }
}
