/*
 * Binds MyOrderActivity's tab strip and pager fields by resource ID, failing if either view is
 * missing from the layout. Both fields are nulled on unbind.
 */
package cn.brimetec.app.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import cn.brimetec.app.R;

public class MyOrderActivity$$ViewBinder<T extends MyOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myorder_tab, "field 'myorderTab'");
    target.myorderTab = finder.castView(view, R.id.myorder_tab, "field 'myorderTab'");
    view = finder.findRequiredView(source, R.id.myorder_pager, "field 'myorderPager'");
    target.myorderPager = finder.castView(view, R.id.myorder_pager, "field 'myorderPager'");
  }

  @Override
  public void unbind(T target) {
    // unbind clears the same two fields that bind assigns.
    target.myorderTab = null;
    target.myorderPager = null;
  }
}
