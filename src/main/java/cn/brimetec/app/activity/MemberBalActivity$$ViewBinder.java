/*
 * Connects the six view fields of MemberBalActivity to views found by id in the given source: the
 * amount input, the two payment-method check boxes with their rows, and the recharge button. No
 * click handlers are set here; the activity sets its own listeners after binding. unbind sets each
 * of the six fields back to null.
 */
package cn.brimetec.app.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.brimetec.app.R;

public class MemberBalActivity$$ViewBinder<T extends MemberBalActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout has no view with this
    // id.
    view = finder.findRequiredView(source, R.id.bal_edit, "field 'balEdit'");
    target.balEdit = finder.castView(view, R.id.bal_edit, "field 'balEdit'");
    view = finder.findRequiredView(source, R.id.bal_wx, "field 'balWx'");
    target.balWx = finder.castView(view, R.id.bal_wx, "field 'balWx'");
    view = finder.findRequiredView(source, R.id.bal_wx_linear, "field 'balWxLinear'");
    target.balWxLinear = finder.castView(view, R.id.bal_wx_linear, "field 'balWxLinear'");
    view = finder.findRequiredView(source, R.id.bal_zfb, "field 'balZfb'");
    target.balZfb = finder.castView(view, R.id.bal_zfb, "field 'balZfb'");
    view = finder.findRequiredView(source, R.id.bal_zfb_linear, "field 'balZfbLinear'");
    target.balZfbLinear = finder.castView(view, R.id.bal_zfb_linear, "field 'balZfbLinear'");
    view = finder.findRequiredView(source, R.id.bal_ljcz, "field 'balLjcz'");
    target.balLjcz = finder.castView(view, R.id.bal_ljcz, "field 'balLjcz'");
  }

  /**
   * After this the activity's view fields are null, so its listeners must not touch them once
   * unbound.
   */
  @Override public void unbind(T target) {
    target.balEdit = null;
    target.balWx = null;
    target.balWxLinear = null;
    target.balZfb = null;
    target.balZfbLinear = null;
    target.balLjcz = null;
  }
}
