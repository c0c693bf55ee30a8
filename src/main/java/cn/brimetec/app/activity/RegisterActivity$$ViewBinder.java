/*
 * Connects RegisterActivity's layout to the activity. bind looks up each required view by id and
 * stores it in the matching field of the target. It attaches click listeners that all forward to
 * the target's single onViewClicked handler, and unbind clears the stored fields. bind must run
 * after the target's layout is in place, because every lookup is required.
 */
package cn.brimetec.app.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brimetec.app.R;

public class RegisterActivity$$ViewBinder<T extends cn.brimetec.app.activity.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming this description when the id is missing from the
    // layout, and castView does the same if the view cannot be cast to the field's type.
    view = finder.findRequiredView(source, R.id.register_btn, "field 'registerBtn' and method 'onViewClicked'");
    target.registerBtn = finder.castView(view, R.id.register_btn, "field 'registerBtn'");
    // The debouncing listener drops rapid repeat clicks so a burst of taps is handled as one; p0
    // is the clicked view, whose id onViewClicked switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.regis_phone_edit, "field 'regisPhoneEdit'");
    target.regisPhoneEdit = finder.castView(view, R.id.regis_phone_edit, "field 'regisPhoneEdit'");
    view = finder.findRequiredView(source, R.id.regis_yzm_edit, "field 'regisYzmEdit'");
    target.regisYzmEdit = finder.castView(view, R.id.regis_yzm_edit, "field 'regisYzmEdit'");
    view = finder.findRequiredView(source, R.id.regis_hqyzm_text, "field 'regisHqyzmText' and method 'onViewClicked'");
    target.regisHqyzmText = finder.castView(view, R.id.regis_hqyzm_text, "field 'regisHqyzmText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.regis_poss1_edit, "field 'regisPoss1Edit'");
    target.regisPoss1Edit = finder.castView(view, R.id.regis_poss1_edit, "field 'regisPoss1Edit'");
    view = finder.findRequiredView(source, R.id.regis_poss1_check, "field 'regisPoss1Check'");
    target.regisPoss1Check = finder.castView(view, R.id.regis_poss1_check, "field 'regisPoss1Check'");
    view = finder.findRequiredView(source, R.id.regis_poss2_edit, "field 'regisPoss2Edit'");
    target.regisPoss2Edit = finder.castView(view, R.id.regis_poss2_edit, "field 'regisPoss2Edit'");
    view = finder.findRequiredView(source, R.id.regis_poss2_check, "field 'regisPoss2Check'");
    target.regisPoss2Check = finder.castView(view, R.id.regis_poss2_check, "field 'regisPoss2Check'");
    // This view and register_yhxy_ystk only get listeners and are not stored in fields, which is
    // why unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.register_yhxy_text, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_yhxy_ystk, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners set in bind stay attached to the
    // views.
    target.registerBtn = null;
    target.regisPhoneEdit = null;
    target.regisYzmEdit = null;
    target.regisHqyzmText = null;
    target.regisPoss1Edit = null;
    target.regisPoss1Check = null;
    target.regisPoss2Edit = null;
    target.regisPoss2Check = null;
  }
}
