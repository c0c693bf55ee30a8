/*
 * Binds the thirteen view fields of ModifyXgActivity to views looked up by resource ID in the
 * given source, and clears them again on unbind. bind finds each required view, casts it to the
 * field's declared type and assigns it to the target. The modifyxg_tjsq view also gets a
 * debouncing click listener that forwards to the activity's onViewClicked. unbind nulls exactly
 * the fields that bind sets, so a field added to one method has to be added to the other as well.
 */
package cn.brimetec.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brimetec.app.R;

public class ModifyXgActivity$$ViewBinder<T extends ModifyXgActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the ID is absent from the layout, and
    // it names the field from the description string. castView then checks the found view against
    // the type of the field it is assigned to.
    view = finder.findRequiredView(source, R.id.modifyxg_image, "field 'modifyxgImage'");
    target.modifyxgImage = finder.castView(view, R.id.modifyxg_image, "field 'modifyxgImage'");
    view = finder.findRequiredView(source, R.id.modifyxg_status, "field 'modifyxgStatus'");
    target.modifyxgStatus = finder.castView(view, R.id.modifyxg_status, "field 'modifyxgStatus'");
    view = finder.findRequiredView(source, R.id.modifyxg_comm, "field 'modifyxgComm'");
    target.modifyxgComm = finder.castView(view, R.id.modifyxg_comm, "field 'modifyxgComm'");
    view = finder.findRequiredView(source, R.id.modifyxg_edit, "field 'modifyxgEdit'");
    target.modifyxgEdit = finder.castView(view, R.id.modifyxg_edit, "field 'modifyxgEdit'");
    view = finder.findRequiredView(source, R.id.modifyxg_edit_linear, "field 'modifyxgEditLinear'");
    target.modifyxgEditLinear = finder.castView(view, R.id.modifyxg_edit_linear, "field 'modifyxgEditLinear'");
    view = finder.findRequiredView(source, R.id.modifyxg_failed_comm, "field 'modifyxgFailedComm'");
    target.modifyxgFailedComm = finder.castView(view, R.id.modifyxg_failed_comm, "field 'modifyxgFailedComm'");
    view = finder.findRequiredView(source, R.id.modifyxg_failed, "field 'modifyxgFailed'");
    target.modifyxgFailed = finder.castView(view, R.id.modifyxg_failed, "field 'modifyxgFailed'");
    // The description names both the field and onViewClicked because this one lookup serves the
    // field assignment and the click binding below it.
    view = finder.findRequiredView(source, R.id.modifyxg_tjsq, "field 'modifyxgTjsq' and method 'onViewClicked'");
    target.modifyxgTjsq = finder.castView(view, R.id.modifyxg_tjsq, "field 'modifyxgTjsq'");
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it after
    // the current click. A fast double tap on the submit view therefore reaches onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.modifyxg_suc_bottom, "field 'modifyxgSucBottom'");
    target.modifyxgSucBottom = finder.castView(view, R.id.modifyxg_suc_bottom, "field 'modifyxgSucBottom'");
    view = finder.findRequiredView(source, R.id.modifyxg_lxkf, "field 'modifyxgLxkf'");
    target.modifyxgLxkf = finder.castView(view, R.id.modifyxg_lxkf, "field 'modifyxgLxkf'");
    view = finder.findRequiredView(source, R.id.modifyxg_cxtjsq, "field 'modifyxgCxtjsq'");
    target.modifyxgCxtjsq = finder.castView(view, R.id.modifyxg_cxtjsq, "field 'modifyxgCxtjsq'");
    view = finder.findRequiredView(source, R.id.modifyxg_failed_bottom, "field 'modifyxgFailedBottom'");
    target.modifyxgFailedBottom = finder.castView(view, R.id.modifyxg_failed_bottom, "field 'modifyxgFailedBottom'");
    view = finder.findRequiredView(source, R.id.modifyxg_failed_commlinear, "field 'modifyxgFailedCommlinear'");
    target.modifyxgFailedCommlinear = finder.castView(view, R.id.modifyxg_failed_commlinear, "field 'modifyxgFailedCommlinear'");
  }

  @Override
  public void unbind(T target) {
    // These are the same thirteen fields that bind assigns, in the same order. Nulling them drops
    // the activity's references to the bound views.
    target.modifyxgImage = null;
    target.modifyxgStatus = null;
    target.modifyxgComm = null;
    target.modifyxgEdit = null;
    target.modifyxgEditLinear = null;
    target.modifyxgFailedComm = null;
    target.modifyxgFailed = null;
    target.modifyxgTjsq = null;
    target.modifyxgSucBottom = null;
    target.modifyxgLxkf = null;
    target.modifyxgCxtjsq = null;
    target.modifyxgFailedBottom = null;
    target.modifyxgFailedCommlinear = null;
  }
}
