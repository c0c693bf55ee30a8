/*
 * Binds the shop-list screen's views to the activity's fields and attaches click handling to its
 * two title buttons. bind looks up each view by id in source, casts it to the field's type and
 * assigns it to target; unbind clears the same seven fields again.
 */
package cn.brimetec.app.activity.global;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brimetec.app.R;
import cn.brimetec.app.widget.CustomGridView;

import com.youth.banner.Banner;

public class GlobalShopListActivity$$ViewBinder<T extends GlobalShopListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a description naming the field, and the handler where there is one, which
   * the finder uses in its error when a view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.global_title_left, "field 'globalTitleLeft' and method 'onViewClicked'");
    target.globalTitleLeft = (ImageButton) finder.castView(view, R.id.global_title_left, "field 'globalTitleLeft'");
    // The debouncing listener filters out rapid repeated taps and forwards the remaining clicks to
    // the activity's onViewClicked with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.global_title_text, "field 'globalTitleText'");
    target.globalTitleText = (TextView) finder.castView(view, R.id.global_title_text, "field 'globalTitleText'");
    view = finder.findRequiredView(source, R.id.global_title_right, "field 'globalTitleRight' and method 'onViewClicked'");
    target.globalTitleRight = (ImageButton) finder.castView(view, R.id.global_title_right, "field 'globalTitleRight'");
    // The right button shares the same handler, so onViewClicked tells the two buttons apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.global_title_linear, "field 'globalTitleLinear'");
    target.globalTitleLinear = (LinearLayout) finder.castView(view, R.id.global_title_linear, "field 'globalTitleLinear'");
    view = finder.findRequiredView(source, R.id.global_type_banner, "field 'globalTypeBanner'");
    target.globalTypeBanner = (Banner) finder.castView(view, R.id.global_type_banner, "field 'globalTypeBanner'");
    view = finder.findRequiredView(source, R.id.global_type_grid, "field 'globalTypeGrid'");
    target.globalTypeGrid = (CustomGridView) finder.castView(view, R.id.global_type_grid, "field 'globalTypeGrid'");
    view = finder.findRequiredView(source, R.id.common_layout_no_data, "field 'commonLayoutNoData'");
    target.commonLayoutNoData = (LinearLayout) finder.castView(view, R.id.common_layout_no_data, "field 'commonLayoutNoData'");
  }

  /**
   * Dropping the view references here keeps the activity from holding on to views after unbinding.
   */
  @Override public void unbind(T target) {
    target.globalTitleLeft = null;
    target.globalTitleText = null;
    target.globalTitleRight = null;
    target.globalTitleLinear = null;
    target.globalTypeBanner = null;
    target.globalTypeGrid = null;
    target.commonLayoutNoData = null;
  }
}
