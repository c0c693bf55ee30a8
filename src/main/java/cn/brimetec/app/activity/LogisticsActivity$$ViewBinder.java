/*
 * Binds the WebView of LogisticsActivity's layout to its logisticWebview field and nulls the field
 * on unbind. The lookup throws if the layout lacks that id.
 */
package cn.brimetec.app.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.brimetec.app.R;

public class LogisticsActivity$$ViewBinder<T extends LogisticsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.logistic_webview, "field 'logisticWebview'");
    target.logisticWebview = finder.castView(view, R.id.logistic_webview, "field 'logisticWebview'");
  }

  @Override
  public void unbind(T target) {
    target.logisticWebview = null;
  }
}
