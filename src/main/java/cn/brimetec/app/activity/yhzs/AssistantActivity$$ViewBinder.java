/*
 * Connects AssistantActivity's view fields and click handler to the views in source. bind looks up
 * each view by id, casts it to the field's type and stores it on target. Three title-bar buttons
 * also get a listener that forwards to target.onViewClicked, which tells them apart by view id.
 * unbind clears the ten field references so target no longer holds the views. Every lookup here is
 * required, so bind only works once all these views exist in source.
 */
package cn.brimetec.app.activity.yhzs;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brimetec.app.R;

public class AssistantActivity$$ViewBinder<T extends AssistantActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field when the id is missing, and
   * castView fails the same way when the view has another type. The quoted text is used only in
   * those messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.yhzs_banner, "field 'yhzsBanner'");
    target.yhzsBanner = finder.castView(view, R.id.yhzs_banner, "field 'yhzsBanner'");
    view = finder.findRequiredView(source, R.id.yhzs_index_grid, "field 'yhzsIndexGrid'");
    target.yhzsIndexGrid = finder.castView(view, R.id.yhzs_index_grid, "field 'yhzsIndexGrid'");
    view = finder.findRequiredView(source, R.id.yhzs_list_view, "field 'yhzsListView'");
    target.yhzsListView = finder.castView(view, R.id.yhzs_list_view, "field 'yhzsListView'");
    view = finder.findRequiredView(source, R.id.yhzs_mScrollView, "field 'yhzsMScrollView'");
    target.yhzsMScrollView = finder.castView(view, R.id.yhzs_mScrollView, "field 'yhzsMScrollView'");
    view = finder.findRequiredView(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'");
    target.mSmartRefreshLayout = finder.castView(view, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'");
    view = finder.findRequiredView(source, R.id.yhzs_title_text, "field 'yhzsTitleText'");
    target.yhzsTitleText = finder.castView(view, R.id.yhzs_title_text, "field 'yhzsTitleText'");
    view = finder.findRequiredView(source, R.id.yhzs_title_linear, "field 'yhzsTitleLinear'");
    target.yhzsTitleLinear = finder.castView(view, R.id.yhzs_title_linear, "field 'yhzsTitleLinear'");
    view = finder.findRequiredView(source, R.id.yhzs_title_left, "field 'yhzsTitleLeft' and method 'onViewClicked'");
    target.yhzsTitleLeft = finder.castView(view, R.id.yhzs_title_left, "field 'yhzsTitleLeft'");
    // The debouncing listener drops any click that arrives before the main thread has run the
    // re-enable step posted by the previous click, so a quick double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.yhzs_title_gwc, "field 'yhzsTitleGwc' and method 'onViewClicked'");
    target.yhzsTitleGwc = finder.castView(view, R.id.yhzs_title_gwc, "field 'yhzsTitleGwc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.yhzs_title_right, "field 'yhzsTitleRight' and method 'onViewClicked'");
    target.yhzsTitleRight = finder.castView(view, R.id.yhzs_title_right, "field 'yhzsTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.yhzsBanner = null;
    target.yhzsIndexGrid = null;
    target.yhzsListView = null;
    target.yhzsMScrollView = null;
    target.mSmartRefreshLayout = null;
    target.yhzsTitleText = null;
    target.yhzsTitleLinear = null;
    target.yhzsTitleLeft = null;
    target.yhzsTitleGwc = null;
    target.yhzsTitleRight = null;
  }
}
