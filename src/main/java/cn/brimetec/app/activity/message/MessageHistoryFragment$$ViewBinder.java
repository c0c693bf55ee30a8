/*
 * Binds MessageHistoryFragment's list view and no-data layout fields to their views by resource
 * id, and clears both fields on unbind.
 */
package cn.brimetec.app.activity.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.brimetec.app.R;

public class MessageHistoryFragment$$ViewBinder<T extends MessageHistoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // source is the fragment's root view passed from onCreateView, and a missing id there makes
    // findRequiredView throw; castView casts each view to the type of its field.
    view = finder.findRequiredView(source, R.id.message_history_recycle_view, "field 'messageHistoryRecycleView'");
    target.messageHistoryRecycleView = finder.castView(view, R.id.message_history_recycle_view, "field 'messageHistoryRecycleView'");
    view = finder.findRequiredView(source, R.id.common_layout_no_data, "field 'commonLayoutNoData'");
    target.commonLayoutNoData = finder.castView(view, R.id.common_layout_no_data, "field 'commonLayoutNoData'");
  }

  @Override public void unbind(T target) {
    target.messageHistoryRecycleView = null;
    target.commonLayoutNoData = null;
  }
}
