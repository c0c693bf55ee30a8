/*
 * Binds each view field of a GlobalIndexActivity to the view with the matching id under the given
 * source, and routes clicks on three of those views to the target's onViewClicked. bind looks up
 * each id with findRequiredView, casts the result to the field's type with castView, and gives the
 * back, message and cart buttons a DebouncingOnClickListener. unbind sets the same nine fields
 * back to null. bind has to run before any of these fields is read.
 */
package cn.brimetec.app.activity.global;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brimetec.app.R;

public class GlobalIndexActivity$$ViewBinder<T extends GlobalIndexActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each click listener goes on the same view object
    // that was just stored in the field.
    View view;
    // The description string names the field and any method, for the error raised when the id is
    // absent; findRequiredView fails instead of returning null, so binding stops at the first
    // missing view.
    view = finder.findRequiredView(source, R.id.globall_banner, "field 'globallBanner'");
    target.globallBanner = finder.castView(view, R.id.globall_banner, "field 'globallBanner'");
    view = finder.findRequiredView(source, R.id.globall_index_grid, "field 'globallIndexGrid'");
    target.globallIndexGrid = finder.castView(view, R.id.globall_index_grid, "field 'globallIndexGrid'");
    view = finder.findRequiredView(source, R.id.globall_list_view, "field 'globallListView'");
    target.globallListView = finder.castView(view, R.id.globall_list_view, "field 'globallListView'");
    view = finder.findRequiredView(source, R.id.globall_mScrollView, "field 'globallMScrollView'");
    target.globallMScrollView = finder.castView(view, R.id.globall_mScrollView, "field 'globallMScrollView'");
    view = finder.findRequiredView(source, R.id.globall_title_left, "field 'globallTitleLeft' and method 'onViewClicked'");
    target.globallTitleLeft = finder.castView(view, R.id.globall_title_left, "field 'globallTitleLeft'");
    // The debouncing listener lets one click through per main-thread cycle, so rapid taps on one
    // button do not call onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed along, and onViewClicked tells the three buttons apart by its
        // id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.globall_title_text, "field 'globallTitleText'");
    target.globallTitleText = finder.castView(view, R.id.globall_title_text, "field 'globallTitleText'");
    view = finder.findRequiredView(source, R.id.globall_title_right, "field 'globallTitleRight' and method 'onViewClicked'");
    target.globallTitleRight = finder.castView(view, R.id.globall_title_right, "field 'globallTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.globall_title_linear, "field 'globallTitleLinear'");
    target.globallTitleLinear = finder.castView(view, R.id.globall_title_linear, "field 'globallTitleLinear'");
    view = finder.findRequiredView(source, R.id.tab_layout_with_select_bar_shopping_car, "field 'tabLayoutWithSelectBarShoppingCar' and method 'onViewClicked'");
    target.tabLayoutWithSelectBarShoppingCar = finder.castView(view, R.id.tab_layout_with_select_bar_shopping_car, "field 'tabLayoutWithSelectBarShoppingCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.globallBanner = null;
    target.globallIndexGrid = null;
    target.globallListView = null;
    target.globallMScrollView = null;
    target.globallTitleLeft = null;
    target.globallTitleText = null;
    target.globallTitleRight = null;
    target.globallTitleLinear = null;
    target.tabLayoutWithSelectBarShoppingCar = null;
  }
}
