/*
 * Binds five view fields of a SearchStoreActivity to views found by resource id in the given
 * source, and clears them again when the activity is torn down. bind looks up each id with
 * findRequiredView, where the quoted field description is what ButterKnife puts in its error if
 * the view is missing. castView then converts the view to the field's declared type. unbind nulls
 * the same five fields so the activity no longer holds those views.
 */
package cn.brimetec.app.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.brimetec.app.R;

public class SearchStoreActivity$$ViewBinder<T extends SearchStoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_recycler, "field 'searchRecycler'");
    target.searchRecycler = finder.castView(view, R.id.search_recycler, "field 'searchRecycler'");
    view = finder.findRequiredView(source, R.id.common_layout_no_data, "field 'commonLayoutNoData'");
    target.commonLayoutNoData = finder.castView(view, R.id.common_layout_no_data, "field 'commonLayoutNoData'");
    view = finder.findRequiredView(source, R.id.common_title_left, "field 'commonTitleLeft'");
    target.commonTitleLeft = finder.castView(view, R.id.common_title_left, "field 'commonTitleLeft'");
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'mTvForTitle'");
    target.mTvForTitle = finder.castView(view, R.id.common_title_tv, "field 'mTvForTitle'");
    view = finder.findRequiredView(source, R.id.common_title_layout, "field 'commonTitleLayout'");
    target.commonTitleLayout = finder.castView(view, R.id.common_title_layout, "field 'commonTitleLayout'");
  }

  /**
   * Clears exactly the fields that bind assigned, in the same order.
   */
  @Override public void unbind(T target) {
    target.searchRecycler = null;
    target.commonLayoutNoData = null;
    target.commonTitleLeft = null;
    target.mTvForTitle = null;
    target.commonTitleLayout = null;
  }
}
