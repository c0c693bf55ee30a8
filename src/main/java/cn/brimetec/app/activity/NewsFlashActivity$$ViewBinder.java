/*
 * Binds NewsFlashActivity's tab strip and pager by resource ID, requiring both views to be in the
 * layout. Both fields are nulled again on unbind.
 */
package cn.brimetec.app.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import cn.brimetec.app.R;

public class NewsFlashActivity$$ViewBinder<T extends NewsFlashActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.news_flash_tab, "field 'newsFlashTab'");
    target.newsFlashTab = finder.castView(view, R.id.news_flash_tab, "field 'newsFlashTab'");
    view = finder.findRequiredView(source, R.id.news_flash_pager, "field 'newsFlashPager'");
    target.newsFlashPager = finder.castView(view, R.id.news_flash_pager, "field 'newsFlashPager'");
  }

  @Override
  public void unbind(T target) {
    // unbind clears the same two fields that bind assigns.
    target.newsFlashTab = null;
    target.newsFlashPager = null;
  }
}
