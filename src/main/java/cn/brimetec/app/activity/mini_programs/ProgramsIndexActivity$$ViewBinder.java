/*
 * Connects the views of ProgramsIndexActivity's layout to its fields and click handler. bind looks
 * up each view by id, casts it into the matching field, and attaches debounced listeners that
 * forward clicks to onViewClicked. unbind clears the same six fields. bind must run before the
 * activity touches any of those fields.
 */
package cn.brimetec.app.activity.mini_programs;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brimetec.app.R;
import cn.brimetec.app.widget.CustomGridView;
import cn.brimetec.app.widget.ListViewForScrollView;
import cn.brimetec.app.widget.TranslucentScrollView;

import com.youth.banner.Banner;

public class ProgramsIndexActivity$$ViewBinder<T extends ProgramsIndexActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field in that error, so a layout change that drops one of these views breaks binding here.
    view = finder.findRequiredView(source, R.id.programs_banner, "field 'programsBanner'");
    target.programsBanner = finder.castView(view, R.id.programs_banner, "field 'programsBanner'");
    view = finder.findRequiredView(source, R.id.programs_index_grid, "field 'programsIndexGrid'");
    target.programsIndexGrid = finder.castView(view, R.id.programs_index_grid, "field 'programsIndexGrid'");
    view = finder.findRequiredView(source, R.id.programs_list_view, "field 'programsListView'");
    target.programsListView = finder.castView(view, R.id.programs_list_view, "field 'programsListView'");
    view = finder.findRequiredView(source, R.id.programs_mScrollView, "field 'programsMScrollView'");
    target.programsMScrollView = finder.castView(view, R.id.programs_mScrollView, "field 'programsMScrollView'");
    view = finder.findRequiredView(source, R.id.programs_title_linear, "field 'programsTitleLinear'");
    target.programsTitleLinear = finder.castView(view, R.id.programs_title_linear, "field 'programsTitleLinear'");
    // This view is both stored in a field and wired to the click handler, which is why its
    // description names both the field and the method.
    view = finder.findRequiredView(source, R.id.tab_layout_with_select_bar_shopping_car, "field 'tabLayoutWithSelectBarShoppingCar' and method 'onViewClicked'");
    target.tabLayoutWithSelectBarShoppingCar = finder.castView(view, R.id.tab_layout_with_select_bar_shopping_car, "field 'tabLayoutWithSelectBarShoppingCar'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The two title buttons are only given listeners and are not stored in fields; onViewClicked
    // tells all three clickable views apart by their id.
    view = finder.findRequiredView(source, R.id.programs_title_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.programs_title_right, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners stay attached to the views, and the activity's
   * null checks on programsBanner rely on this clearing.
   */
  @Override public void unbind(T target) {
    target.programsBanner = null;
    target.programsIndexGrid = null;
    target.programsListView = null;
    target.programsMScrollView = null;
    target.programsTitleLinear = null;
    target.tabLayoutWithSelectBarShoppingCar = null;
  }
}
