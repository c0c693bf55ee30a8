/*
 * Binds FollowFragment's four view fields for ButterKnife. bind finds follow_frag_list,
 * collect_frag_qxgz, follow_remove and common_layout_no_data as required views in the source and
 * casts each into its field. unbind sets all four to null, so the fragment holds no view
 * references until bind runs again on a new view.
 */
package cn.brimetec.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.brimetec.app.R;

public class FollowFragment$$ViewBinder<T extends cn.brimetec.app.fragment.FollowFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.follow_frag_list, "field 'followFragList'");
    target.followFragList = finder.castView(view, R.id.follow_frag_list, "field 'followFragList'");
    view = finder.findRequiredView(source, R.id.collect_frag_qxgz, "field 'collectFragQxgz'");
    target.collectFragQxgz = finder.castView(view, R.id.collect_frag_qxgz, "field 'collectFragQxgz'");
    view = finder.findRequiredView(source, R.id.follow_remove, "field 'follow_remove'");
    target.follow_remove = finder.castView(view, R.id.follow_remove, "field 'follow_remove'");
    view = finder.findRequiredView(source, R.id.common_layout_no_data, "field 'commonLayoutNoData'");
    target.commonLayoutNoData = finder.castView(view, R.id.common_layout_no_data, "field 'commonLayoutNoData'");
  }

  @Override public void unbind(T target) {
    target.followFragList = null;
    target.collectFragQxgz = null;
    target.follow_remove = null;
    target.commonLayoutNoData = null;
  }
}
