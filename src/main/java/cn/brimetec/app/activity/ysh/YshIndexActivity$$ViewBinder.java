/*
 * Binds the activity's layout views to its fields. For each of ten ids, bind finds the view under
 * source, casts it to the field's type and stores it on target. Two image buttons also get
 * debounced click listeners that both call target.onViewClicked, which tells them apart by view
 * id. unbind sets the same ten fields back to null.
 */
package cn.brimetec.app.activity.ysh;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brimetec.app.R;
import cn.brimetec.app.widget.CustomGridView;
import cn.brimetec.app.widget.ListViewForScrollView;
import cn.brimetec.app.widget.TranslucentScrollView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * T can be any YshIndexActivity subclass, so the same binder fills the fields declared on that
 * activity for its subclasses as well.
 */
public class YshIndexActivity$$ViewBinder<T extends cn.brimetec.app.activity.ysh.YshIndexActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is not in the inflated layout, and castView throws if
        // the view is not of the field's type. The quoted description is what appears in that
        // error message.
        view = finder.findRequiredView(source, R.id.ysh_index_banner, "field 'yshIndexBanner'");
        target.yshIndexBanner = (Banner) finder.castView(view, R.id.ysh_index_banner, "field 'yshIndexBanner'");
        view = finder.findRequiredView(source, R.id.ysh_index_index_grid, "field 'yshIndexIndexGrid'");
        target.yshIndexIndexGrid = (CustomGridView) finder.castView(view, R.id.ysh_index_index_grid, "field 'yshIndexIndexGrid'");
        view = finder.findRequiredView(source, R.id.ysh_index_list_view, "field 'yshIndexListView'");
        target.yshIndexListView = (ListViewForScrollView) finder.castView(view, R.id.ysh_index_list_view, "field 'yshIndexListView'");
        view = finder.findRequiredView(source, R.id.ysh_index_mScrollView, "field 'yshIndexMScrollView'");
        target.yshIndexMScrollView = (TranslucentScrollView) finder.castView(view, R.id.ysh_index_mScrollView, "field 'yshIndexMScrollView'");
        view = finder.findRequiredView(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'");
        target.mSmartRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'");
        view = finder.findRequiredView(source, R.id.ysh_index_title_left, "field 'yshIndexTitleLeft'");
        target.yshIndexTitleLeft = (ImageButton) finder.castView(view, R.id.ysh_index_title_left, "field 'yshIndexTitleLeft'");
        view = finder.findRequiredView(source, R.id.ysh_index_title_text, "field 'yshIndexTitleText'");
        target.yshIndexTitleText = (TextView) finder.castView(view, R.id.ysh_index_title_text, "field 'yshIndexTitleText'");
        // The description names both the field and onViewClicked because this one view both fills
        // a field and carries the click handler below.
        view = finder.findRequiredView(source, R.id.ysh_index_title_right, "field 'yshIndexTitleRight' and method 'onViewClicked'");
        target.yshIndexTitleRight = (ImageButton) finder.castView(view, R.id.ysh_index_title_right, "field 'yshIndexTitleRight'");
        // DebouncingOnClickListener ignores a click that comes right after another one, so a fast
        // double tap does not open the target screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ysh_index_title_linear, "field 'yshIndexTitleLinear'");
        target.yshIndexTitleLinear = (LinearLayout) finder.castView(view, R.id.ysh_index_title_linear, "field 'yshIndexTitleLinear'");
        view = finder.findRequiredView(source, R.id.tab_layout_with_select_bar_shopping_car, "field 'tabLayoutWithSelectBarShoppingCar' and method 'onViewClicked'");
        target.tabLayoutWithSelectBarShoppingCar = (ImageButton) finder.castView(view, R.id.tab_layout_with_select_bar_shopping_car, "field 'tabLayoutWithSelectBarShoppingCar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears only the field references. The click listeners set in bind stay on their views.
     */
    @Override
    public void unbind(T target) {
        target.yshIndexBanner = null;
        target.yshIndexIndexGrid = null;
        target.yshIndexListView = null;
        target.yshIndexMScrollView = null;
        target.mSmartRefreshLayout = null;
        target.yshIndexTitleLeft = null;
        target.yshIndexTitleText = null;
        target.yshIndexTitleRight = null;
        target.yshIndexTitleLinear = null;
        target.tabLayoutWithSelectBarShoppingCar = null;
    }
}
