/*
 * Connects CollegeIndexActivity's view fields to the inflated layout and wires its click handling.
 * bind looks up each view by resource id and casts it into the matching target field. For the
 * title-right button, the title-left button and the shopping-car button, it also installs a
 * listener that forwards to onViewClicked. unbind clears the same nine fields to null, so bind
 * must run before any field is read, and the references are dropped once unbind runs.
 */
package cn.brimetec.app.activity.banquet_college;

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

import com.youth.banner.Banner;

public class CollegeIndexActivity$$ViewBinder<T extends CollegeIndexActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout missing any of these ids makes bind fail
   * instead of leaving a field null; the description string names the field, and the method where
   * there is one, for that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.yxy_index_banner, "field 'yxyIndexBanner'");
    target.yxyIndexBanner = finder.castView(view, R.id.yxy_index_banner, "field 'yxyIndexBanner'");
    view = finder.findRequiredView(source, R.id.yxy_index_index_grid, "field 'yxyIndexIndexGrid'");
    target.yxyIndexIndexGrid = finder.castView(view, R.id.yxy_index_index_grid, "field 'yxyIndexIndexGrid'");
    view = finder.findRequiredView(source, R.id.yxy_index_list_view, "field 'yxyndexListView'");
    target.yxyndexListView = finder.castView(view, R.id.yxy_index_list_view, "field 'yxyndexListView'");
    view = finder.findRequiredView(source, R.id.yxy_index_mScrollView, "field 'yshIndexMScrollView'");
    target.yshIndexMScrollView = finder.castView(view, R.id.yxy_index_mScrollView, "field 'yshIndexMScrollView'");
    // This view both fills a field and gets a click listener, which is why its description names
    // the field and onViewClicked together.
    view = finder.findRequiredView(source, R.id.yxy_index_title_right, "field 'yshIndexTitleRight' and method 'onViewClicked'");
    target.yshIndexTitleRight = finder.castView(view, R.id.yxy_index_title_right, "field 'yshIndexTitleRight'");
    // DebouncingOnClickListener calls doClick only for a click that does not come in quick
    // succession after one it already accepted, so a burst of taps reaches onViewClicked once; the
    // same anonymous listener is repeated for the other two clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.yxy_index_title_left, "field 'yxyIndexTitleLeft' and method 'onViewClicked'");
    target.yxyIndexTitleLeft = finder.castView(view, R.id.yxy_index_title_left, "field 'yxyIndexTitleLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.yxy_index_title_text, "field 'yxyIndexTitleText'");
    target.yxyIndexTitleText = finder.castView(view, R.id.yxy_index_title_text, "field 'yxyIndexTitleText'");
    view = finder.findRequiredView(source, R.id.yxy_index_title_linear, "field 'yxyIndexTitleLinear'");
    target.yxyIndexTitleLinear = finder.castView(view, R.id.yxy_index_title_linear, "field 'yxyIndexTitleLinear'");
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
   * Sets every field bound above to null, releasing the view references; the click listeners
   * installed on the views are not removed here.
   */
  @Override public void unbind(T target) {
    target.yxyIndexBanner = null;
    target.yxyIndexIndexGrid = null;
    target.yxyndexListView = null;
    target.yshIndexMScrollView = null;
    target.yshIndexTitleRight = null;
    target.yxyIndexTitleLeft = null;
    target.yxyIndexTitleText = null;
    target.yxyIndexTitleLinear = null;
    target.tabLayoutWithSelectBarShoppingCar = null;
  }
}
