/*
 * Binds the two views of LeavingActivity, the text editor and the submit view, to its fields, and
 * clears them on unbind. A lookup throws if either id is missing from the inflated layout.
 */
package cn.brimetec.app.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.brimetec.app.R;

public class LeavingActivity$$ViewBinder<T extends LeavingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.leaving_edit, "field 'leavingEdit'");
    target.leavingEdit = finder.castView(view, R.id.leaving_edit, "field 'leavingEdit'");
    view = finder.findRequiredView(source, R.id.leaving_fbly, "field 'leavingFbly'");
    target.leavingFbly = finder.castView(view, R.id.leaving_fbly, "field 'leavingFbly'");
  }

  @Override
  public void unbind(T target) {
    // Clearing both fields releases the views; the click listener set by the activity stays on the
    // view itself.
    target.leavingEdit = null;
    target.leavingFbly = null;
  }
}
