/*
 * Connects a MainActivity's sixteen view fields to the views in its inflated layout, and clears
 * those fields again. bind looks up each view by resource id through the finder, casts it into the
 * matching field, and gives each of the five tab containers a click listener that forwards to the
 * target's onViewClicked. unbind nulls the same sixteen fields. bind must run after the activity's
 * content view is set, because every lookup is a required one.
 */
package cn.brimetec.app;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each description string names the field, and the method where one is involved, so a failed
   * lookup or cast can report which binding broke; one local view variable is reused for every
   * lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_Pager, "field 'mainPager'");
    target.mainPager = finder.castView(view, R.id.main_Pager, "field 'mainPager'");
    view = finder.findRequiredView(source, R.id.main_index_image, "field 'mainIndexImage'");
    target.mainIndexImage = finder.castView(view, R.id.main_index_image, "field 'mainIndexImage'");
    view = finder.findRequiredView(source, R.id.main_index_text, "field 'mainIndexText'");
    target.mainIndexText = finder.castView(view, R.id.main_index_text, "field 'mainIndexText'");
    // The container's description also names onViewClicked, because this same view gets a click
    // listener right after its field is assigned.
    view = finder.findRequiredView(source, R.id.main_index_linear, "field 'mainIndexLinear' and method 'onViewClicked'");
    target.mainIndexLinear = finder.castView(view, R.id.main_index_linear, "field 'mainIndexLinear'");
    // The debouncing listener drops clicks that arrive in quick succession, so a burst of taps
    // does not switch tabs several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // p0 is the tapped container itself, which lets onViewClicked choose the tab from the
        // view's id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_type_image, "field 'mainTypeImage'");
    target.mainTypeImage = finder.castView(view, R.id.main_type_image, "field 'mainTypeImage'");
    view = finder.findRequiredView(source, R.id.main_type_text, "field 'mainTypeText'");
    target.mainTypeText = finder.castView(view, R.id.main_type_text, "field 'mainTypeText'");
    view = finder.findRequiredView(source, R.id.main_type_linear, "field 'mainTypeLinear' and method 'onViewClicked'");
    target.mainTypeLinear = finder.castView(view, R.id.main_type_linear, "field 'mainTypeLinear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_news_image, "field 'mainNewsImage'");
    target.mainNewsImage = finder.castView(view, R.id.main_news_image, "field 'mainNewsImage'");
    view = finder.findRequiredView(source, R.id.main_news_text, "field 'mainNewsText'");
    target.mainNewsText = finder.castView(view, R.id.main_news_text, "field 'mainNewsText'");
    view = finder.findRequiredView(source, R.id.main_news_linear, "field 'mainNewsLinear' and method 'onViewClicked'");
    target.mainNewsLinear = finder.castView(view, R.id.main_news_linear, "field 'mainNewsLinear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_shop_image, "field 'mainShopImage'");
    target.mainShopImage = finder.castView(view, R.id.main_shop_image, "field 'mainShopImage'");
    view = finder.findRequiredView(source, R.id.main_shop_text, "field 'mainShopText'");
    target.mainShopText = finder.castView(view, R.id.main_shop_text, "field 'mainShopText'");
    view = finder.findRequiredView(source, R.id.main_shop_linear, "field 'mainShopLinear' and method 'onViewClicked'");
    target.mainShopLinear = finder.castView(view, R.id.main_shop_linear, "field 'mainShopLinear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_my_image, "field 'mainMyImage'");
    target.mainMyImage = finder.castView(view, R.id.main_my_image, "field 'mainMyImage'");
    view = finder.findRequiredView(source, R.id.main_my_text, "field 'mainMyText'");
    target.mainMyText = finder.castView(view, R.id.main_my_text, "field 'mainMyText'");
    view = finder.findRequiredView(source, R.id.main_my_linear, "field 'mainMyLinear' and method 'onViewClicked'");
    target.mainMyLinear = finder.castView(view, R.id.main_my_linear, "field 'mainMyLinear'");
    // The fifth container is wired the same way, so all five tabs share the single onViewClicked
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Drops every reference that bind set, in the same order. The click listeners attached in bind
   * stay on the views.
   */
  @Override public void unbind(T target) {
    target.mainPager = null;
    target.mainIndexImage = null;
    target.mainIndexText = null;
    target.mainIndexLinear = null;
    target.mainTypeImage = null;
    target.mainTypeText = null;
    target.mainTypeLinear = null;
    target.mainNewsImage = null;
    target.mainNewsText = null;
    target.mainNewsLinear = null;
    target.mainShopImage = null;
    target.mainShopText = null;
    target.mainShopLinear = null;
    target.mainMyImage = null;
    target.mainMyText = null;
    target.mainMyLinear = null;
  }
}
