/*
 * Finds the view with id agreem_webview in the source, casts it and stores it on the target
 * activity; unbind clears that field so the activity no longer holds the view.
 */
package cn.brimetec.app.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import cn.brimetec.app.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.agreem_webview, "field 'agreemWebview'");
    target.agreemWebview = finder.castView(view, R.id.agreem_webview, "field 'agreemWebview'");
  }

  @Override public void unbind(T target) {
    target.agreemWebview = null;
  }
}
