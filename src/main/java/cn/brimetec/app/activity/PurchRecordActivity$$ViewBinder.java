/*
 * Binds PurchRecordActivity's single list view. bind stores the required purch_record_list view in
 * purchRecordList, throwing if it is absent or not the field's type, and unbind sets the field
 * back to null.
 */
package cn.brimetec.app.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.brimetec.app.R;

public class PurchRecordActivity$$ViewBinder<T extends cn.brimetec.app.activity.PurchRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.purch_record_list, "field 'purchRecordList'");
    target.purchRecordList = finder.castView(view, R.id.purch_record_list, "field 'purchRecordList'");
  }

  @Override public void unbind(T target) {
    target.purchRecordList = null;
  }
}
