/*
 * Connects LoginActivity's views to its fields and routes clicks on seven of them to the
 * activity's single onViewClicked method. bind stores the eight field views, then sets debounced
 * click listeners that forward to target. Three views, the ones with ids ending in qq, wx and zfb,
 * get a listener but are never stored in a field. unbind clears only the eight stored fields.
 */
package cn.brimetec.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brimetec.app.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_jzmm_text, "field 'loginJzmmText'");
    target.loginJzmmText = finder.castView(view, R.id.login_jzmm_text, "field 'loginJzmmText'");
    // The description names both the field and the method, so a missing id reports both bindings
    // that depend on it.
    view = finder.findRequiredView(source, R.id.login_wjmm_text, "field 'loginWjmmText' and method 'onViewClicked'");
    target.loginWjmmText = finder.castView(view, R.id.login_wjmm_text, "field 'loginWjmmText'");
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread
    // runs. Its enabled flag is shared by every such listener, so a rapid second tap on any of
    // these views is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the clicked view itself, and that view is the only thing
        // onViewClicked has to tell the seven click sources apart.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_mm_btn, "field 'loginMmBtn' and method 'onViewClicked'");
    target.loginMmBtn = finder.castView(view, R.id.login_mm_btn, "field 'loginMmBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_yzm_text, "field 'loginYzmText' and method 'onViewClicked'");
    target.loginYzmText = finder.castView(view, R.id.login_yzm_text, "field 'loginYzmText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_xzc_text, "field 'loginXzcText' and method 'onViewClicked'");
    target.loginXzcText = finder.castView(view, R.id.login_xzc_text, "field 'loginXzcText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_pass_visib, "field 'loginpassvisib'");
    target.loginpassvisib = finder.castView(view, R.id.login_pass_visib, "field 'loginpassvisib'");
    view = finder.findRequiredView(source, R.id.login_pass_edit, "field 'login_pass'");
    target.login_pass = finder.castView(view, R.id.login_pass_edit, "field 'login_pass'");
    view = finder.findRequiredView(source, R.id.login_user_edit, "field 'loginUserEdit'");
    target.loginUserEdit = finder.castView(view, R.id.login_user_edit, "field 'loginUserEdit'");
    // This view has only a method binding, so it is looked up and given a listener but not stored,
    // and unbind has nothing to clear for it.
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
    // Unbinding nulls the eight fields but leaves the click listeners on the views, and those
    // listeners still hold target.
    target.loginJzmmText = null;
    target.loginWjmmText = null;
    target.loginMmBtn = null;
    target.loginYzmText = null;
    target.loginXzcText = null;
    target.loginpassvisib = null;
    target.login_pass = null;
    target.loginUserEdit = null;
  }
}
