/*
 * Generated ButterKnife binder that first lets the parent binder do its own binding, then finds
 * the shopping-cart and right-title buttons in the activity's view and stores them in the
 * activity's fields. Clicks on either button go to the activity's single onViewClicked method,
 * which tells the two apart by view id. unbind also calls the parent first, then sets both fields
 * back to null.
 */
package cn.brimetec.app.activity.ysh;

import android.view.View;

import butterknife.ButterKnife;

import cn.brimetec.app.R;
import cn.brimetec.app.activity.common.TabLayoutWithSelectBarActivity$$ViewBinder;

public class YshIndexListActivity$$ViewBinder<T extends YshIndexListActivity> extends TabLayoutWithSelectBarActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description if the id is missing, so the layout must
    // contain both buttons.
    view = finder.findRequiredView(source, R.id.tab_layout_with_select_bar_shopping_car, "field 'tabLayoutWithSelectBarShoppingCar' and method 'onViewClicked'");
    target.tabLayoutWithSelectBarShoppingCar = finder.castView(view, R.id.tab_layout_with_select_bar_shopping_car, "field 'tabLayoutWithSelectBarShoppingCar'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_layout_with_select_bar_title_right, "field 'tabLayoutWithSelectBarTitleRight' and method 'onViewClicked'");
    target.tabLayoutWithSelectBarTitleRight = finder.castView(view, R.id.tab_layout_with_select_bar_title_right, "field 'tabLayoutWithSelectBarTitleRight'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tabLayoutWithSelectBarShoppingCar = null;
    target.tabLayoutWithSelectBarTitleRight = null;
  }
}
