/*
 * Connects ZhiBoSearch's nine @Bind fields to views found under source and routes clicks on the
 * back layout and the cancel text to its onViewClicked. bind looks up each required id, casts the
 * view to the field type and stores it; for the two clickable views the same lookup also attaches
 * a listener. unbind nulls all nine fields but leaves those listeners on the views.
 */
package cn.brimetec.app.activity.banquet_college;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brimetec.app.R;
import cn.brimetec.app.widget.ListViewForScrollView;

import com.yang.base.widgets.GridViewForScrollView;

public class ZhiBoSearch$$ViewBinder<T extends ZhiBoSearch> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing id reports both uses in
    // its failure message.
    view = finder.findRequiredView(source, R.id.search_fh_layout, "field 'searchFhLayout' and method 'onViewClicked'");
    target.searchFhLayout = finder.castView(view, R.id.search_fh_layout, "field 'searchFhLayout'");
    // DebouncingOnClickListener ignores a click that follows too closely on the previous one, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // The clicked view is passed on so onViewClicked can tell the two sources apart by id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_editview, "field 'searchEditview'");
    target.searchEditview = finder.castView(view, R.id.search_editview, "field 'searchEditview'");
    view = finder.findRequiredView(source, R.id.search_action_cancel, "field 'searchActionCancel' and method 'onViewClicked'");
    target.searchActionCancel = finder.castView(view, R.id.search_action_cancel, "field 'searchActionCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // searchTitleLayout is bound for the status-bar padding that ZhiBoSearch applies in onCreate.
    view = finder.findRequiredView(source, R.id.search_title_layout, "field 'searchTitleLayout'");
    target.searchTitleLayout = finder.castView(view, R.id.search_title_layout, "field 'searchTitleLayout'");
    view = finder.findRequiredView(source, R.id.search_shop_qb_linear, "field 'searchShopQbLinear'");
    target.searchShopQbLinear = finder.castView(view, R.id.search_shop_qb_linear, "field 'searchShopQbLinear'");
    view = finder.findRequiredView(source, R.id.search_shop_list, "field 'searchShopList'");
    target.searchShopList = finder.castView(view, R.id.search_shop_list, "field 'searchShopList'");
    view = finder.findRequiredView(source, R.id.search_shop_linear_qbsp1, "field 'searchShopLinearQbsp1'");
    target.searchShopLinearQbsp1 = finder.castView(view, R.id.search_shop_linear_qbsp1, "field 'searchShopLinearQbsp1'");
    view = finder.findRequiredView(source, R.id.search_shop_list_message, "field 'searchShopListMessage'");
    target.searchShopListMessage = finder.castView(view, R.id.search_shop_list_message, "field 'searchShopListMessage'");
    view = finder.findRequiredView(source, R.id.search_shop_linear_qbsp2, "field 'searchShopLinearQbsp2'");
    target.searchShopLinearQbsp2 = finder.castView(view, R.id.search_shop_linear_qbsp2, "field 'searchShopLinearQbsp2'");
  }

  @Override public void unbind(T target) {
    // Only fields are cleared here; listeners set in bind stay attached to their views.
    target.searchFhLayout = null;
    target.searchEditview = null;
    target.searchActionCancel = null;
    target.searchTitleLayout = null;
    target.searchShopQbLinear = null;
    target.searchShopList = null;
    target.searchShopLinearQbsp1 = null;
    target.searchShopListMessage = null;
    target.searchShopLinearQbsp2 = null;
  }
}
