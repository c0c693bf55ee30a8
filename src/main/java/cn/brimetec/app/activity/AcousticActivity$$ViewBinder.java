/*
 * Wires AcousticActivity's views: five fields are found by id, cast and assigned, and three click
 * targets (the left button and two right icons) each get a debouncing listener that forwards the
 * clicked view to onViewClicked, which switches on its id. findRequiredView is used for all eight
 * ids, so the layout must contain every one of them. unbind nulls the five fields but leaves the
 * listeners on the views.
 */
package cn.brimetec.app.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brimetec.app.R;
import cn.brimetec.app.widget.TranslucentScrollView;

public class AcousticActivity$$ViewBinder<T extends AcousticActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.acoustic_webview, "field 'acousticWebview'");
    target.acousticWebview = finder.castView(view, R.id.acoustic_webview, "field 'acousticWebview'");
    view = finder.findRequiredView(source, R.id.mScrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.mScrollView, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.acoustic_title_linear, "field 'acousticTitleLinear'");
    target.acousticTitleLinear = finder.castView(view, R.id.acoustic_title_linear, "field 'acousticTitleLinear'");
    view = finder.findRequiredView(source, R.id.acoustic_title, "field 'acousticTitle'");
    target.acousticTitle = finder.castView(view, R.id.acoustic_title, "field 'acousticTitle'");
    view = finder.findRequiredView(source, R.id.acoustic_ljjr, "field 'acousticLjjr'");
    target.acousticLjjr = finder.castView(view, R.id.acoustic_ljjr, "field 'acousticLjjr'");
    view = finder.findRequiredView(source, R.id.acoustic_left, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores further clicks until the main thread runs its next posted
    // task, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The same kind of listener is attached here, and onViewClicked tells the three sources apart
    // only by view id.
    view = finder.findRequiredView(source, R.id.acoustic_home_rigth1, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.acoustic_home_rigth2, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the five fields are cleared; the click listeners stay on their views and still refer to
   * the target.
   */
  @Override public void unbind(T target) {
    target.acousticWebview = null;
    target.mScrollView = null;
    target.acousticTitleLinear = null;
    target.acousticTitle = null;
    target.acousticLjjr = null;
  }
}
