/*
 * Binds NickNameSetActivity's nicknameSettingName field to the nickname_setting_name view and
 * nulls it on unbind. If that id is missing, or its view cannot be cast to EditText, bind throws
 * an exception that names the field.
 */
package cn.brimetec.app.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import cn.brimetec.app.R;

public class NickNameSetActivity$$ViewBinder<T extends NickNameSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nickname_setting_name, "field 'nicknameSettingName'");
    target.nicknameSettingName = finder.castView(view, R.id.nickname_setting_name, "field 'nicknameSettingName'");
  }

  @Override public void unbind(T target) {
    target.nicknameSettingName = null;
  }
}
