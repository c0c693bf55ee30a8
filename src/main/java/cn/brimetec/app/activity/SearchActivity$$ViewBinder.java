/*
 * Generated ButterKnife binder for SearchActivity. bind looks up each view in source by its
 * resource id and casts it into the matching field of target, and its click handlers all forward
 * to target.onViewClicked; unbind clears those fields. findRequiredView fails with the quoted
 * description when a view is absent, so the layout must contain every id listed here. bind must
 * run after the layout is in place, and unbind before the target is dropped.
 */
package cn.brimetec.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brimetec.app.R;
import cn.brimetec.app.flow.TagFlowLayout;
import cn.brimetec.app.widget.ListViewForScrollView;
import cn.brimetec.app.widget.MyNestedScrollView;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_type, "field 'searchType' and method 'onViewClicked'");
    target.searchType = finder.castView(view, R.id.search_type, "field 'searchType'");
    // search_type and search_fh_layout both keep their view in a field and get a click listener.
    // DebouncingOnClickListener collapses rapid repeat clicks into one call. Each handler passes
    // the clicked view, so onViewClicked can tell the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_fh_layout, "field 'searchFhLayout' and method 'onViewClicked'");
    target.searchFhLayout = finder.castView(view, R.id.search_fh_layout, "field 'searchFhLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The next eight views are bound to fields only, with no listener attached.
    view = finder.findRequiredView(source, R.id.search_title_layout, "field 'searchTitleLayout'");
    target.searchTitleLayout = finder.castView(view, R.id.search_title_layout, "field 'searchTitleLayout'");
    view = finder.findRequiredView(source, R.id.search_flow, "field 'searchFlow'");
    target.searchFlow = finder.castView(view, R.id.search_flow, "field 'searchFlow'");
    view = finder.findRequiredView(source, R.id.search_history_list, "field 'searchHistoryList'");
    target.searchHistoryList = finder.castView(view, R.id.search_history_list, "field 'searchHistoryList'");
    view = finder.findRequiredView(source, R.id.search_history_linear, "field 'searchHistoryLinear'");
    target.searchHistoryLinear = finder.castView(view, R.id.search_history_linear, "field 'searchHistoryLinear'");
    view = finder.findRequiredView(source, R.id.search_prompt_list, "field 'searchPromptList'");
    target.searchPromptList = finder.castView(view, R.id.search_prompt_list, "field 'searchPromptList'");
    view = finder.findRequiredView(source, R.id.search_prompt_scroll, "field 'searchPromptScroll'");
    target.searchPromptScroll = finder.castView(view, R.id.search_prompt_scroll, "field 'searchPromptScroll'");
    view = finder.findRequiredView(source, R.id.search_editview, "field 'searchEditview'");
    target.searchEditview = finder.castView(view, R.id.search_editview, "field 'searchEditview'");
    view = finder.findRequiredView(source, R.id.search_commodity_list, "field 'searchCommodityList'");
    target.searchCommodityList = finder.castView(view, R.id.search_commodity_list, "field 'searchCommodityList'");
    view = finder.findRequiredView(source, R.id.search_action_cancel, "field 'searchActionCancel'");
    target.searchActionCancel = finder.castView(view, R.id.search_action_cancel, "field 'searchActionCancel'");
    // search_delect is looked up only to attach the click handler. No field holds it, which is why
    // unbind has no line for it.
    view = finder.findRequiredView(source, R.id.search_delect, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.searchType = null;
    target.searchFhLayout = null;
    target.searchTitleLayout = null;
    target.searchFlow = null;
    target.searchHistoryList = null;
    target.searchHistoryLinear = null;
    target.searchPromptList = null;
    target.searchPromptScroll = null;
    target.searchEditview = null;
    target.searchCommodityList = null;
    target.searchActionCancel = null;
  }
}
