/*
 * Connects the five toggle buttons of the message-settings layout to a NewsSetingActivity. bind
 * looks up each view by resource id, stores it in the matching newsSetingTogg field and attaches a
 * click listener that forwards to the activity's one onViewClicked method. unbind later clears
 * those same fields. bind has to run after the activity's layout is in place, because
 * findRequiredView fails for an id it cannot find.
 */
package cn.brimetec.app.activity.message;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brimetec.app.R;

public class NewsSetingActivity$$ViewBinder<T extends NewsSetingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only describes the binding; ButterKnife puts it into the error it raises
    // when this id is missing from the layout.
    view = finder.findRequiredView(source, R.id.news_seting_togg1, "field 'newsSetingTogg1' and method 'onViewClicked'");
    target.newsSetingTogg1 = finder.castView(view, R.id.news_seting_togg1, "field 'newsSetingTogg1'");
    // DebouncingOnClickListener drops a click that comes too soon after another one, so a fast
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.news_seting_togg2, "field 'newsSetingTogg2' and method 'onViewClicked'");
    target.newsSetingTogg2 = finder.castView(view, R.id.news_seting_togg2, "field 'newsSetingTogg2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.news_seting_togg3, "field 'newsSetingTogg3' and method 'onViewClicked'");
    target.newsSetingTogg3 = finder.castView(view, R.id.news_seting_togg3, "field 'newsSetingTogg3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.news_seting_togg4, "field 'newsSetingTogg4' and method 'onViewClicked'");
    target.newsSetingTogg4 = finder.castView(view, R.id.news_seting_togg4, "field 'newsSetingTogg4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.news_seting_togg5, "field 'newsSetingTogg5' and method 'onViewClicked'");
    target.newsSetingTogg5 = finder.castView(view, R.id.news_seting_togg5, "field 'newsSetingTogg5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields makes the activity drop its references to the views; the click listeners
    // set in bind stay on the views.
    target.newsSetingTogg1 = null;
    target.newsSetingTogg2 = null;
    target.newsSetingTogg3 = null;
    target.newsSetingTogg4 = null;
    target.newsSetingTogg5 = null;
  }
}
