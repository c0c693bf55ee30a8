/*
 * Binds three required views of AcousticHZJSActivity by id: the title text, the scroll view and
 * the title container. Each view is looked up, cast to its field's type and assigned, and no click
 * handlers are attached. unbind sets the same three fields back to null, so the activity stops
 * referencing the views after it is unbound.
 */
package cn.brimetec.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.brimetec.app.R;
import cn.brimetec.app.widget.TranslucentScrollView;

public class AcousticHZJSActivity$$ViewBinder<T extends AcousticHZJSActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.acoustic_title, "field 'acousticTitle'");
    target.acousticTitle = finder.castView(view, R.id.acoustic_title, "field 'acousticTitle'");
    view = finder.findRequiredView(source, R.id.mScrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.mScrollView, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.acoustic_title_linear, "field 'acousticTitleLinear'");
    target.acousticTitleLinear = finder.castView(view, R.id.acoustic_title_linear, "field 'acousticTitleLinear'");
  }

  @Override public void unbind(T target) {
    target.acousticTitle = null;
    target.mScrollView = null;
    target.acousticTitleLinear = null;
  }
}
