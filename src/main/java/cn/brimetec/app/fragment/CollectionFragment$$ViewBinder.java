/*
 * Connects a CollectionFragment to the views of its inflated layout and releases them again. bind
 * looks up each of the four ids in the source, requires each view to be present, casts it to the
 * field's type and stores it in the matching field. unbind sets the same four fields back to null,
 * so the fragment must not touch them after unbind until bind runs again.
 */
package cn.brimetec.app.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.brimetec.app.R;
import cn.brimetec.app.widget.ListViewForScrollView;

public class CollectionFragment$$ViewBinder<T extends cn.brimetec.app.fragment.CollectionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.collect_frag_list, "field 'collectFragList'");
    target.collectFragList = finder.castView(view, R.id.collect_frag_list, "field 'collectFragList'");
    view = finder.findRequiredView(source, R.id.collect_frag_qxsc, "field 'collect_frag_qxsc'");
    target.collect_frag_qxsc = finder.castView(view, R.id.collect_frag_qxsc, "field 'collect_frag_qxsc'");
    view = finder.findRequiredView(source, R.id.collect_remove, "field 'collectRemove'");
    target.collectRemove = finder.castView(view, R.id.collect_remove, "field 'collectRemove'");
    view = finder.findRequiredView(source, R.id.common_layout_no_data, "field 'commonLayoutNoData'");
    target.commonLayoutNoData = finder.castView(view, R.id.common_layout_no_data, "field 'commonLayoutNoData'");
  }

  @Override public void unbind(T target) {
    target.collectFragList = null;
    target.collect_frag_qxsc = null;
    target.collectRemove = null;
    target.commonLayoutNoData = null;
  }
}
