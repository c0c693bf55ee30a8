/*
 * Binds the activity's layout views into its fields and wires three of them to its click handler,
 * then clears those fields on unbind. bind asks the finder for each view by id within source,
 * casts it to the field's type and stores it on target. For the left and right title buttons and
 * the shopping-cart button it also installs a debouncing listener that forwards to
 * target.onViewClicked. bind must run before the activity uses its view fields; unbind nulls the
 * nine fields that bind set.
 */
package cn.brimetec.app.activity.mini_programs;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brimetec.app.R;
import cn.brimetec.app.widget.CustomGridView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * T may be the activity or any subclass of it, so the fields and onViewClicked are reached through
 * that instance.
 */
public class ProgramsListActivity$$ViewBinder<T extends ProgramsListActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) 
            {
        View view;
        // findRequiredView fails when the id is absent from source, and the description string
        // names the field and method in that error, so it should match the field being filled.
        view = finder.findRequiredView(source, R.id.programs_list_title_left, "field 'programs_listTitleLeft' and method 'onViewClicked'");
        target.programs_listTitleLeft = finder.castView(view, R.id.programs_list_title_left, "field 'programs_listTitleLeft'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) 
                            {
                // All three listeners call the same method, which picks its action from the
                // clicked view's id.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.programs_list_title_text, "field 'programs_listTitleText'");
        target.programs_listTitleText = finder.castView(view, R.id.programs_list_title_text, "field 'programs_listTitleText'");
        view = finder.findRequiredView(source, R.id.programs_list_title_right, "field 'programs_listTitleRight' and method 'onViewClicked'");
        target.programs_listTitleRight = finder.castView(view, R.id.programs_list_title_right, "field 'programs_listTitleRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) 
                            {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.programs_list_title_linear, "field 'programs_listTitleLinear'");
        target.programs_listTitleLinear = finder.castView(view, R.id.programs_list_title_linear, "field 'programs_listTitleLinear'");
        view = finder.findRequiredView(source, R.id.programs_list_type_banner, "field 'programs_listTypeBanner'");
        target.programs_listTypeBanner = finder.castView(view, R.id.programs_list_type_banner, "field 'programs_listTypeBanner'");
        view = finder.findRequiredView(source, R.id.programs_list_type_grid, "field 'programs_listTypeGrid'");
        target.programs_listTypeGrid = finder.castView(view, R.id.programs_list_type_grid, "field 'programs_listTypeGrid'");
        // Empty-state layout that the activity later sets as the grid's empty view.
        view = finder.findRequiredView(source, R.id.common_layout_no_data, "field 'commonLayoutNoData'");
        target.commonLayoutNoData = finder.castView(view, R.id.common_layout_no_data, "field 'commonLayoutNoData'");
        view = finder.findRequiredView(source, R.id.tab_layout_with_select_bar_shopping_car, "field 'tabLayoutWithSelectBarShoppingCar' and method 'onViewClicked'");
        target.tabLayoutWithSelectBarShoppingCar = finder.castView(view, R.id.tab_layout_with_select_bar_shopping_car, "field 'tabLayoutWithSelectBarShoppingCar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) 
                            {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'");
        target.mSmartRefreshLayout = finder.castView(view, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'");
        
    }

    /**
     * Only the fields are cleared; the click listeners stay attached to the views themselves.
     */
    @Override public void unbind(T target) 
            {
        target.programs_listTitleLeft = null;
        target.programs_listTitleText = null;
        target.programs_listTitleRight = null;
        target.programs_listTitleLinear = null;
        target.programs_listTypeBanner = null;
        target.programs_listTypeGrid = null;
        target.commonLayoutNoData = null;
        target.tabLayoutWithSelectBarShoppingCar = null;
        target.mSmartRefreshLayout = null;
        
    }
}
