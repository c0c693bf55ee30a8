/*
 * ButterKnife binder for YzmLoginActivity: bind looks up each required view by id in source,
 * stores six of them in the activity's fields, and routes clicks from seven of them to the single
 * target.onViewClicked, which must tell them apart by the clicked view. unbind clears the six
 * fields but leaves the click listeners attached to the views.
 */
package cn.brimetec.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brimetec.app.R;

public class YzmLoginActivity$$ViewBinder<T extends cn.brimetec.app.activity.YzmLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout; the description string names
    // the field and method for that error.
    view = finder.findRequiredView(source, R.id.login_yzm_btn, "field 'loginYzmBtn' and method 'onViewClicked'");
    target.loginYzmBtn = finder.castView(view, R.id.login_yzm_btn, "field 'loginYzmBtn'");
    // The debouncing listener ignores rapid repeat clicks, so a double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_mm_text, "field 'loginMmText' and method 'onViewClicked'");
    target.loginMmText = finder.castView(view, R.id.login_mm_text, "field 'loginMmText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_yzmxzc_text, "field 'loginYzmxzcText' and method 'onViewClicked'");
    target.loginYzmxzcText = finder.castView(view, R.id.login_yzmxzc_text, "field 'loginYzmxzcText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two edit fields get field bindings only, with no click listener.
    view = finder.findRequiredView(source, R.id.login_yzm_phone_edit, "field 'loginYzmPhoneEdit'");
    target.loginYzmPhoneEdit = finder.castView(view, R.id.login_yzm_phone_edit, "field 'loginYzmPhoneEdit'");
    view = finder.findRequiredView(source, R.id.login_yzm_yzm_edit, "field 'loginYzmYzmEdit'");
    target.loginYzmYzmEdit = finder.castView(view, R.id.login_yzm_yzm_edit, "field 'loginYzmYzmEdit'");
    // The id login_phon_yzm_text is bound to the field loginYzmText; the names differ, so trace
    // this view by its id.
    view = finder.findRequiredView(source, R.id.login_phon_yzm_text, "field 'loginYzmText' and method 'onViewClicked'");
    target.loginYzmText = finder.castView(view, R.id.login_phon_yzm_text, "field 'loginYzmText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three ids get no field; only their clicks are routed to onViewClicked.
    view = finder.findRequiredView(source, R.id.login_with_qq, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_with_wx, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_with_zfb, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After unbind, any access to these six fields sees null, so it must run only once the views
    // are no longer used.
    target.loginYzmBtn = null;
    target.loginMmText = null;
    target.loginYzmxzcText = null;
    target.loginYzmPhoneEdit = null;
    target.loginYzmYzmEdit = null;
    target.loginYzmText = null;
  }
}
