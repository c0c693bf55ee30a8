/*
 * Binds the ListView with id detailed_list to the target's detailedList field, failing if the
 * layout lacks that id, and clears the field again in unbind.
 */
package cn.brimetec.app.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.brimetec.app.R;

public class DetailedActivity$$ViewBinder<T extends DetailedActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.detailed_list, "field 'detailedList'");
    target.detailedList = (ListView) finder.castView(view, R.id.detailed_list, "field 'detailedList'");
  }

  @Override public void unbind(T target) {
    target.detailedList = null;
  }
}
