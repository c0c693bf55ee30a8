/*
 * Binds the three views of BackPasswordActivity's layout by id into the activity's fields and
 * routes clicks on back_pass_btn to onViewClicked; unbind clears those fields. findRequiredView
 * throws when an id is absent from the layout, and the quoted description goes into that error.
 */
package cn.brimetec.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brimetec.app.R;

public class BackPasswordActivity$$ViewBinder<T extends BackPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_pass_btn, "field 'backPassBtn' and method 'onViewClicked'");
    target.backPassBtn = (TextView) finder.castView(view, R.id.back_pass_btn, "field 'backPassBtn'");
    // DebouncingOnClickListener ignores further clicks until it resets, so several quick taps on
    // the button reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.backword_pass1_edit, "field 'backwordPass1Edit'");
    target.backwordPass1Edit = (EditText) finder.castView(view, R.id.backword_pass1_edit, "field 'backwordPass1Edit'");
    view = finder.findRequiredView(source, R.id.backword_pass2_edit, "field 'backwordPass2Edit'");
    target.backwordPass2Edit = (EditText) finder.castView(view, R.id.backword_pass2_edit, "field 'backwordPass2Edit'");
  }

  @Override
  public void unbind(T target) {
    target.backPassBtn = null;
    target.backwordPass1Edit = null;
    target.backwordPass2Edit = null;
  }
}
