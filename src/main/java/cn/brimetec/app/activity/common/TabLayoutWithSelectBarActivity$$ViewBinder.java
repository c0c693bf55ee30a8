/*
 * Connects the activity's view fields to the inflated layout for Butter Knife. bind looks up each
 * required view in source by its resource id, casts it to the type of the matching field and
 * assigns it to target; unbind sets the same seven fields back to null. The description string
 * passed with each id names the field, so a missing view can be reported by field name. The title
 * text view is not handled here; the activity finds that one itself.
 */
package cn.brimetec.app.activity.common;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.brimetec.app.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class TabLayoutWithSelectBarActivity$$ViewBinder<T extends TabLayoutWithSelectBarActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs when the activity calls ButterKnife.bind(this) after setContentView, so every id below
   * must exist in that layout, or the lookup fails before any later field is set.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout_with_select_bar_title_left, "field 'globalTitleLeft'");
    target.globalTitleLeft = finder.castView(view, R.id.tab_layout_with_select_bar_title_left, "field 'globalTitleLeft'");
    view = finder.findRequiredView(source, R.id.tab_layout_with_select_bar_title_right, "field 'globalTitleRight'");
    target.globalTitleRight = finder.castView(view, R.id.tab_layout_with_select_bar_title_right, "field 'globalTitleRight'");
    view = finder.findRequiredView(source, R.id.scene_tab, "field 'sceneTab'");
    target.sceneTab = finder.castView(view, R.id.scene_tab, "field 'sceneTab'");
    view = finder.findRequiredView(source, R.id.scene_pager, "field 'scenePager'");
    target.scenePager = finder.castView(view, R.id.scene_pager, "field 'scenePager'");
    view = finder.findRequiredView(source, R.id.tab_layout_with_select_bar_title_linear, "field 'globalTitleLinear'");
    target.globalTitleLinear = finder.castView(view, R.id.tab_layout_with_select_bar_title_linear, "field 'globalTitleLinear'");
    view = finder.findRequiredView(source, R.id.show_hide_select_type_fragment, "field 'showHideSelectTypeFragment'");
    target.showHideSelectTypeFragment = finder.castView(view, R.id.show_hide_select_type_fragment, "field 'showHideSelectTypeFragment'");
    view = finder.findRequiredView(source, R.id.tab_layout_with_select_bar_shopping_car, "field 'globalShoppingCar'");
    target.globalShoppingCar = finder.castView(view, R.id.tab_layout_with_select_bar_shopping_car, "field 'globalShoppingCar'");
  }

  /**
   * Clears exactly the fields that bind assigned, dropping the activity's references to those
   * views.
   */
  @Override
  public void unbind(T target) {
    target.globalTitleLeft = null;
    target.globalTitleRight = null;
    target.sceneTab = null;
    target.scenePager = null;
    target.globalTitleLinear = null;
    target.showHideSelectTypeFragment = null;
    target.globalShoppingCar = null;
  }
}
