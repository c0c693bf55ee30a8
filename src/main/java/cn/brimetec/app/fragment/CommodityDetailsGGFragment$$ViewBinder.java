/*
 * Puts the view with id commodity_webview from the source into the fragment's commodityWebview
 * field and requires that view to exist; unbind sets the field back to null.
 */
package cn.brimetec.app.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import cn.brimetec.app.R;

public class CommodityDetailsGGFragment$$ViewBinder<T extends cn.brimetec.app.fragment.CommodityDetailsGGFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.commodity_webview, "field 'commodityWebview'");
    target.commodityWebview = finder.castView(view, R.id.commodity_webview, "field 'commodityWebview'");
  }

  @Override public void unbind(T target) {
    target.commodityWebview = null;
  }
}
